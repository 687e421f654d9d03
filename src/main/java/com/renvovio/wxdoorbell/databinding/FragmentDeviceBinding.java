/*
 * Binds one inflated screen layout to typed view references. inflate builds the view tree from a
 * fixed layout resource id and hands its root to bind. bind looks up each required child by id and
 * passes the results to the constructor, which stores them in public final fields. bind checks the
 * children one at a time in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. The root RelativeLayout is stored twice, as rootView
 * and rootLayout, and getRoot returns it; after construction the object only hands out these
 * references.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.BatteryLevel2View;
import com.renvovio.wxdoorbell.widget.MarqueeView;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. Every field is public and final, so callers read the views directly and no field can be
 * replaced once bind has built the object. An instance made by bind has every field non-null,
 * because bind returns only after all of its null checks have passed.
 */
public final class FragmentDeviceBinding implements ViewBinding {
    /**
     * bind casts the inflated root to RelativeLayout and passes that one reference for both this
     * parameter and rootLayout, so here the two fields are the same object. Changing the root
     * element's type in the layout means changing this field, rootLayout, the cast in bind and
     * getRoot's return type together.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled by the very first lookup in bind, before anything else has been searched. If its id
     * is absent, the exception names this barrier id. Its id constant is read from cj.ad.ly.R,
     * while barrier2 and barrier3 use R.id.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Second lookup. bind reaches it only after barrier has been found, because every lookup sits
     * inside the success branch of the one before it.
     */
    @NonNull
    public final Barrier barrier2;

    /**
     * Third lookup, under R.id.barrier3. Like every field filled through findChildViewById, the
     * view found must really be a Barrier. The generic result is cast where it is assigned, so a
     * view of another class under this id throws ClassCastException instead of taking the
     * missing-view path.
     */
    @NonNull
    public final Barrier barrier3;

    /**
     * Fourth lookup, under R.id.battery. The field is typed as the app's BatteryLevel2View, so the
     * element carrying that id must be that class or a subclass of it, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final BatteryLevel2View battery;

    /**
     * Fifth lookup, under R.id.battery_check. Worked case: if the layout holds battery but not
     * battery_check, lookups one to four succeed and the fifth returns null. The local id still
     * holds R.id.battery_check, so the thrown message ends with the battery_check entry name.
     */
    @NonNull
    public final BatteryLevel2View batteryCheck;

    /**
     * ImageButton found under R.id.add_door_bell_ib, sixth in order. A missing id here is reported
     * only when the five views before it were all present; otherwise the earlier miss is reported
     * and this one is never searched.
     */
    @NonNull
    public final ImageButton addDoorBellIB;

    /**
     * ImageButton found under R.id.back_ib. findChildViewById searches below the root passed to
     * bind and never matches that root itself, so this button, like every looked-up view, must sit
     * inside the root element rather than be it.
     */
    @NonNull
    public final ImageButton backIB;

    /**
     * CardView found under R.id.call_cv. If two views in the tree share this id, the one met first
     * in a depth-first walk of the root's children, in child order, is the one bound.
     */
    @NonNull
    public final CardView callCV;

    /**
     * CardView found under R.id.close_cv, the ninth lookup. Because bind has checked it for null,
     * code holding a binding can use it without a null check of its own.
     */
    @NonNull
    public final CardView closeCV;

    /**
     * CardView found under R.id.give_photo_cv. callCV, closeCV and givePhotoCV share a type, so
     * swapping two of their ids, or two of their constructor arguments, still compiles and passes
     * every check but wires the wrong card to each field.
     */
    @NonNull
    public final CardView givePhotoCV;

    /**
     * ConstraintLayout found under R.id.charge_cl, the eleventh lookup and the last one before the
     * run of message and alarm image views.
     */
    @NonNull
    public final ConstraintLayout chargeCL;

    /**
     * ImageButton found under R.id.device_message_enter_ib. The ImageView deviceMessageEnterIcon
     * below has its own id, R.id.device_message_enter_icon, so both elements must exist separately
     * in the layout.
     */
    @NonNull
    public final ImageButton deviceMessageEnterIB;

    @NonNull
    public final ImageView deviceMessageEnterIcon;

    /**
     * ImageView found under R.id.device_message_icon, fourteenth in order, directly after
     * deviceMessageEnterIcon.
     */
    @NonNull
    public final ImageView deviceMessageIcon;

    /**
     * Filled from the view whose id is R.id.empty_icon. Removing or renaming empty_icon in the
     * layout is therefore what makes bind fail at this field, and the error message will name
     * empty_icon.
     */
    @NonNull
    public final ImageView deviceSettingEnterIcon;

    /**
     * ImageView found under R.id.leave_message_enter_icon, looked up right after the empty_icon
     * view and before leaveMessageIcon.
     */
    @NonNull
    public final ImageView leaveMessageEnterIcon;

    @NonNull
    public final ImageView leaveMessageIcon;

    /**
     * Filled from R.id.alarmIcon. A miss here makes the exception text name alarmIcon, which is
     * the id to search for in the layout.
     */
    @NonNull
    public final ImageView leaveMessageUnreadSign;

    /**
     * Filled from R.id.button7 and assigned to an ImageView. An ImageButton would also fit, since
     * it extends ImageView, but a plain Button extends TextView and would throw ClassCastException
     * at the assignment.
     */
    @NonNull
    public final ImageView localAlarmEnterIcon;

    /**
     * ImageView found under R.id.local_alarm_icon, the twentieth lookup.
     */
    @NonNull
    public final ImageView localAlarmIcon;

    /**
     * ImageView found under R.id.local_alarm_toggle_btn_sign. It and localAlarmToggleLayout are
     * the last two lookups before bind casts the root.
     */
    @NonNull
    public final ImageView localAlarmToggleBtnSign;

    /**
     * LinearLayout found under R.id.local_alarm_toggle_layout, the twenty-second lookup. Only
     * after it is found does bind cast the root, so a root of the wrong class is noticed only once
     * these twenty-two views exist.
     */
    @NonNull
    public final LinearLayout localAlarmToggleLayout;

    /**
     * Receives the same reference as rootView from bind. Either field can be read; when the root
     * element's type changes, both must change together.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * LinearLayout found under R.id.logo_text_layout, the first lookup after the root cast. The
     * search still runs through the uncast rootView parameter.
     */
    @NonNull
    public final LinearLayout logoTextLayout;

    @NonNull
    public final LinearLayout manualAdjustingLayout;

    /**
     * LinearLayout found under R.id.online_state_layout, which follows manualAdjustingLayout in
     * the lookup order.
     */
    @NonNull
    public final LinearLayout onlineStateLayout;

    /**
     * LinearLayout found under R.id.operation_layout. The five operationSegmentLayout fields that
     * follow are checked right after it, under operation_segment_layout and then
     * operation_segment_layout2 through operation_segment_layout5.
     */
    @NonNull
    public final LinearLayout operationLayout;

    /**
     * These five segment layouts are all LinearLayouts whose ids differ only by a numeric suffix.
     * A slip in that suffix, in either the lookup or the constructor call, moves a view into the
     * wrong field without any error.
     */
    @NonNull
    public final LinearLayout operationSegmentLayout;

    @NonNull
    public final LinearLayout operationSegmentLayout2;

    @NonNull
    public final LinearLayout operationSegmentLayout3;

    @NonNull
    public final LinearLayout operationSegmentLayout4;

    @NonNull
    public final LinearLayout operationSegmentLayout5;

    /**
     * FrameLayout found under R.id.reserve_one_layout, the thirty-second lookup.
     */
    @NonNull
    public final FrameLayout reserveOneLayout;

    /**
     * Typed as the app's MarqueeView and found under R.id.reserve_three_layout, so the element
     * with that id must be a MarqueeView or a subclass of it.
     */
    @NonNull
    public final MarqueeView reserveThreeLayout;

    /**
     * Filled from R.id.rt_bar, so a miss at this step reports rt_bar.
     */
    @NonNull
    public final RelativeLayout reserveTwoLayout;

    /**
     * Filled from R.id.rt_device_list, directly after the rt_bar view.
     */
    @NonNull
    public final RelativeLayout reserveTwoRL;

    /**
     * RelativeLayout filled from R.id.rt_title, the thirty-sixth lookup.
     */
    @NonNull
    public final RelativeLayout snapMode0;

    /**
     * RecyclerView filled from R.id.rv_device. bind only fetches it and sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView storageListRV;

    /**
     * RecyclerView filled from R.id.rv_event_list. It shares a type with storageListRV, so
     * exchanging their ids would still bind without complaint.
     */
    @NonNull
    public final RecyclerView systemSettingsListRV;

    /**
     * SmartRefreshLayout found under R.id.storage_refresh_layout. bind configures none of its
     * refresh behaviour; it only checks that the view is present and has that class.
     */
    @NonNull
    public final SmartRefreshLayout storageRefreshLayout;

    /**
     * SmartRefreshLayout found under R.id.system_refresh_layout, the fortieth lookup.
     */
    @NonNull
    public final SmartRefreshLayout systemRefreshLayout;

    /**
     * The only lookup besides barrier whose id comes through cj.ad.ly.R rather than the app's
     * R.
     */
    @NonNull
    public final TextView titleTV;

    /**
     * Typed as the app's SingleLineTextView, not TextView, so the element under
     * R.id.charge_content_sltv must be that class or a subclass of it.
     */
    @NonNull
    public final SingleLineTextView chargeContentSLTV;

    /**
     * Filled from R.id.lockid_text. A miss here reports lockid_text in the exception message.
     */
    @NonNull
    public final TextView chargeTitleTV;

    /**
     * deviceNameTV, deviceReturnTV, deviceSecureTV and deviceSettingTV are plain TextViews, looked
     * up in that order. Any TextView subclass under their ids also satisfies the assignment.
     */
    @NonNull
    public final TextView deviceNameTV;

    @NonNull
    public final TextView deviceReturnTV;

    @NonNull
    public final TextView deviceSecureTV;

    @NonNull
    public final TextView deviceSettingTV;

    /**
     * identifierSLTV and identifierTV come from the separate ids identifier_sltv and
     * identifier_tv, so both elements must be present.
     */
    @NonNull
    public final SingleLineTextView identifierSLTV;

    @NonNull
    public final TextView identifierTV;

    @NonNull
    public final TextView leaveMessageDateTV;

    /**
     * SingleLineTextView found under R.id.leave_message_identifier_sltv. It is looked up between
     * the leave message date and time views.
     */
    @NonNull
    public final SingleLineTextView leaveMessageIdentifierSLTV;

    @NonNull
    public final TextView leaveMessageTimeTV;

    /**
     * SingleLineTextView found under R.id.leave_message_title_sltv, the last of the leave message
     * views.
     */
    @NonNull
    public final SingleLineTextView leaveMessageTitleSLTV;

    /**
     * localAlarmContentTV, localAlarmThemeTV and localAlarmTitleTV are TextViews looked up in that
     * order. Sharing one type, they can be swapped by an id slip without any runtime check
     * catching it.
     */
    @NonNull
    public final TextView localAlarmContentTV;

    @NonNull
    public final TextView localAlarmThemeTV;

    @NonNull
    public final TextView localAlarmTitleTV;

    /**
     * TextView found under R.id.manual_adjusting_tv. It is separate from manualAdjustingSLTV,
     * which comes from another id.
     */
    @NonNull
    public final TextView manualAdjustingTV;

    /**
     * Filled from R.id.tv_copy and must be a SingleLineTextView. A miss here reports tv_copy.
     */
    @NonNull
    public final SingleLineTextView manualAdjustingSLTV;

    /**
     * SingleLineTextView found under R.id.manual_adding_sltv, the fifty-ninth lookup.
     */
    @NonNull
    public final SingleLineTextView manualAddingSLTV;

    /**
     * onlineTimeTitleTV and onlineTimeTV are TextViews found under online_time_title_tv and
     * online_time_tv, in that order.
     */
    @NonNull
    public final TextView onlineTimeTitleTV;

    @NonNull
    public final TextView onlineTimeTV;

    /**
     * TextView found under R.id.remove_device_tv, third from the end of the lookups.
     */
    @NonNull
    public final TextView removeDeviceTV;

    /**
     * Typed only as View, so any view class under R.id.snap_mode_line passes. bind checks only
     * that the view is present.
     */
    @NonNull
    public final View snapModeLine;

    /**
     * Last lookup in bind. Finding it means all sixty-three lookups before it succeeded, and that
     * is the only path on which bind returns a binding.
     */
    @NonNull
    public final View torchModeLine;

    /**
     * Copies each argument into the field of the same name and checks nothing. The NonNull
     * annotations are not enforced at runtime, so non-null fields come from bind's nested checks.
     * Arguments are positional, and long runs of them share a type such as TextView or
     * LinearLayout. The argument order in bind's call must therefore match this parameter list
     * exactly, or views land in the wrong fields without a compile error.
     */
    public FragmentDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull BatteryLevel2View battery, @NonNull BatteryLevel2View batteryCheck, @NonNull ImageButton addDoorBellIB, @NonNull ImageButton backIB, @NonNull CardView callCV, @NonNull CardView closeCV, @NonNull CardView givePhotoCV, @NonNull ConstraintLayout chargeCL, @NonNull ImageButton deviceMessageEnterIB, @NonNull ImageView deviceMessageEnterIcon, @NonNull ImageView deviceMessageIcon, @NonNull ImageView deviceSettingEnterIcon, @NonNull ImageView leaveMessageEnterIcon, @NonNull ImageView leaveMessageIcon, @NonNull ImageView leaveMessageUnreadSign, @NonNull ImageView localAlarmEnterIcon, @NonNull ImageView localAlarmIcon, @NonNull ImageView localAlarmToggleBtnSign, @NonNull LinearLayout localAlarmToggleLayout, @NonNull RelativeLayout rootLayout, @NonNull LinearLayout logoTextLayout, @NonNull LinearLayout manualAdjustingLayout, @NonNull LinearLayout onlineStateLayout, @NonNull LinearLayout operationLayout, @NonNull LinearLayout operationSegmentLayout, @NonNull LinearLayout operationSegmentLayout2, @NonNull LinearLayout operationSegmentLayout3, @NonNull LinearLayout operationSegmentLayout4, @NonNull LinearLayout operationSegmentLayout5, @NonNull FrameLayout reserveOneLayout, @NonNull MarqueeView reserveThreeLayout, @NonNull RelativeLayout reserveTwoLayout, @NonNull RelativeLayout reserveTwoRL, @NonNull RelativeLayout snapMode0, @NonNull RecyclerView storageListRV, @NonNull RecyclerView systemSettingsListRV, @NonNull SmartRefreshLayout storageRefreshLayout, @NonNull SmartRefreshLayout systemRefreshLayout, @NonNull TextView titleTV, @NonNull SingleLineTextView chargeContentSLTV, @NonNull TextView chargeTitleTV, @NonNull TextView deviceNameTV, @NonNull TextView deviceReturnTV, @NonNull TextView deviceSecureTV, @NonNull TextView deviceSettingTV, @NonNull SingleLineTextView identifierSLTV, @NonNull TextView identifierTV, @NonNull TextView leaveMessageDateTV, @NonNull SingleLineTextView leaveMessageIdentifierSLTV, @NonNull TextView leaveMessageTimeTV, @NonNull SingleLineTextView leaveMessageTitleSLTV, @NonNull TextView localAlarmContentTV, @NonNull TextView localAlarmThemeTV, @NonNull TextView localAlarmTitleTV, @NonNull TextView manualAdjustingTV, @NonNull SingleLineTextView manualAdjustingSLTV, @NonNull SingleLineTextView manualAddingSLTV, @NonNull TextView onlineTimeTitleTV, @NonNull TextView onlineTimeTV, @NonNull TextView removeDeviceTV, @NonNull View snapModeLine, @NonNull View torchModeLine) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.barrier2 = barrier2;
        this.barrier3 = barrier3;
        this.battery = battery;
        this.batteryCheck = batteryCheck;
        this.addDoorBellIB = addDoorBellIB;
        this.backIB = backIB;
        this.callCV = callCV;
        this.closeCV = closeCV;
        this.givePhotoCV = givePhotoCV;
        this.chargeCL = chargeCL;
        this.deviceMessageEnterIB = deviceMessageEnterIB;
        this.deviceMessageEnterIcon = deviceMessageEnterIcon;
        this.deviceMessageIcon = deviceMessageIcon;
        this.deviceSettingEnterIcon = deviceSettingEnterIcon;
        this.leaveMessageEnterIcon = leaveMessageEnterIcon;
        this.leaveMessageIcon = leaveMessageIcon;
        this.leaveMessageUnreadSign = leaveMessageUnreadSign;
        this.localAlarmEnterIcon = localAlarmEnterIcon;
        this.localAlarmIcon = localAlarmIcon;
        this.localAlarmToggleBtnSign = localAlarmToggleBtnSign;
        this.localAlarmToggleLayout = localAlarmToggleLayout;
        this.rootLayout = rootLayout;
        this.logoTextLayout = logoTextLayout;
        this.manualAdjustingLayout = manualAdjustingLayout;
        this.onlineStateLayout = onlineStateLayout;
        this.operationLayout = operationLayout;
        this.operationSegmentLayout = operationSegmentLayout;
        this.operationSegmentLayout2 = operationSegmentLayout2;
        this.operationSegmentLayout3 = operationSegmentLayout3;
        this.operationSegmentLayout4 = operationSegmentLayout4;
        this.operationSegmentLayout5 = operationSegmentLayout5;
        this.reserveOneLayout = reserveOneLayout;
        this.reserveThreeLayout = reserveThreeLayout;
        this.reserveTwoLayout = reserveTwoLayout;
        this.reserveTwoRL = reserveTwoRL;
        this.snapMode0 = snapMode0;
        this.storageListRV = storageListRV;
        this.systemSettingsListRV = systemSettingsListRV;
        this.storageRefreshLayout = storageRefreshLayout;
        this.systemRefreshLayout = systemRefreshLayout;
        this.titleTV = titleTV;
        this.chargeContentSLTV = chargeContentSLTV;
        this.chargeTitleTV = chargeTitleTV;
        this.deviceNameTV = deviceNameTV;
        this.deviceReturnTV = deviceReturnTV;
        this.deviceSecureTV = deviceSecureTV;
        this.deviceSettingTV = deviceSettingTV;
        this.identifierSLTV = identifierSLTV;
        this.identifierTV = identifierTV;
        this.leaveMessageDateTV = leaveMessageDateTV;
        this.leaveMessageIdentifierSLTV = leaveMessageIdentifierSLTV;
        this.leaveMessageTimeTV = leaveMessageTimeTV;
        this.leaveMessageTitleSLTV = leaveMessageTitleSLTV;
        this.localAlarmContentTV = localAlarmContentTV;
        this.localAlarmThemeTV = localAlarmThemeTV;
        this.localAlarmTitleTV = localAlarmTitleTV;
        this.manualAdjustingTV = manualAdjustingTV;
        this.manualAdjustingSLTV = manualAdjustingSLTV;
        this.manualAddingSLTV = manualAddingSLTV;
        this.onlineTimeTitleTV = onlineTimeTitleTV;
        this.onlineTimeTV = onlineTimeTV;
        this.removeDeviceTV = removeDeviceTV;
        this.snapModeLine = snapModeLine;
        this.torchModeLine = torchModeLine;
    }

    /**
     * Builds a binding over a freshly inflated tree. parent may be null only when attachToParent
     * is false, because the true branch calls parent.addView and would throw NullPointerException
     * on null.
     */
    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take the root's layout params
        // from parent without adding it. It also makes inflate return the inflated root itself;
        // with true, the call would return parent instead, and bind would receive the wrong root.
        // The literal id must name a layout that holds every id bind looks up.
        View root = inflater.inflate(2131493148, parent, false);
        // The view is added before bind runs, so if bind then throws, the tree is already attached
        // to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same root whether or not it was attached, so both paths get identical
        // lookups and the same failure behaviour.
        return FragmentDeviceBinding.bind(root);
    }

    /**
     * Works on any existing view tree, not only one from inflate. Each required view is searched
     * among rootView's descendants, and each success opens the next nested step; only the
     * innermost step builds the binding. The local id is set before every lookup, so when a lookup
     * returns null, control drops out of all the nested blocks with id still naming the view that
     * was missing.
     */
    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView) {
        // First lookup. If rootView is not a ViewGroup, findChildViewById returns null here and
        // bind throws at once, naming this barrier id.
        int id = cj.ad.ly.R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            // These R constants are fixed at this point. They must equal the ids of the inflated
            // layout in the current resource table, or every lookup from here on can miss or hit
            // the wrong view.
            id = R.id.barrier2;
            // Every lookup follows the same three steps: assign id, fetch the view, test it for
            // null. Adding a view means adding all three inside the innermost block plus a
            // matching constructor argument. Skipping the assignment would leave the error message
            // naming the previous id.
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 != null) {
                id = R.id.barrier3;
                Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
                if (barrier3 != null) {
                    id = R.id.battery;
                    BatteryLevel2View battery = ViewBindings.findChildViewById(rootView, id);
                    if (battery != null) {
                        id = R.id.battery_check;
                        BatteryLevel2View batteryCheck = ViewBindings.findChildViewById(rootView, id);
                        if (batteryCheck != null) {
                            id = R.id.add_door_bell_ib;
                            ImageButton addDoorBellIB = ViewBindings.findChildViewById(rootView, id);
                            if (addDoorBellIB != null) {
                                id = R.id.back_ib;
                                ImageButton backIB = ViewBindings.findChildViewById(rootView, id);
                                if (backIB != null) {
                                    id = R.id.call_cv;
                                    CardView callCV = ViewBindings.findChildViewById(rootView, id);
                                    if (callCV != null) {
                                        id = R.id.close_cv;
                                        CardView closeCV = ViewBindings.findChildViewById(rootView, id);
                                        if (closeCV != null) {
                                            id = R.id.give_photo_cv;
                                            CardView givePhotoCV = ViewBindings.findChildViewById(rootView, id);
                                            if (givePhotoCV != null) {
                                                id = R.id.charge_cl;
                                                ConstraintLayout chargeCL = ViewBindings.findChildViewById(rootView, id);
                                                if (chargeCL != null) {
                                                    id = R.id.device_message_enter_ib;
                                                    ImageButton deviceMessageEnterIB = ViewBindings.findChildViewById(rootView, id);
                                                    if (deviceMessageEnterIB != null) {
                                                        id = R.id.device_message_enter_icon;
                                                        ImageView deviceMessageEnterIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (deviceMessageEnterIcon != null) {
                                                            id = R.id.device_message_icon;
                                                            ImageView deviceMessageIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (deviceMessageIcon != null) {
                                                                // Local variable names follow the field names, but
                                                                // several ids do not, this one among them. The
                                                                // message on a miss uses the id's resource name, so
                                                                // match errors against ids, not fields.
                                                                id = R.id.empty_icon;
                                                                ImageView deviceSettingEnterIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (deviceSettingEnterIcon != null) {
                                                                    id = R.id.leave_message_enter_icon;
                                                                    ImageView leaveMessageEnterIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (leaveMessageEnterIcon != null) {
                                                                        id = R.id.leave_message_icon;
                                                                        ImageView leaveMessageIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (leaveMessageIcon != null) {
                                                                            id = R.id.alarmIcon;
                                                                            ImageView leaveMessageUnreadSign = ViewBindings.findChildViewById(rootView, id);
                                                                            if (leaveMessageUnreadSign != null) {
                                                                                id = R.id.button7;
                                                                                ImageView localAlarmEnterIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (localAlarmEnterIcon != null) {
                                                                                    id = R.id.local_alarm_icon;
                                                                                    ImageView localAlarmIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (localAlarmIcon != null) {
                                                                                        id = R.id.local_alarm_toggle_btn_sign;
                                                                                        ImageView localAlarmToggleBtnSign = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (localAlarmToggleBtnSign != null) {
                                                                                            id = R.id.local_alarm_toggle_layout;
                                                                                            LinearLayout localAlarmToggleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                            // Once this check passes, the root is cast
                                                                                            // unconditionally. A root that is not a
                                                                                            // RelativeLayout throws ClassCastException at that
                                                                                            // cast rather than reaching the missing-view
                                                                                            // exception at the end.
                                                                                            if (localAlarmToggleLayout != null) {
                                                                                                // the root view itself is bound a second time, no lookup needed
                                                                                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                                                // Lookups resume through the uncast rootView
                                                                                                // parameter; it and rootLayout refer to the same
                                                                                                // object, so the search tree is unchanged.
                                                                                                id = R.id.logo_text_layout;
                                                                                                LinearLayout logoTextLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (logoTextLayout != null) {
                                                                                                    id = R.id.manual_adjusting_layout;
                                                                                                    LinearLayout manualAdjustingLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (manualAdjustingLayout != null) {
                                                                                                        id = R.id.online_state_layout;
                                                                                                        LinearLayout onlineStateLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (onlineStateLayout != null) {
                                                                                                            id = R.id.operation_layout;
                                                                                                            LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (operationLayout != null) {
                                                                                                                id = R.id.operation_segment_layout;
                                                                                                                LinearLayout operationSegmentLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (operationSegmentLayout != null) {
                                                                                                                    id = R.id.operation_segment_layout2;
                                                                                                                    LinearLayout operationSegmentLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (operationSegmentLayout2 != null) {
                                                                                                                        id = R.id.operation_segment_layout3;
                                                                                                                        LinearLayout operationSegmentLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (operationSegmentLayout3 != null) {
                                                                                                                            id = R.id.operation_segment_layout4;
                                                                                                                            LinearLayout operationSegmentLayout4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (operationSegmentLayout4 != null) {
                                                                                                                                id = R.id.operation_segment_layout5;
                                                                                                                                LinearLayout operationSegmentLayout5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (operationSegmentLayout5 != null) {
                                                                                                                                    id = R.id.reserve_one_layout;
                                                                                                                                    FrameLayout reserveOneLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (reserveOneLayout != null) {
                                                                                                                                        id = R.id.reserve_three_layout;
                                                                                                                                        MarqueeView reserveThreeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (reserveThreeLayout != null) {
                                                                                                                                            // The three RelativeLayout fields reserveTwoLayout,
                                                                                                                                            // reserveTwoRL and snapMode0 come from rt_bar,
                                                                                                                                            // rt_device_list and rt_title, in that order.
                                                                                                                                            // Because all three share a type, exchanging any two
                                                                                                                                            // of these ids still passes every check.
                                                                                                                                            id = R.id.rt_bar;
                                                                                                                                            RelativeLayout reserveTwoLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (reserveTwoLayout != null) {
                                                                                                                                                id = R.id.rt_device_list;
                                                                                                                                                RelativeLayout reserveTwoRL = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (reserveTwoRL != null) {
                                                                                                                                                    id = R.id.rt_title;
                                                                                                                                                    RelativeLayout snapMode0 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (snapMode0 != null) {
                                                                                                                                                        id = R.id.rv_device;
                                                                                                                                                        RecyclerView storageListRV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (storageListRV != null) {
                                                                                                                                                            id = R.id.rv_event_list;
                                                                                                                                                            RecyclerView systemSettingsListRV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (systemSettingsListRV != null) {
                                                                                                                                                                id = R.id.storage_refresh_layout;
                                                                                                                                                                SmartRefreshLayout storageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (storageRefreshLayout != null) {
                                                                                                                                                                    id = R.id.system_refresh_layout;
                                                                                                                                                                    SmartRefreshLayout systemRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (systemRefreshLayout != null) {
                                                                                                                                                                        // Any TextView subclass under this id, such as a
                                                                                                                                                                        // Button or EditText, satisfies the TextView-typed
                                                                                                                                                                        // local.
                                                                                                                                                                        id = cj.ad.ly.R.id.title;
                                                                                                                                                                        TextView titleTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (titleTV != null) {
                                                                                                                                                                            id = R.id.charge_content_sltv;
                                                                                                                                                                            SingleLineTextView chargeContentSLTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (chargeContentSLTV != null) {
                                                                                                                                                                                // chargeTitleTV comes from R.id.lockid_text. A miss
                                                                                                                                                                                // here puts lockid_text, not a charge-related name,
                                                                                                                                                                                // into the exception message.
                                                                                                                                                                                id = R.id.lockid_text;
                                                                                                                                                                                TextView chargeTitleTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (chargeTitleTV != null) {
                                                                                                                                                                                    id = R.id.device_name_tv;
                                                                                                                                                                                    TextView deviceNameTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (deviceNameTV != null) {
                                                                                                                                                                                        id = R.id.device_return_tv;
                                                                                                                                                                                        TextView deviceReturnTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (deviceReturnTV != null) {
                                                                                                                                                                                            id = R.id.device_secure_tv;
                                                                                                                                                                                            TextView deviceSecureTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (deviceSecureTV != null) {
                                                                                                                                                                                                id = R.id.device_setting_tv;
                                                                                                                                                                                                TextView deviceSettingTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (deviceSettingTV != null) {
                                                                                                                                                                                                    id = R.id.identifier_sltv;
                                                                                                                                                                                                    SingleLineTextView identifierSLTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (identifierSLTV != null) {
                                                                                                                                                                                                        id = R.id.identifier_tv;
                                                                                                                                                                                                        TextView identifierTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (identifierTV != null) {
                                                                                                                                                                                                            id = R.id.leave_message_date_tv;
                                                                                                                                                                                                            TextView leaveMessageDateTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (leaveMessageDateTV != null) {
                                                                                                                                                                                                                id = R.id.leave_message_identifier_sltv;
                                                                                                                                                                                                                SingleLineTextView leaveMessageIdentifierSLTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (leaveMessageIdentifierSLTV != null) {
                                                                                                                                                                                                                    id = R.id.leave_message_time_tv;
                                                                                                                                                                                                                    TextView leaveMessageTimeTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (leaveMessageTimeTV != null) {
                                                                                                                                                                                                                        id = R.id.leave_message_title_sltv;
                                                                                                                                                                                                                        SingleLineTextView leaveMessageTitleSLTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (leaveMessageTitleSLTV != null) {
                                                                                                                                                                                                                            id = R.id.local_alarm_content_tv;
                                                                                                                                                                                                                            TextView localAlarmContentTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (localAlarmContentTV != null) {
                                                                                                                                                                                                                                id = R.id.local_alarm_theme_tv;
                                                                                                                                                                                                                                TextView localAlarmThemeTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (localAlarmThemeTV != null) {
                                                                                                                                                                                                                                    id = R.id.local_alarm_title_tv;
                                                                                                                                                                                                                                    TextView localAlarmTitleTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (localAlarmTitleTV != null) {
                                                                                                                                                                                                                                        id = R.id.manual_adjusting_tv;
                                                                                                                                                                                                                                        TextView manualAdjustingTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (manualAdjustingTV != null) {
                                                                                                                                                                                                                                            // manualAdjustingSLTV comes from R.id.tv_copy and
                                                                                                                                                                                                                                            // must be a SingleLineTextView, or the assignment
                                                                                                                                                                                                                                            // throws ClassCastException.
                                                                                                                                                                                                                                            id = R.id.tv_copy;
                                                                                                                                                                                                                                            SingleLineTextView manualAdjustingSLTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (manualAdjustingSLTV != null) {
                                                                                                                                                                                                                                                id = R.id.manual_adding_sltv;
                                                                                                                                                                                                                                                SingleLineTextView manualAddingSLTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (manualAddingSLTV != null) {
                                                                                                                                                                                                                                                    id = R.id.online_time_title_tv;
                                                                                                                                                                                                                                                    TextView onlineTimeTitleTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (onlineTimeTitleTV != null) {
                                                                                                                                                                                                                                                        id = R.id.online_time_tv;
                                                                                                                                                                                                                                                        TextView onlineTimeTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (onlineTimeTV != null) {
                                                                                                                                                                                                                                                            id = R.id.remove_device_tv;
                                                                                                                                                                                                                                                            TextView removeDeviceTV = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (removeDeviceTV != null) {
                                                                                                                                                                                                                                                                id = R.id.snap_mode_line;
                                                                                                                                                                                                                                                                View snapModeLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (snapModeLine != null) {
                                                                                                                                                                                                                                                                    id = R.id.torch_mode_line;
                                                                                                                                                                                                                                                                    // Final lookup. If it fails, id holds
                                                                                                                                                                                                                                                                    // R.id.torch_mode_line, and the message names it
                                                                                                                                                                                                                                                                    // after sixty-three successful lookups.
                                                                                                                                                                                                                                                                    View torchModeLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (torchModeLine != null) {
                                                                                                                                                                                                                                                                        // rootLayout is passed twice, as the rootView and
                                                                                                                                                                                                                                                                        // rootLayout parameters, so getRoot and the
                                                                                                                                                                                                                                                                        // rootLayout field return the same object. The
                                                                                                                                                                                                                                                                        // sixty-six arguments must keep the constructor's
                                                                                                                                                                                                                                                                        // order exactly.
                                                                                                                                                                                                                                                                        return new FragmentDeviceBinding(rootLayout, barrier, barrier2, barrier3, battery, batteryCheck, addDoorBellIB, backIB, callCV, closeCV, givePhotoCV, chargeCL, deviceMessageEnterIB, deviceMessageEnterIcon, deviceMessageIcon, deviceSettingEnterIcon, leaveMessageEnterIcon, leaveMessageIcon, leaveMessageUnreadSign, localAlarmEnterIcon, localAlarmIcon, localAlarmToggleBtnSign, localAlarmToggleLayout, rootLayout, logoTextLayout, manualAdjustingLayout
                                                                                                                                                                                                                                                                                , onlineStateLayout, operationLayout, operationSegmentLayout, operationSegmentLayout2, operationSegmentLayout3, operationSegmentLayout4, operationSegmentLayout5, reserveOneLayout, reserveThreeLayout, reserveTwoLayout, reserveTwoRL, snapMode0, storageListRV, systemSettingsListRV, storageRefreshLayout, systemRefreshLayout, titleTV, chargeContentSLTV, chargeTitleTV, deviceNameTV, deviceReturnTV, deviceSecureTV, deviceSettingTV, identifierSLTV, identifierTV, leaveMessageDateTV, leaveMessageIdentifierSLTV, leaveMessageTimeTV, leaveMessageTitleSLTV, localAlarmContentTV, localAlarmThemeTV, localAlarmTitleTV, manualAdjustingTV, manualAdjustingSLTV, manualAddingSLTV, onlineTimeTitleTV, onlineTimeTV, removeDeviceTV, snapModeLine, torchModeLine);
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id holds that lookup's id.
        // getResourceName turns it into package:type/entry text; an id the resources do not know
        // makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so bind either returns a binding with every field set
        // or returns nothing. The message is the fixed prefix plus that resource name, for
        // instance ending in id/battery_check when battery_check was the miss.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overrides ViewBinding.getRoot with a RelativeLayout return type, so callers get the root
     * without a cast. After inflate, this is the same view that may have been added to parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
