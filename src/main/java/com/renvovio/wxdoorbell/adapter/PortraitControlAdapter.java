/*
 * Shows OrientationOffsets entries as icon buttons, with a separate center layout for the middle
 * entry when the count is odd. getItemViewType picks the layout and onCreateViewHolder inflates
 * the matching binding. onBindViewHolder then sets images, an optional label, text color, enabled
 * state and click handling from the item and the public flags. Each clickable view carries its
 * bind-time position as a tag, so the one shared clickListener can tell rows apart through
 * getTag(). The caller sets items and the flags directly; items must be non-null before the list
 * asks for its count.
 */
package com.renvovio.wxdoorbell.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.data.OrientationOffsets;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ItemLiveCenterBinding;
import com.renvovio.wxdoorbell.databinding.ItemLiveNormalBinding;

import java.util.List;

import resources.AppContext;

public class PortraitControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<OrientationOffsets> items;
    public View.OnClickListener clickListener;

    /**
     * When true, bound views keep no click listener, though they may still look enabled.
     */
    public boolean clickDisabled;

    /**
     * Takes priority over the two type flags below and enables every row.
     */
    public boolean allEnabled;

    public boolean enabledWhenTypeTwo;

    public boolean enabledWhenTypeThreeOrSix;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an odd count has one middle element. With 5 items, mid is (5-1)/2 = 2, so position
        // 2 gets type 1 and the rest get type 0. With 4 items, every position gets type 0.
        if (items.size() % 2 != 0) {
            int mid = (items.size() - 1) / 2;
            if (mid == position) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CenterViewHolder) {
            ItemLiveCenterBinding binding = ((CenterViewHolder) holder).binding;
            OrientationOffsets item = items.get(position);

            // Here getX() becomes the container background, while the normal layout uses it as the
            // icon background. The icon background is reset to 0 so a recycled holder keeps none.
            binding.container.setBackgroundResource(item.getX());
            binding.icon.setBackgroundResource(0);
            binding.icon.setImageResource(item.getY());

            // A value of 0 means no label string resource, so the label is hidden rather than
            // passed to setText.
            if (item.getZero() == 0) {
                binding.label.setVisibility(View.GONE);
            } else {
                binding.label.setVisibility(View.VISIBLE);
                binding.label.setText(item.getZero());
            }

            binding.label.setTextColor(AppCompatResources.getColorStateList(App.getInstance(), item.getWidth()));

            // The container is enabled when allEnabled is set, when getFixedValue() is 2 and
            // enabledWhenTypeTwo is set, or when it is 3 or 6 and enabledWhenTypeThreeOrSix is
            // set. For example, value 6 with only enabledWhenTypeTwo set stays disabled.
            if (allEnabled) {
                binding.container.setEnabled(true);
            } else {
                if (enabledWhenTypeTwo && item.getFixedValue() == 2) {
                    binding.container.setEnabled(true);
                } else {
                    if (enabledWhenTypeThreeOrSix && (item.getFixedValue() == 3 || item.getFixedValue() == 6)) {
                        binding.container.setEnabled(true);
                    } else {
                        binding.container.setEnabled(false);
                    }
                }
            }

            // The tag holds the position from this bind; the shared clickListener reads it to find
            // the item.
            binding.container.setTag(position);

            // Both listeners are cleared first, so when clickDisabled is set a recycled view keeps
            // no handler from an earlier bind.
            binding.container.setOnClickListener(null);
            binding.container.setOnTouchListener(null);

            if (clickDisabled) return;

            binding.container.setOnClickListener(clickListener);
        } else {
            ItemLiveNormalBinding binding = ((NormalViewHolder) holder).binding;
            OrientationOffsets item = items.get(position);

            binding.icon.setBackgroundResource(item.getX());
            binding.icon.setImageResource(item.getY());

            if (item.getZero() == 0) {
                binding.label.setVisibility(View.GONE);
            } else {
                binding.label.setVisibility(View.VISIBLE);
                binding.label.setText(item.getZero());
            }

            // The normal row gets its label color through AppContext.getColor2 from the same
            // getWidth() value, where the center row uses AppCompatResources.
            binding.label.setTextColor(AppContext.getColor2(item.getWidth()));

            if (allEnabled) {
                binding.container.setEnabled(true);
            } else {
                if (enabledWhenTypeTwo && item.getFixedValue() == 2) {
                    binding.container.setEnabled(true);
                } else {
                    if (enabledWhenTypeThreeOrSix && (item.getFixedValue() == 3 || item.getFixedValue() == 6)) {
                        binding.container.setEnabled(true);
                    } else {
                        binding.container.setEnabled(false);
                    }
                }
            }

            // In this layout the tag and click listener go on the icon, while the enabled state
            // goes on the container.
            binding.icon.setTag(position);

            binding.icon.setOnClickListener(null);
            binding.icon.setOnTouchListener(null);

            if (clickDisabled) return;

            binding.icon.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes only from getItemViewType's middle element; any other value inflates the
        // normal layout.
        if (viewType == 1) {
            ItemLiveCenterBinding binding = ItemLiveCenterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new CenterViewHolder(binding);
        } else {
            ItemLiveNormalBinding binding = ItemLiveNormalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new NormalViewHolder(binding);
        }
    }

    public static class CenterViewHolder extends RecyclerView.ViewHolder {

        public final ItemLiveCenterBinding binding;

        public CenterViewHolder(@NonNull ItemLiveCenterBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public final ItemLiveNormalBinding binding;

        public NormalViewHolder(@NonNull ItemLiveNormalBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
