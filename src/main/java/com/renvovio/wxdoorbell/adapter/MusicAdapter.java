/*
 * Shows TypeItem entries in a RecyclerView, one item_select_music row per entry. For each row it
 * either shows the image or shows the item's id as text. Each bind also attaches a click handler
 * that first checks getListener.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TypeItem;

import com.renvovio.libpush.R;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    public interface MusicItemListener{

    }

    /**
     * Looks up the image and text views once when the row is inflated, so binding does not search
     * the view tree again.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView textView;
        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private List<TypeItem> items;

    @NonNull
    @Override
    public MusicAdapter.MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_music, parent, false);

        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull MusicViewHolder holder,  int position)
    {
        // An id of 0 shows the image and hides the text, and any other id does the reverse.
        // INVISIBLE rather than GONE keeps the hidden view's space, so every row keeps the same
        // layout whichever view is shown.
        if(items.get(position).getId() == 0)
        {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
        }
        // The id is joined with an empty string to get a String, because setText given a bare int
        // reads it as a resource id. Example: id 7 gives the text "7".
        holder.textView.setText((int) items.get(position).getId() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null)
                {

                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list reports zero rows, so RecyclerView binds no position.
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }

    private MusicItemListener getListener()
    {
        return null;
    }
}
