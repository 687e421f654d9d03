/*
 * Shows the NFC menu: a back button that closes the host activity and three rows that each open an
 * NFC activity. All four clicks end in the same onClick switch. The back button reaches it through
 * a plain listener, and the rows through ViewClicks subscriptions that forward the clicked view.
 */
package com.renvovio.wxdoorbell.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.click.ViewClicks;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.nfc.NfcKeyboard2Activity;
import com.renvovio.wxdoorbell.nfc.NfcLogo2Activity;
import com.renvovio.wxdoorbell.nfc.NfcTestModel2Activity;

import resources.AppContext;

public class NfcFragment extends Fragment implements View.OnClickListener {
    public NfcFragment() {
        super(R.layout.fragment_nfc_menu);
    }

    /**
     * CheckResult lint flags discarded return values, such as the results of the subscribe calls
     * below, which are neither kept nor disposed here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ImageButton btn_back = (ImageButton) view.findViewById(R.id.btn_back);
        // The title view and its string come from the libpush module's resources, not from this
        // app's R.
        TextView tv_title = (TextView) view.findViewById(com.renvovio.libpush.R.id.tv_title);
        LinearLayout view_nfcPicture = (LinearLayout)view.findViewById(R.id.view_nfcPicture);
        LinearLayout view_nfcKeyboard = (LinearLayout)view.findViewById(R.id.view_nfcKeyboard);
        LinearLayout view_nfcTestModel = (LinearLayout)view.findViewById(R.id.view_nfcTestModel);
        tv_title.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage303));
        btn_back.setOnClickListener(this);
        // Each subscription passes the emitted view to onClick, so the view's id selects the
        // branch.
        ViewClicks.clicks(view_nfcPicture).subscribe(v -> onClick(v));
        ViewClicks.clicks(view_nfcKeyboard).subscribe(v -> onClick(v));
        ViewClicks.clicks(view_nfcTestModel).subscribe(v -> onClick(v));
        // The test-mode row is made visible in code, whatever visibility the layout gives it.
        view_nfcTestModel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_nfcPicture:
                Intent intent = new Intent(getActivity(), NfcLogo2Activity.class);
                // The picture screen is opened with type 0.
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.btn_back:
                // Only the back button closes the host; the other branches start a new activity on
                // top of it.
                if (getActivity() != null){
                    getActivity().finish();
                }
                break;
            case R.id.view_nfcKeyboard:
                startActivity(new Intent(getActivity(), NfcKeyboard2Activity.class));
                break;
            case R.id.view_nfcTestModel:
                startActivity(new Intent(getActivity(), NfcTestModel2Activity.class));
                break;
        }
    }
}
