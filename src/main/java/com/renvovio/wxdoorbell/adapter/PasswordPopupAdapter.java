/*
 * Lists the auth entries from a NetModel<TempPasswordResultData> in a popup, one row per entry
 * with its name, a status badge, a usage line and a share button. setData replaces the response
 * and redraws all rows. Unlike the main password list this adapter has no empty-state row, so an
 * absent or empty list gives zero rows. Taps on a row's first layout and on its share button go
 * through dispatchItemClick and dispatchShare to the listeners set by the two setters.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ItemTemporaryPasswordPopupBinding;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.password.TempPasswordResultData;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;

import java.util.Locale;

import resources.AppContext;

/**
 * 密码列表弹窗的RecyclerView适配器
 */
public class PasswordPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 条目点击的监听器
     * */
    public interface ItemClickListener
    {
        void onItemClick(int position);
    }

    /**
     * 分享点击的监听器
     * */
    public interface ShareListener
    {
        void onShare(int position);
    }

    /**
     * Set through setOnItemClickListener and checked for null at bind time.
     */
    private ItemClickListener listener;

    private ShareListener shareListener;

    private NetModel<TempPasswordResultData> data = null;

    /**
     * Uses the same guards as the main list: returns null when the response, result data or list
     * is missing, or when position is not below the size.
     */
    public PasswordEntity2 getEntity(int position)
    {
        if(data == null)
            return null;
        if(data.getResultData() == null || data.getResultData().getAuthList() == null || data.getResultData().getAuthList().size() <= position)
        {
            return null;
        }
        else
        {
            return data.getResultData().getAuthList().get(position);
        }
    }

    /**
     * 给Adapter设置数据来源
     * @param data 后台返回的数据
     */
    public void setData(NetModel<TempPasswordResultData> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击的监听器
     * @param listener 条目点击的监听器
     */
    public void setOnItemClickListener(ItemClickListener listener)
    {
        // Listeners must be set before rows are bound, because onBindViewHolder attaches a click
        // handler only when a listener is present at that moment.
        this.listener = listener;
    }

    /**
     * 设置分享密码监听器
     * */
    public void setOnShareClickListener(ShareListener l)
    {
        this.shareListener = l;
    }

    @Override
    public int getItemCount() {
        // Each missing level of the response, and an empty list, gives 0 rows.
        if(data == null)
        {
            return 0;
        }
        else
        {
            if(data.getResultData() == null)
            {
                return 0;
            }
            else
            {
                if(data.getResultData().getAuthList() == null || data.getResultData().getAuthList().size() == 0)
                {
                    return 0;
                }
                else
                {
                    return data.getResultData().getAuthList().size();
                }
            }
        }
    }

    /**绑定密码状态栏*/
    private void bindStatus(ItemViewHolder itemHolder, PasswordEntity2 passwordEntity)
    {
        // Only status 1 gets the valid background, label and text color. Any other status, zero or
        // negative, gets the invalid styling.
        if(passwordEntity.getStatus() == 1)
        {
            itemHolder.binding.statusLayout.setBackgroundResource(R.drawable.password_valid_background);
            itemHolder.binding.statusText.setText(R.string.NewUILanguage216);
            itemHolder.binding.statusText.setTextColor(0xFF04BA99);
        }
        else
        {
            itemHolder.binding.statusLayout.setBackgroundResource(R.drawable.password_invalid_background);
            itemHolder.binding.statusText.setText(R.string.NewLanguage265);
            itemHolder.binding.statusText.setTextColor(0xFF6D7690);
        }
    }

    /**绑定密码共享图标*/
    private void bindIcon(ItemViewHolder itemHolder, PasswordEntity2 passwordEntity)
    {
        // Matches bindStatus: only status 1 leaves the share button enabled at full opacity. Other
        // statuses disable it and draw it at half opacity, so it looks inactive and ignores taps.
        if(passwordEntity.getStatus() == 1)
        {
            itemHolder.binding.button.setImageResource(R.drawable.ic_password_item_share);
            itemHolder.binding.button.setEnabled(true);
            itemHolder.binding.button.setAlpha(1.0f);
        }
        else
        {
            itemHolder.binding.button.setImageResource(R.drawable.ic_password_item_share_disabled);
            itemHolder.binding.button.setEnabled(false);
            itemHolder.binding.button.setAlpha(0.5f);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof ItemViewHolder)
        {
            // This adapter creates only ItemViewHolder, and the count is 0 unless the list is
            // non-empty, so position indexes an entry.
            PasswordEntity2 passwordEntity = data.getResultData().getAuthList().get(position);
            ItemViewHolder mItemHolder = (ItemViewHolder)holder;
            mItemHolder.binding.nameText.setText(passwordEntity.getName());

            this.bindStatus(mItemHolder, passwordEntity);
            // The usage text follows the main password list's rules: fixed strings for a negative
            // status, a status of 0, or total_times of -1, and otherwise used/total in
            // Locale.ENGLISH. Example: 1 use of 3 gives "1/3".
            if(passwordEntity.getStatus() < 0)
            {
                mItemHolder.binding.usageText.setText(App.getInstance().getText(R.string.NewLanguage381));
            }
            else if(passwordEntity.getStatus() == 0)
            {
                mItemHolder.binding.usageText.setText(App.getInstance().getText(R.string.NewLanguage265));
            }
            else
            {
                if(passwordEntity.getTotal_times() == -1)
                {
                    mItemHolder.binding.usageText.setText(AppContext.getString(R.string.NewLanguage260));
                }
                else
                {
                    mItemHolder.binding.usageText.setText(String.format(Locale.ENGLISH,"%d/%d", passwordEntity.getUsed_times(), passwordEntity.getTotal_times()));
                }
            }
            this.bindIcon(mItemHolder, passwordEntity);

            // The handlers capture the bind-time position. Data changes only through setData,
            // which rebinds every row, so that position matches the entry shown.
            if(listener != null) {
                mItemHolder.binding.firstLayout.setOnClickListener((View v)
                        ->{this.dispatchItemClick(position, v);}
                );
            }
            if(shareListener != null)
            {
                mItemHolder.binding.button.setOnClickListener((View v)
                        ->{this.dispatchShare(position, v);}
                );
            }
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // One layout serves every row, so viewType is not consulted.
        ItemTemporaryPasswordPopupBinding itemBinding = ItemTemporaryPasswordPopupBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ItemViewHolder(itemBinding);
    }

    /**
     * The view argument is not passed on; listeners receive only the position.
     */
    private void dispatchItemClick(int position,View v)
    {
        listener.onItemClick(position);

    }

    private void dispatchShare(int position, View v)
    {
        shareListener.onShare(position);
    }

    /**
     * 列表的每个元素的ViewHolder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        private ItemTemporaryPasswordPopupBinding binding;
        public ItemViewHolder(@NonNull ItemTemporaryPasswordPopupBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
