/*
 * Keeps the portrait control buttons as an id-ordered list of ControlItem and binds each to an
 * inflated item layout. Callers add buttons through the add and set methods, which insert at the
 * position findInsertIndex picks and notify the RecyclerView, or update an existing item in place
 * and notify only that row. updateIntercomMode decides, at bind time, whether each button gets the
 * shared default click listener or is handed to the ControlClickListener so the caller wires it
 * itself.
 */
package com.renvovio.wxdoorbell.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ItemPortraitControlBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏控制按钮列表适配器
 */
public class Portrait2ControlAdapter extends RecyclerView.Adapter<Portrait2ControlAdapter.ViewHolder> {

    // 对讲模式下，绑定按钮时交由调用方处理
    public interface ControlClickListener {
        void onControlClick(int id, View view);
    }

    /**
     * 对讲模式下，可用按钮绑定时的回调
     */
    public ControlClickListener listener;
    /**
     * Ordered by item id through findInsertIndex, except that id 5 goes to the end of the list;
     * findItemIndex relies on each id appearing at most once.
     */
    public List<ControlItem> items = new ArrayList<>();
    public View.OnClickListener defaultClickListener;
    /**
     * Read in onBindViewHolder, so a change only reaches rows that are rebound, which is why
     * updateIntercomMode notifies the whole range.
     */
    public boolean intercomMode = false;

    public Portrait2ControlAdapter(ControlClickListener listener, View.OnClickListener defaultClickListener) {
        this.listener = listener;
        this.defaultClickListener = defaultClickListener;
    }

    /**
     * The level is stored as the item's image resource, so the caller passes a drawable id; the
     * first call inserts item 4 as enabled and later calls only replace its image.
     */
    public void setVolumeLevel(int volumeLevel) {
        int index = findItemIndex(4);
        if (index < 0) {
            index = findInsertIndex(4);
            items.add(index, new ControlItem(4, false, R.drawable.bg_item_fillet_corner_8_t_10_textligh, volumeLevel, true));
            notifyItemInserted(index);
        } else {
            setItemValue(4, volumeLevel);
        }
    }

    /**
     * When item 5 already exists only its selected flag changes, which switches between its two
     * images while the background stays the same.
     */
    public void setSwitchState(boolean switchState) {
        int index = findItemIndex(5);
        if (index < 0) {
            index = findInsertIndex(5);
            items.add(index, new ControlItem(5, switchState, R.drawable.bg_item_fillet_corner_8_t_10_textligh, R.drawable.bg_item_fillet_corner_8_t_10_textligh, R.mipmap.ic_ratate_left, R.mipmap.ic_live_rotate, true));
            notifyItemInserted(index);
        } else {
            setItemSelected(5, switchState);
        }
    }

    /**
     * Item 6 is created disabled, unlike the volume item; later calls only replace its image and
     * leave the enabled flag alone.
     */
    public void setBrightnessLevel(int brightnessLevel) {
        int index = findItemIndex(6);
        if (index < 0) {
            index = findInsertIndex(6);
            items.add(index, new ControlItem(6, false, R.drawable.bg_item_fillet_corner_8_t_10_textligh, brightnessLevel, false));
            notifyItemInserted(index);
        } else {
            setItemValue(6, brightnessLevel);
        }
    }

    /**
     * Each add method inserts its item only when that id is absent, so repeated calls from
     * updateControls do not create duplicates.
     */
    public final void addFirstItem() {
        int index = findItemIndex(0);
        if (index < 0) {
            index = findInsertIndex(0);
            items.add(index, new ControlItem(0, false, R.drawable.bg_item_fillet_corner_8_t_10_textligh, R.mipmap.ic_live_photograph, false));
            notifyItemInserted(index);
        }
    }

    public final void addThirdItem() {
        int index = findItemIndex(2);
        if (index < 0) {
            index = findInsertIndex(2);
            items.add(index, new ControlItem(2, false, R.drawable.bg_item_fillet_corner_8_t_10_textligh, R.mipmap.ic_live_tone, false));
            notifyItemInserted(index);
        }
    }

    public final void addFourthItem() {
        int index = findItemIndex(3);
        if (index < 0) {
            index = findInsertIndex(3);
            items.add(index, new ControlItem(3, false, R.drawable.bg_item_fillet_corner_8_t_10_textligh, R.mipmap.ic_live_transfer_call, true));
            notifyItemInserted(index);
        }
    }

    public final void addSecondItem() {
        int index = findItemIndex(1);
        if (index < 0) {
            index = findInsertIndex(1);
            // Only this item has distinct selected resources, a red background and a different
            // image, so setItemSelected(1, true) visibly changes both.
            items.add(index, new ControlItem(1, false, R.drawable.bg_item_fillet_corner_8_t_10_textligh, R.drawable.bg_item_fillet_corner_8_t_red, R.mipmap.ic_live_video, R.mipmap.ic_live_microphone_checked, false));
            notifyItemInserted(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemPortraitControlBinding binding;

        public ViewHolder(@NonNull ItemPortraitControlBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPortraitControlBinding binding = ItemPortraitControlBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    /**
     * Returns the index before the first item whose id is larger than targetId. Example: ids [0,
     * 2, 4] and target 3 give index 2, producing [0, 2, 3, 4]; target 6 finds no larger id and
     * returns 3. Id 0 is put first and an empty list gives 0 without scanning.
     */
    public final int findInsertIndex(int targetId) {
        if (targetId == 0 || items.isEmpty()) {
            return 0;
        }

        // 类型 5 始终追加到末尾
        if (targetId == 5) {
            return items.size();
        }

        // 查找第一个 ID 大于 targetId 的元素位置
        int compareIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() > targetId) {
                compareIndex = i;
                break;
            }
        }

        // 找不到比目标 ID 大的元素，说明目标 ID 最大，插入到末尾
        if (compareIndex == -1) {
            return items.size();
        } else {
            return compareIndex;
        }
    }

    /**
     * Linear scan returning the first index with a matching id, or -1 when absent; the add and set
     * methods use -1 to choose between inserting and updating.
     */
    public final int findItemIndex(int targetId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == targetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An index at or past the end yields null instead of throwing.
     */
    public ControlItem getItem(int index) {
        if (index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ControlItem item = items.get(position);
        ItemPortraitControlBinding binding = holder.binding;
        binding.headItem1.setBackgroundResource(item.getBackgroundRes());
        binding.headItem1.setImageResource(item.getImageRes());
        binding.headItem1.setEnabled(item.isEnabled());
        // The tag holds the adapter position at bind time, letting the shared default click
        // listener tell which button was pressed.
        binding.headItem1.setTag(position);
        // Holders are recycled, so listeners from an earlier binding are cleared before the mode
        // decides what to attach.
        binding.headItem1.setOnClickListener(null); // 先移除之前的监听器
        binding.headItem1.setOnTouchListener(null); // 先移除之前的监听器

        // In intercom mode the callback fires on every bind of an enabled item and the view keeps
        // no click listener unless the caller sets one; disabled items are left with none.
        if (intercomMode) {
            if (item.isEnabled() && listener != null) {
                listener.onControlClick(item.getItemId(), binding.headItem1);
            }
        } else {
            binding.headItem1.setOnClickListener(defaultClickListener);
        }
    }

    public void setAllEnabled(boolean enable) {
        for (ControlItem item : items) {
            item.setEnabled(enable);
        }
        // Rebinds every row so each view picks up the new enabled state and, in intercom mode, so
        // the callback sees the change.
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Sets the mode first, then adds buttons: items 0 and 1 need angleFlag, item 2 needs
     * btnUnlockIsShow, and item 3 needs btnCtrlIsShow, angleFlag and a productType of "1", "2",
     * "5" or "6". Items are only ever added here, never removed.
     */
    public void updateControls(String model, boolean angleFlag, boolean btnUnlockIsShow, boolean btnCtrlIsShow, String productType) {
        updateIntercomMode(model);

        if (angleFlag) {
            addFirstItem();
            addSecondItem();
        }

        if (btnUnlockIsShow) {
            addThirdItem();
        }

        if (btnCtrlIsShow) {
            if ("2".equals(productType)
                    || "1".equals(productType)
                    || "5".equals(productType)
                    || "6".equals(productType)) {
                if (angleFlag) {
                    addFourthItem();
                }
            }

        }
    }

    public void setItemEnabled(int itemId, boolean enabled) {
        int index = findItemIndex(itemId);
        if (index >= 0) {
            ControlItem item = items.get(index);
            item.setEnabled(enabled);
            notifyItemChanged(index);
        }
    }

    public void updateIntercomMode(String currentModel) {
        // 型号为空时也按对讲模式处理
        if (currentModel != null && !currentModel.contains("Video_intercom")) {
            intercomMode = false;
        } else {
            intercomMode = true;
        }
        notifyItemRangeChanged(0, items.size());
    }

    public void setItemSelected(int itemId, boolean selected) {
        int index = findItemIndex(itemId);
        if (index >= 0) {
            ControlItem item = items.get(index);
            item.setSelected(selected);
            notifyItemChanged(index);
        }
    }

    /**
     * Value is treated as an image resource id; an absent itemId is ignored without inserting.
     */
    public void setItemValue(int itemId, int value) {
        int index = findItemIndex(itemId);
        if (index >= 0) {
            ControlItem item = items.get(index);
            item.setImageRes(value);
            notifyItemChanged(index);
        }
    }

}
