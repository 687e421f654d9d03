/*
 * Shows one temporary password entry passed in through the intent, lets the user copy or share its
 * decoded password, and deletes it on request. onCreate reads the PasswordEntity2 extra into data
 * and calls finish instead of showViewInfo when it is missing. The password is never kept in a
 * field: IVIEWSPassword.decodeTemporaryPassword is called again for each display, copy and share
 * action. Deleting needs a confirmation popup, then runs DoorbellApi2.removePasswordEntry behind a
 * modal wait dialog, and a "success" reply finishes the activity with RESULT_OK.
 */
package com.renvovio.wxdoorbell.password;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cj.ad.ly.R;

import com.renvovio.api.IVIEWSPassword;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityShowPasswordBinding;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.util.Locale;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.media.AppUtils;

import app.click.ViewClicks;

public class ShowPasswordActivity extends BaseActivity implements View.OnClickListener{

    private ActivityShowPasswordBinding binding;

    /**
     * Modal progress dialog shown while a delete request is running; showWaitDialog replaces it
     * each time, and it is dismissed both on the reply and in onDestroy.
     */
    private AlertDialog waitDialog;

    /**
     * Set once in onCreate from the intent extra; showViewInfo, deletePassword and the copy and
     * share branches of onClick use it without a null check.
     */
    private PasswordEntity2 data=null;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding= ActivityShowPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.incTitle.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage247));
        binding.incTitle.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.ShareManagerLanguage2));

        // All four subscriptions send their clicks to the same onClick, which tells the back
        // button, copy row, share icon and delete text apart by view id.
        ViewClicks.clicks(binding.incTitle.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.iv_head_add_share)).subscribe(this::onClick);
        ViewClicks.clicks(binding.incTitle.confirmText).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.ImageView>findViewById(com.renvovio.wxdoorbell.R.id.iv_share)).subscribe(this::onClick);

        // The password field is display-only: it can't take focus or input, and only showViewInfo
        // sets its text.
        binding.etPassword.setFocusable(false);
        binding.etPassword.setEnabled(false);

        data= (PasswordEntity2) getIntent().getSerializableExtra(CacheKeys.valueKey);
        if(data!=null){
            showViewInfo();
        }else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wait dialog is dismissed here as well, because a delete request tied to DESTROY may
        // leave it showing when the screen closes.
        binding=null;
        dismissWaitDialog();
    }

    private void showViewInfo(){
        // A week value of exactly 127 gets a fixed localized string; any other value is rendered
        // by RepeatTimeActivity.getWeekString.
        if(data.getWeek()==127){
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_week).setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage268));
        }else {
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_week).setText(RepeatTimeActivity.getWeekString(data.getWeek()));
        }

        // A total of -1, the value UsageCountActivity returns when its unlimited switch is on,
        // gets a fixed string; otherwise usage reads used/total, e.g. 3 used of 10 shows "3/10",
        // with Locale.ENGLISH keeping the digits ASCII.
        if(data.getTotal_times()==-1){
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_times).setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage260));
        }else {
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_times).setText(String.format(Locale.ENGLISH,"%d/%d",data.getUsed_times(),data.getTotal_times()));
        }

        // The four time strings come preformatted from the entity, so this screen does no date
        // formatting of its own.
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_begin_time).setText(data.getBeginTimeStr());
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_end_time).setText(data.getEndTimeStr());

        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_start_time).setText(data.getStartTimeStr());
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_stop_time).setText(data.getStopTimeStr());

        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_name).setText(data.getName());

        // A decoding failure is printed and leaves the field empty instead of ending the activity.
        try {
            String pwd = IVIEWSPassword.decodeTemporaryPassword(data.getData(), data.getUuid(), data.getRand_key());
            binding.etPassword.setText(pwd);
        }catch (Exception e){
            e.printStackTrace();
            binding.etPassword.setText("");
        }
    }

    /**
     * A dialog that is still showing is dismissed before the new one is built, so at most one
     * tracked wait dialog is visible.
     */
    private void showWaitDialog(){
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        waitDialog=new AlertDialog.Builder(this,R.style.com_facebook_auth_dialog).create();
        View v= LayoutInflater.from(this).inflate(R.layout.progressbar,null);
        // Touches outside don't close it; setContentView comes after show() so the progress layout
        // replaces the content that show() installs.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(v);
    }

    private void dismissWaitDialog(){
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
    }

    private void deletePassword(){
        showWaitDialog();
        // The request is tied to the activity's DESTROY lifecycle event through bindUntilEvent.
        DoorbellApi2.getInstance().removePasswordEntry(data, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String s) {
                dismissWaitDialog();
                // Only the exact string "success" counts as deleted; any other reply, null
                // included, keeps the screen open and shows a toast.
                if("success".equals(s)){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage92));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.back_button){
            finish();
        }else if(view.getId()==R.id.iv_head_add_share){
            // The copy row decodes the password afresh and puts it on the clipboard as plain text
            // with no label; if decoding throws, the error is only printed, nothing is copied and
            // no toast appears.
            try {
                String pwd = IVIEWSPassword.decodeTemporaryPassword(data.getData(), data.getUuid(), data.getRand_key());
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if(cm!=null) {
                    cm.setPrimaryClip(ClipData.newPlainText(null, pwd));
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_copied));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(view.getId()==R.id.iv_share){
            // Share hands two localized strings and the decoded password to AppUtils.shareText; a
            // decoding failure skips sharing without any message.
            try {
                String pwd = IVIEWSPassword.decodeTemporaryPassword(data.getData(), data.getUuid(), data.getRand_key());
                AppUtils.shareText(this, AppContext.getString(com.renvovio.libpush.R.string.NewLanguage383), AppContext.getString(com.renvovio.libpush.R.string.NewLanguage247),pwd);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(view.getId()==com.renvovio.libpush.R.id.tv_confirm){
            // Only the confirm callback starts deletePassword; the cancel listener is null, so
            // cancelling simply closes the popup.
            new XPopup.Builder(this)
                    .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage264), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deletePassword();
                        }
                    }, null, false, R.layout.dialog_confirm_2)
                    .show();
        }
    }

}
