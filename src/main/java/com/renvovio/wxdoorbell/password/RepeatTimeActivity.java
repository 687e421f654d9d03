/*
 * Lets the user pick the days of the week on which something repeats, held as a 7-bit mask, and
 * returns that mask to the caller. The incoming mask under KEY, or 127 if absent, sets the
 * checkboxes. Tapping a day row toggles its box, confirm rebuilds the mask and returns it with
 * RESULT_OK, and back finishes with no result. Monday is bit 0x01, each following day doubles the
 * bit, and Sunday is 0x40. getWeekString is static and turns a mask into display text.
 */
package com.renvovio.wxdoorbell.password;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityRepeatTimeBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;

import resources.AppContext;
import resources.LocaleUtil;

import app.click.ViewClicks;

public class RepeatTimeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityRepeatTimeBinding binding;
    /**
     * Holds only the incoming mask; showView reads it, and onClick builds the result from the
     * checkboxes instead.
     */
    private int value = REPEAT_TIME_DEFAULT;

    public static final String KEY = "RepeatTime";

    /**
     * 127 is 0x7F, all seven day bits set, meaning every day.
     */
    public static final int REPEAT_TIME_DEFAULT = 127;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityRepeatTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBarBinding.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage267));

        binding.titleBarBinding.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage87));

        ViewClicks.clicks(binding.titleBarBinding.leftButton).subscribe(this::onClick);

        ViewClicks.clicks(binding.titleBarBinding.confirmText).subscribe(this::onClick);

        binding.sundayLayout.setOnClickListener(this);
        binding.mondayLayout.setOnClickListener(this);
        binding.tuesdayLayout.setOnClickListener(this);
        binding.wednesdayLayout.setOnClickListener(this);
        binding.thursdayLayout.setOnClickListener(this);
        binding.fridayLayout.setOnClickListener(this);
        binding.saturdayLayout.setOnClickListener(this);

        Intent intent = getIntent();
        value = intent.getIntExtra(KEY, REPEAT_TIME_DEFAULT);
        showView();
    }

    private void showView() {
        // Bits above 0x40 have no checkbox and are ignored.
        binding.mondayCheckBox.setChecked((value & 0x01) == 0x01);
        binding.tuesdayCheckBox.setChecked((value & 0x02) == 0x02);
        binding.wednesdayCheckBox.setChecked((value & 0x04) == 0x04);
        binding.thursdayCheckBox.setChecked((value & 0x08) == 0x08);
        binding.fridayCheckBox.setChecked((value & 0x10) == 0x10);
        binding.saturdayCheckBox.setChecked((value & 0x20) == 0x20);
        binding.sundayCheckBox.setChecked((value & 0x40) == 0x40);
    }

    public static String getWeekString(int value) {
        // Day labels are added in mask order, Monday first and Sunday last, joined by two spaces.
        // The emptiness check puts a separator only between labels. For example, 0x41 gives the
        // Monday label, two spaces, then the Sunday label, and 0 gives an empty string.
        StringBuilder builder = new StringBuilder();
        if ((value & 0x01) == 0x01) {
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage351));
        }

        if ((value & 0x02) == 0x02) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("  ");
            }
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage352));
        }

        if ((value & 0x04) == 0x04) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("  ");
            }
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage353));
        }

        if ((value & 0x08) == 0x08) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("  ");
            }
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage354));
        }

        if ((value & 0x10) == 0x10) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("  ");
            }
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage355));
        }

        if ((value & 0x20) == 0x20) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("  ");
            }
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage356));
        }

        if ((value & 0x40) == 0x40) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("  ");
            }
            builder.append(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage350));
        }

        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == com.renvovio.libpush.R.id.tv_confirm) {
            // Each checked day ORs in its bit. For example, Monday, Wednesday and Friday give 0x01
            // | 0x04 | 0x10 = 0x15 = 21.
            int retValue = 0x00;
            if (binding.mondayCheckBox.isChecked()) {
                retValue = retValue | 0x01;
            }

            if (binding.tuesdayCheckBox.isChecked()) {
                retValue = retValue | 0x02;
            }

            if (binding.wednesdayCheckBox.isChecked()) {
                retValue = retValue | 0x04;
            }

            if (binding.thursdayCheckBox.isChecked()) {
                retValue = retValue | 0x08;
            }

            if (binding.fridayCheckBox.isChecked()) {
                retValue = retValue | 0x10;
            }

            if (binding.saturdayCheckBox.isChecked()) {
                retValue = retValue | 0x20;
            }

            if (binding.sundayCheckBox.isChecked()) {
                retValue = retValue | 0x40;
            }

            // An empty selection is turned into 127, so the caller never receives 0 and "no days"
            // is returned as "every day".
            if (retValue == 0) {
                retValue = REPEAT_TIME_DEFAULT;
            }

            Intent intent = new Intent();
            intent.putExtra(KEY, retValue);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.sunday_layout) {
            // Tapping a whole day row flips its checkbox, so the row works as one large touch
            // target.
            binding.sundayCheckBox.setChecked(!binding.sundayCheckBox.isChecked());
        } else if (v.getId() == R.id.monday_layout) {
            binding.mondayCheckBox.setChecked(!binding.mondayCheckBox.isChecked());
        } else if (v.getId() == R.id.tuesday_layout) {
            binding.tuesdayCheckBox.setChecked(!binding.tuesdayCheckBox.isChecked());
        } else if (v.getId() == R.id.wednesday_layout) {
            binding.wednesdayCheckBox.setChecked(!binding.wednesdayCheckBox.isChecked());
        } else if (v.getId() == R.id.thursday_layout) {
            binding.thursdayCheckBox.setChecked(!binding.thursdayCheckBox.isChecked());
        } else if (v.getId() == R.id.friday_layout) {
            binding.fridayCheckBox.setChecked(!binding.fridayCheckBox.isChecked());
        } else if (v.getId() == R.id.saturday_layout) {
            binding.saturdayCheckBox.setChecked(!binding.saturdayCheckBox.isChecked());
        }

    }
}
