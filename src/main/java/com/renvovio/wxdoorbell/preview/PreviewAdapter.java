/*
 * Supplies pager pages from a list of MessageEntity, creating a VideoFragment for video media
 * whose file exists and an ImageFragment otherwise. Each fragment receives its index and entity
 * through the KEY_INDEX and KEY_DATA arguments. setList replaces the list, and the activity reads
 * it through getList and getDataByIndex.
 */
package com.renvovio.wxdoorbell.preview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.util.List;

public class PreviewAdapter extends FragmentStatePagerAdapter {

    /**
     * The activity also reads its starting page from the intent extra under this key.
     */
    public static final String KEY_INDEX = "position";
    public static final String KEY_DATA = "data";

    private List<MessageEntity> list = null;

    public PreviewAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list == null ? 0 : list.size();
    }

    public MessageEntity getDataByIndex(int index) {
        if (list != null) {
            // Returns null only when no list is set; an out-of-range index throws from List.get.
            return list.get(index);
        }
        return null;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        Fragment fragment;
        MessageEntity data = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, position);
        bundle.putSerializable(KEY_DATA, data);
        // A video whose file is missing falls back to ImageFragment.
        if (data.getMediaVo().isVideo() && data.getMediaVo().isExist()) {
            fragment = new VideoFragment();
        } else {
            fragment = new ImageFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged recreate all pages, so after a deletion
        // the fragments are rebuilt against the new indices.
        return POSITION_NONE;
    }

    public List<MessageEntity> getList() {
        return list;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((Fragment) object).getView();
    }

    public void setList(List<MessageEntity> list) {
        this.list = list;
    }
}
