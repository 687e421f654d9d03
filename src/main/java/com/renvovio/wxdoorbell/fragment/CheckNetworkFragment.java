/*
 * Starts the network-check service when created and, while resumed, listens for its state
 * broadcasts. A state of 2 or 3 goes to the hosting NoNetworkActivity as a pass or fail result.
 * Any other state fills the two text views with progress text carried in the broadcast. The
 * receiver is registered in onResume and removed in onPause, so updates arrive only while the
 * fragment is visible, which is after onViewCreated has bound the text views.
 */
package com.renvovio.wxdoorbell.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.services.NetCheckService;
import com.renvovio.wxdoorbell.view.NoNetworkActivity;

public class CheckNetworkFragment extends Fragment {
    private TextView tvCheck;
    private TextView tvCheckInfo;

    /**
     * Runs on the main thread. Every state other than 2 and 3 falls through to the text branch,
     * including -1 when the "state" extra is absent.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver (){
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE".equals(intent.getAction())){
                int state = intent.getIntExtra("state",-1);
                if (state == 2){
                    // The result is passed on only when the host is a NoNetworkActivity; under any
                    // other activity a pass is dropped.
                    if (getActivity() != null && getActivity() instanceof NoNetworkActivity){
                        ((NoNetworkActivity) getActivity()).doNetCheckResult(true);
                    }
                }else if (state == 3){
                    if (getActivity() != null && getActivity() instanceof NoNetworkActivity){
                        ((NoNetworkActivity) getActivity()).doNetCheckResult(false);
                    }
                }else {
                    // A missing extra yields null, which a TextView shows as empty text.
                    String check = intent.getStringExtra("check");
                    String checkInfo = intent.getStringExtra("check_info");
                    tvCheck.setText(check);
                    tvCheckInfo.setText(checkInfo);
                }
            }
        }
    };

    private IntentFilter getFilter (){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");
        return filter;
    }

    public CheckNetworkFragment(){
        super(R.layout.fragment_check_network);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Nothing in this fragment stops the service once it has started.
            getActivity().startService(new Intent(getContext(), NetCheckService.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null){
            // Mirrors the registration in onResume. Unregistering a receiver that is not
            // registered throws IllegalArgumentException, so the two calls must stay paired.
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null){
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
            getActivity().registerReceiver(mReceiver, getFilter(), android.content.Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        tvCheck = view.findViewById(R.id.tv_check);
        tvCheckInfo = view.findViewById(R.id.tv_check_info);
    }
}
