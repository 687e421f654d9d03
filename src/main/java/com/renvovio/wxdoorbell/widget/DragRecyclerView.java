package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows can be long-pressed and dragged to a new place; each step of the drag goes to
 * the adapter when it is an OnItemDragListener.
 */
public class DragRecyclerView extends RecyclerView {

    public interface OnItemDragListener {
        void onMove(int fromPosition, int toPosition);
    }

    public DragRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int all = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(all, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                if (!(getAdapter() instanceof OnItemDragListener)) return false;
                ((OnItemDragListener) getAdapter()).onMove(from.getAbsoluteAdapterPosition(), to.getAbsoluteAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }
}
