/*
 * Renders OrderVo orders as rows bound through ItemOrderBinding, filling in the price, trade
 * number, state, pay method and pos name. Each row's icon comes from the order's model, and
 * trade_state picks the state label's color, background and the action bar's visibility. The host
 * supplies the list with setOrders and the listener with setListener. The constructor's Context
 * resolves colors and drawables. Taps on the row, the cancel button and the ok button, and long
 * presses where enabled, report the holder's current absolute position to OrderActionListener.
 * removeItem lets the host drop a row afterwards.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClicks;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.ItemOrderBinding;
import com.renvovio.wxdoorbell.model.OrderVo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Resolves colors and drawables during binding; the constructor sets it.
     */
    private Context context;


    // 定义一个接口，用于处理订单相关的事件回调
    public interface OrderActionListener {
        // 点击确认按钮时的回调方法
        void onPayClick(int position); // 点击确认按钮
        // 点击取消按钮时的回调方法
        void onCancelClick(int position); // 点击取消按钮
        /**
         * Sent on a long press of the row's content area; the handler is removed while the row
         * shows an order whose trade_state is 0.
         */
        void onDeleteOrder(int position);
        // 点击订单详情时的回调方法
        void onGotoDetails(int position); // 点击订单详情
    }

    // 定义订单相关事件的监听器
    private OrderActionListener listener;

    /**
     * Removes from the same list object that was passed to setOrders, so the caller's list shrinks
     * as well. notifyItemRemoved lets RecyclerView animate just that row and shift the rows after
     * it. The position must be within the list.
     */
    public void removeItem(int position) {
        orders.remove(position); // 从数据源中移除项
        notifyItemRemoved(position); // 通知 RecyclerView 项已被移除
    }

    // 设置监听器
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    private List<OrderVo> orders;

    /**
     * getItemCount calls orders.size() directly, so setOrders must supply a list before the
     * RecyclerView asks for its count.
     */
    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list as given and sends no change notification, so a caller replacing the list
     * after it is displayed must notify the adapter.
     */
    public void setOrders(List<OrderVo> orders){
        this.orders=orders;
    }

    // 定义 ViewHolder 类
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ItemOrderBinding binding; // ViewBinding 对象

        public OrderViewHolder(@NonNull ItemOrderBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding; // 将 binding 对象赋值
        }

    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用 ViewBinding 创建布局
        ItemOrderBinding itemBinding = ItemOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderViewHolder(itemBinding);
    }

    /**
     * Each bind subscribes new click streams without storing the results, hence the CheckResult
     * suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {

        // The long-press handler is set on every bind, before the trade_state branch. A recycled
        // row that had it cleared for a state-0 order therefore gets it back when rebound to
        // another order.
        holder.binding.contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                {
                    listener.onDeleteOrder(holder.getAbsoluteAdapterPosition());
                }
                // Returning true consumes the long press so no click follows on release.
                return true;
            }
        });

        OrderVo order = orders.get(position); // 获取当前订单对象

        // 设置视图上的数据
        holder.binding.tvCommodityPrice.setText(order.getOrderTotalPrice());
        holder.binding.tvOutTradeNo.setText(order.getOut_trade_no());
        holder.binding.tvOrderState.setText(order.getOrderState());
        holder.binding.tvPayMethod.setText(order.getPayMethod());
        holder.binding.tvPosName.setText(order.getPos_name());

        setStatusIcon(order.getModel(),holder.binding.ivPicture);

        // 根据订单状态设置不同的样式和按钮可见性
        if (order.getTrade_state() == 1) {
            // trade_state picks the style. A state of 1 hides the action bar with org and
            // order_state3, and 0 shows it with mint_red and order_state2. Any other non-negative
            // value shows it with mint_red and order_state1, and a negative value hides it with
            // text4. Example: state 2 takes the third branch.
            holder.binding.operateContainer.setVisibility(View.GONE); // 隐藏底部布局

            holder.binding.tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.org));
            holder.binding.tvOrderState
                    .setBackground(ResourcesCompat.getDrawable(context.getResources()
                            , R.drawable.order_state3, null));
        } else if (order.getTrade_state() == 0) {
            // Clearing the handler set above means a state-0 order cannot be long-pressed for
            // deletion while bound to this row.
            holder.binding.contentContainer.setOnLongClickListener(null);
            holder.binding.operateContainer.setVisibility(View.VISIBLE); // 显示底部布局
            holder.binding.tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.mint_red));
            holder.binding.tvOrderState
                    .setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.order_state2, null));
        } else if (order.getTrade_state() != -1 && order.getTrade_state() >= 0) {
            holder.binding.operateContainer.setVisibility(View.VISIBLE);
            holder.binding.tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.mint_red));
            holder.binding.tvOrderState
                    .setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.order_state1, null));
        } else {
            holder.binding.operateContainer.setVisibility(View.GONE);
            holder.binding.tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text4));
            holder.binding.tvOrderState
                    .setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.order_state1, null));
        }


        // 设置订单详情的点击事件
        ViewClicks.clicks(holder.binding.contentContainer).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // Positions come from getAbsoluteAdapterPosition at tap time, so a row shifted by
                // removeItem reports its new index instead of its bind-time one.
                if (listener != null) {
                    listener.onGotoDetails(holder.getAbsoluteAdapterPosition());
                }
            }
        });

        // 设置取消按钮的点击事件
        ViewClicks.clicks(holder.binding.btnCancel).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (listener != null) {
                    listener.onCancelClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });

        // 设置确认按钮的点击事件
        ViewClicks.clicks(holder.binding.btnOk).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (listener != null) {
                    listener.onPayClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * The default branch sets a null drawable, so a recycled ImageView never keeps the icon of the
     * order it showed before.
     */
    public void  setStatusIcon(int model, ImageView imageView){
        // Models 1, 3 and 8 share one icon. A model not listed, such as 2, clears the image.
        switch (model){
            case 0:
                imageView.setImageResource(R.drawable.xiaoqu);
                break;
            case 1:
                imageView.setImageResource(R.drawable.temp);
                break;
            case 3:
                imageView.setImageResource(R.drawable.temp);
                break;
            case 4:
                imageView.setImageResource(R.drawable.tieban);
                break;
            case 5:
                imageView.setImageResource(R.drawable.jiabu);
                break;
            case 6:
                imageView.setImageResource(R.drawable.giv);
                break;
            case 7:
                imageView.setImageResource(R.drawable.tieban2);
                break;
            case 8:
                imageView.setImageResource(R.drawable.temp);
                break;
            default:
                imageView.setImageDrawable(null);
                break;

        }
    }


}
