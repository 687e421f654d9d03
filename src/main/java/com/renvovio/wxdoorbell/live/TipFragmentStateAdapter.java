/*
 * Supplies one or two tip pages to a ViewPager2: page 0 shows the first tip fragment and any later
 * page the second. Each fragment inflates the layout passed to its constructor through the default
 * onCreateView, after applying the app's locale to its context.
 */
package com.renvovio.wxdoorbell.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renvovio.wxdoorbell.R;

import resources.LocaleUtil;

public class TipFragmentStateAdapter extends FragmentStateAdapter {

    /**
     * Fixed at construction; true gives two pages, otherwise only the first tip is reachable.
     */
    public boolean twoPages;

    public TipFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, boolean twoPages) {
        super(fragmentActivity);
        this.twoPages = twoPages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the second tip.
        if (position == 0) {
            return new Tip1Fragment();
        } else {
            return new Tip2Fragment();
        }
    }

    @Override
    public int getItemCount() {
        if (twoPages){
            return 2;
        }else {
            return 1;
        }
    }



    // 第一个 Fragment
    public static class Tip1Fragment extends Fragment {

        /**
         * Passing the layout to the Fragment constructor lets the default onCreateView inflate it.
         */
        public Tip1Fragment() {
            super(R.layout.fragment_tip1);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Runs before the superclass inflates the layout, so any locale it applies to the
            // context is in place for that inflation.
            LocaleUtil.applyLocale(getContext());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    // 第二个 Fragment
    public static class Tip2Fragment extends Fragment {

        public Tip2Fragment() {
            super(R.layout.fragment_tip2);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Same ordering as the first tip: locale first, then inflation of the constructor's
            // layout.
            LocaleUtil.applyLocale(getContext());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
