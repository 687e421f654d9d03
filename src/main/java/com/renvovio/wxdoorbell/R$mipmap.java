/*
 * Maps each image name to one int resource id, so the rest of the app can refer to an image by a
 * named constant instead of a raw number. The class has no behavior: every member is a static
 * final int with a constant initializer, so each one is a compile-time constant that javac copies
 * into every class that reads it, and nothing here runs when those fields are read. All 521 values
 * share the upper half 0x7f0f, and the lower half rises by exactly one per entry from 0x0000 to
 * 0x0208. That makes every id distinct within the class. The final modifier and the private
 * constructor leave the static fields as the only way to use the class.
 */
package com.renvovio.wxdoorbell;

/**
 * Declared final and given only a private constructor, so no code outside this class can subclass
 * it or create an instance of it. Callers read ids directly as R$mipmap.name. Because the ids are
 * compile-time constants, they can also serve as case labels in a switch statement.
 */
public final class R$mipmap {
  /**
   * Shows the id layout on the first entry. Android resource ids follow a package/type/entry
   * scheme, so 0x7f0f0000 splits into package byte 0x7f, type byte 0x0f and entry index 0x0000.
   * Each later constant keeps the top two bytes and adds one to the entry index. Since a changed
   * value is inlined into every reader, any class that uses it must be recompiled.
   */
  public static final int album_has = 0x7f0f0000;
  public static final int apv_play = 0x7f0f0001;
  public static final int apv_sd_normal = 0x7f0f0002;
  /**
   * The two back-button entries differ only by a suffix, and the shorter name comes first with the
   * lower id (0x0003, then 0x0004). The same shorter-name-first rule orders every prefix pair in
   * this class, for example ic_add before ic_add_card and ic_lock_open before ic_lock_open2.
   */
  public static final int bg_back_button = 0x7f0f0003;
  public static final int bg_back_button_scanner = 0x7f0f0004;
  public static final int bg_device_add = 0x7f0f0005;
  public static final int bg_device_add_loading = 0x7f0f0006;
  public static final int bg_device_add_no = 0x7f0f0007;
  public static final int bg_device_add_no_2 = 0x7f0f0008;
  public static final int bg_device_main = 0x7f0f0009;
  public static final int bg_device_no_data = 0x7f0f000a;
  public static final int bg_device_scanner = 0x7f0f000b;
  public static final int bg_main = 0x7f0f000c;
  public static final int bg_message_device = 0x7f0f000d;
  public static final int bg_qrcode_tip = 0x7f0f000e;
  public static final int bg_questionnaire = 0x7f0f000f;
  public static final int bg_start_page = 0x7f0f0010;
  public static final int checkbox_album_check_ic = 0x7f0f0011;
  public static final int checkbox_album_normal_ic = 0x7f0f0012;
  /**
   * Names are ordered character by character, not by numeric value. That is why ic_1080p (0x13)
   * precedes ic_2026 (0x14), which precedes ic_480p (0x15) and ic_720p (0x16): '1' < '2' < '4' <
   * '7' as characters, even though 1080 is the largest number. Digits also sort before letters, so
   * these four come before ic_about.
   */
  public static final int ic_1080p = 0x7f0f0013;
  public static final int ic_2026 = 0x7f0f0014;
  public static final int ic_480p = 0x7f0f0015;
  public static final int ic_720p = 0x7f0f0016;
  public static final int ic_about = 0x7f0f0017;
  /**
   * The ic_add_* group runs from 0x0018 to 0x0023 as twelve consecutive ids. The matching
   * ic_delete_* group starts at 0x005b with ic_delete, not with a kind name. The two groups are
   * not aligned, so an offset within one group does not point at the same kind in the other. Look
   * up each icon by its own name.
   */
  public static final int ic_add = 0x7f0f0018;
  public static final int ic_add_card = 0x7f0f0019;
  public static final int ic_add_circle = 0x7f0f001a;
  public static final int ic_add_face = 0x7f0f001b;
  public static final int ic_add_finger = 0x7f0f001c;
  public static final int ic_add_finger_vein = 0x7f0f001d;
  public static final int ic_add_key = 0x7f0f001e;
  public static final int ic_add_lock_user = 0x7f0f001f;
  public static final int ic_add_palm_print = 0x7f0f0020;
  public static final int ic_add_password = 0x7f0f0021;
  public static final int ic_add_pupil = 0x7f0f0022;
  public static final int ic_add_remote_control = 0x7f0f0023;
  public static final int ic_album_operate = 0x7f0f0024;
  public static final int ic_all_choose = 0x7f0f0025;
  public static final int ic_answer = 0x7f0f0026;
  public static final int ic_app_unlock = 0x7f0f0027;
  public static final int ic_arrival_triangle = 0x7f0f0028;
  public static final int ic_arrow_right = 0x7f0f0029;
  public static final int ic_arrows_right_black = 0x7f0f002a;
  public static final int ic_back_history_video = 0x7f0f002b;
  public static final int ic_back_main_color = 0x7f0f002c;
  public static final int ic_back_normal = 0x7f0f002d;
  public static final int ic_back_portrait = 0x7f0f002e;
  public static final int ic_back_pressed = 0x7f0f002f;
  /**
   * The battery states take four consecutive ids, 0x30 through 0x33, in name order: charging,
   * high, low, mid. That is not the order of charge level. Arithmetic over these ids would
   * therefore map a rising level to charging, high, low, mid, not to low, mid, high.
   */
  public static final int ic_battery_charging = 0x7f0f0030;
  public static final int ic_battery_high = 0x7f0f0031;
  public static final int ic_battery_low = 0x7f0f0032;
  public static final int ic_battery_mid = 0x7f0f0033;
  public static final int ic_bg_call = 0x7f0f0034;
  public static final int ic_bg_device_list_null = 0x7f0f0035;
  /**
   * The two ble_lock list backgrounds sit at 0x36 and 0x37, and the ekey one follows at 0x38. The
   * suffix "2" only makes the name sort after its base name. It sets no version or precedence in
   * this class.
   */
  public static final int ic_bg_device_list_type_ble_lock = 0x7f0f0036;
  public static final int ic_bg_device_list_type_ble_lock2 = 0x7f0f0037;
  public static final int ic_bg_device_list_type_ekey = 0x7f0f0038;
  public static final int ic_bg_device_single_ekey = 0x7f0f0039;
  public static final int ic_bg_ding_alarm = 0x7f0f003a;
  public static final int ic_bg_ding_care = 0x7f0f003b;
  public static final int ic_bg_ding_normal = 0x7f0f003c;
  public static final int ic_bg_firmware_info = 0x7f0f003d;
  public static final int ic_bg_title = 0x7f0f003e;
  public static final int ic_blelock_device = 0x7f0f003f;
  public static final int ic_blelock_menu_electronickey = 0x7f0f0040;
  public static final int ic_blelock_menu_event = 0x7f0f0041;
  public static final int ic_blelock_menu_firmware = 0x7f0f0042;
  public static final int ic_blelock_menu_gallery = 0x7f0f0043;
  public static final int ic_blelock_menu_oplog = 0x7f0f0044;
  public static final int ic_blelock_menu_setting = 0x7f0f0045;
  public static final int ic_blelock_menu_user = 0x7f0f0046;
  /**
   * The five signal entries are consecutive ids 0x47 to 0x4b, with _none sorting after _4 because
   * 'n' follows '4'. So adding 4 to ic_blelock_signal_1 gives ic_blelock_signal_none, not a fifth
   * bar. Adding 3 gives ic_blelock_signal_4 (0x4a). Any code that derives these ids by offset
   * depends on this exact order.
   */
  public static final int ic_blelock_signal_1 = 0x7f0f0047;
  public static final int ic_blelock_signal_2 = 0x7f0f0048;
  public static final int ic_blelock_signal_3 = 0x7f0f0049;
  public static final int ic_blelock_signal_4 = 0x7f0f004a;
  public static final int ic_blelock_signal_none = 0x7f0f004b;
  public static final int ic_bluetooth = 0x7f0f004c;
  public static final int ic_call_answer_activated = 0x7f0f004d;
  public static final int ic_call_decline_activated = 0x7f0f004e;
  public static final int ic_card_unlock = 0x7f0f004f;
  /**
   * The checkbox-style entries are spread across two ranges. ic_cb_no_select (0x50) and the
   * ic_checkbox_* ids (0x51 to 0x54) sit together, but checkbox_album_check_ic and
   * checkbox_album_normal_ic are far earlier, at 0x11 and 0x12, because their names lack the ic_
   * prefix. Pairs such as ic_checkbox_normal2 and ic_checkbox_select3 also have no matching
   * numbered partner in this class.
   */
  public static final int ic_cb_no_select = 0x7f0f0050;
  public static final int ic_checkbox_normal = 0x7f0f0051;
  public static final int ic_checkbox_normal2 = 0x7f0f0052;
  public static final int ic_checkbox_select = 0x7f0f0053;
  public static final int ic_checkbox_select3 = 0x7f0f0054;
  public static final int ic_choose = 0x7f0f0055;
  public static final int ic_clear = 0x7f0f0056;
  public static final int ic_close_x = 0x7f0f0057;
  public static final int ic_cs_hotline = 0x7f0f0058;
  public static final int ic_cs_online = 0x7f0f0059;
  public static final int ic_default_pic = 0x7f0f005a;
  public static final int ic_delete = 0x7f0f005b;
  public static final int ic_delete_card = 0x7f0f005c;
  public static final int ic_delete_face = 0x7f0f005d;
  public static final int ic_delete_filter = 0x7f0f005e;
  public static final int ic_delete_finger = 0x7f0f005f;
  public static final int ic_delete_finger_vein = 0x7f0f0060;
  public static final int ic_delete_key = 0x7f0f0061;
  public static final int ic_delete_lock_user = 0x7f0f0062;
  public static final int ic_delete_palm_print = 0x7f0f0063;
  public static final int ic_delete_password = 0x7f0f0064;
  public static final int ic_delete_pupil = 0x7f0f0065;
  public static final int ic_delete_remote_control = 0x7f0f0066;
  public static final int ic_departure_pattern_off = 0x7f0f0067;
  public static final int ic_departure_pattern_open = 0x7f0f0068;
  public static final int ic_deployment_alarm = 0x7f0f0069;
  public static final int ic_device_add_ap = 0x7f0f006a;
  public static final int ic_device_add_door_lock = 0x7f0f006b;
  public static final int ic_device_add_loading = 0x7f0f006c;
  public static final int ic_device_add_lock = 0x7f0f006d;
  public static final int ic_device_add_ok = 0x7f0f006e;
  public static final int ic_device_add_succeed = 0x7f0f006f;
  public static final int ic_device_ap = 0x7f0f0070;
  public static final int ic_device_bluetooth = 0x7f0f0071;
  public static final int ic_device_checked = 0x7f0f0072;
  public static final int ic_device_idle_long = 0x7f0f0073;
  public static final int ic_device_lock = 0x7f0f0074;
  public static final int ic_device_main_unlock = 0x7f0f0075;
  public static final int ic_device_message_no_video = 0x7f0f0076;
  public static final int ic_device_no_pic = 0x7f0f0077;
  public static final int ic_device_normal = 0x7f0f0078;
  public static final int ic_device_offline = 0x7f0f0079;
  public static final int ic_device_qrcode = 0x7f0f007a;
  public static final int ic_device_ring = 0x7f0f007b;
  public static final int ic_device_scene = 0x7f0f007c;
  public static final int ic_device_setting = 0x7f0f007d;
  public static final int ic_device_setting_night_bg = 0x7f0f007e;
  public static final int ic_device_share = 0x7f0f007f;
  public static final int ic_device_temporary_pwd = 0x7f0f0080;
  public static final int ic_device_unlock = 0x7f0f0081;
  public static final int ic_device_update_tip = 0x7f0f0082;
  /**
   * Four numbered wifi entries take 0x83 to 0x86. ic_device_wifi_lock (0x87) and
   * ic_device_wifi_wifi (0x88) follow, because 'l' and 'w' sort after the digits. The unrelated
   * ic_wifi_1 to ic_wifi_4 set further down (0x1c6 to 0x1c9) has its own ids, so the two families
   * never share a value.
   */
  public static final int ic_device_wifi_1 = 0x7f0f0083;
  public static final int ic_device_wifi_2 = 0x7f0f0084;
  public static final int ic_device_wifi_3 = 0x7f0f0085;
  public static final int ic_device_wifi_4 = 0x7f0f0086;
  public static final int ic_device_wifi_lock = 0x7f0f0087;
  public static final int ic_device_wifi_wifi = 0x7f0f0088;
  public static final int ic_device_with_pic = 0x7f0f0089;
  public static final int ic_dialog_x = 0x7f0f008a;
  public static final int ic_ding_alarm = 0x7f0f008b;
  public static final int ic_ding_alarm_general = 0x7f0f008c;
  public static final int ic_ding_bg_protect = 0x7f0f008d;
  public static final int ic_ding_care = 0x7f0f008e;
  public static final int ic_ding_messgae = 0x7f0f008f;
  public static final int ic_ding_normal = 0x7f0f0090;
  public static final int ic_ding_splash = 0x7f0f0091;
  public static final int ic_ekey_list = 0x7f0f0092;
  public static final int ic_ekey_warm = 0x7f0f0093;
  public static final int ic_emergency_call = 0x7f0f0094;
  public static final int ic_ev_day = 0x7f0f0095;
  public static final int ic_ev_night = 0x7f0f0096;
  public static final int ic_event_clear = 0x7f0f0097;
  public static final int ic_event_operate = 0x7f0f0098;
  /**
   * The ic_event_record_* block is the longest run of one prefix. It starts here at 0x99 and ends
   * at ic_event_record_window_magnetic_alarm, 0xc3, which is 43 entries. The alarm sub-block runs
   * 0x99 to 0xa3, and the unlock sub-block runs from ic_event_record_unlock (0xaf) to 0xc0.
   */
  public static final int ic_event_record_alarm_activity = 0x7f0f0099;
  public static final int ic_event_record_alarm_deployment = 0x7f0f009a;
  public static final int ic_event_record_alarm_dismantle = 0x7f0f009b;
  public static final int ic_event_record_alarm_door_is_unlocked = 0x7f0f009c;
  public static final int ic_event_record_alarm_gas_leakage = 0x7f0f009d;
  public static final int ic_event_record_alarm_hijacking = 0x7f0f009e;
  public static final int ic_event_record_alarm_information_change = 0x7f0f009f;
  public static final int ic_event_record_alarm_key_left_on_lock = 0x7f0f00a0;
  public static final int ic_event_record_alarm_knocked_door = 0x7f0f00a1;
  public static final int ic_event_record_alarm_smoke_detected = 0x7f0f00a2;
  public static final int ic_event_record_alarm_stay = 0x7f0f00a3;
  public static final int ic_event_record_back_locking = 0x7f0f00a4;
  public static final int ic_event_record_call = 0x7f0f00a5;
  public static final int ic_event_record_departure_pattern_off = 0x7f0f00a6;
  public static final int ic_event_record_departure_pattern_open = 0x7f0f00a7;
  public static final int ic_event_record_emergency = 0x7f0f00a8;
  public static final int ic_event_record_key_unlock_master = 0x7f0f00a9;
  public static final int ic_event_record_lock = 0x7f0f00aa;
  public static final int ic_event_record_lock_failure = 0x7f0f00ab;
  public static final int ic_event_record_lock_low_power = 0x7f0f00ac;
  public static final int ic_event_record_other = 0x7f0f00ad;
  public static final int ic_event_record_palm_vein = 0x7f0f00ae;
  public static final int ic_event_record_unlock = 0x7f0f00af;
  public static final int ic_event_record_unlock_app_remote = 0x7f0f00b0;
  public static final int ic_event_record_unlock_card = 0x7f0f00b1;
  public static final int ic_event_record_unlock_combination = 0x7f0f00b2;
  public static final int ic_event_record_unlock_face = 0x7f0f00b3;
  public static final int ic_event_record_unlock_finger_vein = 0x7f0f00b4;
  public static final int ic_event_record_unlock_fingerprint = 0x7f0f00b5;
  public static final int ic_event_record_unlock_forcibly = 0x7f0f00b6;
  /**
   * The _1 variant gets the next id after its base name, 0xb7 after 0xb6, again because a name
   * that is a prefix of another sorts first. The same rule decides the position of every numbered
   * suffix in this class.
   */
  public static final int ic_event_record_unlock_forcibly_1 = 0x7f0f00b7;
  public static final int ic_event_record_unlock_indoor = 0x7f0f00b8;
  public static final int ic_event_record_unlock_mechanical = 0x7f0f00b9;
  public static final int ic_event_record_unlock_palm_print = 0x7f0f00ba;
  public static final int ic_event_record_unlock_palm_vein = 0x7f0f00bb;
  public static final int ic_event_record_unlock_password = 0x7f0f00bc;
  public static final int ic_event_record_unlock_pupil = 0x7f0f00bd;
  public static final int ic_event_record_unlock_remote_control = 0x7f0f00be;
  public static final int ic_event_record_unlock_scramble_pin_code = 0x7f0f00bf;
  public static final int ic_event_record_unlock_temporary_password = 0x7f0f00c0;
  public static final int ic_event_record_user_add = 0x7f0f00c1;
  public static final int ic_event_record_user_delete = 0x7f0f00c2;
  public static final int ic_event_record_window_magnetic_alarm = 0x7f0f00c3;
  /**
   * Three ic_event_up entries take 0xc4, 0xc5 and 0xc6. The suffix _2 sorts before _null because
   * '2' (0x32) is lower than 'n' (0x6e).
   */
  public static final int ic_event_up = 0x7f0f00c4;
  public static final int ic_event_up_2 = 0x7f0f00c5;
  public static final int ic_event_up_null = 0x7f0f00c6;
  public static final int ic_face_unlock = 0x7f0f00c7;
  public static final int ic_feedback = 0x7f0f00c8;
  public static final int ic_feedback_list = 0x7f0f00c9;
  public static final int ic_filter = 0x7f0f00ca;
  public static final int ic_finger_vein_unlock = 0x7f0f00cb;
  public static final int ic_fingerprint_unlock = 0x7f0f00cc;
  public static final int ic_firmware_camera = 0x7f0f00cd;
  public static final int ic_firmware_doorbell = 0x7f0f00ce;
  public static final int ic_firmware_driver_board = 0x7f0f00cf;
  public static final int ic_firmware_foreplate = 0x7f0f00d0;
  public static final int ic_firmware_recording_pen = 0x7f0f00d1;
  public static final int ic_firmware_viewing = 0x7f0f00d2;
  public static final int ic_firmware_web_camera = 0x7f0f00d3;
  public static final int ic_firmware_wifi_default = 0x7f0f00d4;
  public static final int ic_fish_eye_green = 0x7f0f00d5;
  public static final int ic_fish_eye_normal = 0x7f0f00d6;
  public static final int ic_forcibly_unlock = 0x7f0f00d7;
  public static final int ic_frame_16_9 = 0x7f0f00d8;
  public static final int ic_frame_tip = 0x7f0f00d9;
  public static final int ic_friend_add_cross = 0x7f0f00da;
  public static final int ic_friend_no_data = 0x7f0f00db;
  public static final int ic_friend_operate = 0x7f0f00dc;
  public static final int ic_frozen_fingerprint_unlock = 0x7f0f00dd;
  public static final int ic_google_login = 0x7f0f00de;
  public static final int ic_green_add = 0x7f0f00df;
  public static final int ic_green_hook = 0x7f0f00e0;
  public static final int ic_hand_up = 0x7f0f00e1;
  public static final int ic_hd_normal = 0x7f0f00e2;
  public static final int ic_hd_press = 0x7f0f00e3;
  public static final int ic_help = 0x7f0f00e4;
  public static final int ic_high_temp = 0x7f0f00e5;
  public static final int ic_indoor_call = 0x7f0f00e6;
  public static final int ic_indoor_unlock = 0x7f0f00e7;
  public static final int ic_info_circle = 0x7f0f00e8;
  public static final int ic_info_circle_fill = 0x7f0f00e9;
  public static final int ic_info_red = 0x7f0f00ea;
  public static final int ic_ir_auto = 0x7f0f00eb;
  public static final int ic_ir_off = 0x7f0f00ec;
  public static final int ic_ir_on = 0x7f0f00ed;
  public static final int ic_key_pwd = 0x7f0f00ee;
  public static final int ic_key_unlock = 0x7f0f00ef;
  public static final int ic_lang_checked = 0x7f0f00f0;
  public static final int ic_lang_download = 0x7f0f00f1;
  public static final int ic_lang_replace = 0x7f0f00f2;
  public static final int ic_lang_star = 0x7f0f00f3;
  public static final int ic_lead_arrow = 0x7f0f00f4;
  public static final int ic_left_arrow_white = 0x7f0f00f5;
  public static final int ic_left_normal = 0x7f0f00f6;
  public static final int ic_left_pressed = 0x7f0f00f7;
  public static final int ic_light = 0x7f0f00f8;
  public static final int ic_live_device_offline = 0x7f0f00f9;
  public static final int ic_live_microphone_checked = 0x7f0f00fa;
  public static final int ic_live_microphone_normal = 0x7f0f00fb;
  /**
   * The live quality entries run 0xfc to 0xfe and, like the ic_480p group, follow character order
   * ("1080" < "480" < "720"). They are separate ids from ic_1080p, ic_480p and ic_720p (0x13 to
   * 0x16), so changing one group leaves the other unchanged.
   */
  public static final int ic_live_p_1080 = 0x7f0f00fc;
  public static final int ic_live_p_480 = 0x7f0f00fd;
  public static final int ic_live_p_720 = 0x7f0f00fe;
  /**
   * This is the last entry whose index fits in one byte: 0x7f0f00ff holds index 255. The next
   * entry carries into the second byte, giving 0x7f0f0100 = 256. The entry field is 16 bits wide,
   * so up to 65536 entries fit before the count would reach the type byte. This class uses only
   * 521 of them.
   */
  public static final int ic_live_p_uncle = 0x7f0f00ff;
  public static final int ic_live_p_woman = 0x7f0f0100;
  public static final int ic_live_pause_icon = 0x7f0f0101;
  public static final int ic_live_photograph = 0x7f0f0102;
  public static final int ic_live_play_icon = 0x7f0f0103;
  /**
   * The name is used as it stands. It sorts before ic_live_rotate because at the third character
   * of that part 't' (0x74) comes before 'o'... no, 'r','a' versus 'r','o': 'a' (0x61) comes
   * before 'o' (0x6f). That gives ic_live_ratate_l_180 the lower id, 0x104 against 0x105.
   */
  public static final int ic_live_ratate_l_180 = 0x7f0f0104;
  public static final int ic_live_rotate = 0x7f0f0105;
  public static final int ic_live_tip1 = 0x7f0f0106;
  public static final int ic_live_tip2 = 0x7f0f0107;
  public static final int ic_live_tip3 = 0x7f0f0108;
  public static final int ic_live_tip4 = 0x7f0f0109;
  public static final int ic_live_tip5 = 0x7f0f010a;
  public static final int ic_live_tone = 0x7f0f010b;
  public static final int ic_live_transfer_call = 0x7f0f010c;
  public static final int ic_live_video = 0x7f0f010d;
  public static final int ic_local_record_checked = 0x7f0f010e;
  public static final int ic_local_record_normal = 0x7f0f010f;
  /**
   * The ic_lock_alarm_* entries take ten consecutive ids, 0x110 to 0x119. The
   * ic_event_record_alarm_* entries cover similar names at 0x99 to 0xa3 but with different ids. A
   * lookup that switches between the two families has to map name to name, not add a fixed offset.
   */
  public static final int ic_lock_alarm_demolition_alarm = 0x7f0f0110;
  public static final int ic_lock_alarm_door_is_unlocked = 0x7f0f0111;
  public static final int ic_lock_alarm_door_locked = 0x7f0f0112;
  public static final int ic_lock_alarm_gas_leakage = 0x7f0f0113;
  public static final int ic_lock_alarm_hijacking_alarm = 0x7f0f0114;
  public static final int ic_lock_alarm_information_change = 0x7f0f0115;
  public static final int ic_lock_alarm_key_left_on_lock = 0x7f0f0116;
  public static final int ic_lock_alarm_knocked_door = 0x7f0f0117;
  public static final int ic_lock_alarm_normal = 0x7f0f0118;
  public static final int ic_lock_alarm_smoke_detected = 0x7f0f0119;
  public static final int ic_lock_black = 0x7f0f011a;
  public static final int ic_lock_center = 0x7f0f011b;
  public static final int ic_lock_combination_unlock = 0x7f0f011c;
  public static final int ic_lock_low_power = 0x7f0f011d;
  public static final int ic_lock_off = 0x7f0f011e;
  public static final int ic_lock_op_black = 0x7f0f011f;
  public static final int ic_lock_op_white = 0x7f0f0120;
  public static final int ic_lock_open = 0x7f0f0121;
  public static final int ic_lock_open2 = 0x7f0f0122;
  public static final int ic_lock_set_device = 0x7f0f0123;
  public static final int ic_lock_set_event_up = 0x7f0f0124;
  public static final int ic_lock_temporary_password_unlock = 0x7f0f0125;
  public static final int ic_lock_white = 0x7f0f0126;
  public static final int ic_login_no_remember = 0x7f0f0127;
  public static final int ic_login_remember = 0x7f0f0128;
  public static final int ic_logo = 0x7f0f0129;
  public static final int ic_lolita = 0x7f0f012a;
  public static final int ic_low_power = 0x7f0f012b;
  public static final int ic_low_temp = 0x7f0f012c;
  public static final int ic_main_shade_bottom = 0x7f0f012d;
  public static final int ic_main_shade_top = 0x7f0f012e;
  public static final int ic_main_title = 0x7f0f012f;
  public static final int ic_mechanical_unlock = 0x7f0f0130;
  /**
   * ic_message_* runs 0x131 to 0x13c. ic_messsage_date (0x13d) sorts after all of them because its
   * fifth letter 's' comes after the 'a' in "message". Its id is therefore outside the 0x131 to
   * 0x13c range that the ic_message_ prefix covers.
   */
  public static final int ic_message_active_alarm = 0x7f0f0131;
  public static final int ic_message_all = 0x7f0f0132;
  public static final int ic_message_checked = 0x7f0f0133;
  public static final int ic_message_device_lock = 0x7f0f0134;
  public static final int ic_message_device_offline = 0x7f0f0135;
  public static final int ic_message_device_unlock = 0x7f0f0136;
  public static final int ic_message_doorbell_call = 0x7f0f0137;
  public static final int ic_message_event_total = 0x7f0f0138;
  public static final int ic_message_lock_event = 0x7f0f0139;
  public static final int ic_message_normal = 0x7f0f013a;
  public static final int ic_message_other = 0x7f0f013b;
  public static final int ic_message_power_alarm = 0x7f0f013c;
  public static final int ic_messsage_date = 0x7f0f013d;
  public static final int ic_microphone = 0x7f0f013e;
  public static final int ic_mine_activity = 0x7f0f013f;
  /**
   * ic_mine_* and ic_mini_uncle_line sit next to each other because "mine" < "mini" ('e' before
   * 'i'). ic_mini_uncle_line gets 0x144, right after ic_mine_set at 0x143.
   */
  public static final int ic_mine_checked = 0x7f0f0140;
  public static final int ic_mine_family = 0x7f0f0141;
  public static final int ic_mine_normal = 0x7f0f0142;
  public static final int ic_mine_set = 0x7f0f0143;
  public static final int ic_mini_uncle_line = 0x7f0f0144;
  public static final int ic_more_black = 0x7f0f0145;
  public static final int ic_more_white = 0x7f0f0146;
  public static final int ic_move = 0x7f0f0147;
  public static final int ic_music_stop = 0x7f0f0148;
  public static final int ic_mute = 0x7f0f0149;
  public static final int ic_net_error = 0x7f0f014a;
  public static final int ic_nfc_edit = 0x7f0f014b;
  public static final int ic_nfc_horizontal = 0x7f0f014c;
  /**
   * The four nfc key entries take 0x14d to 0x150. The pen and orientation entries around them
   * follow name order, so ic_nfc_horizontal (0x14c) comes before the keys and ic_nfc_vertical
   * (0x153) comes after the pens.
   */
  public static final int ic_nfc_key_1 = 0x7f0f014d;
  public static final int ic_nfc_key_2 = 0x7f0f014e;
  public static final int ic_nfc_key_3 = 0x7f0f014f;
  public static final int ic_nfc_key_4 = 0x7f0f0150;
  public static final int ic_nfc_pen = 0x7f0f0151;
  public static final int ic_nfc_pen_black = 0x7f0f0152;
  public static final int ic_nfc_vertical = 0x7f0f0153;
  public static final int ic_no_data = 0x7f0f0154;
  public static final int ic_noise = 0x7f0f0155;
  public static final int ic_order = 0x7f0f0156;
  /**
   * The ic_order_* block holds ten ids from 0x156 (ic_order) to 0x15f (ic_order_wait). ic_order
   * itself is first because it is a prefix of every other name in the block.
   */
  public static final int ic_order_active_remote_video = 0x7f0f0157;
  public static final int ic_order_cancer = 0x7f0f0158;
  public static final int ic_order_cat_eye_weather = 0x7f0f0159;
  public static final int ic_order_cloud_storage = 0x7f0f015a;
  public static final int ic_order_doorbell_call_video = 0x7f0f015b;
  public static final int ic_order_limited_time_broadcast = 0x7f0f015c;
  public static final int ic_order_pay = 0x7f0f015d;
  public static final int ic_order_video_service = 0x7f0f015e;
  public static final int ic_order_wait = 0x7f0f015f;
  public static final int ic_original = 0x7f0f0160;
  public static final int ic_original_black = 0x7f0f0161;
  public static final int ic_original_white = 0x7f0f0162;
  public static final int ic_ota_update = 0x7f0f0163;
  public static final int ic_ota_update_null = 0x7f0f0164;
  public static final int ic_other_unlock = 0x7f0f0165;
  public static final int ic_page_bg_2 = 0x7f0f0166;
  public static final int ic_palm_print_unlock = 0x7f0f0167;
  public static final int ic_password_gone = 0x7f0f0168;
  public static final int ic_password_unlock = 0x7f0f0169;
  public static final int ic_password_view = 0x7f0f016a;
  public static final int ic_pause = 0x7f0f016b;
  public static final int ic_phone_check_net = 0x7f0f016c;
  public static final int ic_photo_black = 0x7f0f016d;
  public static final int ic_photo_white = 0x7f0f016e;
  public static final int ic_photograph_normal = 0x7f0f016f;
  public static final int ic_photograph_pressed = 0x7f0f0170;
  public static final int ic_pir = 0x7f0f0171;
  public static final int ic_play = 0x7f0f0172;
  public static final int ic_play_normal = 0x7f0f0173;
  /**
   * The product entries run 0x174 to 0x17b. ic_product_checked (0x178) and ic_product_normal
   * (0x17b) sit among the device-kind names purely by spelling, not as a separate pair.
   */
  public static final int ic_product_ble_lock = 0x7f0f0174;
  public static final int ic_product_ble_lock2 = 0x7f0f0175;
  public static final int ic_product_camera = 0x7f0f0176;
  public static final int ic_product_cat_eye = 0x7f0f0177;
  public static final int ic_product_checked = 0x7f0f0178;
  public static final int ic_product_ekey = 0x7f0f0179;
  public static final int ic_product_lock = 0x7f0f017a;
  public static final int ic_product_normal = 0x7f0f017b;
  public static final int ic_pupil_unlock = 0x7f0f017c;
  public static final int ic_qr_code = 0x7f0f017d;
  public static final int ic_qrcode_hint = 0x7f0f017e;
  public static final int ic_qrcode_hint_e = 0x7f0f017f;
  public static final int ic_questionnaire = 0x7f0f0180;
  public static final int ic_ratate_left = 0x7f0f0181;
  public static final int ic_record = 0x7f0f0182;
  public static final int ic_record_black = 0x7f0f0183;
  public static final int ic_record_white = 0x7f0f0184;
  public static final int ic_red_circle = 0x7f0f0185;
  public static final int ic_red_cross = 0x7f0f0186;
  public static final int ic_refresh = 0x7f0f0187;
  public static final int ic_regular_triangle = 0x7f0f0188;
  public static final int ic_right_arrows_black = 0x7f0f0189;
  public static final int ic_right_arrows_light_grey = 0x7f0f018a;
  public static final int ic_right_arrows_light_white = 0x7f0f018b;
  public static final int ic_right_normal2 = 0x7f0f018c;
  public static final int ic_right_pressed = 0x7f0f018d;
  public static final int ic_scanner_album = 0x7f0f018e;
  public static final int ic_sd = 0x7f0f018f;
  public static final int ic_search = 0x7f0f0190;
  public static final int ic_search_friend_hint = 0x7f0f0191;
  public static final int ic_search_null = 0x7f0f0192;
  public static final int ic_setting_black = 0x7f0f0193;
  /**
   * The ic_setting_* entries for device kinds take 0x194 to 0x198, after ic_setting_black at
   * 0x193. ble_lock sorts before camera and cateye because 'b' < 'c'. camera sorts before cateye
   * because 'm' < 't'.
   */
  public static final int ic_setting_ble_lock = 0x7f0f0194;
  public static final int ic_setting_camera = 0x7f0f0195;
  public static final int ic_setting_cateye = 0x7f0f0196;
  public static final int ic_setting_ekey = 0x7f0f0197;
  public static final int ic_setting_lock = 0x7f0f0198;
  public static final int ic_share = 0x7f0f0199;
  public static final int ic_share_device = 0x7f0f019a;
  public static final int ic_share_disabled = 0x7f0f019b;
  public static final int ic_share_group = 0x7f0f019c;
  public static final int ic_speak = 0x7f0f019d;
  public static final int ic_speaking = 0x7f0f019e;
  public static final int ic_speaking_black = 0x7f0f019f;
  public static final int ic_splash_bg = 0x7f0f01a0;
  public static final int ic_stay_alarm = 0x7f0f01a1;
  public static final int ic_telecontrol_unlock = 0x7f0f01a2;
  public static final int ic_temporary_pwd_no_data = 0x7f0f01a3;
  public static final int ic_thumb2 = 0x7f0f01a4;
  public static final int ic_tone = 0x7f0f01a5;
  public static final int ic_tone_black = 0x7f0f01a6;
  public static final int ic_tone_click = 0x7f0f01a7;
  public static final int ic_tone_man = 0x7f0f01a8;
  public static final int ic_tone_white = 0x7f0f01a9;
  public static final int ic_tone_woman = 0x7f0f01aa;
  public static final int ic_trail_arrow = 0x7f0f01ab;
  public static final int ic_transfer_normal = 0x7f0f01ac;
  public static final int ic_transfer_pressed = 0x7f0f01ad;
  public static final int ic_transparent = 0x7f0f01ae;
  public static final int ic_type_list = 0x7f0f01af;
  public static final int ic_type_single = 0x7f0f01b0;
  public static final int ic_uhd_normal = 0x7f0f01b1;
  public static final int ic_uhd_press = 0x7f0f01b2;
  public static final int ic_uncle = 0x7f0f01b3;
  public static final int ic_unlock_2_black = 0x7f0f01b4;
  public static final int ic_unlock_2_white = 0x7f0f01b5;
  public static final int ic_user_head_normal = 0x7f0f01b6;
  /**
   * The ic_user_key_* icons take eight ids, 0x1b7 to 0x1be. The icon_add_key_* set (0x1cf to
   * 0x1d7, nine ids) and the icon_key_* set (0x1d8 to 0x1e1, ten ids with icon_key_default) have
   * different sizes. Positions within one set therefore do not line up with positions in the
   * others.
   */
  public static final int ic_user_key_faceid = 0x7f0f01b7;
  public static final int ic_user_key_finger_vein = 0x7f0f01b8;
  public static final int ic_user_key_fingerprint = 0x7f0f01b9;
  public static final int ic_user_key_item_credit_card = 0x7f0f01ba;
  public static final int ic_user_key_palm_vein = 0x7f0f01bb;
  public static final int ic_user_key_passcode = 0x7f0f01bc;
  public static final int ic_user_key_pupil = 0x7f0f01bd;
  public static final int ic_user_key_remote_ctrl = 0x7f0f01be;
  public static final int ic_video_pause = 0x7f0f01bf;
  public static final int ic_video_play = 0x7f0f01c0;
  public static final int ic_volume = 0x7f0f01c1;
  public static final int ic_vr_green = 0x7f0f01c2;
  public static final int ic_vr_normal = 0x7f0f01c3;
  public static final int ic_warning = 0x7f0f01c4;
  public static final int ic_wechat = 0x7f0f01c5;
  /**
   * This generic wifi set is separate from the ic_device_wifi_* ids. ic_wifi_error (0x1ca) follows
   * the four numbered entries because 'e' sorts after the digits.
   */
  public static final int ic_wifi_1 = 0x7f0f01c6;
  public static final int ic_wifi_2 = 0x7f0f01c7;
  public static final int ic_wifi_3 = 0x7f0f01c8;
  public static final int ic_wifi_4 = 0x7f0f01c9;
  public static final int ic_wifi_error = 0x7f0f01ca;
  public static final int ic_will_be_friend = 0x7f0f01cb;
  public static final int ic_wx = 0x7f0f01cc;
  public static final int ic_x = 0x7f0f01cd;
  public static final int ic_x_circle = 0x7f0f01ce;
  /**
   * icon_* names come after every ic_* name, including ic_x_circle (0x1ce). That is because '_'
   * (0x5f) is lower than 'o' (0x6f), so "ic_" sorts before "ico". The first icon_ entry therefore
   * gets 0x1cf.
   */
  public static final int icon_add_key_card = 0x7f0f01cf;
  public static final int icon_add_key_ctrl = 0x7f0f01d0;
  public static final int icon_add_key_face = 0x7f0f01d1;
  public static final int icon_add_key_finger_vein = 0x7f0f01d2;
  public static final int icon_add_key_fingerprint = 0x7f0f01d3;
  public static final int icon_add_key_palm_vein = 0x7f0f01d4;
  /**
   * Spelled as it stands. icon_add_key_plamprint (0x1d5) sorts between palm_vein and pupil.
   * icon_key_plamprint (0x1df) keeps the same relative slot in its own set.
   */
  public static final int icon_add_key_plamprint = 0x7f0f01d5;
  public static final int icon_add_key_pupil = 0x7f0f01d6;
  public static final int icon_add_key_pwd = 0x7f0f01d7;
  public static final int icon_key_card = 0x7f0f01d8;
  public static final int icon_key_control = 0x7f0f01d9;
  public static final int icon_key_default = 0x7f0f01da;
  public static final int icon_key_face = 0x7f0f01db;
  public static final int icon_key_finger_vein = 0x7f0f01dc;
  public static final int icon_key_fingerprint = 0x7f0f01dd;
  public static final int icon_key_palm_vein = 0x7f0f01de;
  public static final int icon_key_plamprint = 0x7f0f01df;
  public static final int icon_key_pupil = 0x7f0f01e0;
  public static final int icon_key_pwd = 0x7f0f01e1;
  public static final int input_mic_white = 0x7f0f01e2;
  public static final int iv_cp_defalut_bg = 0x7f0f01e3;
  public static final int live_loading = 0x7f0f01e4;
  public static final int live_loading_cancel = 0x7f0f01e5;
  public static final int ly_ad_logo = 0x7f0f01e6;
  public static final int ly_back = 0x7f0f01e7;
  /**
   * The ly_constellatory_* run holds fourteen ids, 0x1e8 to 0x1f5, in character order of their
   * suffixes. dial_back and loading sit inside the run, so only twelve of the fourteen share the
   * pattern of the other suffixes.
   */
  public static final int ly_constellatory_baiyang = 0x7f0f01e8;
  public static final int ly_constellatory_chunv = 0x7f0f01e9;
  public static final int ly_constellatory_dial_back = 0x7f0f01ea;
  public static final int ly_constellatory_jinniu = 0x7f0f01eb;
  public static final int ly_constellatory_juxie = 0x7f0f01ec;
  public static final int ly_constellatory_loading = 0x7f0f01ed;
  public static final int ly_constellatory_mojie = 0x7f0f01ee;
  public static final int ly_constellatory_sheshou = 0x7f0f01ef;
  public static final int ly_constellatory_shizi = 0x7f0f01f0;
  public static final int ly_constellatory_shuangyu = 0x7f0f01f1;
  public static final int ly_constellatory_shuangzi = 0x7f0f01f2;
  public static final int ly_constellatory_shuiping = 0x7f0f01f3;
  public static final int ly_constellatory_tiancheng = 0x7f0f01f4;
  public static final int ly_constellatory_tianxie = 0x7f0f01f5;
  public static final int ly_fw_icon = 0x7f0f01f6;
  public static final int ly_mute = 0x7f0f01f7;
  public static final int ly_packet = 0x7f0f01f8;
  public static final int ly_pull = 0x7f0f01f9;
  public static final int ly_refresh = 0x7f0f01fa;
  public static final int ly_reward_close = 0x7f0f01fb;
  public static final int ly_reward_ic = 0x7f0f01fc;
  public static final int ly_video_start = 0x7f0f01fd;
  public static final int ly_voiced = 0x7f0f01fe;
  /**
   * Index 0x1ff is 511, the last id whose low 16 bits fit in nine bits. The entry after it crosses
   * into 0x200. This is a hex carry only; nothing in the layout changes at that boundary.
   */
  public static final int ms_ic_launcher = 0x7f0f01ff;
  /**
   * noti1 to noti3 take 0x200, 0x201 and 0x202 (indexes 512 to 514). They have no prefix group and
   * sort between ms_ic_launcher and qr_code_bg only by their first letter.
   */
  public static final int noti1 = 0x7f0f0200;
  public static final int noti2 = 0x7f0f0201;
  public static final int noti3 = 0x7f0f0202;
  public static final int qr_code_bg = 0x7f0f0203;
  public static final int rotated_edge = 0x7f0f0204;
  public static final int scan_line = 0x7f0f0205;
  /**
   * The two scankit entries (0x206, 0x207) follow scan_line (0x205) because "scan_" < "scank": '_'
   * is lower than 'k'.
   */
  public static final int scankit_back_mirroring = 0x7f0f0206;
  public static final int scankit_ic_photo = 0x7f0f0207;
  /**
   * Last constant. 0x7f0f0208 has index 0x0208 = 520, and since indexes start at 0, the class
   * holds 521 ids. If a name were inserted earlier in this ascending, gap-free sequence, every
   * later id would shift by one. Any value stored outside the running program, such as a saved
   * int, would then point at a different name.
   */
  public static final int shadow = 0x7f0f0208;

  /**
   * Empty and private, so the class cannot be instantiated from outside. Reading a field does not
   * need an instance, because every member here is static.
   */
  private R$mipmap() {}
}
