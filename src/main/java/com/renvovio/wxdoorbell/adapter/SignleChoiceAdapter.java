/*
 * Shows text choices with a check box each, keeps one selected index, and reports taps through
 * ChoiceClickListener. A tap on the row only reports its position. A tap on the check box also
 * moves selectedIndex and rebinds the whole list, so only the row at selectedIndex shows checked.
 * Each bind rebuilds the check box state from selectedIndex, so the widget never carries its own
 * choice across recycling.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;

import java.util.ArrayList;
import java.util.List;

public class SignleChoiceAdapter extends RecyclerView.Adapter<SignleChoiceAdapter.ViewHolder> {

    public List<ChoiceItem> choices = new ArrayList<>();

    /**
     * A position in choices. A value outside the list, such as -1, leaves every box unchecked.
     */
    public int selectedIndex;

    public ChoiceClickListener listener;

    public SignleChoiceAdapter(List<ChoiceItem> choices, int selectedIndex, ChoiceClickListener listener) {
        this.choices = choices;
        this.selectedIndex = selectedIndex;

        this.listener = listener;
    }

    public static class ChoiceItem {
        public String text;
        public int value;

        public ChoiceItem(String text, int value) {
            this.text = text;
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.title = (TextView)itemView.findViewById(R.id.title);
            this.checkBox = (CheckBox)itemView.findViewById(R.id.check_box);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_signle_choice, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.title.setText(choices.get(position).getText());

        viewHolder.checkBox.setChecked(position == selectedIndex);

        // Reports the position only; selectedIndex and the check boxes stay as they are unless the
        // listener changes them.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value from this bind; it is not read again at tap time.
                    listener.onItemClick(position);
                }
            }
        });

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked() gives the
                // new state. A tap that unchecks the selected box is undone in the else branch, so
                // the selection cannot be cleared this way.
                if (v instanceof CheckBox) {
                    // For example, with selectedIndex 2, tapping row 0's box sets selectedIndex to
                    // 0, and the rebind clears row 2's box.
                    if (((CheckBox) v).isChecked()) {
                        selectedIndex = position;

                        notifyDataSetChanged();

                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    } else {
                        ((CheckBox) v).setChecked(position == selectedIndex);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    /**
     * Receives the tapped row's position from both the row handler and the check box handler.
     */
    public interface ChoiceClickListener {
        void onItemClick(int position);
    }
}
