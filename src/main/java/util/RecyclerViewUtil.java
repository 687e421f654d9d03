package util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View helpers: visibility from a flag, and a data refresh that waits out a layout pass. */
public final class RecyclerViewUtil {
    private RecyclerViewUtil() {
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static void refresh(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(adapter::notifyDataSetChanged);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
