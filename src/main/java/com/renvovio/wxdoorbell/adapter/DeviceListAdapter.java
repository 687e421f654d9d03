/*
 * Fills each row of the device list from the shared App.devices list, which both the item count
 * and binding read, so that list must change only alongside matching adapter notifications.
 * onBindViewHolder first calls bindDeviceStatus for the status text, dot, battery gauges and
 * signal icon, then sets the title and third row, then the unlock row, then the head image. Later
 * steps overwrite visibility that earlier ones set, so their order decides what a row finally
 * shows. Electronic keys, device types "16" and "17", and the remaining devices split by online
 * type and standby mode each take their own branch. Clicks go from the holder through
 * dispatchClick to the single LayoutClickListener, whose callbacks all get the bound adapter
 * position.
 */
package com.renvovio.wxdoorbell.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.keyutil.KeyFormatUtils;

import com.bumptech.glide.Glide;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ItemFragmentDeviceRecyclerviewBinding;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;
import com.renvovio.wxdoorbell.widget.BatteryLevel2View;

import app.media.AppUtils;
import app.media.ImageUtils;
import app.click.ViewClicks;
import resources.AppContext;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads and for the dot drawables in bindKeyStatus and bindDeviceStatus.
     */
    public final Context context;
    /**
     * May stay null; dispatchClick checks it before every callback, so clicks are dropped until
     * setOnLayoutClickListener is called.
     */
    public LayoutClickListener layoutClickListener;


    /**
     * Which callback fires depends on the platform type and on the clicked view's id in
     * dispatchClick.
     */
    public interface LayoutClickListener {
        void onWifiClick(View view, int position);
        void onAlarmClick(View view, int position);
        void onMoreClick(View view, int position);
        void onItemClick(View view, int position);
    }

    public DeviceListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it belongs to the slot rather than to the device shown
        // in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return App.devices.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        // The device is looked up at bind time, so the row shows whatever device sits at this
        // position in App.devices now.
        BaseDevice baseDevice = App.devices.get(position);
        // The device name goes into the view bound as timeText.
        deviceViewHolder.binding.timeText.setText(baseDevice.getName());
        // =========================================================
        // 处理设备状态
        // =========================================================
        bindDeviceStatus(baseDevice,
                deviceViewHolder.binding.dateText,
                deviceViewHolder.binding.batteryView1,
                deviceViewHolder.binding.moreIcon,
                deviceViewHolder.binding.dividerView,
                deviceViewHolder.binding.batteryView2);

        
        // 处理标题
        if (baseDevice instanceof ElectronicKeyVo) {
            // A key hides the third row, shows its grantor label as the title and shows the unlock
            // row only when canUnlock is true; the head-image step below sets that row again from
            // canUnlock.
            ElectronicKeyVo electronicKeyVo = (ElectronicKeyVo) baseDevice;
            deviceViewHolder.binding.row3Layout.setVisibility(View.GONE);
            bindKeyText(electronicKeyVo, deviceViewHolder.binding.titleText);
            deviceViewHolder.binding.row4Layout.setVisibility(electronicKeyVo.canUnlock() ? View.VISIBLE : View.GONE);
        } else if (baseDevice instanceof MainDeviceInfo) {
            // Owned devices show the third row and hide the title.
            deviceViewHolder.binding.row3Layout.setVisibility(View.VISIBLE);
            deviceViewHolder.binding.titleText.setVisibility(View.GONE);
        } else if (baseDevice instanceof ShareDeviceVo) {
            ShareDeviceVo shareDeviceVo = (ShareDeviceVo) baseDevice;
            deviceViewHolder.binding.row3Layout.setVisibility(View.GONE);
            deviceViewHolder.binding.titleText.setVisibility(View.VISIBLE);
            // Shared devices show a localized label and the realm joined by a colon; for realm
            // "home" the title ends in ":home".
            deviceViewHolder.binding.titleText.setText(String.format("%s:%s", AppContext.getString(R.string.HistoryViewLanguage2), shareDeviceVo.getRealm()));
        }

        // 一键开门显示
        boolean hasVideoPermission = true;
        // Keys skip this block because their unlock row was already set from canUnlock.
        if (!(baseDevice instanceof ElectronicKeyVo)) {
            if (baseDevice instanceof ShareDeviceVo) {
                // A shared device needs "Video_intercom" in its permission list; every other
                // non-key device keeps the default true.
                hasVideoPermission = ((ShareDeviceVo) baseDevice).getPer().contains("Video_intercom");
            }

            // The unlock row shows only with unlockLimit 0, the permission, a standby mode other
            // than 1 and an online type other than 20; e.g. an owned device with unlockLimit 0,
            // standby 0 and online type 21 shows it, and the same device with standby 1 hides it.
            if (baseDevice.getUnlockLimit() == 0 && hasVideoPermission) {
                if (baseDevice.getStandby_mode() != 1 && baseDevice.getOnline_type() != 20) {
                    deviceViewHolder.binding.row4Layout.setVisibility(View.VISIBLE);
                } else {
                    deviceViewHolder.binding.row4Layout.setVisibility(View.GONE);
                }
            } else {
                deviceViewHolder.binding.row4Layout.setVisibility(View.GONE);
            }
        }

        // 头像
        if (baseDevice instanceof ElectronicKeyVo) {
            ElectronicKeyVo key = (ElectronicKeyVo) baseDevice;
            deviceViewHolder.binding.signalIcon.setEnabled(true);
            deviceViewHolder.binding.deviceIcon.setVisibility(View.GONE);
            deviceViewHolder.binding.row4Layout.setVisibility(key.canUnlock() ? View.VISIBLE : View.GONE);

            // bindDeviceStatus already called bindKeyStatus with these same views, so this second
            // call gives the same dot and status text.
            bindKeyStatus(key, deviceViewHolder.binding.dividerView, deviceViewHolder.binding.dateText);
            // Keys use a fixed key image instead of a device head.
            Glide.with(context).load(R.mipmap.ic_bg_device_list_type_ekey).into(deviceViewHolder.binding.signalIcon);
        } else if ("16".equals(baseDevice.getDevice())) {
            deviceViewHolder.binding.deviceIcon.setVisibility(View.GONE);

            if (baseDevice.isWifiChallengeLock()) {
                deviceViewHolder.binding.row4Layout.setVisibility(View.VISIBLE);
            } else {
                deviceViewHolder.binding.row4Layout.setVisibility(View.GONE);
            }
            // Type "16" always shows this fixed image, never a device head.
            Glide.with(context).load(R.mipmap.ic_bg_device_list_null).into(deviceViewHolder.binding.signalIcon);
        } else if ("17".equals(baseDevice.getDevice())) {
            // Type "17" hides the status text and dot and always shows the unlock row, whatever
            // the checks above decided.
            deviceViewHolder.binding.dividerView.setVisibility(View.GONE);
            deviceViewHolder.binding.dateText.setVisibility(View.GONE);
            deviceViewHolder.binding.row4Layout.setVisibility(View.VISIBLE);

            deviceViewHolder.binding.signalIcon.setEnabled(true);
            deviceViewHolder.binding.deviceIcon.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.ic_bg_device_list_type_ble_lock2).into(deviceViewHolder.binding.signalIcon);
        } else {
            // Every other device loads its own head image through ImageUtils and shows the device
            // icon.
            ImageUtils.loadDeviceHead(baseDevice, deviceViewHolder.binding.signalIcon, context);
            deviceViewHolder.binding.signalIcon.setEnabled(true);
            deviceViewHolder.binding.deviceIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty grantor label hides the title, so a key without one takes no space.
     */
    public final void bindKeyText(ElectronicKeyVo vo, TextView targetStyle) {
        String text = KeyFormatUtils.getGrantorLabel(vo);
        if (TextUtils.isEmpty(text)) {
            targetStyle.setVisibility(View.GONE);
        } else {
            targetStyle.setVisibility(View.VISIBLE);
            targetStyle.setText(text);
        }
    }
    public final void bindKeyStatus(ElectronicKeyVo vo, View bgView, TextView tvStatus) {
        // A null or empty status text hides both the dot and the text; otherwise the dot is
        // theme-colored for an active key and grey for an inactive one.
        String statusText = KeyFormatUtils.getStatusText(vo.getStatus());
        if (TextUtils.isEmpty(statusText)) {
            bgView.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        } else {
            bgView.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(statusText);
            int bgRes = vo.isActive() ? R.drawable.bg_dot_theme_color : R.drawable.bg_dot_french_grey;
            bgView.setBackground(ContextCompat.getDrawable(context, bgRes));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row view
        // itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ItemFragmentDeviceRecyclerviewBinding binding = ItemFragmentDeviceRecyclerviewBinding.inflate(inflater, viewGroup, false);
        return new DeviceViewHolder(binding);
    }

    public void setOnLayoutClickListener(LayoutClickListener listener) {
        this.layoutClickListener = listener;
    }

    /**
     * Every view this method may show is hidden first because holders are recycled and would
     * otherwise keep the last row's state; each branch then shows only what its device type needs.
     */
    public final void bindDeviceStatus(BaseDevice device, android.widget.TextView dateText, BatteryLevel2View batteryView1,
                                   android.widget.ImageView moreIcon, View dividerView, BatteryLevel2View batteryView2) {
        // 全部隐藏
        moreIcon.setVisibility(View.GONE);
        batteryView1.setVisibility(View.GONE);
        batteryView2.setVisibility(View.GONE);

        // Clearing the id names drops the "1" and "2" labels a dual-battery row may have left on
        // these gauges.
        batteryView1.setIdName("");
        batteryView2.setIdName("");


        if (device instanceof ElectronicKeyVo) {
            dateText.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            // The key branch hides text and dot first and lets bindKeyStatus show them again when
            // the key has a status text.
            bindKeyStatus((ElectronicKeyVo) device, dividerView, dateText);
        } else if ("17".equals(device.getDevice())) {
            // ======== 设备类型 "17"：需单独处理 ========
            dateText.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);

            // When the display flag rejects batteries, -1 is written back into the device, so the
            // model object itself changes.
            if (!BaseDevice.showBattery(device.getBatDisplayEn())) {
                device.setBatDisplayEn(-1);
            }

            int lockBattery = device.getBattery();
            // This branch also skips a battery of 0 or less, while the other branches only skip
            // -1.
            if (lockBattery > 0 && shouldShowBattery(lockBattery, device)) {
                showBatteryLevel(batteryView1, lockBattery);
            }

        } else {
            int online_type = device.getOnline_type();
            int standBy = device.getStandby_mode();
            // Online type 21, online type 20 and standby mode 1 pick the branches below.
            boolean isDoorChime = online_type == 21;
            boolean isCatEye = online_type == 20;
            boolean isStandby = standBy == 1;

            if (isDoorChime) {
                // A door chime in standby mode 1 shows no status; otherwise it shows the
                // DeviceViewLanguage54 string next to a theme-colored dot.
                if (isStandby) {
                    dateText.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    dateText.setText(AppContext.getString(R.string.DeviceViewLanguage54));
                    dateText.setVisibility(View.VISIBLE);
                    dividerView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dot_theme_color));
                    dividerView.setVisibility(View.VISIBLE);
                }

                int doorBattery = device.getBattery();
                if (shouldShowBattery(doorBattery, device)) {
                    showBatteryLevel(batteryView1, doorBattery);
                }

                // When hasFunc reports 32 for iviews_func and the second battery is shown, the
                // gauges are labelled "1" and "2"; if only the first is shown it keeps an empty
                // label.
                if (BaseDevice.hasFunc(device.getIviews_func(), 32)) {
                    int battery2 = device.getBattery2();
                    if (shouldShowBattery(battery2, device)) {
                        batteryView1.setIdName("1");
                        batteryView2.setIdName("2");
                        showBatteryLevel(batteryView2, battery2);
                    }
                }
                // Only the door chime branch sets the signal icon; every other branch leaves it
                // hidden from the reset.
                setSignalIcon(moreIcon, device.getRssi());
            } else if (isCatEye) {
                // A cat eye shows the grey dot and the DeviceViewLanguage53 string for any standby
                // mode except 0 and 1, but the check below hides them again below -1, so e.g. -1
                // or 2 show the text and -2 does not.
                if (standBy != 0 && !isStandby) {
                    dividerView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_dot_french_grey));
                    dividerView.setVisibility(View.VISIBLE);
                    dateText.setText(AppContext.getString(R.string.DeviceViewLanguage53));
                    dateText.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                }
                batteryView1.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                batteryView1.setVisibility(View.GONE);
            }

            // Runs after the branches above for every device that is neither a key nor type "17",
            // and wins over their choices.
            if (standBy < -1) {
                dateText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }

            // A Wi-Fi challenge lock shows one or two batteries the same way as a door chime,
            // whatever its online type; a door chime that is also such a lock sets the same gauges
            // twice with the same values.
            if (device.isWifiChallengeLock()) {
                int bat1 = device.getBattery();
                if (shouldShowBattery(bat1, device)) {
                    showBatteryLevel(batteryView1, bat1);
                }

                if (BaseDevice.hasFunc(device.getIviews_func(), 32)) {
                    int bat2 = device.getBattery2();
                    if (shouldShowBattery(bat2, device)) {
                        batteryView1.setIdName("1");
                        batteryView2.setIdName("2");
                        showBatteryLevel(batteryView2, bat2);
                    }
                }
            }

        }
    }

    // 共用判断与显示方法
    public final boolean shouldShowBattery(int value, BaseDevice device) {
        // Both -1 and any device whose display flag BaseDevice.showBattery rejects keep the gauge
        // hidden.
        return value != -1 && BaseDevice.showBattery(device.getBatDisplayEn());
    }

    public final void showBatteryLevel(BatteryLevel2View batteryView, int battery) {
        batteryView.setVisibility(View.VISIBLE);
        // 255 becomes -1 and every other value is scaled from percent, e.g. 80 gives 0.8f.
        batteryView.setBatteryLevel(battery == 255 ? -1 : battery / 100f);
    }

    public final void setSignalIcon(ImageView moreIcon, int rssi) {
        // An rssi of 0 hides the icon instead of drawing a level.
        if (rssi == 0) {
            moreIcon.setVisibility(View.GONE);
            return;
        }

        moreIcon.setVisibility(View.VISIBLE);
        // The levels step every 20: -45 and above draws ic_device_wifi_4, e.g. -50 draws
        // ic_device_wifi_3, -70 ic_device_wifi_2 and -90 ic_device_wifi_1.
        if (rssi >= -45) {
            moreIcon.setImageResource(R.mipmap.ic_device_wifi_4);
        } else if (rssi >= -65) {
            moreIcon.setImageResource(R.mipmap.ic_device_wifi_3);
        } else if (rssi >= -85) {
            moreIcon.setImageResource(R.mipmap.ic_device_wifi_2);
        } else {
            moreIcon.setImageResource(R.mipmap.ic_device_wifi_1);
        }
    }

    /**
     * Click handling is wired once when the holder is created, not on each bind, so a click reads
     * the position at the moment it happens.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemFragmentDeviceRecyclerviewBinding binding;

        @SuppressLint("CheckResult")
        public DeviceViewHolder(@NonNull ItemFragmentDeviceRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // On platform type 0 only the whole card is subscribed and it scales up by 5% over 300
            // ms while focused; on other platforms the five icons are subscribed instead.
            if (AppUtils.getPlatformType() == 0) {
                binding.cardView1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
                        } else {
                            v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                        }
                    }
                });

                ViewClicks.clicks(binding.cardView1).subscribe(this::onClick);
            } else {
                ViewClicks.clicks(binding.deviceIcon).subscribe(this::onClick);
                ViewClicks.clicks(binding.signalIcon).subscribe(this::onClick);
                ViewClicks.clicks(binding.alarmIcon).subscribe(this::onClick);
                ViewClicks.clicks(binding.wifiIcon).subscribe(this::onClick);
                ViewClicks.clicks(binding.batteryIcon).subscribe(this::onClick);
            }
        }

        @Override
        public void onClick(View view) {
            // Once the holder has been removed, the position can be RecyclerView.NO_POSITION (-1),
            // and the click is ignored.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                dispatchClick(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * On platform type 0 every click goes to onItemClick; otherwise the view id picks the
     * callback, and an id matching none of the listed ones fires nothing.
     */
    public final void dispatchClick(View view, int position) {
        if (AppUtils.getPlatformType() == 0) {
            if (layoutClickListener != null) {
                layoutClickListener.onItemClick(view, position);
            }
        } else {
            int id = view.getId();
            if (id == R.id.signalIcon || id == R.id.cardView1) {
                if (layoutClickListener != null) {
                    layoutClickListener.onItemClick(view, position);
                }
            } else if (id == R.id.button7) {  // the wifi icon: its binding looks it up under the id pinned as button7
                if (layoutClickListener != null) {
                    layoutClickListener.onWifiClick(view, position);
                }
            } else if (id == R.id.alarmIcon) {
                if (layoutClickListener != null) {
                    layoutClickListener.onAlarmClick(view, position);
                }
            } else if (id == R.id.moreIcon) {
                if (layoutClickListener != null) {
                    layoutClickListener.onMoreClick(view, position);
                }
            }
        }
    }
}
