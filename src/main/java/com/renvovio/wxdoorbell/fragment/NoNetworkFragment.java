/*
 * Fragment that only inflates the no-network layout and holds no logic.
 */
package com.renvovio.wxdoorbell.fragment;

import androidx.fragment.app.Fragment;

import com.renvovio.wxdoorbell.R;

public class NoNetworkFragment extends Fragment {
    public NoNetworkFragment(){
        super(R.layout.fragment_no_network);
    }
}
