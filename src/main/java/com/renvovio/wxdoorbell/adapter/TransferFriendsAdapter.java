package com.renvovio.wxdoorbell.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.wxdoorbell.databinding.ItemActivityTransferShareFriendsBinding;
import com.renvovio.wxdoorbell.model.ShareVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends a device's service can be moved to: avatar, name and phone or mail a row; a tap
 * picks one friend (ticked), and getSelectedItem gives it, or null while none is picked.
 */
public class TransferFriendsAdapter extends RecyclerView.Adapter<TransferFriendsAdapter.FriendViewHolder> {

    private final Context context;
    private final List<ShareVo> data = new ArrayList<>();
    private int selectedPosition = -1;

    public TransferFriendsAdapter(Context context) {
        this.context = context;
    }

    public static class FriendViewHolder extends RecyclerView.ViewHolder {
        public final ItemActivityTransferShareFriendsBinding binding;

        public FriendViewHolder(@NonNull ItemActivityTransferShareFriendsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setData(List<ShareVo> list) {
        data.clear();
        data.addAll(list);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public ShareVo getSelectedItem() {
        return selectedPosition < 0 || selectedPosition >= data.size() ? null : data.get(selectedPosition);
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendViewHolder(ItemActivityTransferShareFriendsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        ShareVo friend = data.get(position);
        holder.binding.textView.setText(friend.getFriendName());
        holder.binding.textView1.setText(TextUtils.isEmpty(friend.getPhone()) ? friend.getMail() : friend.getPhone());
        Glide.with(context).load(friend.getAvatar()).apply(RequestOptions.circleCropTransform()).into(holder.binding.imageView);
        holder.binding.imageView1.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setOnClickListener(v -> {
            int old = selectedPosition;
            selectedPosition = holder.getBindingAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
