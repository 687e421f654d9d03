/*
 * Collects direct references to twenty-three child views of a LinearLayout device row: two battery
 * widgets, two cards, seven images, four row layouts, seven texts of two kinds and a divider.
 * inflate creates R.layout.item_fragment_device_recyclerview and passes the root to bind. bind
 * resolves the children by ID in a fixed sequence and calls the constructor once, after every
 * lookup has succeeded. A failed lookup skips construction entirely and ends in a
 * NullPointerException carrying the resource name of that ID. The resulting fields are final and
 * are set once by the constructor.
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
import com.renvovio.wxdoorbell.widget.BatteryLevel2View;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

/**
 * {@link LinearLayout} 视图的绑定类
 * 该类包含了来自布局文件中所有带有 ID 的视图的直接引用
 * 具体的布局文件为：{@code res/layout/item_fragment_device_recyclerview.xml}
 */
public final class ItemFragmentDeviceRecyclerviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BatteryLevel2View batteryView1;

    @NonNull
    public final BatteryLevel2View batteryView2;

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final ImageView signalIcon;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ImageView alarmIcon;

    @NonNull
    public final ImageView wifiIcon;

    @NonNull
    public final ImageView batteryIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final LinearLayout row1Layout;

    @NonNull
    public final LinearLayout row2Layout;

    @NonNull
    public final LinearLayout row3Layout;

    @NonNull
    public final LinearLayout row4Layout;

    /**
     * nameText, subtitleText, statusText and descriptionText are SingleLineTextView, while
     * titleText, timeText and dateText are plain TextView. These declared types must match the
     * layout's views, or bind fails with ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final SingleLineTextView nameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SingleLineTextView subtitleText;

    @NonNull
    public final SingleLineTextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final SingleLineTextView descriptionText;

    @NonNull
    public final View dividerView;

    /**
     * The parameter order must match the argument order in bind's single constructor call. Many
     * parameters share a type, so a swap would still compile but wire the wrong views.
     */
    public ItemFragmentDeviceRecyclerviewBinding(@NonNull LinearLayout rootView,
        @NonNull BatteryLevel2View batteryView1, @NonNull BatteryLevel2View batteryView2,
        @NonNull CardView cardView1, @NonNull CardView cardView2,
        @NonNull ImageView deviceIcon, @NonNull ImageView signalIcon,
        @NonNull ImageView lockIcon, @NonNull ImageView alarmIcon,
        @NonNull ImageView wifiIcon, @NonNull ImageView batteryIcon,
        @NonNull ImageView moreIcon, @NonNull LinearLayout row1Layout,
        @NonNull LinearLayout row2Layout, @NonNull LinearLayout row3Layout,
        @NonNull LinearLayout row4Layout, @NonNull SingleLineTextView nameText,
        @NonNull TextView titleText, @NonNull SingleLineTextView subtitleText,
        @NonNull SingleLineTextView statusText, @NonNull TextView timeText,
        @NonNull TextView dateText, @NonNull SingleLineTextView descriptionText,
        @NonNull View dividerView) {
      this.rootView = rootView;
      this.batteryView1 = batteryView1;
      this.batteryView2 = batteryView2;
      this.cardView1 = cardView1;
      this.cardView2 = cardView2;
      this.deviceIcon = deviceIcon;
      this.signalIcon = signalIcon;
      this.lockIcon = lockIcon;
      this.alarmIcon = alarmIcon;
      this.wifiIcon = wifiIcon;
      this.batteryIcon = batteryIcon;
      this.moreIcon = moreIcon;
      this.row1Layout = row1Layout;
      this.row2Layout = row2Layout;
      this.row3Layout = row3Layout;
      this.row4Layout = row4Layout;
      this.nameText = nameText;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
      this.timeText = timeText;
      this.dateText = dateText;
      this.descriptionText = descriptionText;
      this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * 基于给定的根视图创建并返回一个 {@link ItemFragmentDeviceRecyclerviewBinding} 实例。
     *
     * @param rootView 待绑定的根视图
     * @return 基于给定的根视图创建的 {@link ItemFragmentDeviceRecyclerviewBinding} 实例。
     * @throws NullPointerException 如果在给定的根视图中找不到必需的 {@link android.view.View}, 则抛出此异常。
     */
    @NonNull
    public static ItemFragmentDeviceRecyclerviewBinding bind(@NonNull View rootView) {
      // 记录正在查找的 ID，缺失时在异常中报告其资源名。
      int id;
      // Twenty-three lookups each set id first and break out on null, so the code after the block
      // sees the ID that failed. For example, if R.id.row3_layout is absent, the thirteen lookups
      // before it succeed, the fourteenth returns null, and the message names id/row3_layout.
      // Later IDs are never checked.
      missingId: {
        id = R.id.battery;
        BatteryLevel2View batteryView1 = ViewBindings.findChildViewById(rootView, id);
        if (batteryView1 == null) {
          break missingId;
        }

        id = R.id.battery_check;
        BatteryLevel2View batteryView2 = ViewBindings.findChildViewById(rootView, id);
        if (batteryView2 == null) {
          break missingId;
        }

        id = R.id.cardView1;
        CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
        if (cardView1 == null) {
          break missingId;
        }

        id = R.id.card_view2;
        CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
        if (cardView2 == null) {
          break missingId;
        }

        // Several image fields are filled from IDs with different names: deviceIcon from
        // R.id.moreIcon, wifiIcon from R.id.button7, batteryIcon from R.id.image_filter3 and
        // moreIcon from R.id.img_unlock2. Only signalIcon, lockIcon and alarmIcon use IDs that
        // match their names.
        id = R.id.moreIcon;
        ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
        if (deviceIcon == null) {
          break missingId;
        }

        id = R.id.signalIcon;
        ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
        if (signalIcon == null) {
          break missingId;
        }

        id = R.id.lock_icon;
        ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
        if (lockIcon == null) {
          break missingId;
        }

        id = R.id.alarmIcon;
        ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
        if (alarmIcon == null) {
          break missingId;
        }

        id = R.id.button7;
        ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
        if (wifiIcon == null) {
          break missingId;
        }

        id = R.id.image_filter3;
        ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
        if (batteryIcon == null) {
          break missingId;
        }

        id = R.id.img_unlock2;
        ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
        if (moreIcon == null) {
          break missingId;
        }

        // The four row containers are looked up from row1_layout through row4_layout in order, so
        // if several rows are missing, the lowest-numbered one is reported.
        id = R.id.row1_layout;
        LinearLayout row1Layout = ViewBindings.findChildViewById(rootView, id);
        if (row1Layout == null) {
          break missingId;
        }

        id = R.id.row2_layout;
        LinearLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
        if (row2Layout == null) {
          break missingId;
        }

        id = R.id.row3_layout;
        LinearLayout row3Layout = ViewBindings.findChildViewById(rootView, id);
        if (row3Layout == null) {
          break missingId;
        }

        id = R.id.row4_layout;
        LinearLayout row4Layout = ViewBindings.findChildViewById(rootView, id);
        if (row4Layout == null) {
          break missingId;
        }

        // The text views come from R.id.identifier_sltv, label1, subtitle_text2,
        // leave_message_title_sltv, time_text, date_text and tv_copy. They are assigned to
        // nameText, titleText, subtitleText, statusText, timeText, dateText and descriptionText in
        // that order.
        id = R.id.identifier_sltv;
        SingleLineTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = R.id.label1;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.subtitle_text2;
        SingleLineTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.leave_message_title_sltv;
        SingleLineTextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        id = R.id.time_text;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = R.id.date_text;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
          break missingId;
        }

        id = R.id.tv_copy;
        SingleLineTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
          break missingId;
        }

        // dividerView is a plain View found through R.id.torch_mode_line.
        id = R.id.torch_mode_line;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
          break missingId;
        }

        // Reached only after all twenty-three lookups have succeeded. The cast throws
        // ClassCastException if the root is not a LinearLayout.
        return new ItemFragmentDeviceRecyclerviewBinding((LinearLayout) rootView, batteryView1,
            batteryView2, cardView1, cardView2, deviceIcon, signalIcon, lockIcon, alarmIcon,
            wifiIcon, batteryIcon, moreIcon, row1Layout, row2Layout, row3Layout, row4Layout,
            nameText, titleText, subtitleText, statusText, timeText, dateText, descriptionText,
            dividerView);
      }
      // Runs only after a break. getResourceName gives the package:type/entry form, so the message
      // ends in id/ followed by the missing entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 从 {@code R.layout.item_fragment_device_recyclerview} 布局资源创建一个 {@link ItemFragmentDeviceRecyclerviewBinding} 实例。
     *
     * @param inflater 用于创建绑定实例的 LayoutInflater。
     * @param parent 父级ViewGroup，如果有的话。
     * @param attachToParent 是否将绑定的 layout 添加到 ViewGroup 中。
     * @return 根据 layout 资源创建的 {@link ItemFragmentDeviceRecyclerviewBinding} 实例。
     */
    @NonNull
    public static ItemFragmentDeviceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false gives the row layout params from parent without
      // adding it. The explicit addView then attaches it only on request, and a null parent with
      // attachToParent true throws NullPointerException there.
      View root = inflater.inflate(R.layout.item_fragment_device_recyclerview, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

}
