package com.renvovio.wxdoorbell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.util.List;

/**
 * The pages of ImageActivity: one event picture a page, long press handled by the activity.
 */
public class ImageAdapter extends PagerAdapter {
    /** The id ImageActivity looks the picture up by inside the current page. */
    private static final int IMAGE_VIEW_ID = R.id.view;
    private final List<MessageEntity> list;
    private final Context context;
    private final View.OnLongClickListener longClickListener;
    private final int errorImageId;
    private View currentItemView;

    public ImageAdapter(List<MessageEntity> list, Context context, View.OnLongClickListener longClickListener, int errorImageId) {
        this.list = list;
        this.context = context;
        this.longClickListener = longClickListener;
        this.errorImageId = errorImageId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RelativeLayout page = new RelativeLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setId(IMAGE_VIEW_ID);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnLongClickListener(longClickListener);
        page.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (errorImageId != -1) {
            Glide.with(context).load(list.get(position).getImgUrl()).error(errorImageId).into(imageView);
        } else {
            Glide.with(context).load(list.get(position).getImgUrl()).into(imageView);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentItemView = (View) object;
    }

    public View getCurrentItemView() {
        return currentItemView;
    }

    public void release() {
        currentItemView = null;
    }
}
