/*
 * Shows a single-choice dialog anchored to the bottom of the screen, built from a custom layout
 * and a RecyclerView adapter. It also holds an accent colour that is set through applyColor.
 */
package app.media;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.adapter.SignleChoiceAdapter;

import java.util.List;

public class DialogUtils {

    /** Accent colour of the confirm button in the app's dialogs; set once at start by App. */
    public static int accentColor;

    public static void applyColor(int color) {
        accentColor = color;
    }

    /**
     * 单选弹窗（自定义样式）
     */
    public static AlertDialog showSingleChoiceDialog(
            Context context,
            String title,
            List<SignleChoiceAdapter.ChoiceItem> itemList,
            int selectedIndex,
            SignleChoiceAdapter.ChoiceClickListener listener
    ) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialogStyle).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_signle_choice, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvConnect = dialogView.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = dialogView.findViewById(R.id.get_network_type_recycler);

        tvTitle.setText(title);
        // The cancel view carries the dialog as its tag, and its click handler dismisses whichever
        // dialog the tag holds.
        tvConnect.setTag(dialog);

        // Picking an item dismisses the dialog before the position is forwarded, so a listener
        // that opens another dialog does so after this one has closed. A null listener is allowed.
        recyclerView.setAdapter(new SignleChoiceAdapter(itemList, selectedIndex, new SignleChoiceAdapter.ChoiceClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        }));

        tvConnect.setOnClickListener(v -> {
            if (v.getTag() instanceof AlertDialog) {
                ((AlertDialog) v.getTag()).dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The custom view is set after show because AlertDialog builds its own layout while it is
        // being shown, and that layout would replace a view set earlier.
        dialog.setContentView(dialogView);

        // 设置动画与宽度
        if (dialog.getWindow() == null) return null;
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
        // lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setWindowAnimations(R.style.AnimBottomDialog);
        dialog.setContentView(dialogView);

        return dialog;
    }
}
