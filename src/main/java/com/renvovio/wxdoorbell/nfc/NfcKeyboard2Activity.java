/*
 * Lets the user pick one of four keyboard types from a popup list and writes the chosen entry's
 * code to an NFC card. currentKey holds the selection: initView fills the list and selects its
 * first entry, and picking from the popup opened by ll_content replaces it. btn_time wraps
 * currentKey.code in a Frame and passes the bytes to startWriteCard. The write callbacks only
 * change the button label, which also returns to the idle text whenever a new type is picked.
 */
package com.renvovio.wxdoorbell.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.Frame;
import app.data.ValueTriple;
import app.media.AppUtils;
import app.ui.popup.AnchoredPopupWindow;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.NfcKeyAdapter;
import com.renvovio.wxdoorbell.databinding.ActivityNfcKeyboardBinding;

import java.util.ArrayList;
import java.util.List;

import callback.SelectionListener;

import resources.AppContext;

public class NfcKeyboard2Activity extends NfcBaseActivity implements View.OnClickListener {

    private AnchoredPopupWindow popupWindow;

    private NfcKeyAdapter adapter;
    private ValueTriple      currentKey = null;
    private final List<ValueTriple> list = new ArrayList<>();
    private ActivityNfcKeyboardBinding binding;

    /**
     * Shows the entry's label and uses its count value as the image resource, so currentKey must
     * be set before this runs.
     */
    private void setSelectType() {
        binding.tvName.setText(currentKey.label);
        binding.ivKeyBoard.setImageResource(currentKey.count);
    }

    /**
     * Any open popup is dismissed first so only one is shown. Each call inflates a new content
     * view but attaches the same adapter to the new RecyclerView, so the items persist between
     * openings.
     */
    private void showTonePopWindows(NfcKeyAdapter adapter,View anchorView) {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_type,null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        popupWindow = AnchoredPopupWindow.Builder
                        .create(this, view)
                        .setDimAmount(0.5f)
                        .build();


        // The last offset argument is 16 dp converted to pixels and negated.
        popupWindow.showDropDownAt(anchorView,
                2,
                2,
                0,
                -AppUtils.dpToPx(this,16.0f));
    }

    private void writeCard() {

        Frame frame = new Frame();
        frame.setByteValue(currentKey.code);
        startWriteCard(frame.toBytes());
    }

    /**
     * A cached card shows the NewUILanguage309 label; any other start shows the NewUILanguage302
     * text also used when idle.
     */
    @Override
    public void onStartWrite(boolean isCacheCard) {
        if(isCacheCard) {
            binding.btnBack.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage309));
        }else{
            binding.btnBack.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage302));
        }
    }

    @Override
    public void onWriteSuccess() {
        binding.btnBack.setText(com.renvovio.libpush.R.string.NewUILanguage302);
    }

    @Override
    public void onWriteFailed(int result) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is inflated before initView and initEvent because both read its views, and
        // initView sets currentKey before any click can trigger a write.
        initNfc();
        binding = ActivityNfcKeyboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initEvent();
    }

    public void initEvent() {

        binding.includedTitleBar.leftButton.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.llContent.setOnClickListener(this);
    }

    public void initView() {
        binding.includedTitleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage287));

        list.add(new ValueTriple(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage288),(byte) 0,R.mipmap.keyboard_type_normal));
        list.add(new ValueTriple(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage289),(byte) 1,R.mipmap.keyboard_type_single_long));
        list.add(new ValueTriple(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage290),(byte) 2,R.mipmap.keyboard_type_single_short));
        list.add(new ValueTriple(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage316),(byte) 3,R.mipmap.keyboard_type_two_short));

        adapter = new NfcKeyAdapter(list, new SelectionListener<ValueTriple>() {
            @Override
            public void onItemSelected(int position, ValueTriple item) {
                // Picking a type closes the popup, clears the inherited isWritingCard flag and
                // resets the label before the new type is shown.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                binding.btnBack.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage302));
                isWritingCard = false;
                currentKey = item;
                setSelectType();
            }
        });

        currentKey = list.get(0);
        setSelectType();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the popup from staying attached after the activity leaves the
        // foreground.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dispatches by view id: back_button finishes the activity, btn_time writes the current key
     * and ll_content opens the type picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back_button){
            finish();
        }else if(id == R.id.btn_time){
            writeCard();
        }else if(id == R.id.ll_content){
            showTonePopWindows(adapter,binding.llContent);
        }
    }
}
