/*
 * Binds the activity_share_device_setting layout. inflate inflates the layout and passes its root
 * to bind, which checks each required child id in a fixed order and builds the binding only when
 * all of them are found. A missing id breaks out to a NullPointerException naming that id. The
 * root is cast to LinearLayout only after every lookup has passed.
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

public final class ActivityShareDeviceSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind. No other field refers to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CustomSwitchView mIotNormTemp;

  @NonNull
  public final CustomSwitchView mIotSendAlarm;

  @NonNull
  public final CustomSwitchView mIntelligentDeployment;

  /**
   * Binding over the title_bar child. bind creates it with ItemTitleBarNormalBinding.bind, and the
   * raw View is not kept.
   */
  @NonNull
  public final ItemTitleBarNormalBinding titleBar;

  @NonNull
  public final ImageView tvFboSwitchImg;

  @NonNull
  public final LinearLayout tvFboSwitchLayout;

  @NonNull
  public final LinearLayout tvFboSwitchLayout2;

  @NonNull
  public final LinearLayout tvFboSwitchLayout3;

  @NonNull
  public final LinearLayout tvIotNormTempLayout;

  @NonNull
  public final LinearLayout tvIotSendAlarmLayout;

  @NonNull
  public final LinearLayout tvIotSendAlarmLayout2;

  @NonNull
  public final LinearLayout tvIotSendAlarmLayout3;

  @NonNull
  public final LinearLayout tvIotSendAlarmLayout4;

  @NonNull
  public final CustomSwitchView tvPplQtty;

  /**
   * Filled from id lockid_text. Every other field in this class is filled from the id that matches
   * its name.
   */
  @NonNull
  public final TextView tvxxxtesttxt;

  @NonNull
  public final TextView tvxxxtesttxt2;

  /**
   * Stores arguments without checks; the non-null values come from bind. The three
   * CustomSwitchView parameters and the eight LinearLayout parameters sit next to each other, so
   * putting them in the wrong order still compiles but attaches the wrong views.
   */
  public ActivityShareDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull CustomSwitchView mIotNormTemp,
      @NonNull CustomSwitchView mIotSendAlarm,
      @NonNull CustomSwitchView mIntelligentDeployment,
      @NonNull ItemTitleBarNormalBinding titleBar, @NonNull ImageView tvFboSwitchImg,
      @NonNull LinearLayout tvFboSwitchLayout, @NonNull LinearLayout tvFboSwitchLayout2,
      @NonNull LinearLayout tvFboSwitchLayout3, @NonNull LinearLayout tvIotNormTempLayout,
      @NonNull LinearLayout tvIotSendAlarmLayout, @NonNull LinearLayout tvIotSendAlarmLayout2,
      @NonNull LinearLayout tvIotSendAlarmLayout3, @NonNull LinearLayout tvIotSendAlarmLayout4,
      @NonNull CustomSwitchView tvPplQtty, @NonNull TextView tvxxxtesttxt,
      @NonNull TextView tvxxxtesttxt2) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.mIotNormTemp = mIotNormTemp;
    this.mIotSendAlarm = mIotSendAlarm;
    this.mIntelligentDeployment = mIntelligentDeployment;
    this.titleBar = titleBar;
    this.tvFboSwitchImg = tvFboSwitchImg;
    this.tvFboSwitchLayout = tvFboSwitchLayout;
    this.tvFboSwitchLayout2 = tvFboSwitchLayout2;
    this.tvFboSwitchLayout3 = tvFboSwitchLayout3;
    this.tvIotNormTempLayout = tvIotNormTempLayout;
    this.tvIotSendAlarmLayout = tvIotSendAlarmLayout;
    this.tvIotSendAlarmLayout2 = tvIotSendAlarmLayout2;
    this.tvIotSendAlarmLayout3 = tvIotSendAlarmLayout3;
    this.tvIotSendAlarmLayout4 = tvIotSendAlarmLayout4;
    this.tvPplQtty = tvPplQtty;
    this.tvxxxtesttxt = tvxxxtesttxt;
    this.tvxxxtesttxt2 = tvxxxtesttxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, which is what bind expects.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_share_device_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out to the code after this block with id still set to the id that
    // failed; only a full pass reaches the return.
    missingId: {
      id = R.id.card_one;
      // A view found under an id but of another class throws ClassCastException on this assignment
      // instead of taking the null path.
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.m_iot_norm_temp;
      CustomSwitchView mIotNormTemp = ViewBindings.findChildViewById(rootView, id);
      if (mIotNormTemp == null) {
        break missingId;
      }

      id = R.id.m_iot_send_alarm;
      CustomSwitchView mIotSendAlarm = ViewBindings.findChildViewById(rootView, id);
      if (mIotSendAlarm == null) {
        break missingId;
      }

      id = R.id.m_intelligent_deployment;
      CustomSwitchView mIntelligentDeployment = ViewBindings.findChildViewById(rootView, id);
      if (mIntelligentDeployment == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only its nested binding is stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs after the switch lookups and before tv_fbo_switch_img, so anything it
      // throws comes before the later ids are checked.
      ItemTitleBarNormalBinding binding_titleBar = ItemTitleBarNormalBinding.bind(titleBar);

      id = R.id.tv_fbo_switch_img;
      ImageView tvFboSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (tvFboSwitchImg == null) {
        break missingId;
      }

      id = R.id.tv_fbo_switch_layout;
      LinearLayout tvFboSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvFboSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tv_fbo_switch_layout2;
      LinearLayout tvFboSwitchLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFboSwitchLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_fbo_switch_layout3;
      LinearLayout tvFboSwitchLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFboSwitchLayout3 == null) {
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

      id = R.id.tv_iot_send_alarm_layout2;
      LinearLayout tvIotSendAlarmLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIotSendAlarmLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_iot_send_alarm_layout3;
      LinearLayout tvIotSendAlarmLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIotSendAlarmLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_iot_send_alarm_layout4;
      LinearLayout tvIotSendAlarmLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIotSendAlarmLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_ppl_qtty;
      CustomSwitchView tvPplQtty = ViewBindings.findChildViewById(rootView, id);
      if (tvPplQtty == null) {
        break missingId;
      }

      id = R.id.lockid_text;
      TextView tvxxxtesttxt = ViewBindings.findChildViewById(rootView, id);
      if (tvxxxtesttxt == null) {
        break missingId;
      }

      id = R.id.tvxxxtesttxt2;
      TextView tvxxxtesttxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvxxxtesttxt2 == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a LinearLayout passes every id check and
      // then throws ClassCastException.
      return new ActivityShareDeviceSettingBinding((LinearLayout) rootView, cardOne, cardTwo,
          mIotNormTemp, mIotSendAlarm, mIntelligentDeployment, binding_titleBar, tvFboSwitchImg,
          tvFboSwitchLayout, tvFboSwitchLayout2, tvFboSwitchLayout3, tvIotNormTempLayout,
          tvIotSendAlarmLayout, tvIotSendAlarmLayout2, tvIotSendAlarmLayout3, tvIotSendAlarmLayout4,
          tvPplQtty, tvxxxtesttxt, tvxxxtesttxt2);
    }
    // Example: if only tv_ppl_qtty is absent, every lookup up to tv_iot_send_alarm_layout4
    // succeeds, id is R.id.tv_ppl_qtty here, and the message ends with id/tv_ppl_qtty.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation error, when the layout lacks a required
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
