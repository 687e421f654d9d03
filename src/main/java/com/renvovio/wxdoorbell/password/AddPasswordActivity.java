/*
 * Collects the settings for one temporary password in a CallRecord built from the "UID" intent
 * extra, and submits them through DoorbellApi2.createTemporaryPassword. Each row either opens a
 * child activity (repeat days, usage count) whose result is written back into the record, or opens
 * the shared TempPasswordTimePickerDialog, whose onConfirm callback routes the picked value by its
 * flag into one record field. After every such change showViewInfo re-renders all row labels from
 * the record. Saving checks the name, the password, the time order and local duplicates before the
 * network call, and only a "success" reply sets RESULT_OK and closes the screen.
 */
package com.renvovio.wxdoorbell.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

import app.click.ViewClicks;
import app.media.AppUtils;
import call.CallRecord;

import com.renvovio.api.IVIEWSPassword;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityAddPasswordBinding;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.PasswordEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import resources.AppContext;
import resources.LocaleUtil;

public class AddPasswordActivity
        extends BaseActivity implements View.OnClickListener, TempPasswordTimePickerDialog.TimeConfirmCallback
{
    /**
     * View binding inflated in onCreate and set to null in onDestroy; every method that touches
     * views dereferences it directly.
     */
    private ActivityAddPasswordBinding binding;

    /**
     * Created only after a non-empty UID is found in onCreate; it holds every setting shown in the
     * rows, and receives the name and password only once save passes its local checks.
     */
    private CallRecord callRecord;


    /**
     * Flag values passed to showTimePickerDialog and returned as which in onConfirm; 1 and 2
     * select the start and end stamps, and 3 and 4 below select duration and play position.
     */
    public static final int MARK_DATE_START = 1;

    public static final int MARK_DATE_END = 2;

    private final int MARK_DAY_START = 3;
    private final int MARK_DAY_END = 4;


    private ActivityResultLauncher<Intent> startRepeatTimeActivity;

    private ActivityResultLauncher<Intent> startUsageCountActivity;

    /**
     * Replaced on each showWaitDialog call; dismissed by the API reply and again in onDestroy.
     */
    private AlertDialog waitDialog;

    /**
     * Created lazily once and reused for all four time rows; setValue reconfigures it before each
     * showing.
     */
    private TempPasswordTimePickerDialog timePickerDialog;

    /**
     * Registers both result launchers; it runs from onCreate, before the activity is started,
     * which registerForActivityResult requires.
     */
    private void initData()
    {
        startRepeatTimeActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        // A cancelled result or one without data leaves the record untouched.
                        if (result.getResultCode() == Activity.RESULT_OK)
                        {
                            if (result.getData() != null)
                            {
                                // With no extra the level becomes 127, which showViewInfo renders
                                // with the fixed NewLanguage268 string rather than getWeekString.
                                int index = result.getData().getIntExtra("RepeatTime", 127);
                                callRecord.setLevel(index);
                                showViewInfo();
                            }
                        }
                    }
                }
        );

        startUsageCountActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        if (result.getResultCode() == Activity.RESULT_OK)
                        {
                            if (result.getData() != null)
                            {
                                // With no extra the state becomes -1, which showViewInfo renders
                                // with the fixed NewLanguage260 string instead of a number.
                                int index = result.getData().getIntExtra("UsageCount", -1);
                                callRecord.setState(index);
                                showViewInfo();
                            }
                        }
                    }
                }
        );
    }


    /**
     * Current instant in whole seconds, truncated; passed as the lower bound of the start-time
     * picker.
     */
    private long nowSeconds()
    {
        return System.currentTimeMillis() / 1000;
    }


    /**
     * Upper bound for both date pickers: today's date ten years ahead at 23:59:59 local time, in
     * seconds. Calendar.add keeps the time of day, so the set calls that follow move it to the
     * last second of that day.
     */
    private long rangeMax()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 10);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Local midnight of today in seconds; the end-time picker starts here, so unlike the start
     * picker it offers hours of today already past, and the endTime > startTime check on save
     * rejects an end before the start.
     */
    private long rangeMin()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * mode is 0 for the two date rows, which pass real bounds, and 1 for the two rows that pass 0,
     * 0; flag comes back unchanged as which in onConfirm.
     */
    private void showTimePickerDialog(int mode, int flag, long min, long max, long defaultTime, String title)
    {
        if (timePickerDialog == null)
        {
            timePickerDialog = TempPasswordTimePickerDialog.newInstance(this);
        }
        timePickerDialog.setValue(mode, flag, min, max, defaultTime, title);

        try
        {
            // An instance already added is removed first so the reused fragment can be added again
            // under the same tag; the two transactions are executed in the order they were
            // committed.
            if (timePickerDialog.isAdded())
            {
                getSupportFragmentManager().beginTransaction().remove(timePickerDialog).commit();
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(timePickerDialog, TempPasswordTimePickerDialog.class.getSimpleName());
            // commitAllowingStateLoss lets the add go through even after state was saved;
            // exceptions from either transaction are printed and swallowed.
            ft.commitAllowingStateLoss();
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
        }
    }


    /**
     * Re-renders every row label from callRecord; called after each launcher result, after each
     * picker confirm, and once in onCreate.
     */
    private void showViewInfo()
    {
        if (callRecord.getLevel() == 127)
        {
            binding.fourthLabel.setText(AppContext.getString(R.string.NewLanguage268));
        }
        else
        {
            binding.fourthLabel.setText(RepeatTimeActivity.getWeekString(callRecord.getLevel()));
        }

        if (callRecord.getState() == -1)
        {
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.eighth_label).setText(R.string.NewLanguage260);
        }
        else
        {
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.eighth_label).setText(String.valueOf(callRecord.getState()));
        }

        binding.firstLabel.setText(callRecord.getStartTimeText());
        binding.secondLabel.setText(callRecord.getDayText());
        binding.sixthLabel.setText(callRecord.getDurationText());
        binding.seventhLabel.setText(callRecord.getPlayPositionText());
    }


    private void showWaitDialog()
    {
        // Any dialog still showing is dismissed before a new full-screen one is built, so at most
        // one wait dialog is on screen.
        if (waitDialog != null && waitDialog.isShowing())
        {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, com.renvovio.libpush.R.style.Theme_AlertDialog_Fullscreen).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(com.renvovio.libpush.R.layout.dialog_adddevice_send, null);
        waitDialog.setCanceledOnTouchOutside(false);
        // The custom layout is set after show() so it replaces the content the dialog installs
        // when it is first shown.
        waitDialog.show();
        waitDialog.setContentView(view);
    }


    /**
     * Does nothing when no dialog was ever created; a second call only dismisses an already
     * dismissed dialog.
     */
    private void dismissWaitDialog()
    {
        if (waitDialog != null)
        {
            waitDialog.dismiss();
        }
    }


    /**
     * True only while the fifthLabel branch writes a generated code, so the text listener skips
     * its toast for text set by the program.
     */
    private boolean applyingRandomPassword;


    /**
     * Dispatches by view id for most rows, but fifthRow and fifthLabel are matched by view
     * identity; each branch returns, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == com.renvovio.libpush.R.id.back_button)
        {
            AppUtils.hideKeyboard(this, binding.nameInput);
            // Leaves without asking only when the record reports no modification and both text
            // fields are empty; otherwise a confirm popup is shown and only its confirm button
            // finishes.
            if (!callRecord.isModified() && TextUtils.isEmpty(binding.passwordInput.getText().toString()) && TextUtils.isEmpty(binding.nameInput.getText().toString()))
            {
                finish();
            }
            else
            {
                new XPopup.Builder(this).asConfirm(AppContext.getString(R.string.NewLanguage263),
                                                           null,
                                                           AppContext.getString(R.string.ConfigViewLanguage12),
                                                           AppContext.getString(R.string.ConfigViewLanguage1),
                                                           new OnConfirmListener()
                                                           {
                                                               @Override
                                                               public void onConfirm()
                                                               {
                                                                   AddPasswordActivity.this.finish();
                                                               }
                                                           },
                                                           null,
                                                           false,
                                                           com.renvovio.libpush.R.layout.dialog_add_list
                ).show();
            }
            return;
        }

        if (v.getId() == com.renvovio.libpush.R.id.fourth_row)
        {
            Intent intent = new Intent(this, RepeatTimeActivity.class);
            // The current level is passed along; the new value arrives in the
            // startRepeatTimeActivity callback.
            intent.putExtra("RepeatTime", callRecord.getLevel());
            startRepeatTimeActivity.launch(intent);
            return;
        }

        if (v == binding.fifthRow)
        {
            Intent intent = new Intent(this, UsageCountActivity.class);
            intent.putExtra("UsageCount", callRecord.getState());
            startUsageCountActivity.launch(intent);
            return;
        }

        if (v.getId() == com.renvovio.libpush.R.id.first_row)
        {
            // Start row: lower bound is this moment, upper bound rangeMax, and the picker opens on
            // the current start stamp.
            showTimePickerDialog(0, MARK_DATE_START, nowSeconds(), rangeMax(), callRecord.getStartTime(), AppContext.getString(R.string.NewLanguage254));
            return;
        }

        if (v.getId() == com.renvovio.libpush.R.id.third_row)
        {
            showTimePickerDialog(0, MARK_DATE_END, rangeMin(), rangeMax(), callRecord.getDayStamp(), AppContext.getString(R.string.NewLanguage255));
            return;
        }

        if (v.getId() == com.renvovio.libpush.R.id.sixth_row)
        {
            // The two time-of-day rows use mode 1, pass 0 for both bounds, and open on the current
            // duration or play position.
            showTimePickerDialog(1, MARK_DAY_START, 0, 0, callRecord.getDuration(), AppContext.getString(R.string.NewLanguage257));
            return;
        }

        if (v.getId() == com.renvovio.libpush.R.id.seventh_row)
        {
            showTimePickerDialog(1, MARK_DAY_END, 0, 0, callRecord.getPlayPosition(), AppContext.getString(R.string.ShareSettingViewLanguage7));
            return;
        }

        if (v == binding.fifthLabel)
        {
            // The flag is true only for the duration of setText, so it affects only listener calls
            // made inside that call.
            applyingRandomPassword = true;
            binding.passwordInput.setText(CallRecord.randomCode());
            applyingRandomPassword = false;
            return;
        }

        if (v.getId() == R.id.tv_save)
        {
            // Checked in order: empty, then more than 32 UTF-8 bytes, then characters that
            // AppUtils.filterIllegalChars would change. Eleven 3-byte characters (33 bytes) already fail
            // the length check.
            String alias = binding.nameInput.getText().toString();
            if (TextUtils.isEmpty(alias))
            {
                App.showToast(AppContext.getString(R.string.NewLanguage252));
                popupKeyboard(binding.nameInput);
                return;
            }
            if (alias.getBytes(StandardCharsets.UTF_8).length > 32)
            {
                App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), 32));
                popupKeyboard(binding.nameInput);
                return;
            }
            if (!alias.equals(AppUtils.filterIllegalChars(alias)))
            {
                App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                popupKeyboard(binding.nameInput);
                return;
            }

            callRecord.setName(alias);

            String password = binding.passwordInput.getText().toString();
            // An empty or shorter-than-6 password gets no toast; the field is only focused and
            // scrolled into view.
            if (TextUtils.isEmpty(password) || password.length() < 6)
            {
                popupKeyboard(binding.passwordInput);
                showRandom();
                return;
            }
            // When CallRecord.isValidCode returns true the code is refused with the same
            // NewUILanguage180 toast that the server's "weak password" reply shows.
            if (CallRecord.isValidCode(password))
            {
                App.showToast(AppContext.getString(R.string.NewUILanguage180));
                popupKeyboard(binding.passwordInput);
                showRandom();
                return;
            }

            long startTime = callRecord.getStartTime();
            long endTime = callRecord.getDayStamp();
            // Equal stamps are rejected too: start 1000 and end 1000 fail, end 1001 passes.
            if (endTime <= startTime)
            {
                App.showToast(AppContext.getString(R.string.NewUILanguage510));
                return;
            }

            // Local check against passwords already stored for this user, server and record key;
            // each stored entry is decoded and compared with the typed text.
            List<PasswordEntity2> passwordList = PasswordDB2.getInstance().passwordDao().getByUserAndKey(App.getCurrentUserId(), ServerConfig.getServerId(), callRecord.getKey());
            if (passwordList != null && !passwordList.isEmpty())
            {
                for (PasswordEntity2 entity : passwordList)
                {
                    // An entry that fails to decode is printed and skipped, so the loop goes on to
                    // the next entry instead of blocking the save.
                    try
                    {
                        String recordPassword = IVIEWSPassword.decodeTemporaryPassword(entity.getData(), entity.getUuid(), entity.getRand_key());
                        if (recordPassword != null && recordPassword.equals(password))
                        {
                            App.showToast(AppContext.getString(R.string.NewLanguage262));
                            popupKeyboard(binding.passwordInput);
                            showRandom();
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            // The password enters the record only after every local check passed, right before the
            // request.
            callRecord.setExtra(password);

            showWaitDialog();
            // bindUntilEvent(ActivityEvent.DESTROY) ties the request to this activity through
            // RxLifecycle, ending it when the activity is destroyed.
            DoorbellApi2.getInstance().createTemporaryPassword(
                    callRecord,
                    bindUntilEvent(ActivityEvent.DESTROY),
                    new DoorbellApi2.ValueCallback2<String>()
                    {
                        @Override
                        public void onResult(String o)
                        {
                            // The wait dialog closes on every reply; only "success" sets RESULT_OK
                            // and finishes, the other known replies map to toasts, and anything
                            // else, null included, shows the generic tips21 toast.
                            dismissWaitDialog();
                            if ("success".equals(o))
                            {
                                App.showToast(AppContext.getString(R.string.HistoryViewLanguage42));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                            else if ("data repeat".equals(o))
                            {
                                App.showToast(AppContext.getString(R.string.NewLanguage262));
                            }
                            else if ("add limited".equals(o))
                            {
                                App.showToast(AppContext.getString(R.string.NewLanguage269));
                            }
                            else if ("weak password".equals(o))
                            {
                                App.showToast(AppContext.getString(R.string.NewUILanguage180));
                            }
                            else
                            {
                                App.showToast(AppContext.getString(R.string.tips21));
                            }
                        }
                    }
            );
        }
    }


    /**
     * Routes the picked value by the flag given to showTimePickerDialog; an unknown flag stores
     * nothing but still re-renders.
     */
    @Override
    public void onConfirm(long millis, int which)
    {
        if (which == MARK_DATE_START)
        {
            callRecord.setStartTime(millis);
        }
        else if (which == MARK_DATE_END)
        {
            callRecord.setDayStamp(millis);
        }
        else if (which == MARK_DAY_START)
        {
            callRecord.setDuration(millis);
        }
        else if (which == MARK_DAY_END)
        {
            callRecord.setPlayPosition(millis);
        }
        showViewInfo();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityAddPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewLanguage250));
        binding.titleBar.getRoot().<android.widget.Button>findViewById(com.renvovio.wxdoorbell.R.id.right_button).setVisibility(View.GONE);

        // Every click, the title bar back button included, reaches onClick through ViewClicks.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.fifthLabel).subscribe(this::onClick);
        ViewClicks.clicks(binding.fourthRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.seventhRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.firstRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.thirdRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.fifthRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.sixthRow).subscribe(this::onClick);
        ViewClicks.clicks(binding.thirdLabel).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvSave).subscribe(this::onClick);

        // 用户手动输入密码时校验并提示；程序填入随机密码时不提示。
        binding.passwordInput.setOnTextChangeListener(new PasswordEditText.OnTextChangeListener()
        {
            @Override
            public void onTextChanged(String text, boolean user)
            {
                if (!user || applyingRandomPassword) return;
                if (CallRecord.isValidCode(text))
                {
                    App.showToast(AppContext.getString(R.string.NewUILanguage180));
                }
            }
        });

        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.content_layout).setFitsSystemWindows(true);

        // Without a UID the screen closes before callRecord or the launchers exist, and the rest
        // of the setup is skipped.
        String uid = getIntent().getStringExtra("UID");
        getIntent().getIntExtra("size", 1);
        if (TextUtils.isEmpty(uid))
        {
            finish();
            return;
        }
        // The record is built before showViewInfo, which reads it at once.
        callRecord = new CallRecord();
        callRecord.init(uid);
        initData();
        showViewInfo();
        // On every global layout pass while the password field has focus, showRandom scrolls
        // again, so the password area stays in view after layout changes.
        binding.secondRow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (binding.passwordInput.hasFocus())
                {
                    showRandom();
                }
            }
        });
    }


    @Override
    public void onDestroy()
    {
        // The wait dialog is dismissed here as well, so it does not stay up once the activity is
        // destroyed.
        super.onDestroy();
        binding = null;
        dismissWaitDialog();
    }


    /**
     * Takes thirdLabel's hit rectangle, which is in its parent's coordinates, and asks scrollView
     * to scroll until that rectangle, taken relative to secondRow, is visible; used after a
     * rejected save and on layout passes.
     */
    private void showRandom()
    {
        Rect rect = new Rect();
        binding.thirdLabel.getHitRect(rect);
        binding.scrollView.requestChildRectangleOnScreen(binding.secondRow, rect, false);
    }


    private void popupKeyboard(EditText editText)
    {
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    /**
     * Receives only touches that no child view consumed; an ACTION_DOWN there hides the keyboard
     * of whichever view holds focus, then default handling continues.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null)
            {
                inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
