package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityShareTimeBinding;

/**
 * Time window of a share, opened from the share settings with "startTime" and "endTime" in
 * minutes of the day. Equal times mean the whole day; an end before the start runs into the next
 * day. The confirm text returns both under the same keys.
 */
public class ShareTimeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityShareTimeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tpStart.setIs24HourView(true);
        binding.tpEnd.setIs24HourView(true);
        // 1440 (24:00) shows as 00:00
        long start = getIntent().getLongExtra("startTime", 0) % 1440;
        long end = getIntent().getLongExtra("endTime", 0) % 1440;
        binding.tpStart.setHour((int) (start / 60));
        binding.tpStart.setMinute((int) (start % 60));
        binding.tpEnd.setHour((int) (end / 60));
        binding.tpEnd.setMinute((int) (end % 60));
        binding.titleBar.titleText.setText(R.string.share_time);
        binding.titleBar.confirmText.setText(R.string.ModifyDevNameLanguage5);
        binding.titleBar.leftButton.setOnClickListener(this);
        binding.titleBar.confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            Intent data = new Intent();
            data.putExtra("startTime", (long) binding.tpStart.getHour() * 60 + binding.tpStart.getMinute());
            data.putExtra("endTime", (long) binding.tpEnd.getHour() * 60 + binding.tpEnd.getMinute());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
