package com.renvovio.wxdoorbell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvovio.wxdoorbell.databinding.ItemSingleDeviceEventListBinding;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.sqlcipher.message.MsgPara;

import java.util.ArrayList;
import java.util.List;

import app.media.DateUtils;

/**
 * The latest events of the one device shown on the home page: picture, kind of event, time. A tap
 * on any row asks to open the events page.
 */
public class SingleDeviceEventsAdapter extends RecyclerView.Adapter<SingleDeviceEventsAdapter.ViewHolder> {

    public interface EventItemListener {
        void onOpenEvents();
    }

    private final Context context;
    private final List<MessageEntity> events = new ArrayList<>();
    private EventItemListener eventItemListener;

    public SingleDeviceEventsAdapter(Context context) {
        this.context = context;
    }

    public void setEventItemListener(EventItemListener listener) {
        this.eventItemListener = listener;
    }

    /** A null list shows no rows. */
    public void setData(List<MessageEntity> list) {
        events.clear();
        if (list != null) events.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSingleDeviceEventListBinding binding;

        ViewHolder(ItemSingleDeviceEventListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSingleDeviceEventListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageEntity event = events.get(position);
        MsgPara para = MessageEntity.getErrorIdAndTextId(event);
        holder.binding.eventText.setText(para.text);
        holder.binding.timeText.setText(DateUtils.formatTimeOfDay(event.getTime_stamp()));
        Glide.with(context).load(event.getImgUrl()).placeholder(para.imageErrorId).error(para.imageErrorId).into(holder.binding.eventImage);
        int typeIcon = event.getMessageImageType();
        holder.binding.typeIcon.setVisibility(typeIcon == 0 ? View.GONE : View.VISIBLE);
        if (typeIcon != 0) holder.binding.typeIcon.setImageResource(typeIcon);
        holder.binding.divider.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (eventItemListener != null) eventItemListener.onOpenEvents();
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
