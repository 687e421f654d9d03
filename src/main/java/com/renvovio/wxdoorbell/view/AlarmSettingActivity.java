/*
 * Shows and edits a device's alarm detection, recording and light settings through the shared
 * client held by SettingActivity. On creation it registers a listener, shows a wait dialog with a
 * 15-second timeout and sends query commands. Replies in onNotify fill alarmSettingInfo,
 * recordSettingVo and irInfo and then the views. User edits change those objects in place. Confirm
 * sends each loaded setting back and counts the sends in sendSetCmdNum, so the screen closes once
 * the last reply arrives. Times are minutes since midnight, clamped to 0..1440.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import app.data.CommandPacket;
import app.media.AppUtils;
import app.media.DialogUtils;
import app.media.ViewAnimations;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.SignleChoiceAdapter;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.model.AlarmSettingInfo;
import com.renvovio.wxdoorbell.model.RecordSettingVo;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import resources.AppContext;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingActivity extends BaseActivity implements View.OnClickListener {

	private String TAG = "AlarmSettingActivity>>";
	/**
	 * Set in onDestroy; the handler checks it so a delayed timeout message does nothing after the
	 * screen is gone.
	 */
	private boolean isDestroy = false;
	/**
	 * While paused, the disconnect handlers skip their toast but still finish.
	 */
	private boolean isPause = false;
	private ImageButton btnBack;
	private TextView tvTitle;//标题
	private TextView tvConfirm;
	private TextView tvDetectionInfo;
	private CustomSwitchView cvSwitch;//开关

	private SeekBar sbActiveSensitivity;// 活动灵敏度

	private CustomSwitchView cvAllDay;  //全天开关
	private TextView tvStartTime ;
	private LinearLayout ltStartTime ;
	private TextView tvEndTime ;
	private TextView tvTipNextDay ;
	private LinearLayout ltEndTime ;

	private CustomSwitchView svRec;
	private TextView tvRecTime;

	private AlarmSettingInfo alarmSettingInfo;
	private RecordSettingVo recordSettingVo;
	/**
	 * Raw bytes of the light query reply. Byte 0 holds the chosen light item value (0 or 1), and
	 * the whole array is sent back unchanged apart from that byte.
	 */
	private byte[] irInfo;//灯光属性
	/**
	 * Negative codes for the handler's message what field.
	 */
	private static final int TAG_RESP_TIMEOUT = -1;
	private static final int TAG_FINISH_DELAY = -2;
	private AlertDialog waitDialog;
	/**
	 * Number of set commands sent by confirm whose replies are still awaited; doAfterSet counts it
	 * down to zero.
	 */
	private int sendSetCmdNum = 0;//需要设置的个数
	/**
	 * When the value is "6", recording settings are neither queried nor sent.
	 */
	private String deviceType = "";
	private LinearLayout ltSensitivity;
	private LinearLayout ltStandingTime;
	private LinearLayout llStartEndTime;
	private LinearLayout llRecInfo;
	private LinearLayout llLightSet;
	private LinearLayout llRecSet;
	private TextView tvLightType;

	/**
	 * Becomes true only after a record query reply has filled recordSettingVo, so confirm never
	 * writes back the default object.
	 */
	private boolean isRecordLoaded = false;

	/**
	 * Values are seconds, and 0 is the "off" entry; the order of the list must match the indexes
	 * returned by getRecItemIndex.
	 */
	private List<SignleChoiceAdapter.ChoiceItem> recTimeItem=new ArrayList<>();
	private List<SignleChoiceAdapter.ChoiceItem> lightItem=new ArrayList<>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmsetting);
		initView();
		initEvent();
		initData();
	}

	private void initData() {

		// May be null; the null case is treated like any type other than "6".
		deviceType = getIntent().getStringExtra("deviceType");
		recTimeItem.add(new SignleChoiceAdapter.ChoiceItem("15"+ AppContext.getString(R.string.second),15));
		recTimeItem.add(new SignleChoiceAdapter.ChoiceItem("30"+ AppContext.getString(R.string.second),30));
		recTimeItem.add(new SignleChoiceAdapter.ChoiceItem("60"+ AppContext.getString(R.string.second),60));
		recTimeItem.add(new SignleChoiceAdapter.ChoiceItem("120"+ AppContext.getString(R.string.second),120));
		recTimeItem.add(new SignleChoiceAdapter.ChoiceItem(AppContext.getString(R.string.RecordSettingLanguage10),0));


		lightItem.add(new SignleChoiceAdapter.ChoiceItem(AppContext.getString(R.string.NewLanguage83),0));
		lightItem.add(new SignleChoiceAdapter.ChoiceItem(AppContext.getString(R.string.NewLanguage82),1));


		// Empty defaults until the query replies replace them.
		alarmSettingInfo = new AlarmSettingInfo();
		recordSettingVo = new RecordSettingVo();
		// Without the shared client there is nothing to query, so the screen closes at once.
		if (SettingActivity.client != null) {
			SettingActivity.addAvClientCallBack(avClientCallback);
			// Type 1 means the timeout handler closes the screen if no reply arrives within 15
			// seconds.
			initTimeout(1);
			// 查询报警设置
			SettingActivity.client.sendCommand(102, new byte[1], 0);
			if (TextUtils.isEmpty(deviceType) || !"6".equals(deviceType)) {
				// 查询录像设置
				SettingActivity.client.sendCommand(106, new byte[1], 0);
			}

			// 查询灯光属性
			byte[]data = new CommandPacket(222).toBytes();
			SettingActivity.client.sendCommand(  1000,data, data.length);
		} else {
			finish();
		}
	}

	private DeviceClient.SessionListener avClientCallback = new DeviceClient.SessionListener() {
		@Override
		public void onSessionChanged(String account, int reason) {

		}

		@Override
		public void onNotify(String account, int messageID, byte[] data, Object extra) {
			// Query replies fill the screen, and set replies go to doAfterSet; the other codes
			// shown close the screen with a toast.
			switch (messageID) {
				case 27:
					cancelTimeout();
					if (!isPause) {
						App.showToast(AppContext.getString(R.string.LiveViewLanguage43));
					}
					finish();
					break;
				case 103:// 报警设置查询结果
					if (extra != null) {
						// The first query reply to arrive stops the timeout and hides the wait
						// dialog.
						cancelTimeout();

						alarmSettingInfo = (AlarmSettingInfo) extra;
						displayAlarmSetting(alarmSettingInfo);
					}
					break;
				case 105:// 报警设置结果
					if (data != null && data.length > 0) {
						doAfterSet(data[0]);
					}
					break;
				case 107:// 录像设置查询结果
					if (extra != null) {
						recordSettingVo = (RecordSettingVo) extra;
						isRecordLoaded = true;
						displayRecordSetting(recordSettingVo);
						// Caches the device's recording mode in the app, keyed by the device uid.
						App.getInstance().setRecordMode(SettingActivity.client.getDeviceUid(), recordSettingVo.getMode());
					}
					// Runs even when extra is null, so an empty record reply still stops the
					// timeout.
					cancelTimeout();
					break;
				case 109:
				case 137:// 录像设置结果
					if (data != null && data.length > 0) {
						// The cached mode is updated only when the reply's first byte is 0x01.
						if (data[0] == 0x01) {
							App.getInstance().setRecordMode(SettingActivity.client.getDeviceUid(), recordSettingVo.getMode());
						}
						doAfterSet(data[0]);
					}
					break;

				case 223:// 灯光属性查询结果
					// Stores the reply array itself; the light reply does not cancel the timeout.
					irInfo = data;
					displayLightSetting();
					break;
				case -35125:
				case -35124:
					cancelTimeout();
					if (!isPause) {
						App.showToast(AppContext.getString(R.string.LiveViewLanguage43));
					}
					finish();
					break;
				case 225:// 灯光属性设置结果
					if (data != null && data.length > 0) {
						doAfterSet(data[0]);
					}else{
						// An empty reply is counted as a failed set.
						doAfterSet(0x00);
					}
					break;
			}
		}
	};

	/**
	 * Called once per set reply. When the count reaches zero, the state of that last reply chooses
	 * the success or failure toast and the screen closes. For example, with three commands sent
	 * the count goes 3, 2, 1, 0, and the third reply decides.
	 */
	private void doAfterSet(int state) {
		sendSetCmdNum --;
		if (sendSetCmdNum == 0) {
			cancelTimeout();
			if (state == 0x01) {
				App.showToast(AppContext.getString(R.string.HistoryViewLanguage42));
			} else {
				App.showToast(AppContext.getString(R.string.HistoryViewLanguage43));
			}
			finish();
		}
	}

	/**
	 * Mode 3 is shown as recording on and any other mode as off. isNeedSetTime chooses between a
	 * duration row and a plain switch.
	 */
	private void displayRecordSetting(RecordSettingVo recordSettingVo) {
		if (recordSettingVo == null) {
			return;
		}
		ViewAnimations.expandView(llRecSet,AppUtils.dpToPx(this,50)+2);

		if (recordSettingVo.getMode() == 3) {

			if (recordSettingVo.isNeedSetTime()) {
				svRec.setVisibility(View.GONE);
				llRecInfo.setVisibility(View.VISIBLE);
				tvRecTime.setText(recTimeItem.get(getRecItemIndex(recordSettingVo)).getText());
			} else {
				svRec.setVisibility(View.VISIBLE);
				llRecInfo.setVisibility(View.GONE);
				svRec.setChecked(true);
			}

		} else {
			if (recordSettingVo.isNeedSetTime()) {
				svRec.setVisibility(View.GONE);
				llRecInfo.setVisibility(View.VISIBLE);
				tvRecTime.setText(recTimeItem.get(getRecItemIndex(recordSettingVo)).getText());
			} else {
				svRec.setVisibility(View.VISIBLE);
				llRecInfo.setVisibility(View.GONE);
				svRec.setChecked(false);
			}
		}
	}

	/**
	 * Volume 0 means detection off; otherwise the seek bar shows volume minus one. For example,
	 * volume 3 gives progress 2, and if that changes the progress the seek bar listener writes
	 * back 2 + 1 = 3.
	 */
	private void displayAlarmSetting(AlarmSettingInfo alarmSettingInfo) {
		int floatFullAnimHeight = 2 + AppUtils.dpToPx(getApplication(),100);
		long startTime = excludeMinusAndBigger24(alarmSettingInfo.getStartTime());
		long endTime = excludeMinusAndBigger24(alarmSettingInfo.getEndTime());
		// Writes the clamped times into the field. When called from reply 103 the parameter is the
		// same object, so the checks below see clamped values.
		this.alarmSettingInfo.setStartTime(startTime);
		this.alarmSettingInfo.setEndTime(endTime);
		byte volume = alarmSettingInfo.getVolume();
		byte sensitivity = 0;
		if (volume == 0) {
			sensitivity = 0;
		} else {
			sensitivity = (byte) (volume - 1);
		}
		// Must run after the clamped times are stored, because it reads the field.
		showTipNextDay();//显示同一天还是第二天监控
		tvStartTime.setText(longConvertToString(startTime));
		tvEndTime.setText(longConvertToString(endTime));
		sbActiveSensitivity.setProgress(sensitivity);
		if (volume == 0) {
			cvSwitch.setChecked(false);
			ltSensitivity.setVisibility(View.GONE);
			ltStandingTime.setVisibility(View.GONE);
		} else {
			cvSwitch.setChecked(true);
			ltSensitivity.setVisibility(View.VISIBLE);;
			ltStandingTime.setVisibility(View.VISIBLE);;
		}

		// Equal start and end, such as 0 and 0, is how the all-day window is encoded.
		if (alarmSettingInfo.getStartTime() == alarmSettingInfo.getEndTime()) {
			cvAllDay.setChecked(true);
			ViewAnimations.collapseView(llStartEndTime);
		} else {
			cvAllDay.setChecked(false);
			ViewAnimations.expandView(llStartEndTime,floatFullAnimHeight);

		}


	}

	/**
	 * Does nothing until a non-empty light reply has arrived; the row stays collapsed.
	 */
	private void displayLightSetting() {
		if(irInfo==null||irInfo.length==0){
			return;
		}
		int floatAnimHeight = 2 + AppUtils.dpToPx(this,50);
		ViewAnimations.expandView(llLightSet,floatAnimHeight);

		// Byte 0 is read as unsigned. A value equal to item 0's value shows item 0, and any other
		// value shows item 1.
		if((irInfo[0] & 0xff) ==lightItem.get(0).getValue()){
			tvLightType.setText(lightItem.get(0).getText());
		}else{
			tvLightType.setText(lightItem.get(1).getText());
		}
	}

	/**
	 * An end at or before the start means the window runs into the next day, for example 22:00
	 * (1320) to 06:00 (360). Equal times also show the tip.
	 */
	private void showTipNextDay() {
		if (alarmSettingInfo.getEndTime() <= alarmSettingInfo.getStartTime()) {
			tvTipNextDay.setVisibility(View.VISIBLE);
		} else {
			tvTipNextDay.setVisibility(View.GONE);
		}

	}

	/**
	 * The value is minutes. For example, -5 becomes 0 and 1500 becomes 1440.
	 */
	private long excludeMinusAndBigger24(long minutes) {
		long value = minutes >= 0 ? minutes : 0;
		if (value > 24 * 60) {
			return 24 * 60;
		} else {
			return value;
		}
	}

	/**
	 * Formats minutes as HH:MM: 75 gives "01:15" and 1440 gives "24:00".
	 */
	private String longConvertToString(long minutes) {
		return String.format("%02d", minutes / 60) + ":" + String.format("%02d", minutes % 60);
	}

	private void setAlarmSetting() {
		// Reset before counting the sends made by this confirm.
		sendSetCmdNum = 0;
		if (SettingActivity.client != null) {
			// Type 2: on timeout a toast is shown but the screen stays open.
			initTimeout(2);

			if (alarmSettingInfo != null) {
				// All day is sent as start 0 and end 0, matching the equal-times test used when
				// reading.
				if(cvAllDay.isChecked()) {
					alarmSettingInfo.setStartTime(0);
					alarmSettingInfo.setEndTime(0);
				}

				SettingActivity.client.setAlarmSetting(alarmSettingInfo);
				sendSetCmdNum ++;
			}

			// Light settings are sent only if a light reply was received.
			if(irInfo!=null&&irInfo.length>0){
				// 设置灯光属性
				byte[] data = new CommandPacket(224,irInfo).toBytes();
				SettingActivity.client.sendCommand(1000, data,data.length);
				sendSetCmdNum++;
			}

			// Same device-type rule as the query in initData.
			if (TextUtils.isEmpty(deviceType) || !"6".equals(deviceType)) {
				if (recordSettingVo != null && isRecordLoaded) {
					// Timed recording sends the whole record setting, while plain on or off sends
					// only the mode.
					if (recordSettingVo.isNeedSetTime()) {
						SettingActivity.client.setRecordSetting(recordSettingVo);
					} else {
						SettingActivity.client.setFlag(recordSettingVo.getMode());
					}
					sendSetCmdNum++;
				}
			}

		} else {
			cancelTimeout();
			App.showToast(AppContext.getString(R.string.LiveViewLanguage43));
			finish();
		}
	}

	/**
	 * Seek bar progress is zero-based and volume is one-based: progress 0 becomes volume 1.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
			setDetectionInfo(progress + 1);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * Stores the volume and shows it in the tip text, with the number drawn in orange.
	 */
	private void setDetectionInfo(int progress) {
		// initView calls this before initData creates alarmSettingInfo, so the null check lets
		// that first call only set the text.
		if (alarmSettingInfo != null) {
			alarmSettingInfo.setVolume((byte) progress);
		}
		String tipStr = String.format(AppContext.getString(R.string.NewLanguage77), String.valueOf(progress));
		SpannableStringBuilder style = new SpannableStringBuilder(tipStr);
		// The colored span covers the first place the number's digits appear in the formatted
		// string.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_orange)),
				tipStr.indexOf(String.valueOf(progress)),
				tipStr.indexOf(String.valueOf(progress)) + String.valueOf(progress).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvDetectionInfo.setText(style);
	}

	/**
	 * timePickerType 0 edits the start time and 1 edits the end time; the choice is written into
	 * alarmSettingInfo only when confirmed.
	 */
	private void showTimingSettingDialog(final int timePickerType, String title) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(AlarmSettingActivity.this, R.style.AlertDialog);
		builder.setCancelable(false);
		final AlertDialog dialog = builder.create();
		View view = LayoutInflater.from(AlarmSettingActivity.this).inflate(R.layout.dialog_timing_time_picker, null);
		final TimePicker timePicker = view.findViewById(R.id.time_picker);
		TextView dialog_choose_yes = view.findViewById(R.id.tv_sure);
		TextView dialog_choose_no = view.findViewById(R.id.tv_cancle);
		TextView tvTimePickerType = view.findViewById(R.id.tv_time_picker_type);
		tvTimePickerType.setText(title);
		timePicker.setIs24HourView(true);
		// One-element arrays let the click listener below assign the picked hour and minute.
		final int[] getHour = new int[1];
		final int[] getMinute = new int[1];
		if (timePickerType == 0) {
			getHour[0] = (int)(alarmSettingInfo.getStartTime()/60);
			getMinute[0] = (int)(alarmSettingInfo.getStartTime()%60);
		}else if (timePickerType == 1) {
			getHour[0] = (int) (alarmSettingInfo.getEndTime()/60);
			getMinute[0] = (int) (alarmSettingInfo.getEndTime()%60);
		}
		// Guards against negative stored times before filling the picker.
		if (getHour[0] < 0) {
			getHour[0] = 0;
		}
		if (getMinute[0] < 0) {
			getMinute[0] = 0;
		}
		timePicker.setCurrentHour(getHour[0]);
		timePicker.setCurrentMinute(getMinute[0]);
		dialog_choose_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHour[0] = timePicker.getCurrentHour();
				getMinute[0] = timePicker.getCurrentMinute();
				if (timePickerType == 0) {
					tvStartTime.setText(String.format("%02d", getHour[0]) + ":" + String.format("%02d", getMinute[0]));
					// Stored as minutes since midnight; for example 07:30 becomes 7 * 60 + 30 =
					// 450.
					alarmSettingInfo.setStartTime(getHour[0] * 60 + getMinute[0]);
				} else if (timePickerType == 1) {
					tvEndTime.setText(String.format("%02d", getHour[0]) + ":" + String.format("%02d", getMinute[0]));
					alarmSettingInfo.setEndTime(getHour[0] * 60 + getMinute[0]);
				}
				// Re-checks whether the window now crosses midnight.
				showTipNextDay();
				dialog.cancel();
			}
		});
		dialog_choose_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		// Both buttons and an outside touch cancel the dialog, so the highlight set in onClick is
		// always reset here.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				tvStartTime.setTextColor(Color.parseColor("#AAAAAA"));
				tvEndTime.setTextColor(Color.parseColor("#AAAAAA"));
				tvTipNextDay.setTextColor(Color.parseColor("#AAAAAA"));
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning false leaves key handling, including back, to the dialog's default.
				return false;
			}

		});
		dialog.show();
		// The window exists only after show, so bottom gravity, full screen width and the
		// animation are applied afterwards.
		Window window = dialog.getWindow();
		if (window == null) {
			return;
		}
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayMetrics d = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
		params.width = d.widthPixels;
		window.setAttributes(params);
		window.setWindowAnimations(R.style.dialog_bottom_animation);
		// The custom layout is set after show, replacing the dialog's own content.
		dialog.setContentView(view);

	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(@NonNull Message msg) {
			if (isDestroy) {
				return false;
			}
			switch (msg.what) {
				case TAG_RESP_TIMEOUT:
					if (waitDialog != null) {
						waitDialog.cancel();
					}
					App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16));
					// Only a query timeout (type 1) closes the screen; a set timeout leaves it
					// open.
					if (msg.arg1 == 1) {
						AlarmSettingActivity.this.finish();
					}
					break;
				case TAG_FINISH_DELAY:
					AlarmSettingActivity.this.finish();
					break;
				default:
					break;
			}
			return false;
		}
	});

	/**
	 * Shows the wait dialog and posts a timeout message after 15 seconds; cancelTimeout removes it
	 * when a reply comes first.
	 */
	private void initTimeout(final int type) {
		showWaitDialog();
		Message msg = Message.obtain();
		msg.what = TAG_RESP_TIMEOUT;
		msg.arg1 = type;// 1、进入后查询；2、设置发送后查询
		handler.sendMessageDelayed(msg, 15 * 1000);
	}

	private void cancelTimeout	() {
		handler.removeMessages(TAG_RESP_TIMEOUT);
		handler.removeMessages(TAG_FINISH_DELAY);
		if (waitDialog != null) {
			waitDialog.cancel();
		}
	}

	/**
	 * Closes any dialog still showing before creating a new one, so only one wait dialog is kept
	 * in the field.
	 */
	private void showWaitDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		waitDialog = new AlertDialog.Builder(this, R.style.dialog_style_more).create();
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_wait, null);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.show();
		// The layout is set after show, replacing the dialog's default content.
		waitDialog.setContentView(view);
	}

	private void initView() {
		btnBack = findViewById(R.id.btn_back);
		tvTitle = findViewById(R.id.tv_title);
		tvConfirm = findViewById(R.id.tv_confirm);
		tvDetectionInfo = findViewById(R.id.tv_detection_info);
		cvSwitch = findViewById(R.id.cv_switch);

		sbActiveSensitivity = findViewById(R.id.sb_active_sensitivity);
		cvAllDay = findViewById(R.id.cv_allday);
		tvStartTime = findViewById(R.id.tv_start_time);
		ltStartTime = findViewById(R.id.lt_start_time);
		tvEndTime = findViewById(R.id.tv_end_time);
		tvTipNextDay = findViewById(R.id.tv_tip_next_day);
		ltEndTime = findViewById(R.id.lt_end_time);
		svRec = findViewById(R.id.sv_rec);
		tvRecTime =  findViewById(R.id.tv_rec_time);
		tvLightType = findViewById(R.id.tv_light_type);
		ltSensitivity = findViewById(R.id.lt_sensitivity);
		ltStandingTime = findViewById(R.id.lt_standing_time);
		llStartEndTime =  findViewById(R.id.ll_start_end_time);
		llRecInfo =  findViewById(R.id.ll_rec_info);
		llRecSet =  findViewById(R.id.ll_rec_set);
		llLightSet  =  findViewById(R.id.ll_light_set);

		// Defaults shown until the alarm reply arrives: detection off, all day, sensitivity 1.
		cvSwitch.setChecked(false);
		cvAllDay.setChecked(true);
		setDetectionInfo(1);
		tvTipNextDay.setText("(" + AppContext.getString(R.string.ShareSettingViewLanguage8) + ")");
		tvTitle.setText(R.string.HistoryViewLanguage96);
		tvConfirm.setText(R.string.ModifyDevNameLanguage5);
	}

	private void initEvent() {
		btnBack.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		llLightSet.setOnClickListener(this);

		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		ltStartTime.setOnClickListener(this);
		ltEndTime.setOnClickListener(this);

		llRecSet.setOnClickListener(this);

		// Turning detection on resets the volume to 1, and turning it off writes volume 0.
		cvSwitch.setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {

			@Override
			public void onStatusChanged(View v, boolean isOpen) {
				if (isOpen) {
					showView();
				} else {
					closeView();
				}
			}
		});

		// All day hides the start and end rows; turning it off expands them to 100 dp plus 2 px.
		cvAllDay.setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {

			@Override
			public void onStatusChanged(View v, boolean isOpen) {
				if (isOpen) {
					ViewAnimations.collapseView(llStartEndTime);
				} else {
					ViewAnimations.expandView(llStartEndTime, 2 + AppUtils.dpToPx(getApplication(), 100));
				}
			}
		});

		// Maps the plain recording switch to mode 3 for on and 0 for off.
		svRec.setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {

			@Override
			public void onStatusChanged(View v, boolean isOpen) {
				if (recordSettingVo == null) {
					return;
				}
				if (isOpen) {
					recordSettingVo.setMode((byte) 3);
				} else {
					recordSettingVo.setMode((byte) 0);
				}
			}
		});

		sbActiveSensitivity.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.tv_confirm:
				setAlarmSetting();
				break;
			case R.id.tv_start_time:
			case R.id.lt_start_time:
				// Highlights the row being edited; the dialog's cancel listener resets the colors.
				tvStartTime.setTextColor(getResources().getColor(R.color.tab_coler_selected));
				tvEndTime.setTextColor(Color.parseColor("#AAAAAA"));
				tvTipNextDay.setTextColor(Color.parseColor("#AAAAAA"));
				showTimingSettingDialog(0,AppContext.getString(R.string.ShareSettingViewLanguage6));
				break;
			case R.id.tv_end_time:
			case R.id.lt_end_time:
				tvStartTime.setTextColor(Color.parseColor("#AAAAAA"));
				tvEndTime.setTextColor(getResources().getColor(R.color.tab_coler_selected));
				tvTipNextDay.setTextColor(getResources().getColor(R.color.tab_coler_selected));
				showTimingSettingDialog(1,AppContext.getString(R.string.ShareSettingViewLanguage7));
				break;

			case R.id.ll_light_set:
				if(irInfo==null||irInfo.length<=0) return;
				DialogUtils.showSingleChoiceDialog(this, AppContext.getString(R.string.NewLanguage81),
						lightItem, irInfo[0]&0xff, new SignleChoiceAdapter.ChoiceClickListener() {
							@Override
							public void onItemClick( int index) {

								if(irInfo!=null&&irInfo.length>0) {
									// The change stays in irInfo until confirm sends it.
									irInfo[0]=(byte)lightItem.get(index).getValue();
								}
								tvLightType.setText(lightItem.get(index).getText());

							}
				});
				break;
			case R.id.ll_rec_set:
				// Timed recording opens the duration list. Otherwise the switch is flipped, and
				// its listener updates the mode.
				if (recordSettingVo.isNeedSetTime()) {
					int recIndex = getRecItemIndex(recordSettingVo);;
					DialogUtils.showSingleChoiceDialog(this, AppContext.getString(R.string.SetgingViewLanguage7),
							recTimeItem, recIndex, new SignleChoiceAdapter.ChoiceClickListener() {
								@Override
								public void onItemClick( int index) {
									if(recordSettingVo!=null) {

										// A duration above zero turns recording on with that time.
										// The "off" entry sets mode 0 and leaves the stored time
										// unchanged.
										if(recTimeItem.get(index).getValue()>0){
											recordSettingVo.setMode((byte) 3);
											recordSettingVo.setTime(recTimeItem.get(index).getValue());
										}else{
											recordSettingVo.setMode((byte) 0);
										}

										tvRecTime.setText(recTimeItem.get(index).getText());

									}
								}
							});
				} else {
					svRec.setChecked(!svRec.isChecked());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Mode 0 selects the "off" entry at index 4. Otherwise the time is rounded up to the next
	 * listed duration: 45 seconds gives index 2 (60 seconds), and anything above 60 gives index 3.
	 */
	private int getRecItemIndex(RecordSettingVo recordSettingVo) {
		int time = recordSettingVo.getTime();
		int index;
		if(recordSettingVo.getMode() == 0){
			index=4;
		}else{
			if (time <= 15) {
				index=0;
			} else if (time <= 30) {
				index=1;
			} else if (time <= 60) {
				index=2;
			} else {
				index=3;
			}
		}

		return index;
	}


	@Override
	public void onResume() {
		super.onResume();
		isPause = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the foreground closes the shared client and ends this screen, so settings must
		// be confirmed while it is visible.
		isPause = true;
		// 关闭链接
		if (SettingActivity.client != null) {
			SettingActivity.closeClient();
		}
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroy = true;
		// Unregisters the listener so late replies no longer reach a destroyed screen.
		SettingActivity.removeAvClientCallBack(avClientCallback);
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	private void showView() {
		// Turning detection on starts at volume 1, the lowest sensitivity. The seek bar is moved
		// back to match.
		alarmSettingInfo.setVolume((byte) 1);
		sbActiveSensitivity.setProgress(0);
		ltSensitivity.setVisibility(View.VISIBLE);
		ltStandingTime.setVisibility(View.VISIBLE);
	}

	private void closeView() {
		// Volume 0 is the value displayAlarmSetting reads as detection off.
		alarmSettingInfo.setVolume((byte) 0);
		ltSensitivity.setVisibility(View.GONE);
		ltStandingTime.setVisibility(View.GONE);
	}
}
