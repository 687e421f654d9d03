/*
 * Supplies the preview pager with one fragment per MediaVo, building a VideoFragment for videos
 * and an ImageFragment otherwise. Each fragment gets its position, the item and an auto-play flag
 * through its arguments. The list is null until setList, which gives a count of 0, so the pager
 * shows no pages before the list arrives.
 */
package com.renvovio.wxdoorbell.preview_local;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvovio.wxdoorbell.model.MediaVo;

import java.util.List;

public class LocalPreviewAdapter extends FragmentStatePagerAdapter {

    private List<MediaVo> list = null;

    public LocalPreviewAdapter(FragmentManager fm) {
        super(fm);
    }

    public static final String KEY_AUTO_PLAY = "play";
    /**
     * One-shot: the first getItem for this index gets auto-play true and resets it to -1, so a
     * fragment recreated later for the same page does not auto-play. For example, after
     * setAutoPlayIndex(3) only the first getItem(3) gets true.
     */
    private int autoPlayIndex = -1;

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public MediaVo getDataByIndex(int index) {
        if (list != null) {
            return list.get(index);
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, which keeps pages in step
        // after an item is removed and the following items shift down.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only called for positions below getCount, so the list is non-null and the index is in
        // range here.
        MediaVo model = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        if (position == autoPlayIndex) {
            bundle.putBoolean(KEY_AUTO_PLAY, true);
            autoPlayIndex = -1;
        } else {
            bundle.putBoolean(KEY_AUTO_PLAY, false);
        }
        bundle.putSerializable("data", model);
        if (model.isVideo()) {
            VideoFragment f=new VideoFragment();
            f.setArguments(bundle);
            return f;
        } else {
            ImageFragment f=new ImageFragment();
            f.setArguments(bundle);
            return f;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is a Fragment, and a view belongs to the page when it is that
        // fragment's root view.
        return view == ((Fragment) object).getView();
    }


    public List<MediaVo> getList() {
        return list;
    }

    public void setAutoPlayIndex(int autoPlayIndex) {
        this.autoPlayIndex = autoPlayIndex;
    }

    public void setList(List<MediaVo> list) {
        this.list = list;
    }

}
