package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.renvovio.wxdoorbell.widget.HorizontalSwipeLayout;

public final class ActivityGenerateElectronicKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout layoutCanManage;

  @NonNull
  public final LinearLayout layoutDateRange;

  @NonNull
  public final LinearLayout layoutDayEndTime;

  @NonNull
  public final LinearLayout layoutDayStartTime;

  @NonNull
  public final LinearLayout layoutDayTime;

  @NonNull
  public final LinearLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutManageSelf;

  @NonNull
  public final LinearLayout layoutStartTime;

  @NonNull
  public final LinearLayout layoutTabContent;

  @NonNull
  public final ItemTitleBarNormalBinding layoutTitle;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final View lineTabCycle;

  @NonNull
  public final View lineTabLimited;

  @NonNull
  public final View lineTabOneTime;

  @NonNull
  public final View lineTabTemporary;

  @NonNull
  public final HorizontalSwipeLayout swipeLayout;

  @NonNull
  public final CustomSwitchView switchCanManage;

  @NonNull
  public final CustomSwitchView switchManageSelf;

  @NonNull
  public final TextView tvDayEndTime;

  @NonNull
  public final TextView tvDayStartTime;

  @NonNull
  public final TextView tvEndLabel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvKeyTypeHint;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStartLabel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTabCycle;

  @NonNull
  public final TextView tvTabLimited;

  @NonNull
  public final TextView tvTabOneTime;

  @NonNull
  public final TextView tvTabTemporary;

  @NonNull
  public final TextView tvWeekAll;

  @NonNull
  public final TextView tvWeekFri;

  @NonNull
  public final TextView tvWeekMon;

  @NonNull
  public final TextView tvWeekSat;

  @NonNull
  public final TextView tvWeekSun;

  @NonNull
  public final TextView tvWeekThu;

  @NonNull
  public final TextView tvWeekTip;

  @NonNull
  public final TextView tvWeekTue;

  @NonNull
  public final TextView tvWeekWed;

  private ActivityGenerateElectronicKeyBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull LinearLayout layoutCanManage, @NonNull LinearLayout layoutDateRange, @NonNull LinearLayout layoutDayEndTime, @NonNull LinearLayout layoutDayStartTime, @NonNull LinearLayout layoutDayTime, @NonNull LinearLayout layoutEndTime, @NonNull LinearLayout layoutManageSelf, @NonNull LinearLayout layoutStartTime, @NonNull LinearLayout layoutTabContent, @NonNull ItemTitleBarNormalBinding layoutTitle, @NonNull LinearLayout layoutWeek, @NonNull View lineTabCycle, @NonNull View lineTabLimited, @NonNull View lineTabOneTime, @NonNull View lineTabTemporary, @NonNull HorizontalSwipeLayout swipeLayout, @NonNull CustomSwitchView switchCanManage, @NonNull CustomSwitchView switchManageSelf, @NonNull TextView tvDayEndTime, @NonNull TextView tvDayStartTime, @NonNull TextView tvEndLabel, @NonNull TextView tvEndTime, @NonNull TextView tvKeyTypeHint, @NonNull TextView tvShare, @NonNull TextView tvStartLabel, @NonNull TextView tvStartTime, @NonNull TextView tvTabCycle, @NonNull TextView tvTabLimited, @NonNull TextView tvTabOneTime, @NonNull TextView tvTabTemporary, @NonNull TextView tvWeekAll, @NonNull TextView tvWeekFri, @NonNull TextView tvWeekMon, @NonNull TextView tvWeekSat, @NonNull TextView tvWeekSun, @NonNull TextView tvWeekThu, @NonNull TextView tvWeekTip, @NonNull TextView tvWeekTue, @NonNull TextView tvWeekWed) {
    this.rootView = rootView;
    this.etName = etName;
    this.layoutCanManage = layoutCanManage;
    this.layoutDateRange = layoutDateRange;
    this.layoutDayEndTime = layoutDayEndTime;
    this.layoutDayStartTime = layoutDayStartTime;
    this.layoutDayTime = layoutDayTime;
    this.layoutEndTime = layoutEndTime;
    this.layoutManageSelf = layoutManageSelf;
    this.layoutStartTime = layoutStartTime;
    this.layoutTabContent = layoutTabContent;
    this.layoutTitle = layoutTitle;
    this.layoutWeek = layoutWeek;
    this.lineTabCycle = lineTabCycle;
    this.lineTabLimited = lineTabLimited;
    this.lineTabOneTime = lineTabOneTime;
    this.lineTabTemporary = lineTabTemporary;
    this.swipeLayout = swipeLayout;
    this.switchCanManage = switchCanManage;
    this.switchManageSelf = switchManageSelf;
    this.tvDayEndTime = tvDayEndTime;
    this.tvDayStartTime = tvDayStartTime;
    this.tvEndLabel = tvEndLabel;
    this.tvEndTime = tvEndTime;
    this.tvKeyTypeHint = tvKeyTypeHint;
    this.tvShare = tvShare;
    this.tvStartLabel = tvStartLabel;
    this.tvStartTime = tvStartTime;
    this.tvTabCycle = tvTabCycle;
    this.tvTabLimited = tvTabLimited;
    this.tvTabOneTime = tvTabOneTime;
    this.tvTabTemporary = tvTabTemporary;
    this.tvWeekAll = tvWeekAll;
    this.tvWeekFri = tvWeekFri;
    this.tvWeekMon = tvWeekMon;
    this.tvWeekSat = tvWeekSat;
    this.tvWeekSun = tvWeekSun;
    this.tvWeekThu = tvWeekThu;
    this.tvWeekTip = tvWeekTip;
    this.tvWeekTue = tvWeekTue;
    this.tvWeekWed = tvWeekWed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateElectronicKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateElectronicKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generate_electronic_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateElectronicKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.layout_can_manage;
      LinearLayout layoutCanManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanManage == null) {
        break missingId;
      }
      id = R.id.layout_date_range;
      LinearLayout layoutDateRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateRange == null) {
        break missingId;
      }
      id = R.id.ll_day_end_time;
      LinearLayout layoutDayEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayEndTime == null) {
        break missingId;
      }
      id = R.id.ll_day_start_time;
      LinearLayout layoutDayStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayStartTime == null) {
        break missingId;
      }
      id = R.id.layout_day_time;
      LinearLayout layoutDayTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayTime == null) {
        break missingId;
      }
      id = R.id.ll_end_time;
      LinearLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }
      id = R.id.layout_manage_self;
      LinearLayout layoutManageSelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageSelf == null) {
        break missingId;
      }
      id = R.id.ll_start_time;
      LinearLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }
      id = R.id.layout_tab_content;
      LinearLayout layoutTabContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabContent == null) {
        break missingId;
      }
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      ItemTitleBarNormalBinding binding_layoutTitle = ItemTitleBarNormalBinding.bind(layoutTitle);
      id = R.id.layout_week;
      LinearLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }
      id = R.id.line_tab_cycle;
      View lineTabCycle = ViewBindings.findChildViewById(rootView, id);
      if (lineTabCycle == null) {
        break missingId;
      }
      id = R.id.line_tab_limited;
      View lineTabLimited = ViewBindings.findChildViewById(rootView, id);
      if (lineTabLimited == null) {
        break missingId;
      }
      id = R.id.line_tab_one_time;
      View lineTabOneTime = ViewBindings.findChildViewById(rootView, id);
      if (lineTabOneTime == null) {
        break missingId;
      }
      id = R.id.line_tab_temporary;
      View lineTabTemporary = ViewBindings.findChildViewById(rootView, id);
      if (lineTabTemporary == null) {
        break missingId;
      }
      id = R.id.swipe_layout;
      HorizontalSwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }
      id = R.id.switch_can_manage;
      CustomSwitchView switchCanManage = ViewBindings.findChildViewById(rootView, id);
      if (switchCanManage == null) {
        break missingId;
      }
      id = R.id.switch_manage_self;
      CustomSwitchView switchManageSelf = ViewBindings.findChildViewById(rootView, id);
      if (switchManageSelf == null) {
        break missingId;
      }
      id = R.id.tv_day_end_time;
      TextView tvDayEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayEndTime == null) {
        break missingId;
      }
      id = R.id.tv_day_start_time;
      TextView tvDayStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStartTime == null) {
        break missingId;
      }
      id = R.id.tv_end_label;
      TextView tvEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLabel == null) {
        break missingId;
      }
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }
      id = R.id.tv_key_type_hint;
      TextView tvKeyTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyTypeHint == null) {
        break missingId;
      }
      id = R.id.ll_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }
      id = R.id.tv_start_label;
      TextView tvStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLabel == null) {
        break missingId;
      }
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }
      id = R.id.tv_electronic_key_tab_cycle;
      TextView tvTabCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCycle == null) {
        break missingId;
      }
      id = R.id.tv_electronic_key_tab_limited;
      TextView tvTabLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLimited == null) {
        break missingId;
      }
      id = R.id.tv_electronic_key_tab_one_time;
      TextView tvTabOneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOneTime == null) {
        break missingId;
      }
      id = R.id.tv_electronic_key_tab_temporary;
      TextView tvTabTemporary = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTemporary == null) {
        break missingId;
      }
      id = R.id.img_week_0;
      TextView tvWeekAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAll == null) {
        break missingId;
      }
      id = R.id.img_week_5;
      TextView tvWeekFri = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekFri == null) {
        break missingId;
      }
      id = R.id.img_week_1;
      TextView tvWeekMon = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekMon == null) {
        break missingId;
      }
      id = R.id.img_week_6;
      TextView tvWeekSat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSat == null) {
        break missingId;
      }
      id = R.id.img_week_7;
      TextView tvWeekSun = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSun == null) {
        break missingId;
      }
      id = R.id.img_week_4;
      TextView tvWeekThu = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekThu == null) {
        break missingId;
      }
      id = R.id.tv_week_tip;
      TextView tvWeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTip == null) {
        break missingId;
      }
      id = R.id.img_week_2;
      TextView tvWeekTue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTue == null) {
        break missingId;
      }
      id = R.id.img_week_3;
      TextView tvWeekWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWed == null) {
        break missingId;
      }
      return new ActivityGenerateElectronicKeyBinding((LinearLayout) rootView, etName, layoutCanManage, layoutDateRange, layoutDayEndTime, layoutDayStartTime, layoutDayTime, layoutEndTime, layoutManageSelf, layoutStartTime, layoutTabContent, binding_layoutTitle, layoutWeek, lineTabCycle, lineTabLimited, lineTabOneTime, lineTabTemporary, swipeLayout, switchCanManage, switchManageSelf, tvDayEndTime, tvDayStartTime, tvEndLabel, tvEndTime, tvKeyTypeHint, tvShare, tvStartLabel, tvStartTime, tvTabCycle, tvTabLimited, tvTabOneTime, tvTabTemporary, tvWeekAll, tvWeekFri, tvWeekMon, tvWeekSat, tvWeekSun, tvWeekThu, tvWeekTip, tvWeekTue, tvWeekWed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
