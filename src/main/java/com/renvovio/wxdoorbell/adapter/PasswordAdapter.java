/*
 * Shows the auth list from a NetModel<TempPasswordResultData> as password rows. When a response
 * exists but holds no entries, it shows a single empty-state row instead. setData swaps the
 * response and redraws everything. getItemCount, getItemViewType and onCreateViewHolder agree on
 * two view types, so each position gets either an ItemViewHolder or a NoDeviceViewHolder.
 * getEntity and getAuthCount give callers null-tolerant access to the same list.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ItemCloudStorageNoDeviceBinding;
import com.renvovio.wxdoorbell.databinding.ItemTemporaryPasswordBinding;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.password.TempPasswordResultData;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;

import java.util.Locale;

import resources.AppContext;

/**
 * 密码列表的RecyclerView适配器
 */
public class PasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these two values and onCreateViewHolder compares against them. They
     * must differ, or every row would inflate the same layout.
     */
    public PasswordAdapter()
    {
        itemViewType = 1;
        noDeviceViewType = 0;
    }
    private NetModel<TempPasswordResultData> data = null;

    /**普通元素的类型*/
    private int itemViewType;

    /**无设备时显示的The type of view*/
    private int noDeviceViewType;

    /**
     * Returns null when there is no response, no result data or no list, or when position is at or
     * past the list size. Example: with 3 entries, position 3 gives null.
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
     * 获取密码的数量
     * */
    public int getAuthCount()
    {
        // Unlike getItemCount, this counts only real entries, so it stays 0 while the list shows
        // its single empty-state row.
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
    /**
     * 给Adapter设置数据来源
     * @param data 后台返回的数据
     */
    public void setData(NetModel<TempPasswordResultData> data)
    {
        this.data = data;
        // A full refresh is needed because a new response can change the row count and the view
        // type at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null response gives no rows at all. A response with no result data, or with an empty
        // list, gives exactly one row so the empty-state view appears. Example: an empty list
        // gives a count of 1, typed noDeviceViewType.
        if(data == null)
        {
            return 0;
        }
        else
        {
            if(data.getResultData() == null)
            {
                return 1;
            }
            else
            {
                if(data.getResultData().getAuthList() == null || data.getResultData().getAuthList().size() == 0)
                {
                    return 1;
                }
                else
                {
                    return data.getResultData().getAuthList().size();
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // RecyclerView asks only for positions below getItemCount, which is 0 while data is null,
        // so data is set here. All positions share one type because empty-state and real rows
        // never mix.
        if(data.getResultData() == null)
        {
            return noDeviceViewType;
        }
        else
        {
            if(data.getResultData().getAuthList() == null || data.getResultData().getAuthList().size() == 0)
            {
                return noDeviceViewType;
            }
            else
            {
                return itemViewType;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder)
        {
            // An ItemViewHolder here means the list was non-empty when the type was chosen, so
            // position indexes a real entry.
            PasswordEntity2 passwordEntity = data.getResultData().getAuthList().get(position);
            ItemViewHolder mItemHolder = (ItemViewHolder)holder;
            mItemHolder.binding.nameText.setText(passwordEntity.getName());
            // A negative status and a status of 0 each show a fixed string. A positive status
            // shows another fixed string when total_times is -1, or otherwise used/total formatted
            // with Locale.ENGLISH so the digits stay ASCII on any device locale. Example: used 2
            // of 5 gives "2/5".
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
        }
        else
        {
            if(holder instanceof NoDeviceViewHolder)
            {
                NoDeviceViewHolder noDeviceViewHolder = (NoDeviceViewHolder)holder;
                // The shared empty layout hides its lockid text and shows the empty message in its
                // place.
                noDeviceViewHolder.binding.lockidText.setVisibility(View.INVISIBLE);
                noDeviceViewHolder.binding.emptyText.setVisibility(View.VISIBLE);
                noDeviceViewHolder.binding.emptyText.setText(R.string.NewLanguage249);
            }
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Any view type other than itemViewType inflates the empty-state layout.
        if(viewType == itemViewType)
        {
            ItemTemporaryPasswordBinding itemBinding = ItemTemporaryPasswordBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new ItemViewHolder(itemBinding);
        }
        else
        {
            ItemCloudStorageNoDeviceBinding itemBinding = ItemCloudStorageNoDeviceBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new NoDeviceViewHolder(itemBinding);
        }
    }

    /**
     * 列表的每个元素的ViewHolder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        private ItemTemporaryPasswordBinding binding;
        public ItemViewHolder(@NonNull ItemTemporaryPasswordBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 列表中没有设备时显示的
     */
    public static class NoDeviceViewHolder extends RecyclerView.ViewHolder
    {
        private ItemCloudStorageNoDeviceBinding binding;
        public NoDeviceViewHolder(@NonNull ItemCloudStorageNoDeviceBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
