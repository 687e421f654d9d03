/*
 * Holds typed references to the views of the activity_setting layout, so callers can reach them
 * without doing their own id lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the title bar in
 * its own binding, and passes everything to the constructor. The first lookup that returns null
 * ends the sequence with a NullPointerException naming that id, so a binding that bind returns has
 * every field set. Several fields get their view from an id whose name differs from the field's;
 * the field comments give that mapping.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

/**
 * Implements ViewBinding, whose one method is getRoot; the static factories and public fields
 * belong to this class.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The inflated root. bind passes the same LinearLayout reference here and to activitySetting, so
   * both fields point at one object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final LinearLayout activitySetting;

  /**
   * Filled from the view with id card_two; no card_one lookup is made in this class.
   */
  @NonNull
  public final CardView cardOne;

  /**
   * Filled from id m_iot_norm_temp.
   */
  @NonNull
  public final CustomSwitchView mCivMotional;

  /**
   * Filled from id m_iot_send_alarm.
   */
  @NonNull
  public final CustomSwitchView mCivNoMotion;

  /**
   * Filled from id m_intelligent_deployment.
   */
  @NonNull
  public final CustomSwitchView mCivVoice;

  /**
   * This field and mLedLamp below are filled from ids that match their names,
   * m_civ_voice_no_motion and m_led_lamp.
   */
  @NonNull
  public final CustomSwitchView mCivVoiceNoMotion;

  @NonNull
  public final CustomSwitchView mLedLamp;

  /**
   * Binding over the title_bar child. bind builds it with ItemTitleBarNormalBinding.bind, and the
   * raw title bar View is not kept.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  /**
   * Filled from id tv_fbo_switch_img.
   */
  @NonNull
  public final ImageView tvChargeState;

  @NonNull
  public final LinearLayout tvDeviceInfo;

  @NonNull
  public final LinearLayout tvFboSwitchLayout;

  /**
   * Filled from id tv_fbo_switch_layout2.
   */
  @NonNull
  public final LinearLayout tvDeviceInfo3;

  /**
   * Filled from id tv_fbo_switch_layout3.
   */
  @NonNull
  public final LinearLayout tvDeviceInfo4;

  @NonNull
  public final LinearLayout tvDeviceInfo5;

  @NonNull
  public final LinearLayout tvDeviceInfo6;

  @NonNull
  public final LinearLayout tvDeviceInfo61;

  @NonNull
  public final LinearLayout tvDeviceInfo62;

  @NonNull
  public final LinearLayout tvIotNormTempLayout;

  @NonNull
  public final LinearLayout tvIotSendAlarmLayout;

  @NonNull
  public final LinearLayout tvDeviceInfo9;

  /**
   * Filled from id tv_iot_send_alarm_layout2.
   */
  @NonNull
  public final LinearLayout tvDeviceInfo10;

  @NonNull
  public final LinearLayout tvDeviceInfo11;

  @NonNull
  public final LinearLayout tvDeviceInfo12;

  @NonNull
  public final LinearLayout tvDeviceInfo13;

  @NonNull
  public final LinearLayout tvDeviceInfo14;

  @NonNull
  public final LinearLayout tvDeviceInfo15;

  @NonNull
  public final LinearLayout tvDeviceInfo16;

  /**
   * Filled from id tv_iot_send_alarm_layout4.
   */
  @NonNull
  public final LinearLayout tvDeviceInfo17;

  @NonNull
  public final LinearLayout tvDeviceInfo18;

  @NonNull
  public final LinearLayout tvDeviceInfo19;

  @NonNull
  public final CustomSwitchView tvFolReport;

  @NonNull
  public final CustomSwitchView tvFolReportClr;

  @NonNull
  public final CustomSwitchView tvInfraredSwitch;

  /**
   * Filled from id lockid_text. It is a TextView separate from the mLedLamp switch.
   */
  @NonNull
  public final TextView tvLedLamp;

  /**
   * Filled from id tvxxxtesttxt2.
   */
  @NonNull
  public final TextView tvSdFormat;

  @NonNull
  public final TextView tvSdPush;

  @NonNull
  public final TextView tvSdUsed;

  @NonNull
  public final TextView tvSilence;

  @NonNull
  public final TextView tvViewDeviceInfo;

  @NonNull
  public final TextView tvViewDeviceInfo2;

  /**
   * Stores each argument exactly as given and checks nothing itself; the non-null guarantee comes
   * from bind. Many neighbouring parameters share a type, for example the run of LinearLayouts
   * from tvDeviceInfo to tvDeviceInfo19. A direct caller that swaps two of them still compiles,
   * but the fields then point at the wrong views.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetting, @NonNull CardView cardOne,
      @NonNull CustomSwitchView mCivMotional, @NonNull CustomSwitchView mCivNoMotion,
      @NonNull CustomSwitchView mCivVoice, @NonNull CustomSwitchView mCivVoiceNoMotion,
      @NonNull CustomSwitchView mLedLamp,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView tvChargeState,
      @NonNull LinearLayout tvDeviceInfo, @NonNull LinearLayout tvFboSwitchLayout,
      @NonNull LinearLayout tvDeviceInfo3, @NonNull LinearLayout tvDeviceInfo4,
      @NonNull LinearLayout tvDeviceInfo5, @NonNull LinearLayout tvDeviceInfo6,
      @NonNull LinearLayout tvDeviceInfo61, @NonNull LinearLayout tvDeviceInfo62,
      @NonNull LinearLayout tvIotNormTempLayout, @NonNull LinearLayout tvIotSendAlarmLayout,
      @NonNull LinearLayout tvDeviceInfo9, @NonNull LinearLayout tvDeviceInfo10,
      @NonNull LinearLayout tvDeviceInfo11, @NonNull LinearLayout tvDeviceInfo12,
      @NonNull LinearLayout tvDeviceInfo13, @NonNull LinearLayout tvDeviceInfo14,
      @NonNull LinearLayout tvDeviceInfo15, @NonNull LinearLayout tvDeviceInfo16,
      @NonNull LinearLayout tvDeviceInfo17, @NonNull LinearLayout tvDeviceInfo18,
      @NonNull LinearLayout tvDeviceInfo19,
      @NonNull CustomSwitchView tvFolReport, @NonNull CustomSwitchView tvFolReportClr,
      @NonNull CustomSwitchView tvInfraredSwitch, @NonNull TextView tvLedLamp,
      @NonNull TextView tvSdFormat, @NonNull TextView tvSdPush, @NonNull TextView tvSdUsed,
      @NonNull TextView tvSilence, @NonNull TextView tvViewDeviceInfo,
      @NonNull TextView tvViewDeviceInfo2) {
    this.rootView = rootView;
    this.activitySetting = activitySetting;
    this.cardOne = cardOne;
    this.mCivMotional = mCivMotional;
    this.mCivNoMotion = mCivNoMotion;
    this.mCivVoice = mCivVoice;
    this.mCivVoiceNoMotion = mCivVoiceNoMotion;
    this.mLedLamp = mLedLamp;
    this.titleBar = titleBar;
    this.tvChargeState = tvChargeState;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvFboSwitchLayout = tvFboSwitchLayout;
    this.tvDeviceInfo3 = tvDeviceInfo3;
    this.tvDeviceInfo4 = tvDeviceInfo4;
    this.tvDeviceInfo5 = tvDeviceInfo5;
    this.tvDeviceInfo6 = tvDeviceInfo6;
    this.tvDeviceInfo61 = tvDeviceInfo61;
    this.tvDeviceInfo62 = tvDeviceInfo62;
    this.tvIotNormTempLayout = tvIotNormTempLayout;
    this.tvIotSendAlarmLayout = tvIotSendAlarmLayout;
    this.tvDeviceInfo9 = tvDeviceInfo9;
    this.tvDeviceInfo10 = tvDeviceInfo10;
    this.tvDeviceInfo11 = tvDeviceInfo11;
    this.tvDeviceInfo12 = tvDeviceInfo12;
    this.tvDeviceInfo13 = tvDeviceInfo13;
    this.tvDeviceInfo14 = tvDeviceInfo14;
    this.tvDeviceInfo15 = tvDeviceInfo15;
    this.tvDeviceInfo16 = tvDeviceInfo16;
    this.tvDeviceInfo17 = tvDeviceInfo17;
    this.tvDeviceInfo18 = tvDeviceInfo18;
    this.tvDeviceInfo19 = tvDeviceInfo19;
    this.tvFolReport = tvFolReport;
    this.tvFolReportClr = tvFolReportClr;
    this.tvInfraredSwitch = tvInfraredSwitch;
    this.tvLedLamp = tvLedLamp;
    this.tvSdFormat = tvSdFormat;
    this.tvSdPush = tvSdPush;
    this.tvSdUsed = tvSdUsed;
    this.tvSilence = tvSilence;
    this.tvViewDeviceInfo = tvViewDeviceInfo;
    this.tvViewDeviceInfo2 = tvViewDeviceInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that activitySetting holds.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not resolved against any
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false, so inflate returns the layout root itself rather than the parent, which is what bind
    // needs. Any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Both inflate overloads end here, so any layout that lacks a required id fails in bind, after
    // inflation has already succeeded.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    LinearLayout activitySetting = (LinearLayout) rootView;
    // The cast above runs before any lookup. A root that is not a LinearLayout therefore fails
    // with ClassCastException before any id is checked.
    int id;
    // Labeled block. Each failed lookup breaks out to the code after the block while id still
    // holds the id that failed. Only a pass in which every lookup succeeds reaches the return
    // inside.
    missingId: {
      id = R.id.card_two;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the null path.
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.m_iot_norm_temp;
      CustomSwitchView mCivMotional = ViewBindings.findChildViewById(rootView, id);
      if (mCivMotional == null) {
        break missingId;
      }

      id = R.id.m_iot_send_alarm;
      CustomSwitchView mCivNoMotion = ViewBindings.findChildViewById(rootView, id);
      if (mCivNoMotion == null) {
        break missingId;
      }

      id = R.id.m_intelligent_deployment;
      CustomSwitchView mCivVoice = ViewBindings.findChildViewById(rootView, id);
      if (mCivVoice == null) {
        break missingId;
      }

      id = R.id.m_civ_voice_no_motion;
      CustomSwitchView mCivVoiceNoMotion = ViewBindings.findChildViewById(rootView, id);
      if (mCivVoiceNoMotion == null) {
        break missingId;
      }

      id = R.id.m_led_lamp;
      CustomSwitchView mLedLamp = ViewBindings.findChildViewById(rootView, id);
      if (mLedLamp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so anything thrown inside the nested bind happens
      // before tv_fbo_switch_img and the later ids are checked.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.tv_fbo_switch_img;
      ImageView tvChargeState = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeState == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      LinearLayout tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_fbo_switch_layout;
      LinearLayout tvFboSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvFboSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tv_fbo_switch_layout2;
      LinearLayout tvDeviceInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_fbo_switch_layout3;
      LinearLayout tvDeviceInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_device_info5;
      LinearLayout tvDeviceInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo5 == null) {
        break missingId;
      }

      id = R.id.tv_device_info6;
      LinearLayout tvDeviceInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo6 == null) {
        break missingId;
      }

      id = R.id.tv_device_info61;
      LinearLayout tvDeviceInfo61 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo61 == null) {
        break missingId;
      }

      id = R.id.tv_device_info62;
      LinearLayout tvDeviceInfo62 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo62 == null) {
        break missingId;
      }

      id = R.id.tv_iot_norm_temp_layout;
      LinearLayout tvIotNormTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvIotNormTempLayout == null) {
        break missingId;
      }

      id = R.id.tv_iot_send_alarm_layout;
      LinearLayout tvIotSendAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvIotSendAlarmLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_info9;
      LinearLayout tvDeviceInfo9 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo9 == null) {
        break missingId;
      }

      id = R.id.tv_iot_send_alarm_layout2;
      LinearLayout tvDeviceInfo10 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo10 == null) {
        break missingId;
      }

      id = R.id.tv_device_info11;
      LinearLayout tvDeviceInfo11 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo11 == null) {
        break missingId;
      }

      id = R.id.tv_device_info12;
      LinearLayout tvDeviceInfo12 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo12 == null) {
        break missingId;
      }

      id = R.id.tv_device_info13;
      LinearLayout tvDeviceInfo13 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo13 == null) {
        break missingId;
      }

      id = R.id.tv_device_info14;
      LinearLayout tvDeviceInfo14 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo14 == null) {
        break missingId;
      }

      id = R.id.tv_device_info15;
      LinearLayout tvDeviceInfo15 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo15 == null) {
        break missingId;
      }

      id = R.id.tv_device_info16;
      LinearLayout tvDeviceInfo16 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo16 == null) {
        break missingId;
      }

      id = R.id.tv_iot_send_alarm_layout4;
      LinearLayout tvDeviceInfo17 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo17 == null) {
        break missingId;
      }

      id = R.id.tv_device_info18;
      LinearLayout tvDeviceInfo18 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo18 == null) {
        break missingId;
      }

      id = R.id.tv_device_info19;
      LinearLayout tvDeviceInfo19 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo19 == null) {
        break missingId;
      }

      id = R.id.tv_fol_report;
      CustomSwitchView tvFolReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFolReport == null) {
        break missingId;
      }

      id = R.id.tv_fol_report_clr;
      CustomSwitchView tvFolReportClr = ViewBindings.findChildViewById(rootView, id);
      if (tvFolReportClr == null) {
        break missingId;
      }

      id = R.id.tv_infrared_switch;
      CustomSwitchView tvInfraredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvInfraredSwitch == null) {
        break missingId;
      }

      id = R.id.lockid_text;
      TextView tvLedLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvLedLamp == null) {
        break missingId;
      }

      id = R.id.tvxxxtesttxt2;
      TextView tvSdFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvSdFormat == null) {
        break missingId;
      }

      id = R.id.tv_sd_push;
      TextView tvSdPush = ViewBindings.findChildViewById(rootView, id);
      if (tvSdPush == null) {
        break missingId;
      }

      id = R.id.tv_sd_used;
      TextView tvSdUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSdUsed == null) {
        break missingId;
      }

      id = R.id.tv_silence;
      TextView tvSilence = ViewBindings.findChildViewById(rootView, id);
      if (tvSilence == null) {
        break missingId;
      }

      id = R.id.tv_view_device_info;
      TextView tvViewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_view_device_info2;
      TextView tvViewDeviceInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDeviceInfo2 == null) {
        break missingId;
      }

      // activitySetting is passed twice, once for rootView and once for activitySetting. Every
      // other argument must keep the constructor's parameter order.
      return new ActivitySettingBinding(activitySetting, activitySetting, cardOne,
          mCivMotional, mCivNoMotion, mCivVoice, mCivVoiceNoMotion, mLedLamp,
          binding_titleBar, tvChargeState, tvDeviceInfo, tvFboSwitchLayout,
          tvDeviceInfo3, tvDeviceInfo4, tvDeviceInfo5, tvDeviceInfo6, tvDeviceInfo61, tvDeviceInfo62,
          tvIotNormTempLayout, tvIotSendAlarmLayout, tvDeviceInfo9, tvDeviceInfo10, tvDeviceInfo11,
          tvDeviceInfo12, tvDeviceInfo13, tvDeviceInfo14, tvDeviceInfo15, tvDeviceInfo16,
          tvDeviceInfo17, tvDeviceInfo18, tvDeviceInfo19, tvFolReport,
          tvFolReportClr, tvInfraredSwitch, tvLedLamp, tvSdFormat, tvSdPush, tvSdUsed, tvSilence,
          tvViewDeviceInfo, tvViewDeviceInfo2);
    }
    // Reached only through a break. id still holds the first missing id in lookup order, so when
    // several views are absent only the earliest is named. Example: if tv_device_info5 is the
    // first absent id, every lookup from card_two through tv_fbo_switch_layout3 has passed, and
    // getResourceName returns a package:type/entry name ending in id/tv_device_info5.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not an inflation error, so a caller that wants to
    // survive a layout missing one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
