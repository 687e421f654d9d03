/*
 * Lets the user build a list of test actions from eight fixed entries and writes their flag bytes
 * to an NFC card as one raw frame payload. Tapping an entry in the first list passes it to
 * selectActionAdapter.updateSelection, and btn_time reads that adapter's items back. onCreate
 * binds the layout before initData because initData sets the adapters on binding's RecyclerViews.
 */
package com.renvovio.wxdoorbell.nfc;

import android.os.Bundle;
import android.view.View;

import app.bitmap.Frame;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityNfcTestModelBinding;
import com.renvovio.wxdoorbell.nfc.model.SelectActionAdapter;
import com.renvovio.wxdoorbell.nfc.model.TestActionAdapter;

import java.util.ArrayList;
import java.util.List;

import model2.RecordEntry;

import callback.SelectionListener;

import resources.AppContext;

public class NfcTestModel2Activity extends NfcBaseActivity implements View.OnClickListener {

    private List<RecordEntry> list = new ArrayList<>();
    /**
     * Created with the activity, so the same adapter object is already in place when initData
     * attaches it to the second list and when onClick reads its items.
     */
    private SelectActionAdapter selectActionAdapter = new SelectActionAdapter();
    private ActivityNfcTestModelBinding binding;

    /**
     * data becomes the frame's raw payload unchanged, one byte per selected entry.
     */
    private void writeCard(byte[] data) {

        Frame frame = new Frame();
        frame.setRawPayload(data);
        startWriteCard(frame.toBytes());
    }

    public void initData() {
        // Clearing first keeps a repeated call from adding the eight entries twice.
        list.clear();
        list.add(new RecordEntry("触摸",1,   (byte) 0x00,false));
        list.add(new RecordEntry("指纹",2,   (byte) 0x01,false));
        list.add(new RecordEntry("人脸",4,   (byte) 0x02,false));
        list.add(new RecordEntry("NFC",8,    (byte) 0x03,false));
        list.add(new RecordEntry("防撬",16,  (byte) 0x04,false));
        list.add(new RecordEntry("雷达",32,  (byte) 0x05,false));
        list.add(new RecordEntry("电量",64,  (byte) 0x06,false));
        list.add(new RecordEntry("WiFi",512, (byte) 0x09,false));

        TestActionAdapter testActionAdapter = new TestActionAdapter(list, new SelectionListener<RecordEntry>() {
            @Override
            public void onItemSelected(int position, RecordEntry item) {
                // Each selection change clears the inherited isWritingCard flag and restores the
                // idle NewUILanguage302 label, so the label no longer reflects an earlier write.
                selectActionAdapter.updateSelection(item);
                isWritingCard = false;
                binding.btnBack.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage302));
            }
        });

        binding.rclData.setAdapter(testActionAdapter);
        binding.rclData2.setAdapter(selectActionAdapter);
    }

    @Override
    public void onStartWrite(boolean isCacheCard) {
        // A cached card shows the NewUILanguage309 label; any other start shows the
        // NewUILanguage302 one.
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

        initNfc();
        binding = ActivityNfcTestModelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initEvent();
        initData();
    }

    public void initEvent() {

        binding.includedTitleBar.leftButton.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    public void initView() {
        binding.includedTitleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage450));
    }

    @Override
    public void onClick(View v) {
        int id =v.getId();
        if(id == R.id.back_button){
            finish();
        }else if(id == R.id.btn_time){
            // With no selected entry a toast is shown and nothing is written; otherwise three
            // selected entries, for example, give a 3-byte payload in the order getItems returns
            // them.
            List<RecordEntry> entries = selectActionAdapter.getItems();
            if(entries.size() <=0){
                App.showToast("至少选择一项！");
                return ;
            }
            byte[] data = new byte[entries.size()];
            for(int i =0 ; i<entries.size() ; i++){
                data[i] = entries.get(i).flag;
            }
            writeCard(data);
        }
    }
}
