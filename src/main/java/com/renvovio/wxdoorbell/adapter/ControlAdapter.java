/*
 * Shows live-view control buttons in a grid with two modes, and stores their order after they are
 * dragged. The public flags set by the caller decide at each bind which buttons are enabled, and
 * whether rows shake with delete and drag views shown. compact picks a plain holder instead of one
 * sized for a flexbox grid. A drag calls onMove, which reorders the list, moves the row and writes
 * the new order of button types to the local database together with the device.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.model.ControlButtonVo;
import com.renvovio.wxdoorbell.model.LiveDeviceModelVo;
import com.renvovio.wxdoorbell.sqlcipher.liveorder.LiveControlOrderDB2;
import com.renvovio.wxdoorbell.widget.DragRecyclerView;

import app.liveorder.sqlcipher.LiveControlOrder;
import app.media.AppUtils;
import app.media.LiveControlCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragRecyclerView.OnItemDragListener {
    /**
     * Display order: row i shows element i, and submitOrder saves the types in this order.
     */
    public List<ControlButtonVo> buttons;
    public boolean editing;
    public boolean compact;
    public boolean primaryEnabled;
    public boolean secondaryEnabled;
    public boolean restricted;
    public boolean hasSecondaryDevice;
    public LiveDeviceModelVo device;

    // 回调始终为空
    public static LiveControlCallback getCallback(ControlAdapter adapter) {
        return null;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(buttons, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(buttons, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // The order is stored after every move, so the saved order follows each step of a drag.
        submitOrder();
    }

    /**
     * Collects each button's type in display order and inserts one record with the device, using 0
     * when it is the user's own device and 1 otherwise. device must be set whenever buttons is
     * set, because it is read here.
     */
    public void submitOrder() {
        if (buttons == null) return;
        List<Integer> list = new ArrayList<>();
        for (ControlButtonVo vo : buttons) {
            list.add(vo.getType());
        }
        LiveControlOrderDB2.getInstance().orderDao().insert(new LiveControlOrder(0, device.isMyDevice() ? 0 : 1, device.getDevice(), list));
    }

    @Override
    public int getItemCount() {
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, so changing compact needs a full redraw to swap
        // holder classes.
        return compact ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ControlButtonVo item = buttons.get(position);
        BaseViewHolder holder = (BaseViewHolder) holder1;
        holder.button.setBackgroundResource(item.getImgRid());
        holder.label.setText(buttons.get(position).getStringRid());
        // The tag holds the row position as it was at bind time.
        holder.button.setTag(position);
        // In editing mode the button is disabled and cleared of handlers, so taps reach only the
        // delete and drag views, and bind returns early before the enable rules below run.
        if (editing) {
            holder.button.setOnClickListener(null);
            holder.button.setOnTouchListener(null);
            holder.button.setOnLongClickListener(null);
            holder.button.setClickable(false);
            holder.button.setLongClickable(false);
            holder.button.setEnabled(false);

            holder.icon.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            // Editing shows every button at full opacity, even those normal mode would dim.
            holder.button.getBackground().setAlpha(0xFF);
            Animation anim = AnimationUtils.loadAnimation(App.instance.getApplicationContext(), R.anim.shake_animation);
            holder1.itemView.startAnimation(anim);
            //delete
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCallback(ControlAdapter.this);
                }
            });

            //drag
            holder.dragHandle.setVisibility(View.VISIBLE);
            holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //只处理按下事件
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        getCallback(ControlAdapter.this);
                    }
                    // Returning true consumes every touch on the handle, not only ACTION_DOWN.
                    return true;
                }
            });
            return;
        }

        // Holders are recycled between modes, so normal mode undoes what editing set:
        // clickability, animation, extra views and listeners. Enabled state is set by the rules
        // below.
        holder.button.setClickable(true);
        holder.button.setFocusable(true);
        holder1.itemView.clearAnimation();
        holder.icon.setVisibility(View.GONE);
        holder.dragHandle.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);

        holder.deleteView.setOnClickListener(null);
        holder1.itemView.setOnTouchListener(null);
        holder1.itemView.setOnClickListener(null);
        holder.button.setOnLongClickListener(null);

        holder.button.setOnClickListener(null);
        holder.button.setOnTouchListener(null);

        // When restricted, only type -100 is disabled and dimmed to alpha 155 of 255. Otherwise
        // types 2, 7 and 14 are enabled only with primaryEnabled and types 3 and 6 only with
        // secondaryEnabled; every other type is dimmed. For example, type 3 with only
        // primaryEnabled set is dimmed.
        if (restricted) {
            if (item.getType() == -100) {
                holder.button.setEnabled(false);
                holder.button.getBackground().setAlpha(155);
            } else {
                holder.button.setEnabled(true);
                holder.button.getBackground().setAlpha(255);
            }
        } else {
            if (primaryEnabled && (item.getType() == 2 || item.getType() == 7 || item.getType() == 14)) {
                holder.button.setEnabled(true);
                holder.button.getBackground().setAlpha(255);
            } else if (secondaryEnabled && (item.getType() == 3 || item.getType() == 6)) {
                holder.button.setEnabled(true);
                holder.button.getBackground().setAlpha(255);
            } else {
                holder.button.setEnabled(false);
                holder.button.getBackground().setAlpha(155);
            }
        }

        // A restricted view without a secondary device also disables type 4, while its alpha stays
        // at 255 from the branch above.
        if (restricted && !hasSecondaryDevice) {
            if (item.getType() == 4) {
                holder.button.setEnabled(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_button, parent, false);
        // viewType 1 (compact) gets the plain holder and 0 the flexbox holder; both inflate the
        // same layout.
        if (viewType == 1) {
            return new BaseViewHolder(view);
        } else {
            return new FlexboxViewHolder(view);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public View deleteView;
        public TextView label;
        public ImageView icon;

        public View dragHandle;

        public BaseViewHolder(View itemView) {
            super(itemView);
            dragHandle = itemView.findViewById(R.id.handle);
            button = itemView.findViewById(R.id.btn_item);
            deleteView = itemView.findViewById(R.id.deleteView);
            label = itemView.findViewById(R.id.label);
            icon = itemView.findViewById(R.id.btnIcon);
        }
    }

    public static class FlexboxViewHolder extends BaseViewHolder {

        public FlexboxViewHolder(View itemView) {
            super(itemView);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The params have this type only when the RecyclerView uses a FlexboxLayoutManager;
            // otherwise the holder keeps the layout's own size.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                //每个item宽度为屏幕宽度的1/3
                FlexboxLayoutManager.LayoutParams flp = (FlexboxLayoutManager.LayoutParams) layoutParams;
                flp.setFlexGrow(1.0f);
                // A width of 1080 px gives 360 px per item, which becomes the minimum width; flex
                // grow lets items widen to fill a short row.
                flp.width = AppUtils.getScreenWidth(App.getInstance()) / 3;
                flp.setMinWidth(flp.getWidth());
                flp.setAlignSelf(AlignItems.CENTER);
            }
        }
    }
}
