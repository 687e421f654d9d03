/*
 * Holds a fixed table of named int constants, one per name, with no methods or state of its own.
 * Callers read a field by name and pass or compare the int, so the contract is that each name
 * keeps its value and no two names share one. The values form one unbroken run: the constant at
 * position n in declaration order, counting from zero, equals 0x7f0908f8 + n, so all of them are
 * distinct. Every value has the same upper 16 bits, 0x7f09, and the names appear in character-code
 * order.
 */
package com.renvovio.wxdoorbell;

/**
 * Every field is static final with a constant initializer, so each one is a compile-time constant.
 * The compiler copies the number into any class that reads it, and such a read does not load or
 * initialize this class. A changed value here therefore reaches only callers compiled again
 * against it, while callers compiled earlier keep the old number. The fields can also serve as
 * case labels in a switch.
 */
public final class R$id {
    /**
     * This is the first and lowest value of the run. With one added per declaration, the 369
     * fields end at 0x7f0908f8 + 368 = 0x7f090a68. So any int from 0x7f0908f8 to 0x7f090a68,
     * inclusive, matches exactly one field here, and any other int matches none.
     */
    public static final int pb_updating = 0x7f0908f8;
    public static final int pbv_rule = 0x7f0908f9;
    /**
     * pe_code and pe_password are two and three places after the first field, so they hold
     * 0x7f0908f8 + 2 = 0x7f0908fa and 0x7f0908f8 + 3 = 0x7f0908fb. Both come before peekHeight
     * because '_' is 0x5F and the 'e' in peekHeight is 0x65.
     */
    public static final int pe_code = 0x7f0908fa;
    public static final int pe_password = 0x7f0908fb;
    public static final int peekHeight = 0x7f0908fc;
    public static final int percent = 0x7f0908fd;
    public static final int photoViewContainer = 0x7f0908fe;
    public static final int picture = 0x7f0908ff;
    /**
     * The low byte wraps here. picture holds 0x7f0908ff, and adding 1 carries into the next byte
     * to give 0x7f090900. The step of one holds across byte boundaries, so code that looked only
     * at the low byte would see picture as 255 and pin as 0.
     */
    public static final int pin = 0x7f090900;
    public static final int placeholderView = 0x7f090901;
    public static final int playButton = 0x7f090902;
    public static final int pop_list = 0x7f090903;
    public static final int position = 0x7f090904;
    public static final int positionPopupContainer = 0x7f090905;
    public static final int postLayout = 0x7f090906;
    public static final int pressed = 0x7f090907;
    public static final int preview_view = 0x7f090908;
    public static final int progress = 0x7f090909;
    public static final int progress_bar = 0x7f09090a;
    public static final int progress_circular = 0x7f09090b;
    public static final int progress_horizontal = 0x7f09090c;
    /**
     * Names that start with ptg followed by an uppercase letter come before the ptg_ names,
     * because uppercase codes (A is 0x41) are lower than the underscore (0x5F). ptgAdvertLayout
     * holds 0x7f09090d, and ptg_ad_logo, 39 places later, holds 0x7f09090d + 39 = 0x7f090934.
     */
    public static final int ptgAdvertLayout = 0x7f09090d;
    public static final int ptgCoverLayout = 0x7f09090e;
    /**
     * The numbered variants come right after ptgCoverLayout (0x7f09090e) because a name that is a
     * prefix of another sorts first. They take 0x7f09090f through 0x7f090911. The trailing digit
     * is only part of the name: ptgImgCover1 (0x7f090915) and ptgCoverLayout1 (0x7f09090f) share
     * it but differ by 6.
     */
    public static final int ptgCoverLayout1 = 0x7f09090f;
    public static final int ptgCoverLayout2 = 0x7f090910;
    public static final int ptgCoverLayout3 = 0x7f090911;
    public static final int ptgImgBack = 0x7f090912;
    public static final int ptgImgClose = 0x7f090913;
    public static final int ptgImgCover = 0x7f090914;
    public static final int ptgImgCover1 = 0x7f090915;
    public static final int ptgImgCover2 = 0x7f090916;
    public static final int ptgImgCover3 = 0x7f090917;
    public static final int ptgImgSource = 0x7f090918;
    public static final int ptgNotifyTextContent = 0x7f090919;
    public static final int ptgProgressBar = 0x7f09091a;
    public static final int ptgRootAdvertLayout = 0x7f09091b;
    public static final int ptgRootView = 0x7f09091c;
    public static final int ptgShakeIv = 0x7f09091d;
    public static final int ptgShakeLayout = 0x7f09091e;
    public static final int ptgSkipLayout = 0x7f09091f;
    public static final int ptgSplashHotArea = 0x7f090920;
    public static final int ptgSplashIv = 0x7f090921;
    public static final int ptgSplashSec = 0x7f090922;
    public static final int ptgSplashShakeIv = 0x7f090923;
    public static final int ptgSplashShakeLayout = 0x7f090924;
    public static final int ptgSplashSkipFl = 0x7f090925;
    public static final int ptgTitleBar = 0x7f090926;
    public static final int ptgTvSource = 0x7f090927;
    public static final int ptgTvTitle = 0x7f090928;
    /**
     * The nine ptgVideo names take the contiguous values 0x7f090929 through 0x7f090931, ordered by
     * the character that follows the shared prefix.
     */
    public static final int ptgVideoCenterStart = 0x7f090929;
    public static final int ptgVideoChangePositionProgress = 0x7f09092a;
    public static final int ptgVideoError = 0x7f09092b;
    public static final int ptgVideoImage = 0x7f09092c;
    public static final int ptgVideoLoadText = 0x7f09092d;
    public static final int ptgVideoLoading = 0x7f09092e;
    public static final int ptgVideoNiceVideoPlayer = 0x7f09092f;
    public static final int ptgVideoRetry = 0x7f090930;
    public static final int ptgVideoView = 0x7f090931;
    public static final int ptgWebRightImg = 0x7f090932;
    public static final int ptgWebRightTitle = 0x7f090933;
    public static final int ptg_ad_logo = 0x7f090934;
    public static final int ptg_app_authority_tv = 0x7f090935;
    public static final int ptg_app_company_tv = 0x7f090936;
    public static final int ptg_app_function_tv = 0x7f090937;
    public static final int ptg_app_layout = 0x7f090938;
    public static final int ptg_app_privacy_tv = 0x7f090939;
    public static final int ptg_app_version_tv = 0x7f09093a;
    public static final int ptg_bottom_bar = 0x7f09093b;
    public static final int ptg_bottom_bar_icon = 0x7f09093c;
    public static final int ptg_bottom_bar_subtitle = 0x7f09093d;
    public static final int ptg_bottom_bar_title = 0x7f09093e;
    public static final int ptg_cancel_btn = 0x7f09093f;
    public static final int ptg_close_iv = 0x7f090940;
    public static final int ptg_close_layout = 0x7f090941;
    public static final int ptg_continue_btn = 0x7f090942;
    public static final int ptg_controller_btn = 0x7f090943;
    public static final int ptg_cover = 0x7f090944;
    /**
     * The ptg_finished_ names take twelve consecutive values, 0x7f090945 to 0x7f090950. The five
     * ptg_finished_app_*_tv fields mirror the names of ptg_app_*_tv (0x7f090935 to 0x7f09093a) but
     * are not equal to them. For example, ptg_finished_app_authority_tv is 0x7f090946, which is 17
     * more than ptg_app_authority_tv.
     */
    public static final int ptg_finished_ad_icon = 0x7f090945;
    public static final int ptg_finished_app_authority_tv = 0x7f090946;
    public static final int ptg_finished_app_company_tv = 0x7f090947;
    public static final int ptg_finished_app_function_tv = 0x7f090948;
    public static final int ptg_finished_app_layout = 0x7f090949;
    public static final int ptg_finished_app_privacy_tv = 0x7f09094a;
    public static final int ptg_finished_app_version_tv = 0x7f09094b;
    public static final int ptg_finished_download = 0x7f09094c;
    public static final int ptg_finished_layout = 0x7f09094d;
    public static final int ptg_finished_shake_layout = 0x7f09094e;
    public static final int ptg_finished_subtitle = 0x7f09094f;
    public static final int ptg_finished_title = 0x7f090950;
    public static final int ptg_img_close = 0x7f090951;
    public static final int ptg_progress = 0x7f090952;
    public static final int ptg_progress_ll = 0x7f090953;
    public static final int ptg_reward_ad_download = 0x7f090954;
    public static final int ptg_reward_icon = 0x7f090955;
    public static final int ptg_reward_playable_loading = 0x7f090956;
    public static final int ptg_reward_root = 0x7f090957;
    public static final int ptg_rl_bot1 = 0x7f090958;
    public static final int ptg_sdk_ad_logo_iv = 0x7f090959;
    public static final int ptg_sdk_ad_logo_tv = 0x7f09095a;
    public static final int ptg_shake_layout = 0x7f09095b;
    public static final int ptg_source = 0x7f09095c;
    public static final int ptg_splash_express_container = 0x7f09095d;
    public static final int ptg_text_title = 0x7f09095e;
    public static final int ptg_title_tv = 0x7f09095f;
    public static final int ptg_top_countdown = 0x7f090960;
    public static final int ptg_top_mute = 0x7f090961;
    public static final int ptg_tv_2 = 0x7f090962;
    public static final int ptg_tv_3 = 0x7f090963;
    public static final int ptg_video_reward_container = 0x7f090964;
    public static final int pv = 0x7f090965;
    public static final int quit = 0x7f090966;
    public static final int radio = 0x7f090967;
    public static final int radio_group = 0x7f090968;
    public static final int ratio = 0x7f090969;
    /**
     * rb_black and rb_white are not adjacent. rb_optionA and rb_optionB (0x7f09096b and
     * 0x7f09096c) fall between them because 'o' sorts between 'b' and 'w'. That makes rb_white
     * equal to rb_black + 3, which is 0x7f09096d.
     */
    public static final int rb_black = 0x7f09096a;
    public static final int rb_optionA = 0x7f09096b;
    public static final int rb_optionB = 0x7f09096c;
    public static final int rb_white = 0x7f09096d;
    public static final int rectangles = 0x7f09096e;
    public static final int recyclerView = 0x7f09096f;
    public static final int refreshLayout = 0x7f090970;
    public static final int repeat = 0x7f090971;
    /**
     * The three repet_ names take 0x7f090972 to 0x7f090974, after repeat at 0x7f090971. The order
     * is settled at the fifth character, where 'a' (0x61) sorts before 't' (0x74).
     */
    public static final int repet_continuous = 0x7f090972;
    public static final int repet_interval = 0x7f090973;
    public static final int repet_oncetime = 0x7f090974;
    public static final int report_drawn = 0x7f090975;
    public static final int restart = 0x7f090976;
    /**
     * A shared suffix does not mean a shared value. restart_preview (0x7f090977) and
     * scankit_restart_preview (0x7f0909e0) differ by 0x69 = 105, as do return_scan_result and
     * scankit_return_scan_result. quit (0x7f090966) and scankit_quit (0x7f0909df) differ by 0x79 =
     * 121. A switch that handles one name of such a pair does not match the other.
     */
    public static final int restart_preview = 0x7f090977;
    public static final int return_scan_result = 0x7f090978;
    public static final int reverse = 0x7f090979;
    public static final int reverseSawtooth = 0x7f09097a;
    public static final int reward_root = 0x7f09097b;
    public static final int rg_option = 0x7f09097c;
    public static final int right = 0x7f09097d;
    public static final int rightToLeft = 0x7f09097e;
    public static final int right_icon = 0x7f09097f;
    public static final int right_side = 0x7f090980;
    public static final int rim = 0x7f090981;
    public static final int rl_answer = 0x7f090982;
    public static final int rl_bottom = 0x7f090983;
    public static final int rl_cameras = 0x7f090984;
    public static final int rl_devices = 0x7f090985;
    public static final int rl_down = 0x7f090986;
    public static final int rl_draw = 0x7f090987;
    public static final int rl_empty = 0x7f090988;
    public static final int rl_handup = 0x7f090989;
    public static final int rl_image = 0x7f09098a;
    public static final int rl_loading = 0x7f09098b;
    public static final int rl_native = 0x7f09098c;
    public static final int rl_nmssp_bottom = 0x7f09098d;
    public static final int rl_record_information = 0x7f09098e;
    public static final int rl_root_view = 0x7f09098f;
    public static final int rl_service = 0x7f090990;
    public static final int rl_status = 0x7f090991;
    public static final int rl_title = 0x7f090992;
    public static final int rl_toobar = 0x7f090993;
    /**
     * rlllll comes after rl_toobar because '_' (0x5F) sorts below 'l' (0x6C), so every rl_ name,
     * from rl_answer at 0x7f090982 to rl_toobar at 0x7f090993, precedes it.
     */
    public static final int rlllll = 0x7f090994;
    public static final int root = 0x7f090995;
    /**
     * root comes first at 0x7f090995 because it is a prefix of the three names after it. rootView2
     * (0x7f090996) comes before root_container and root_view because 'V' (0x56) is below '_'
     * (0x5F).
     */
    public static final int rootView2 = 0x7f090996;
    public static final int root_container = 0x7f090997;
    public static final int root_view = 0x7f090998;
    public static final int rotate_alpha_phone = 0x7f090999;
    public static final int rotate_bg = 0x7f09099a;
    public static final int rotate_line = 0x7f09099b;
    public static final int rotate_phone = 0x7f09099c;
    public static final int rotate_scroll_wheel = 0x7f09099d;
    public static final int round = 0x7f09099e;
    public static final int rounded = 0x7f09099f;
    public static final int row = 0x7f0909a0;
    public static final int row_cycle_end = 0x7f0909a1;
    public static final int row_cycle_start = 0x7f0909a2;
    public static final int row_end = 0x7f0909a3;
    public static final int row_index_key = 0x7f0909a4;
    public static final int row_reverse = 0x7f0909a5;
    public static final int row_start = 0x7f0909a6;
    /**
     * The rt_ names take nine consecutive values, 0x7f0909a7 through 0x7f0909af.
     */
    public static final int rt_bar = 0x7f0909a7;
    public static final int rt_data = 0x7f0909a8;
    public static final int rt_device_list = 0x7f0909a9;
    public static final int rt_iv = 0x7f0909aa;
    public static final int rt_more = 0x7f0909ab;
    public static final int rt_operation = 0x7f0909ac;
    public static final int rt_preview = 0x7f0909ad;
    public static final int rt_title = 0x7f0909ae;
    public static final int rt_video = 0x7f0909af;
    public static final int rv = 0x7f0909b0;
    /**
     * The names beginning rv_ take 24 consecutive values, 0x7f0909b1 through 0x7f0909c8.
     * rv_user_key_items sorts before rv_user_keys because '_' (0x5F) is below 's' (0x73).
     */
    public static final int rv_ap = 0x7f0909b1;
    public static final int rv_bl = 0x7f0909b2;
    public static final int rv_control = 0x7f0909b3;
    public static final int rv_day = 0x7f0909b4;
    public static final int rv_device = 0x7f0909b5;
    public static final int rv_device_list = 0x7f0909b6;
    public static final int rv_event_list = 0x7f0909b7;
    public static final int rv_event_records = 0x7f0909b8;
    public static final int rv_event_type_list = 0x7f0909b9;
    public static final int rv_friends = 0x7f0909ba;
    public static final int rv_info = 0x7f0909bb;
    public static final int rv_keys = 0x7f0909bc;
    public static final int rv_list = 0x7f0909bd;
    public static final int rv_menu = 0x7f0909be;
    public static final int rv_news = 0x7f0909bf;
    public static final int rv_pic = 0x7f0909c0;
    public static final int rv_rights = 0x7f0909c1;
    public static final int rv_select = 0x7f0909c2;
    public static final int rv_select_show = 0x7f0909c3;
    public static final int rv_share = 0x7f0909c4;
    public static final int rv_sound_controller = 0x7f0909c5;
    public static final int rv_type = 0x7f0909c6;
    public static final int rv_user_key_items = 0x7f0909c7;
    public static final int rv_user_keys = 0x7f0909c8;
    public static final int sans = 0x7f0909c9;
    public static final int save_non_transition_alpha = 0x7f0909ca;
    public static final int save_overlay_view = 0x7f0909cb;
    public static final int sawtooth = 0x7f0909cc;
    public static final int sb = 0x7f0909cd;
    public static final int sb_active_sensitivity = 0x7f0909ce;
    public static final int sb_progress = 0x7f0909cf;
    public static final int sb_size = 0x7f0909d0;
    public static final int sb_time = 0x7f0909d1;
    public static final int scale = 0x7f0909d2;
    public static final int scale_scroll_wheel = 0x7f0909d3;
    /**
     * scanLayout (0x7f0909d4) comes before scan_parent_view because 'L' (0x4C) is below '_'. The
     * scankit_ names come after scan_title_layout because 'k' (0x6B) is above '_' (0x5F).
     */
    public static final int scanLayout = 0x7f0909d4;
    public static final int scan_parent_view = 0x7f0909d5;
    public static final int scan_title = 0x7f0909d6;
    public static final int scan_title_landscape = 0x7f0909d7;
    public static final int scan_title_layout = 0x7f0909d8;
    public static final int scankit_back_img_in_land = 0x7f0909d9;
    public static final int scankit_decode = 0x7f0909da;
    public static final int scankit_decode_failed = 0x7f0909db;
    public static final int scankit_decode_succeeded = 0x7f0909dc;
    public static final int scankit_img_btn_in_land = 0x7f0909dd;
    public static final int scankit_launch_product_query = 0x7f0909de;
    public static final int scankit_quit = 0x7f0909df;
    public static final int scankit_restart_preview = 0x7f0909e0;
    public static final int scankit_return_scan_result = 0x7f0909e1;
    public static final int scankit_title_frame = 0x7f0909e2;
    public static final int scankit_title_scan_land = 0x7f0909e3;
    public static final int scankit_title_scan_land_level_two = 0x7f0909e4;
    public static final int screen = 0x7f0909e5;
    public static final int scroll = 0x7f0909e6;
    public static final int scrollIndicatorDown = 0x7f0909e7;
    public static final int scrollIndicatorUp = 0x7f0909e8;
    public static final int scrollView = 0x7f0909e9;
    public static final int scrollable = 0x7f0909ea;
    public static final int sdcard = 0x7f0909eb;
    /**
     * The sdm_ names run from 0x7f0909ec to the last field at 0x7f090a68. That is 0x7c + 1 = 125
     * values with nothing else in between.
     */
    public static final int sdm_base_media_ad_close = 0x7f0909ec;
    public static final int sdm_base_media_view_content = 0x7f0909ed;
    public static final int sdm_confirm_dialog_center_line = 0x7f0909ee;
    public static final int sdm_confirm_dialog_center_line2 = 0x7f0909ef;
    public static final int sdm_confirm_dialog_container = 0x7f0909f0;
    public static final int sdm_confirm_dialog_desc = 0x7f0909f1;
    public static final int sdm_confirm_dialog_download_now = 0x7f0909f2;
    public static final int sdm_confirm_dialog_give_up = 0x7f0909f3;
    public static final int sdm_confirm_dialog_icon = 0x7f0909f4;
    public static final int sdm_confirm_dialog_permission_manage = 0x7f0909f5;
    public static final int sdm_confirm_dialog_privacy_agreement = 0x7f0909f6;
    public static final int sdm_confirm_dialog_publisher_name = 0x7f0909f7;
    public static final int sdm_confirm_dialog_title = 0x7f0909f8;
    public static final int sdm_confirm_dialog_version_name = 0x7f0909f9;
    /**
     * sdm_iv_left sorts before its numbered forms because it is their prefix, and the numbered
     * forms come before _bottom and _top because digits (0x30 to 0x39) are below letters. No plain
     * sdm_iv_right name is declared, so sdm_iv_right_01 comes right after sdm_iv_left_top and
     * holds 0x7f090a01.
     */
    public static final int sdm_iv_left = 0x7f0909fa;
    public static final int sdm_iv_left_01 = 0x7f0909fb;
    public static final int sdm_iv_left_02 = 0x7f0909fc;
    public static final int sdm_iv_left_03 = 0x7f0909fd;
    public static final int sdm_iv_left_04 = 0x7f0909fe;
    public static final int sdm_iv_left_bottom = 0x7f0909ff;
    /**
     * A second carry happens here. sdm_iv_left_bottom is 0x7f0909ff, and adding 1 gives
     * 0x7f090a00, moving the third byte from 0x09 to 0x0a. The upper 16 bits stay 0x7f09 through
     * the last field, so no carry reaches them.
     */
    public static final int sdm_iv_left_top = 0x7f090a00;
    public static final int sdm_iv_right_01 = 0x7f090a01;
    public static final int sdm_iv_right_02 = 0x7f090a02;
    public static final int sdm_iv_right_03 = 0x7f090a03;
    public static final int sdm_iv_right_bottom = 0x7f090a04;
    public static final int sdm_iv_right_top = 0x7f090a05;
    public static final int sdm_ll_title_desc = 0x7f090a06;
    public static final int sdm_myoffer_ad_lable = 0x7f090a07;
    public static final int sdm_myoffer_ad_local_logo = 0x7f090a08;
    public static final int sdm_myoffer_ad_logo = 0x7f090a09;
    public static final int sdm_myoffer_ad_logo_container = 0x7f090a0a;
    public static final int sdm_myoffer_banner_ad_desc = 0x7f090a0b;
    public static final int sdm_myoffer_banner_ad_from = 0x7f090a0c;
    public static final int sdm_myoffer_banner_ad_install_btn = 0x7f090a0d;
    public static final int sdm_myoffer_banner_ad_install_btn_container = 0x7f090a0e;
    public static final int sdm_myoffer_banner_ad_logo_container = 0x7f090a0f;
    public static final int sdm_myoffer_banner_ad_title = 0x7f090a10;
    public static final int sdm_myoffer_banner_center_line = 0x7f090a11;
    public static final int sdm_myoffer_banner_center_line2 = 0x7f090a12;
    public static final int sdm_myoffer_banner_close = 0x7f090a13;
    public static final int sdm_myoffer_banner_desc = 0x7f090a14;
    public static final int sdm_myoffer_banner_icon = 0x7f090a15;
    public static final int sdm_myoffer_banner_icon_container = 0x7f090a16;
    public static final int sdm_myoffer_banner_root = 0x7f090a17;
    public static final int sdm_myoffer_banner_self_ad_logo = 0x7f090a18;
    public static final int sdm_myoffer_banner_self_ad_logo_label = 0x7f090a19;
    public static final int sdm_myoffer_banner_template_view = 0x7f090a1a;
    public static final int sdm_myoffer_banner_view_for_anim_player_id = 0x7f090a1b;
    public static final int sdm_myoffer_banner_view_id = 0x7f090a1c;
    public static final int sdm_myoffer_banner_web = 0x7f090a1d;
    /**
     * The four close names take 0x7f090a1e to 0x7f090a21. close_ch_id sorts before
     * close_header_view_id and close_id because 'c' (0x63) is below 'h' (0x68) and 'i' (0x69).
     */
    public static final int sdm_myoffer_btn_close_ch_id = 0x7f090a1e;
    public static final int sdm_myoffer_btn_close_header_view_id = 0x7f090a1f;
    public static final int sdm_myoffer_btn_close_id = 0x7f090a20;
    public static final int sdm_myoffer_btn_countdown_close_id = 0x7f090a21;
    public static final int sdm_myoffer_btn_mute_id = 0x7f090a22;
    public static final int sdm_myoffer_button_group = 0x7f090a23;
    /**
     * The same prefix-first rule applies here: sdm_myoffer_center_line is 0x7f090a24, and its
     * numbered forms 1 to 3 follow at 0x7f090a25 to 0x7f090a27.
     */
    public static final int sdm_myoffer_center_line = 0x7f090a24;
    public static final int sdm_myoffer_center_line1 = 0x7f090a25;
    public static final int sdm_myoffer_center_line2 = 0x7f090a26;
    public static final int sdm_myoffer_center_line3 = 0x7f090a27;
    public static final int sdm_myoffer_confirm_continue = 0x7f090a28;
    public static final int sdm_myoffer_confirm_give_up = 0x7f090a29;
    public static final int sdm_myoffer_confirm_line_1 = 0x7f090a2a;
    public static final int sdm_myoffer_confirm_line_2 = 0x7f090a2b;
    public static final int sdm_myoffer_confirm_msg = 0x7f090a2c;
    public static final int sdm_myoffer_count_down_view_id = 0x7f090a2d;
    public static final int sdm_myoffer_cta_button_major = 0x7f090a2e;
    public static final int sdm_myoffer_cta_button_minor = 0x7f090a2f;
    public static final int sdm_myoffer_disclaimer = 0x7f090a30;
    public static final int sdm_myoffer_end_card_id = 0x7f090a31;
    public static final int sdm_myoffer_feedback_container = 0x7f090a32;
    public static final int sdm_myoffer_feedback_et = 0x7f090a33;
    public static final int sdm_myoffer_feedback_iv_close = 0x7f090a34;
    public static final int sdm_myoffer_feedback_ll_abnormal = 0x7f090a35;
    public static final int sdm_myoffer_feedback_ll_id = 0x7f090a36;
    public static final int sdm_myoffer_feedback_ll_nobg_id = 0x7f090a37;
    public static final int sdm_myoffer_feedback_ll_report_ad_1 = 0x7f090a38;
    public static final int sdm_myoffer_feedback_ll_report_ad_2 = 0x7f090a39;
    public static final int sdm_myoffer_feedback_privacy_web_container = 0x7f090a3a;
    /**
     * The nine numbered feedback text names follow the rule sdm_myoffer_feedback_tv_n = 0x7f090a3a
     * + n. For example, tv_1 is 0x7f090a3b and tv_9 is 0x7f090a43, and 0x7f090a3a is the value of
     * sdm_myoffer_feedback_privacy_web_container. sdm_myoffer_feedback_tv_abnormal comes right
     * after the digits at 0x7f090a44.
     */
    public static final int sdm_myoffer_feedback_tv_1 = 0x7f090a3b;
    public static final int sdm_myoffer_feedback_tv_2 = 0x7f090a3c;
    public static final int sdm_myoffer_feedback_tv_3 = 0x7f090a3d;
    public static final int sdm_myoffer_feedback_tv_4 = 0x7f090a3e;
    public static final int sdm_myoffer_feedback_tv_5 = 0x7f090a3f;
    public static final int sdm_myoffer_feedback_tv_6 = 0x7f090a40;
    public static final int sdm_myoffer_feedback_tv_7 = 0x7f090a41;
    public static final int sdm_myoffer_feedback_tv_8 = 0x7f090a42;
    public static final int sdm_myoffer_feedback_tv_9 = 0x7f090a43;
    public static final int sdm_myoffer_feedback_tv_abnormal = 0x7f090a44;
    public static final int sdm_myoffer_feedback_tv_commit = 0x7f090a45;
    public static final int sdm_myoffer_feedback_tv_other_suggestion = 0x7f090a46;
    public static final int sdm_myoffer_feedback_tv_report_ad = 0x7f090a47;
    public static final int sdm_myoffer_feedback_tv_title = 0x7f090a48;
    public static final int sdm_myoffer_fl_invalid_btn = 0x7f090a49;
    public static final int sdm_myoffer_four_element_container = 0x7f090a4a;
    public static final int sdm_myoffer_four_element_container_bg = 0x7f090a4b;
    public static final int sdm_myoffer_four_element_container_subinfo = 0x7f090a4c;
    public static final int sdm_myoffer_full_screen_top_banner_cta = 0x7f090a4d;
    public static final int sdm_myoffer_full_screen_top_banner_desc = 0x7f090a4e;
    public static final int sdm_myoffer_full_screen_top_banner_icon = 0x7f090a4f;
    public static final int sdm_myoffer_full_screen_top_banner_title = 0x7f090a50;
    public static final int sdm_myoffer_full_screen_view_id = 0x7f090a51;
    public static final int sdm_myoffer_function_manage = 0x7f090a52;
    /**
     * The sdm_myoffer_g2c_ names fill the last 22 values, 0x7f090a53 through 0x7f090a68.
     */
    public static final int sdm_myoffer_g2c_click_text = 0x7f090a53;
    public static final int sdm_myoffer_g2c_ct_cta = 0x7f090a54;
    public static final int sdm_myoffer_g2c_ct_min = 0x7f090a55;
    public static final int sdm_myoffer_g2c_ct_sec = 0x7f090a56;
    public static final int sdm_myoffer_g2c_fullori_bg = 0x7f090a57;
    public static final int sdm_myoffer_g2c_fullori_container = 0x7f090a58;
    public static final int sdm_myoffer_g2c_fullori_finger = 0x7f090a59;
    public static final int sdm_myoffer_g2c_fullori_text = 0x7f090a5a;
    public static final int sdm_myoffer_g2c_gift_chop = 0x7f090a5b;
    public static final int sdm_myoffer_g2c_gift_group = 0x7f090a5c;
    public static final int sdm_myoffer_g2c_hint_text = 0x7f090a5d;
    public static final int sdm_myoffer_g2c_item_close_iv = 0x7f090a5e;
    public static final int sdm_myoffer_g2c_item_container = 0x7f090a5f;
    public static final int sdm_myoffer_g2c_item_finger = 0x7f090a60;
    public static final int sdm_myoffer_g2c_item_g2c_finger = 0x7f090a61;
    public static final int sdm_myoffer_g2c_item_g2c_fingerview = 0x7f090a62;
    public static final int sdm_myoffer_g2c_item_gift_icon = 0x7f090a63;
    public static final int sdm_myoffer_g2c_item_line = 0x7f090a64;
    public static final int sdm_myoffer_g2c_item_lucky_bag_icon = 0x7f090a65;
    public static final int sdm_myoffer_g2c_item_lucky_bag_iv = 0x7f090a66;
    public static final int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 0x7f090a67;
    /**
     * This is the last and highest value, 0x7f090a68. Every value has 0x7f as its top byte, which
     * is below 0x80, so all of them are positive ints. Signed and unsigned comparison therefore
     * order them the same way, and sorting the values in ascending order gives the declaration
     * order.
     */
    public static final int sdm_myoffer_g2c_item_point = 0x7f090a68;
}
