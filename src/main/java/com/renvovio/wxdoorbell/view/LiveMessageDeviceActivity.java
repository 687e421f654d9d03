/*
 * Runs a device session for an event screen and lets the user unlock or lock the device while a
 * countdown from the last push runs. initData finds the device uid from either the device list or
 * a push payload, starts the countdown from the stored push time and fetches a live token. On
 * success a DeviceClient is created, and its SessionListener reacts to the connection result and
 * to device messages by updating the views. Unlocking goes through UnlockManager (dialog,
 * biometric prompt or password screen) and ends in requestUnlock. closeClient is called on
 * failures, when the countdown ends and on destroy, and each command path checks client for null
 * first.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.libpush.R;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityLiveMessageDeviceBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.LiveTokenVo;
import com.renvovio.wxdoorbell.widget.CountdownView;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.click.ViewClicks;
import app.data.CommandPacket;
import app.data.FeatureConfig;
import app.media.AppLog;
import app.media.AppUtils;
import app.network.UnlockManager;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

public class LiveMessageDeviceActivity extends RxAppCompatActivity implements View.OnClickListener {

   private String TAG = "LiveMessageDeviceActivity>>";
   private String uid;
   private DeviceClient client;
   /**
    * Starts as an empty FeatureConfig in onCreate and is replaced by the one carried in a 10003
    * message; hasLockFun reads it.
    */
   public FeatureConfig devicePer;

   /**
    * 0 means the intent carries a DEVICE_POSITION into App.devices, 1 means it carries a PushInfo;
    * any other value leaves uid unset.
    */
   private int entrance;
   public static final String ENTRANCE_TYPE = "entrance";
   public static final String DEVICE_POSITION = "position";

   /**
    * Seconds, the same unit as System.currentTimeMillis() / 1000 used against it; initData clamps
    * it so it is never later than now.
    */
   public long pushTimeStamp = 0;

   private final int REQUEST_USER_PASSWORD = 3;
   private UnlockManager unlockManager;

   private ActivityLiveMessageDeviceBinding binding;

   /**
    * Set while an unlock prompt or password screen is pending and cleared once its result arrives.
    */
   protected boolean isEnterPasWord = false;

   /**
    * Raised just before the unlock command is sent and lowered again if sending it returns -1.
    */
   protected boolean sendUnLockedCmd = false;

   /**
    * Whether the countdown window is still open; onCountdownFinish clears it so onResume does not
    * start it again.
    */
   public boolean showCountDown = false;
   /**
    * Set in onPause, so onResume restarts the countdown only when coming back, not on first start
    * where initData already did.
    */
   protected boolean isResume = false;

   /**
    * Sends the stop command through requestAvStop while client is still set, then disconnects;
    * reversing the order would skip the stop command. Once client is null, further calls do
    * nothing.
    */
   private void closeClient() {
      requestAvStop();
      if (client != null) {
         client.disconnect();
         client = null;
      }
   }

   /**
    * The callbacks change binding views directly. A negative sessionId is handled as a failed
    * connection (session closed, ended state shown); any other value starts video.
    */
   private void createClient(String token) {
      client = new DeviceClient(uid, token, new DeviceClient.SessionListener() {
         @Override
         public void onConnectResult(String uid, int sessionId) {
            if (sessionId < 0) {
               closeClient();

               showLiveState();
               binding.text.setText(AppContext.getString(R.string.NewLanguage389));
               App.showToast(AppContext.getString(R.string.LiveViewLanguage12));
            } else {
               requestAvStart();
            }
         }

         @Override
         public void onMessage(String uid, int msgType, byte[] msgData, Object param) {
            switch (msgType) {
               case 9:
                  // Only a negative int in param closes the session; other values, or a null
                  // param, are ignored.
                  if (param != null && (int) param < 0) {
                     closeClient();

                     App.showToast(AppContext.getString(R.string.SetgingViewLanguage27));
                  }
                  break;
               case 27:
                  // Handled like a failed connection: session closed, ended state shown and the
                  // same toasts raised.
                  closeClient();
                  showLiveState();
                  binding.text.setText(AppContext.getString(R.string.NewLanguage389));
                  App.showToast(AppContext.getString(R.string.LiveViewLanguage12));
                  break;
               case 10002:  //有其他设备在观看
                  try {
                     showLiveState();
                     // The payload is parsed as JSON and its username field fills both the status
                     // text and the toast; any parse or missing-field error is caught and printed.
                     JsonElement element = new JsonParser().parse(new String(msgData));
                     String username = element.getAsJsonObject().get("username").getAsString();
                     binding.text.setText(String.format(AppContext.getString(R.string.LiveViewLanguage6), username));
                     App.showToast(String.format(AppContext.getString(R.string.LiveViewLanguage6), username));
                     closeClient();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  break;
               case 101:
                  if (msgData != null) {
                     // The first byte picks the toast (1, -1, -2 or anything else); whatever the
                     // result, the screen finishes one second later.
                     byte state = msgData[0];
                     if (state == 1) {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage7));
                     } else if (state == -1) {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage70));
                     } else if (state == -2) {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage71));
                     } else {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage8));
                     }

                     new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                           finish();
                        }
                     }, 1000);
                  }
                  break;
               case 261:
                  if (msgData != null) {
                     // Only states 1, 0 and -1 produce a toast; unlike 101 this case never closes
                     // the screen.
                     byte state = msgData[0];
                     if (state == 1) {
                        App.showToast(AppContext.getString(R.string.NewLanguage320));
                     } else if (state == 0) {
                        App.showToast(AppContext.getString(R.string.NewLanguage321));
                     } else if (state == -1){
                        App.showToast(AppContext.getString(R.string.NewLanguage322));
                     }
                  }
                  break;
               case 10003: //特权
                  if (param instanceof FeatureConfig) {
                     devicePer = (FeatureConfig) param;
                     // The lock button is only ever made visible here; nothing in this handler
                     // hides it again.
                     if (hasLockFun()) {
                        binding.imageFilter2.setVisibility(View.VISIBLE);
                        AppLog.logVerbose(TAG, "有上锁");
                     }
                  }
                  break;
               default:
                  break;
            }
         }
      });
   }

   private void getDeviceToken() {
      // Bound to the DESTROY event, so the result is dropped once the screen is gone. Failure
      // strings are matched ignoring case; the unknown-device and generic cases flag
      // DeviceFragment data as changed, the sharing-time case does not.
      DoorbellApi2.getInstance().getLiveToken(uid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<LiveTokenVo, String>() {
         @Override
         public void onSuccess(LiveTokenVo result) {
            createClient(result.getToken());
         }

         @Override public void onFailure3(String ex) {
            if ("device uid no exist".equalsIgnoreCase(ex)) {
               App.showToast(AppContext.getString(R.string.LiveViewLanguage51));
               DeviceFragment.isDeviceDataChanged = true;
            } else if ("Not sharing time".equalsIgnoreCase(ex)) {
               App.showToast(AppContext.getString(R.string.NewLanguage202));
            } else {
               App.showToast(AppContext.getString(R.string.tv_tip_get_token_failed));
               DeviceFragment.isDeviceDataChanged = true;
            }
         }
      });
   }

   private void initData() {
      entrance = getIntent().getIntExtra(ENTRANCE_TYPE, -1);
      if (entrance == 0) {
         int position = getIntent().getIntExtra(DEVICE_POSITION, -1);
         // A missing or out-of-range position leaves uid null and the title unset.
         if (position != -1 && position < App.devices.size()) {
            BaseDevice to = App.devices.get(position);
            binding.titleBar.tvTitle.setText(to.getName());
            uid = to.getUid();
         }
      } else if (entrance == 1) {
         PushInfo info = (PushInfo) getIntent().getSerializableExtra(CacheKeys.pushInfoKey);
         binding.titleBar.tvTitle.setText(info.getName());
         uid = info.getUid();
      }

      // The key joins uid and server id, so each device on each server keeps its own push time;
      // requestUnlock resets it to 0.
      pushTimeStamp = App.getPrefs().getLong("push_time_" + uid + ServerConfig.getServerId(), 0L);
      long now = System.currentTimeMillis() / 1000;
      // Example: stored 1000, now 1030 gives dif 30 and a countdown; a stored 0 gives dif equal to
      // now and no countdown; a future time is clamped to now, giving dif 0 and a full window.
      pushTimeStamp = now > pushTimeStamp ? pushTimeStamp : now;
      long dif = now - pushTimeStamp;
      showCountDown = dif < 60 && dif >= 0;
      showCountdown(showCountDown);
      getDeviceToken();
      isResume = false;
   }

   @SuppressLint("CheckResult")
   private void initEvent() {
      ViewClicks.clicks(binding.imageFilter3).subscribe(this::onClick);
      ViewClicks.clicks(binding.imageFilter2).subscribe(this::onClick);
      binding.titleBar.btnBack.setOnClickListener(this);
   }

   private void initUnLocked() {
      // isEnterPasWord is raised while user input is pending; a successful password check and
      // onSuccess both end in requestUnlock.
      unlockManager = new UnlockManager(uid, this, new UnlockManager.UnlockCallback() {
         @Override
         public void onBiometricAuth(BiometricPrompt prompt, BiometricPrompt.PromptInfo promptInfo) {
            // The biometric prompt is only shown on API 28 and above; below that nothing happens
            // and the flag stays as it was.
            if (Build.VERSION.SDK_INT >= 28) {
               isEnterPasWord = true;
               prompt.authenticate(promptInfo);
            }
         }

         @Override
         public void onVerifyIntent(Intent intent) {
            isEnterPasWord = true;
            startActivityForResult(intent, REQUEST_USER_PASSWORD);
         }

         @Override
         public void onPasswordInput(String password) {
            DoorbellApi2.getInstance().verifySafePassword(password, new DoorbellApi2.ValueCallback2<String>() {
               @Override
               public void onResult(String result) {
                  if ("success".equalsIgnoreCase(result)) { //开锁
                     requestUnlock();
                  } else if ("safe_password error".equalsIgnoreCase(result)) {
                     App.showToast(AppContext.getString(R.string.ModifyPWDViewLanguage6));
                  } else {
                     App.showToast(AppContext.getString(R.string.tips21));
                  }
                  isEnterPasWord = false;
               }
            });
         }

         @Override
         public void onSuccess() {
            requestUnlock();
            isEnterPasWord = false;
         }
      });
   }

   private void requestUnlock() {
      if (client != null) {
         //重置推送时间为0
         App.getPrefs().edit().putLong("push_time_" + uid + ServerConfig.getServerId(), 0L).apply();
         // With the push time now 0, reopening this screen shows no countdown.
         sendUnLockedCmd = true;
         //先发送用户名信息，然后再请求开锁
         if (App.getInstance().getUserInfo() != null && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())) {
            // The username packet is sent only when a username is known; the unlock request below
            // is sent either way.
            CommandPacket commandPacket = new CommandPacket(0xF4, App.getInstance().getUserInfo().getUsername().getBytes());
            byte[] cmd = commandPacket.toBytes();
            client.sendCommand(1000, cmd, cmd.length);
         }
         //开始请求开锁
         if (client.sendCommand(100, new byte[1], 0) == -1) {
            // A -1 result from sendCommand counts as a failed request.
            sendUnLockedCmd = false;
            App.showToast(AppContext.getString(R.string.LiveViewLanguage8));
         }
      }
   }

   private void requestAvStart() {
      JNIInterface.initVideo(0);
   }

   private void requestAvStop() {
      if (client != null) {
         // Sent only while a client exists; closeClient relies on this running before the
         // disconnect.
         client.sendCommand(21, new byte[1], 0);
      }
   }

   /**
    * Remaining seconds are recomputed from pushTimeStamp on each call, e.g. push at 1000 and now
    * 1045 gives 15. The floor of 2 keeps a nearly expired window from starting at zero or below.
    */
   private void showCountdown(boolean countdown) {
      if (countdown) {
         binding.countdown.setCountdownListener(new CountdownView.CountdownListener() {
            @Override
            public void onCountdownFinish() {
               showCountDown = false;
               binding.text.setText(AppContext.getString(R.string.NewLanguage389));
               showLiveState();
               closeClient();

            }
         });
         binding.countdown.setVisibility(View.VISIBLE);
         long now = System.currentTimeMillis() / 1000;
         int countTime = (int) (pushTimeStamp + 60 - now);
         if(countTime < 2) {
            countTime = 2;
         }
         binding.countdown.start(countTime);
      }
   }

   public boolean hasLockFun() {
      // Result of BaseDevice.hasFunc on the iviews value of devicePer with 2; devicePer is never
      // null after onCreate.
      return BaseDevice.hasFunc(devicePer.getIviewsFunc(), 2);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the password screen's request code is handled: the manager is told first, the flag is
      // cleared, and on RESULT_OK the unlock is sent if a session exists, otherwise a toast is
      // shown.
      if (requestCode == REQUEST_USER_PASSWORD) {
         if (unlockManager != null) {
            unlockManager.handleActivityResult(requestCode, resultCode);
         }
         isEnterPasWord = false;
         if (resultCode == RESULT_OK) {
            if (client != null) {
               requestUnlock();
            } else {
               App.showToast(AppContext.getString(R.string.SetgingViewLanguage27));
            }
         }
      }
   }

   public void onBack(View v) {
      finish();
   }

   @Override
   public void onClick(View v) {
      // Both the clicks helper and the plain back listener route here; the ids come from the app
      // module's R.
      switch (v.getId()) {
         case com.renvovio.wxdoorbell.R.id.btn_back:
            finish();
            break;
         case com.renvovio.wxdoorbell.R.id.image_filter2:
            requestLock();
            break;
         case com.renvovio.wxdoorbell.R.id.image_filter3:
            unLock(true);
            break;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LocaleUtil.applyLocale(this);
      AppUtils.initActivity(this);
      binding = ActivityLiveMessageDeviceBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      // Created before initData so hasLockFun can run even if no 10003 message has arrived.
      devicePer = new FeatureConfig();
      JNIInterface.initVideo(0);
      initData();
      initEvent();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      closeClient();
      if (unlockManager != null) {
         unlockManager.release();
         unlockManager = null;
      }
      // Stopping the countdown and clearing its listener keeps onCountdownFinish from touching the
      // session or views after destroy.
      binding.countdown.stop();
      binding.countdown.setCountdownListener(null);
   }

   @Override
   public void onPause() {
      super.onPause();
      isResume = true;
   }

   @Override
   public void onResume() {
      super.onResume();

      if (isResume) {
         showCountdown(showCountDown);
      }
   }

   /**
    * 发起请求设备上锁
    */
   public void requestLock() {
      // Does nothing without a client; the current username, or "" when none is known, goes in the
      // packet sent with command 1000.
      if (client != null) {
         String from = "";
         if (App.getInstance().getUserInfo() != null && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())) {
            from = App.getInstance().getUserInfo().getUsername();
         }
         if (TextUtils.isEmpty(from)) {
            from = "";
         }
         byte[] bytes = new CommandPacket(0x104, from.getBytes()).toBytes();
         client.sendCommand(1000, bytes, bytes.length);
      }
   }

   /**
    * Ended state: status text shown, countdown hidden, both action buttons disabled and their
    * brightness changed.
    */
   public void showLiveState() {
      binding.text.setVisibility(View.VISIBLE);
      binding.countdown.setVisibility(View.INVISIBLE);
      binding.imageFilter1.setBrightness(0.7f);
      binding.imageFilter3.setEnabled(false);
      binding.imageFilter3.setBrightness(1.3f);
      binding.imageFilter2.setEnabled(false);
      binding.imageFilter2.setBrightness(1.3f);
   }

   /**
    * The screen finishes whenever this popup is dismissed, however it closes.
    */
   public void showTipDialog(String from) {
      new XPopup.Builder(this)
         .setPopupCallback(new SimpleCallback() {
            @Override public void onDismiss(BasePopupView popupView) {
               super.onDismiss(popupView);

               finish();
            }
         })
         .asCustom(new CustomPopupMsg(this, from))
         .show();
   }

   /**
    * Allows biometric input by default.
    */
   public void unLock(boolean showDialog) {
      unLock(showDialog, true);
   }

   /**
    * Creates the UnlockManager on first use. With showDialog the stored my_unlock_type (-1 when
    * none is stored) is passed to the dialog. Otherwise enablePrint chooses between the biometric
    * prompt and sending the unlock straight away.
    */
   public void unLock(boolean showDialog, boolean enablePrint) {
      if (unlockManager == null) {
         initUnLocked();
      }
      if (showDialog) {
         int unlockType = App.getPrefs().getInt("my_unlock_type", -1);
         isEnterPasWord = true;
         unlockManager.showUnlock(enablePrint, unlockType);
      } else {
         if (enablePrint) {
            //指纹识别
            unlockManager.startBiometric();
         } else {
            //直接开锁
            requestUnlock();
         }
      }
   }
}
