package com.renvovio.wxdoorbell;

public final class R {
  public static final class drawable {
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

    public static final int abc_action_bar_item_background_material = 0x7f08002a;

    public static final int abc_btn_borderless_material = 0x7f08002b;

    public static final int abc_btn_check_material = 0x7f08002c;

    public static final int abc_btn_check_material_anim = 0x7f08002d;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

    public static final int abc_btn_colored_material = 0x7f080030;

    public static final int abc_btn_default_mtrl_shape = 0x7f080031;

    public static final int abc_btn_radio_material = 0x7f080032;

    public static final int abc_btn_radio_material_anim = 0x7f080033;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

    public static final int abc_cab_background_internal_bg = 0x7f080038;

    public static final int abc_cab_background_top_material = 0x7f080039;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

    public static final int abc_control_background_material = 0x7f08003b;

    public static final int abc_dialog_material_background = 0x7f08003c;

    public static final int abc_edit_text_material = 0x7f08003d;

    public static final int abc_ic_ab_back_material = 0x7f08003e;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;

    public static final int abc_ic_clear_material = 0x7f080040;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;

    public static final int abc_ic_go_search_api_material = 0x7f080042;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;

    public static final int abc_ic_menu_overflow_material = 0x7f080045;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;

    public static final int abc_ic_search_api_material = 0x7f080049;

    public static final int abc_ic_voice_search_api_material = 0x7f08004a;

    public static final int abc_item_background_holo_dark = 0x7f08004b;

    public static final int abc_item_background_holo_light = 0x7f08004c;

    public static final int abc_list_divider_material = 0x7f08004d;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;

    public static final int abc_list_focused_holo = 0x7f08004f;

    public static final int abc_list_longpressed_holo = 0x7f080050;

    public static final int abc_list_pressed_holo_dark = 0x7f080051;

    public static final int abc_list_pressed_holo_light = 0x7f080052;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080056;

    public static final int abc_list_selector_holo_dark = 0x7f080057;

    public static final int abc_list_selector_holo_light = 0x7f080058;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;

    public static final int abc_popup_background_mtrl_mult = 0x7f08005a;

    public static final int abc_ratingbar_indicator_material = 0x7f08005b;

    public static final int abc_ratingbar_material = 0x7f08005c;

    public static final int abc_ratingbar_small_material = 0x7f08005d;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;

    public static final int abc_seekbar_thumb_material = 0x7f080063;

    public static final int abc_seekbar_tick_mark_material = 0x7f080064;

    public static final int abc_seekbar_track_material = 0x7f080065;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;

    public static final int abc_spinner_textfield_background_material = 0x7f080067;

    public static final int abc_star_black_48dp = 0x7f080068;

    public static final int abc_star_half_black_48dp = 0x7f080069;

    public static final int abc_switch_thumb_material = 0x7f08006a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;

    public static final int abc_tab_indicator_material = 0x7f08006c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;

    public static final int abc_text_cursor_material = 0x7f08006e;

    public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080071;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;

    public static final int abc_textfield_search_material = 0x7f080076;

    public static final int abc_vector_test = 0x7f080077;

    public static final int ad_mate_error = 0x7f080078;

    public static final int adgain_download_file_progress = 0x7f080079;

    public static final int adgain_hand_common = 0x7f08007a;

    public static final int adgain_image_ad_close = 0x7f08007b;

    public static final int adgain_image_ad_logo = 0x7f08007c;

    public static final int adgain_image_ad_sound_off = 0x7f08007d;

    public static final int adgain_image_ad_sound_on = 0x7f08007e;

    public static final int adgain_image_shake_new = 0x7f08007f;

    public static final int adgain_image_video_back_left = 0x7f080080;

    public static final int adgain_image_video_fullscreen = 0x7f080081;

    public static final int adgain_image_video_mute = 0x7f080082;

    public static final int adgain_image_video_play = 0x7f080083;

    public static final int adgain_image_video_replay = 0x7f080084;

    public static final int adgain_image_video_small = 0x7f080085;

    public static final int adgain_image_video_unmute = 0x7f080086;

    public static final int adgain_joy_pocket_1 = 0x7f080087;

    public static final int adgain_joy_pocket_2 = 0x7f080088;

    public static final int adgain_joy_pocket_3 = 0x7f080089;

    public static final int adgain_round_bg = 0x7f08008a;

    public static final int adgain_shape_app_icon_bg = 0x7f08008b;

    public static final int adgain_shape_app_info_bg = 0x7f08008c;

    public static final int adgain_shape_auto_open_bg = 0x7f08008d;

    public static final int adgain_shape_auto_open_btn = 0x7f08008e;

    public static final int adgain_shape_blur_bg = 0x7f08008f;

    public static final int adgain_shape_close_bt = 0x7f080090;

    public static final int adgain_shape_continue_btn = 0x7f080091;

    public static final int adgain_shape_cta_bg = 0x7f080092;

    public static final int adgain_shape_cta_bt = 0x7f080093;

    public static final int adgain_shape_dialog_bg = 0x7f080094;

    public static final int adgain_shape_download_btn = 0x7f080095;

    public static final int adgain_shape_exit_btn = 0x7f080096;

    public static final int adgain_shape_image_video_block = 0x7f080097;

    public static final int adgain_shape_open_app_bg = 0x7f080098;

    public static final int adgain_shape_open_dialog_bg = 0x7f080099;

    public static final int adgain_shape_skip_bt = 0x7f08009a;

    public static final int adgain_shape_skip_button_bg = 0x7f08009b;

    public static final int adgain_shape_splash_open_entry_bg = 0x7f08009c;

    public static final int adgain_shape_video_progress = 0x7f08009d;

    public static final int adgain_shape_view_bg = 0x7f08009e;

    public static final int adgain_whitebg_stroke33 = 0x7f08009f;

    public static final int album_all_select_ic = 0x7f0800a0;

    public static final int album_bg_button_selector = 0x7f0800a1;

    public static final int anim_ringing = 0x7f0800a2;

    public static final int anythink_browser_close_icon = 0x7f0800a3;

    public static final int anythink_browser_left_icon = 0x7f0800a4;

    public static final int anythink_core_blue_corner_button_bg = 0x7f0800a5;

    public static final int anythink_core_icon_close = 0x7f0800a6;

    public static final int anythink_core_loading = 0x7f0800a7;

    public static final int anythink_core_warn_icon = 0x7f0800a8;

    public static final int anythink_interstitial_loading_default = 0x7f0800a9;

    public static final int anythink_myoffer_ad_logo_default = 0x7f0800aa;

    public static final int anythink_myoffer_arrow_down_v2 = 0x7f0800ab;

    public static final int anythink_myoffer_base_close_icon = 0x7f0800ac;

    public static final int anythink_myoffer_bg_banner = 0x7f0800ad;

    public static final int anythink_myoffer_bg_banner_native = 0x7f0800ae;

    public static final int anythink_myoffer_bg_btn_cta_banner_radius_24 = 0x7f0800af;

    public static final int anythink_myoffer_bg_circle_white = 0x7f0800b0;

    public static final int anythink_myoffer_bg_feedback_button = 0x7f0800b1;

    public static final int anythink_myoffer_bg_shake_thumb_hint = 0x7f0800b2;

    public static final int anythink_myoffer_close_icon = 0x7f0800b3;

    public static final int anythink_myoffer_feedback_icon = 0x7f0800b4;

    public static final int anythink_myoffer_finger_white_v1 = 0x7f0800b5;

    public static final int anythink_myoffer_half_screen_bg_feedback_normal = 0x7f0800b6;

    public static final int anythink_myoffer_half_screen_bg_feedback_pressed = 0x7f0800b7;

    public static final int anythink_myoffer_invalid_button_shape = 0x7f0800b8;

    public static final int anythink_myoffer_left_white_arrow = 0x7f0800b9;

    public static final int anythink_myoffer_native_bg_desc = 0x7f0800ba;

    public static final int anythink_myoffer_panel_textview_banner = 0x7f0800bb;

    public static final int anythink_myoffer_shake_icon = 0x7f0800bc;

    public static final int anythink_myoffer_splash_ad_label_bg = 0x7f0800bd;

    public static final int anythink_myoffer_splash_bg_info = 0x7f0800be;

    public static final int anythink_myoffer_splash_bg_rectangle_btn_cta_asseblem = 0x7f0800bf;

    public static final int anythink_myoffer_splash_bg_skip = 0x7f0800c0;

    public static final int anythink_myoffer_video_mute_icon = 0x7f0800c1;

    public static final int anythink_myoffer_video_mute_v2 = 0x7f0800c2;

    public static final int anythink_myoffer_video_no_mute_v2 = 0x7f0800c3;

    public static final int anythink_player_view_placeholder_icon = 0x7f0800c4;

    public static final int avd_hide_password = 0x7f0800c5;

    public static final int avd_show_password = 0x7f0800c6;

    public static final int bd_bg_app_icon = 0x7f0800c7;

    public static final int bd_bg_black_round_rectangle = 0x7f0800c8;

    public static final int bd_bg_blur_white = 0x7f0800c9;

    public static final int bd_bg_hot_recommendation = 0x7f0800ca;

    public static final int bd_bg_magnetic_sticker_middle = 0x7f0800cb;

    public static final int bd_bg_magnetic_sticker_right = 0x7f0800cc;

    public static final int bd_bg_red_circle = 0x7f0800cd;

    public static final int bd_bg_red_rect = 0x7f0800ce;

    public static final int bd_bg_red_ribbon_circle = 0x7f0800cf;

    public static final int bd_bg_red_ribbon_rect = 0x7f0800d0;

    public static final int bd_bg_round_corner_blue = 0x7f0800d1;

    public static final int bd_bg_splash_noti_bg = 0x7f0800d2;

    public static final int bd_bg_square_round_corner_blue = 0x7f0800d3;

    public static final int bd_ic_arrow_up = 0x7f0800d4;

    public static final int bd_ic_black_arrow_left = 0x7f0800d5;

    public static final int bd_ic_black_cross = 0x7f0800d6;

    public static final int bd_ic_black_three_points = 0x7f0800d7;

    public static final int bd_ic_blue_no_ad = 0x7f0800d8;

    public static final int bd_ic_fallback = 0x7f0800d9;

    public static final int bd_ic_fallback_gray = 0x7f0800da;

    public static final int bd_ic_gift_box = 0x7f0800db;

    public static final int bd_ic_gift_ribbon = 0x7f0800dc;

    public static final int bd_ic_gold_star = 0x7f0800dd;

    public static final int bd_ic_gray_ad = 0x7f0800de;

    public static final int bd_ic_gray_ad_logo = 0x7f0800df;

    public static final int bd_ic_gray_bqt_logo = 0x7f0800e0;

    public static final int bd_ic_gray_complaints = 0x7f0800e1;

    public static final int bd_ic_gray_cross = 0x7f0800e2;

    public static final int bd_ic_gray_cross_black_round = 0x7f0800e3;

    public static final int bd_ic_gray_cross_white_oval = 0x7f0800e4;

    public static final int bd_ic_gray_left_quot = 0x7f0800e5;

    public static final int bd_ic_gray_logo = 0x7f0800e6;

    public static final int bd_ic_gray_low_quality = 0x7f0800e7;

    public static final int bd_ic_gray_repeat = 0x7f0800e8;

    public static final int bd_ic_gray_right_quot = 0x7f0800e9;

    public static final int bd_ic_gray_star = 0x7f0800ea;

    public static final int bd_ic_gray_unlike = 0x7f0800eb;

    public static final int bd_ic_guide_circle = 0x7f0800ec;

    public static final int bd_ic_guide_finger = 0x7f0800ed;

    public static final int bd_ic_half_gold_star = 0x7f0800ee;

    public static final int bd_ic_light_gray_cross = 0x7f0800ef;

    public static final int bd_ic_live = 0x7f0800f0;

    public static final int bd_ic_orange_cross = 0x7f0800f1;

    public static final int bd_ic_slide_arrow_duplicate = 0x7f0800f2;

    public static final int bd_ic_slide_arrow_point = 0x7f0800f3;

    public static final int bd_ic_splash_guide_arrow = 0x7f0800f4;

    public static final int bd_ic_splash_guide_default_icon = 0x7f0800f5;

    public static final int bd_ic_stars = 0x7f0800f6;

    public static final int bd_ic_twist_phone = 0x7f0800f7;

    public static final int bd_ic_video_play = 0x7f0800f8;

    public static final int bd_ic_white_ad_gray_bg = 0x7f0800f9;

    public static final int bd_ic_white_ad_logo = 0x7f0800fa;

    public static final int bd_ic_white_ad_logo_gray_bg = 0x7f0800fb;

    public static final int bd_ic_white_answer_error = 0x7f0800fc;

    public static final int bd_ic_white_answer_right = 0x7f0800fd;

    public static final int bd_ic_white_apo = 0x7f0800fe;

    public static final int bd_ic_white_arrow_left = 0x7f0800ff;

    public static final int bd_ic_white_arrow_right = 0x7f080100;

    public static final int bd_ic_white_bqt_gray_bg = 0x7f080101;

    public static final int bd_ic_white_bqt_logo = 0x7f080102;

    public static final int bd_ic_white_bqt_logo_gray_bg = 0x7f080103;

    public static final int bd_ic_white_comments = 0x7f080104;

    public static final int bd_ic_white_cross = 0x7f080105;

    public static final int bd_ic_white_cross_circle_shadow = 0x7f080106;

    public static final int bd_ic_white_cross_dark_round = 0x7f080107;

    public static final int bd_ic_white_cross_in_circle = 0x7f080108;

    public static final int bd_ic_white_dl = 0x7f080109;

    public static final int bd_ic_white_finger_shadow = 0x7f08010a;

    public static final int bd_ic_white_fullscreen_shrink = 0x7f08010b;

    public static final int bd_ic_white_fullscreen_stretch = 0x7f08010c;

    public static final int bd_ic_white_link = 0x7f08010d;

    public static final int bd_ic_white_logo = 0x7f08010e;

    public static final int bd_ic_white_logo_gray_bg = 0x7f08010f;

    public static final int bd_ic_white_pause = 0x7f080110;

    public static final int bd_ic_white_pause_gray_round = 0x7f080111;

    public static final int bd_ic_white_play = 0x7f080112;

    public static final int bd_ic_white_replay = 0x7f080113;

    public static final int bd_ic_white_replay_gray_round = 0x7f080114;

    public static final int bd_ic_white_shake_gesture = 0x7f080115;

    public static final int bd_ic_white_speed075 = 0x7f080116;

    public static final int bd_ic_white_speed100 = 0x7f080117;

    public static final int bd_ic_white_speed125 = 0x7f080118;

    public static final int bd_ic_white_speed150 = 0x7f080119;

    public static final int bd_ic_white_speed175 = 0x7f08011a;

    public static final int bd_ic_white_speed200 = 0x7f08011b;

    public static final int bd_ic_white_three_points = 0x7f08011c;

    public static final int bd_ic_white_voice = 0x7f08011d;

    public static final int bd_ic_white_voice_mute = 0x7f08011e;

    public static final int bd_ic_yellow_dl_black_bg = 0x7f08011f;

    public static final int bd_ic_yellow_lp_black_bg = 0x7f080120;

    public static final int bd_mob_ad_bookmark_line = 0x7f080121;

    public static final int bd_mob_tpl_discount_bg = 0x7f080122;

    public static final int bd_oauth_sdk_btn_back = 0x7f080123;

    public static final int bd_oauth_sdk_btn_blue = 0x7f080124;

    public static final int bd_oauth_sdk_icon_connection_failed = 0x7f080125;

    public static final int bd_oauth_sdk_icon_network_unavailable = 0x7f080126;

    public static final int bd_progress_bar_horizontal_blue = 0x7f080127;

    public static final int bd_rsp_big_red_heart = 0x7f080128;

    public static final int bd_rsp_small_red_heart = 0x7f080129;

    public static final int bg_add_button_container = 0x7f08012a;

    public static final int bg_add_new_friend = 0x7f08012b;

    public static final int bg_add_new_friend_normal = 0x7f08012c;

    public static final int bg_add_new_friend_pressed = 0x7f08012d;

    public static final int bg_authority_transfer = 0x7f08012e;

    public static final int bg_back_button = 0x7f08012f;

    public static final int bg_back_portrait = 0x7f080130;

    public static final int bg_bottom_sheet_rounded = 0x7f080131;

    public static final int bg_bt_wechat_pay = 0x7f080132;

    public static final int bg_button_hd = 0x7f080133;

    public static final int bg_button_left = 0x7f080134;

    public static final int bg_button_lock = 0x7f080135;

    public static final int bg_button_photograph = 0x7f080136;

    public static final int bg_button_right = 0x7f080137;

    public static final int bg_button_soundchange = 0x7f080138;

    public static final int bg_button_speaker = 0x7f080139;

    public static final int bg_button_transfer = 0x7f08013a;

    public static final int bg_button_uhd = 0x7f08013b;

    public static final int bg_button_unlock = 0x7f08013c;

    public static final int bg_button_update = 0x7f08013d;

    public static final int bg_button_update_normal = 0x7f08013e;

    public static final int bg_button_update_pressed = 0x7f08013f;

    public static final int bg_call_dialog = 0x7f080140;

    public static final int bg_camera_plus = 0x7f080141;

    public static final int bg_check_box_play = 0x7f080142;

    public static final int bg_checkbox = 0x7f080143;

    public static final int bg_checkbox5 = 0x7f080144;

    public static final int bg_checkbox_new = 0x7f080145;

    public static final int bg_checkbox_theme_fill = 0x7f080146;

    public static final int bg_checkbox_theme_normal = 0x7f080147;

    public static final int bg_circle_corner_gray = 0x7f080148;

    public static final int bg_circle_corner_selector = 0x7f080149;

    public static final int bg_circle_corner_white = 0x7f08014a;

    public static final int bg_day_has_message = 0x7f08014b;

    public static final int bg_day_has_message_unread = 0x7f08014c;

    public static final int bg_day_normal = 0x7f08014d;

    public static final int bg_delete_filter = 0x7f08014e;

    public static final int bg_device_bar = 0x7f08014f;

    public static final int bg_device_setting_white = 0x7f080150;

    public static final int bg_device_setting_white_top = 0x7f080151;

    public static final int bg_device_share_info = 0x7f080152;

    public static final int bg_dialog_round = 0x7f080153;

    public static final int bg_dialog_translucence = 0x7f080154;

    public static final int bg_dialog_white2 = 0x7f080155;

    public static final int bg_dialog_white3 = 0x7f080156;

    public static final int bg_dot_french_grey = 0x7f080157;

    public static final int bg_dot_theme_color = 0x7f080158;

    public static final int bg_edit_text_key_set = 0x7f080159;

    public static final int bg_ekey_week_off = 0x7f08015a;

    public static final int bg_ekey_week_on = 0x7f08015b;

    public static final int bg_filter_dialog_top = 0x7f08015c;

    public static final int bg_item_ap = 0x7f08015d;

    public static final int bg_item_ap_normal = 0x7f08015e;

    public static final int bg_item_ap_pressed = 0x7f08015f;

    public static final int bg_item_fillet_corner = 0x7f080160;

    public static final int bg_item_fillet_corner_100_themecolor = 0x7f080161;

    public static final int bg_item_fillet_corner_100_white_line_gray = 0x7f080162;

    public static final int bg_item_fillet_corner_16 = 0x7f080163;

    public static final int bg_item_fillet_corner_16_bottom = 0x7f080164;

    public static final int bg_item_fillet_corner_16_dark_line_white = 0x7f080165;

    public static final int bg_item_fillet_corner_16_line = 0x7f080166;

    public static final int bg_item_fillet_corner_16_none = 0x7f080167;

    public static final int bg_item_fillet_corner_16_shadow_bottom = 0x7f080168;

    public static final int bg_item_fillet_corner_16_t_theme_line = 0x7f080169;

    public static final int bg_item_fillet_corner_16_top = 0x7f08016a;

    public static final int bg_item_fillet_corner_4_view_bar = 0x7f08016b;

    public static final int bg_item_fillet_corner_8_dark_line = 0x7f08016c;

    public static final int bg_item_fillet_corner_8_dark_line_white = 0x7f08016d;

    public static final int bg_item_fillet_corner_8_light_line = 0x7f08016e;

    public static final int bg_item_fillet_corner_8_t10_theme = 0x7f08016f;

    public static final int bg_item_fillet_corner_8_t_10_textligh = 0x7f080170;

    public static final int bg_item_fillet_corner_8_t_red = 0x7f080171;

    public static final int bg_item_fillet_corner_8_theme_line_t10theme = 0x7f080172;

    public static final int bg_item_fillet_corner_8_themecolor = 0x7f080173;

    public static final int bg_item_fillet_corner_8_themecolor_deepen = 0x7f080174;

    public static final int bg_item_fillet_corner_bottom_left_16 = 0x7f080175;

    public static final int bg_item_fillet_corner_bottom_right_16 = 0x7f080176;

    public static final int bg_item_fillet_corner_dark = 0x7f080177;

    public static final int bg_item_fillet_corner_input = 0x7f080178;

    public static final int bg_item_fillet_corner_line_light_20 = 0x7f080179;

    public static final int bg_item_fillet_corner_orange_20 = 0x7f08017a;

    public static final int bg_item_fillet_corner_t10_theme_20 = 0x7f08017b;

    public static final int bg_item_fillet_corner_t10_theme_21 = 0x7f08017c;

    public static final int bg_item_fillet_corner_theme = 0x7f08017d;

    public static final int bg_item_fillet_corner_top_left_right_16_withe = 0x7f08017e;

    public static final int bg_item_fillet_corner_white_20 = 0x7f08017f;

    public static final int bg_item_fillet_corner_whitesmoke = 0x7f080180;

    public static final int bg_item_filter = 0x7f080181;

    public static final int bg_item_live = 0x7f080182;

    public static final int bg_item_live_normal = 0x7f080183;

    public static final int bg_item_live_pressed = 0x7f080184;

    public static final int bg_lang_progress_ring = 0x7f080185;

    public static final int bg_layout = 0x7f080186;

    public static final int bg_layout2 = 0x7f080187;

    public static final int bg_layout3 = 0x7f080188;

    public static final int bg_layout4 = 0x7f080189;

    public static final int bg_layout5 = 0x7f08018a;

    public static final int bg_layout_buttom_top_line = 0x7f08018b;

    public static final int bg_layout_buttom_top_line_pressed = 0x7f08018c;

    public static final int bg_layout_gray_slide = 0x7f08018d;

    public static final int bg_layout_normal = 0x7f08018e;

    public static final int bg_layout_normal_1 = 0x7f08018f;

    public static final int bg_layout_normal_2 = 0x7f080190;

    public static final int bg_layout_normal_5 = 0x7f080191;

    public static final int bg_layout_pressed = 0x7f080192;

    public static final int bg_layout_pressed_1 = 0x7f080193;

    public static final int bg_layout_pressed_5 = 0x7f080194;

    public static final int bg_layout_transparent_style = 0x7f080195;

    public static final int bg_layout_transparent_underline = 0x7f080196;

    public static final int bg_live_cameras_normal = 0x7f080197;

    public static final int bg_live_cameras_show = 0x7f080198;

    public static final int bg_live_mini_control = 0x7f080199;

    public static final int bg_live_mini_select_item = 0x7f08019a;

    public static final int bg_live_mini_title = 0x7f08019b;

    public static final int bg_live_resolution = 0x7f08019c;

    public static final int bg_live_scale = 0x7f08019d;

    public static final int bg_loading_layout_bl = 0x7f08019e;

    public static final int bg_lock_shadow = 0x7f08019f;

    public static final int bg_login_button = 0x7f0801a0;

    public static final int bg_login_button_normal = 0x7f0801a1;

    public static final int bg_login_button_pressed = 0x7f0801a2;

    public static final int bg_login_button_pressed5 = 0x7f0801a3;

    public static final int bg_login_layout = 0x7f0801a4;

    public static final int bg_message_bar = 0x7f0801a5;

    public static final int bg_message_number = 0x7f0801a6;

    public static final int bg_mine_bar = 0x7f0801a7;

    public static final int bg_mode_normal = 0x7f0801a8;

    public static final int bg_mode_select = 0x7f0801a9;

    public static final int bg_msg_list = 0x7f0801aa;

    public static final int bg_nfc_control = 0x7f0801ab;

    public static final int bg_nfc_rounded_button = 0x7f0801ac;

    public static final int bg_nfc_rounded_button2 = 0x7f0801ad;

    public static final int bg_normal_button = 0x7f0801ae;

    public static final int bg_normal_button_normal = 0x7f0801af;

    public static final int bg_normal_button_pressed = 0x7f0801b0;

    public static final int bg_otp_day_off = 0x7f0801b1;

    public static final int bg_otp_day_on = 0x7f0801b2;

    public static final int bg_otp_delete = 0x7f0801b3;

    public static final int bg_otp_result = 0x7f0801b4;

    public static final int bg_outline_button = 0x7f0801b5;

    public static final int bg_password_copy = 0x7f0801b6;

    public static final int bg_pay_normal2 = 0x7f0801b7;

    public static final int bg_playback_view_time_indicate = 0x7f0801b8;

    public static final int bg_pop_full_screen = 0x7f0801b9;

    public static final int bg_popup_bottom_round = 0x7f0801ba;

    public static final int bg_popup_round = 0x7f0801bb;

    public static final int bg_product_bar = 0x7f0801bc;

    public static final int bg_ps_dialog_white = 0x7f0801bd;

    public static final int bg_region_search = 0x7f0801be;

    public static final int bg_ring_answer = 0x7f0801bf;

    public static final int bg_ring_handup = 0x7f0801c0;

    public static final int bg_rounded_16_light_blue = 0x7f0801c1;

    public static final int bg_rounded_62_light_blue = 0x7f0801c2;

    public static final int bg_rounded_shadow = 0x7f0801c3;

    public static final int bg_shared_psd_button = 0x7f0801c4;

    public static final int bg_start = 0x7f0801c5;

    public static final int bg_status_effective = 0x7f0801c6;

    public static final int bg_status_expired = 0x7f0801c7;

    public static final int bg_status_pending = 0x7f0801c8;

    public static final int bg_text_color = 0x7f0801c9;

    public static final int bg_theme_button = 0x7f0801ca;

    public static final int bg_toast = 0x7f0801cb;

    public static final int bg_top_radius_16_white = 0x7f0801cc;

    public static final int bg_translucent = 0x7f0801cd;

    public static final int bg_usage_count = 0x7f0801ce;

    public static final int bg_video_play_status = 0x7f0801cf;

    public static final int bg_waiting_dialog = 0x7f0801d0;

    public static final int bg_white_radius_8dp = 0x7f0801d1;

    public static final int btn_checkbox_checked_mtrl = 0x7f0801d2;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d3;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0801d4;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801d5;

    public static final int btn_radio_off_mtrl = 0x7f0801d6;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801d7;

    public static final int btn_radio_on_mtrl = 0x7f0801d8;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801d9;

    public static final int button_dialogx_ios_bottom_light = 0x7f0801da;

    public static final int button_dialogx_ios_left_light = 0x7f0801db;

    public static final int button_dialogx_ios_right_light = 0x7f0801dc;

    public static final int checkbox_album_theme_normal = 0x7f0801dd;

    public static final int common_full_open_on_phone = 0x7f0801de;

    public static final int common_google_signin_btn_icon_dark = 0x7f0801df;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801e0;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801e1;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801e2;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0801e3;

    public static final int common_google_signin_btn_icon_light = 0x7f0801e4;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0801e5;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0801e6;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801e7;

    public static final int common_google_signin_btn_text_dark = 0x7f0801e8;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0801e9;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0801ea;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801eb;

    public static final int common_google_signin_btn_text_disabled = 0x7f0801ec;

    public static final int common_google_signin_btn_text_light = 0x7f0801ed;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0801ee;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0801ef;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801f0;

    public static final int default_app_icon = 0x7f0801f1;

    public static final int default_web_icon = 0x7f0801f2;

    public static final int design_fab_background = 0x7f0801f3;

    public static final int design_ic_visibility = 0x7f0801f4;

    public static final int design_ic_visibility_off = 0x7f0801f5;

    public static final int design_password_eye = 0x7f0801f6;

    public static final int design_snackbar_background = 0x7f0801f7;

    public static final int editbox_dialogx_ios_light = 0x7f0801f8;

    public static final int fb_img = 0x7f0801f9;

    public static final int fingerprint_dialog_error = 0x7f0801fa;

    public static final int fingerprint_dialog_fp_icon = 0x7f0801fb;

    public static final int fw_api_logo = 0x7f0801fc;

    public static final int fw_ic_download = 0x7f0801fd;

    public static final int fw_ic_player_center_start = 0x7f0801fe;

    public static final int fw_ic_player_mute = 0x7f0801ff;

    public static final int fw_ic_player_unmute = 0x7f080200;

    public static final int fw_icon_close_home = 0x7f080201;

    public static final int fw_icon_reward = 0x7f080202;

    public static final int fw_icon_rotating = 0x7f080203;

    public static final int fw_icon_shark = 0x7f080204;

    public static final int fw_img_back_arrow = 0x7f080205;

    public static final int fw_img_loading = 0x7f080206;

    public static final int fw_img_video_close = 0x7f080207;

    public static final int fw_img_web_close = 0x7f080208;

    public static final int fw_progress_bar = 0x7f080209;

    public static final int gdt_ic_express_pause = 0x7f08020a;

    public static final int gdt_ic_express_play = 0x7f08020b;

    public static final int googleg_disabled_color_18 = 0x7f08020c;

    public static final int googleg_standard_color_18 = 0x7f08020d;

    public static final int highest = 0x7f08020e;

    public static final int ic_arrow_back_black_24 = 0x7f08020f;

    public static final int ic_call_answer = 0x7f080210;

    public static final int ic_call_answer_low = 0x7f080211;

    public static final int ic_call_answer_video = 0x7f080212;

    public static final int ic_call_answer_video_low = 0x7f080213;

    public static final int ic_call_decline = 0x7f080214;

    public static final int ic_call_decline_low = 0x7f080215;

    public static final int ic_camera_plus = 0x7f080216;

    public static final int ic_clear_black_24 = 0x7f080217;

    public static final int ic_clock_black_24dp = 0x7f080218;

    public static final int ic_cloud_delete = 0x7f080219;

    public static final int ic_cloud_play = 0x7f08021a;

    public static final int ic_cloud_share = 0x7f08021b;

    public static final int ic_face = 0x7f08021c;

    public static final int ic_fingerprint = 0x7f08021d;

    public static final int ic_frame_1_1 = 0x7f08021e;

    public static final int ic_iso = 0x7f08021f;

    public static final int ic_keyboard_black_24dp = 0x7f080220;

    public static final int ic_live_alarm = 0x7f080221;

    public static final int ic_live_camera = 0x7f080222;

    public static final int ic_live_camera_both = 0x7f080223;

    public static final int ic_live_full_back = 0x7f080224;

    public static final int ic_live_full_question = 0x7f080225;

    public static final int ic_live_full_screen = 0x7f080226;

    public static final int ic_live_ir_auto = 0x7f080227;

    public static final int ic_live_ir_night = 0x7f080228;

    public static final int ic_live_ir_sun = 0x7f080229;

    public static final int ic_live_mini_photo = 0x7f08022a;

    public static final int ic_live_mini_video = 0x7f08022b;

    public static final int ic_live_mini_voice_check = 0x7f08022c;

    public static final int ic_live_music = 0x7f08022d;

    public static final int ic_live_music_playing = 0x7f08022e;

    public static final int ic_live_not_full = 0x7f08022f;

    public static final int ic_live_ratate_r_180 = 0x7f080230;

    public static final int ic_live_reconnect = 0x7f080231;

    public static final int ic_live_show_motor = 0x7f080232;

    public static final int ic_live_tip_left = 0x7f080233;

    public static final int ic_live_tip_right = 0x7f080234;

    public static final int ic_live_volume_close = 0x7f080235;

    public static final int ic_live_volume_open = 0x7f080236;

    public static final int ic_lock_normal = 0x7f080237;

    public static final int ic_lock_press = 0x7f080238;

    public static final int ic_m3_chip_check = 0x7f080239;

    public static final int ic_m3_chip_checked_circle = 0x7f08023a;

    public static final int ic_m3_chip_close = 0x7f08023b;

    public static final int ic_more = 0x7f08023c;

    public static final int ic_mtrl_checked_circle = 0x7f08023d;

    public static final int ic_mtrl_chip_checked_black = 0x7f08023e;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08023f;

    public static final int ic_mtrl_chip_close_circle = 0x7f080240;

    public static final int ic_nfc_add = 0x7f080241;

    public static final int ic_nfc_battery = 0x7f080242;

    public static final int ic_nfc_minus = 0x7f080243;

    public static final int ic_nfc_time = 0x7f080244;

    public static final int ic_progressbar_loading = 0x7f080245;

    public static final int ic_ring_answer = 0x7f080246;

    public static final int ic_ring_call = 0x7f080247;

    public static final int ic_ring_hand_up = 0x7f080248;

    public static final int ic_ring_left = 0x7f080249;

    public static final int ic_ring_right = 0x7f08024a;

    public static final int ic_scale_1 = 0x7f08024b;

    public static final int ic_scale_2 = 0x7f08024c;

    public static final int ic_scale_3 = 0x7f08024d;

    public static final int ic_search_black_24 = 0x7f08024e;

    public static final int ic_stat_bd_notif_download = 0x7f08024f;

    public static final int ic_unlock_normal = 0x7f080250;

    public static final int ic_unlock_press = 0x7f080251;

    public static final int icon_closetext = 0x7f080252;

    public static final int icon_jingyin = 0x7f080253;

    public static final int icon_shake = 0x7f080254;

    public static final int icon_shake_all = 0x7f080255;

    public static final int icon_shake_background = 0x7f080256;

    public static final int icon_shengyin = 0x7f080257;

    public static final int indeterminate_static = 0x7f080258;

    public static final int jutui_countdown_bg = 0x7f080259;

    public static final int jutui_cta_bg = 0x7f08025a;

    public static final int jutui_native_shake_bg_75 = 0x7f08025b;

    public static final int jutui_region_bg_80 = 0x7f08025c;

    public static final int jutui_region_bg_blue = 0x7f08025d;

    public static final int jutui_reward_bottom_bg_white = 0x7f08025e;

    public static final int jutui_shake_bg_80 = 0x7f08025f;

    public static final int ksad_ad_dislike_bottom = 0x7f080260;

    public static final int ksad_ad_dislike_gray = 0x7f080261;

    public static final int ksad_ad_hand = 0x7f080262;

    public static final int ksad_ad_icon = 0x7f080263;

    public static final int ksad_ad_live_end = 0x7f080264;

    public static final int ksad_api_default_app_icon = 0x7f080265;

    public static final int ksad_arrow_left = 0x7f080266;

    public static final int ksad_author_circle = 0x7f080267;

    public static final int ksad_author_icon_bg = 0x7f080268;

    public static final int ksad_button_bg = 0x7f080269;

    public static final int ksad_click_wave_bg = 0x7f08026a;

    public static final int ksad_close_bg = 0x7f08026b;

    public static final int ksad_compliance_view_bg = 0x7f08026c;

    public static final int ksad_compliance_white_bg = 0x7f08026d;

    public static final int ksad_coupon_dialog_action_btn_bg = 0x7f08026e;

    public static final int ksad_coupon_dialog_bg = 0x7f08026f;

    public static final int ksad_default_app_icon = 0x7f080270;

    public static final int ksad_download_progress_mask_bg = 0x7f080271;

    public static final int ksad_draw_bottom_bg = 0x7f080272;

    public static final int ksad_draw_card_close = 0x7f080273;

    public static final int ksad_draw_card_white_bg = 0x7f080274;

    public static final int ksad_draw_concert_light_bg = 0x7f080275;

    public static final int ksad_draw_convert_light_press = 0x7f080276;

    public static final int ksad_draw_convert_light_unpress = 0x7f080277;

    public static final int ksad_draw_convert_normal_bg = 0x7f080278;

    public static final int ksad_draw_download_progress = 0x7f080279;

    public static final int ksad_draw_follow_arrow_down = 0x7f08027a;

    public static final int ksad_draw_follow_btn_bg = 0x7f08027b;

    public static final int ksad_draw_live_actionbar_shop_bg = 0x7f08027c;

    public static final int ksad_draw_live_bottom_base_bg = 0x7f08027d;

    public static final int ksad_draw_live_button_bg = 0x7f08027e;

    public static final int ksad_feed_actionbar_before_bg = 0x7f08027f;

    public static final int ksad_feed_actionbar_cover_bg = 0x7f080280;

    public static final int ksad_feed_actionbar_cover_normal = 0x7f080281;

    public static final int ksad_feed_actionbar_cover_pressed = 0x7f080282;

    public static final int ksad_feed_actionbar_h5_cover = 0x7f080283;

    public static final int ksad_feed_app_download_before_bg = 0x7f080284;

    public static final int ksad_feed_app_h5_before_bg = 0x7f080285;

    public static final int ksad_feed_biserial_bg = 0x7f080286;

    public static final int ksad_feed_download_progress = 0x7f080287;

    public static final int ksad_feed_download_progress_novel = 0x7f080288;

    public static final int ksad_feed_immerse_image_bg = 0x7f080289;

    public static final int ksad_feed_immerse_video_bg = 0x7f08028a;

    public static final int ksad_feed_novel_bg = 0x7f08028b;

    public static final int ksad_feed_novel_bottom_bg = 0x7f08028c;

    public static final int ksad_feed_shake_bg = 0x7f08028d;

    public static final int ksad_feed_webview_bg = 0x7f08028e;

    public static final int ksad_ic_arrow_right = 0x7f08028f;

    public static final int ksad_ic_arrow_right_main_color = 0x7f080290;

    public static final int ksad_ic_clock = 0x7f080291;

    public static final int ksad_ic_clock_grey = 0x7f080292;

    public static final int ksad_ic_default_user_avatar = 0x7f080293;

    public static final int ksad_ic_fire = 0x7f080294;

    public static final int ksad_ic_reflux_recommend = 0x7f080295;

    public static final int ksad_ic_rotate_line = 0x7f080296;

    public static final int ksad_ic_rotate_phone = 0x7f080297;

    public static final int ksad_ic_shake_combo_hand = 0x7f080298;

    public static final int ksad_ic_shake_hand = 0x7f080299;

    public static final int ksad_ic_shake_phone = 0x7f08029a;

    public static final int ksad_icon_auto_close = 0x7f08029b;

    public static final int ksad_image_player_sweep1 = 0x7f08029c;

    public static final int ksad_image_player_sweep2 = 0x7f08029d;

    public static final int ksad_install_dialog_bg = 0x7f08029e;

    public static final int ksad_install_tips_bg = 0x7f08029f;

    public static final int ksad_install_tips_bottom_bg = 0x7f0802a0;

    public static final int ksad_install_tips_btn_install_bg = 0x7f0802a1;

    public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0802a2;

    public static final int ksad_install_tips_ic_close = 0x7f0802a3;

    public static final int ksad_interstitial_actionbar_app_progress = 0x7f0802a4;

    public static final int ksad_interstitial_btn_bg = 0x7f0802a5;

    public static final int ksad_interstitial_btn_voice = 0x7f0802a6;

    public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0802a7;

    public static final int ksad_interstitial_close = 0x7f0802a8;

    public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0802a9;

    public static final int ksad_interstitial_left_arrow = 0x7f0802aa;

    public static final int ksad_interstitial_left_slide_bg = 0x7f0802ab;

    public static final int ksad_interstitial_mute = 0x7f0802ac;

    public static final int ksad_interstitial_playable_timer_bg = 0x7f0802ad;

    public static final int ksad_interstitial_right_arrow = 0x7f0802ae;

    public static final int ksad_interstitial_right_slide_bg = 0x7f0802af;

    public static final int ksad_interstitial_toast_bg = 0x7f0802b0;

    public static final int ksad_interstitial_toast_logo = 0x7f0802b1;

    public static final int ksad_interstitial_unmute = 0x7f0802b2;

    public static final int ksad_interstitial_video_play = 0x7f0802b3;

    public static final int ksad_jinniu_light_sweep = 0x7f0802b4;

    public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0802b5;

    public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0802b6;

    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0802b7;

    public static final int ksad_live_comment_bg = 0x7f0802b8;

    public static final int ksad_live_comment_cursor = 0x7f0802b9;

    public static final int ksad_live_comment_double_line_bg = 0x7f0802ba;

    public static final int ksad_live_comment_edit_bg = 0x7f0802bb;

    public static final int ksad_live_comment_edit_send_btn_bg = 0x7f0802bc;

    public static final int ksad_live_comment_single_line_bg = 0x7f0802bd;

    public static final int ksad_live_detail_danmu_cursor = 0x7f0802be;

    public static final int ksad_live_icon_corner_badge_bg = 0x7f0802bf;

    public static final int ksad_live_top_back = 0x7f0802c0;

    public static final int ksad_logo_bg_big_radius = 0x7f0802c1;

    public static final int ksad_logo_gray = 0x7f0802c2;

    public static final int ksad_logo_white = 0x7f0802c3;

    public static final int ksad_main_color_card_bg = 0x7f0802c4;

    public static final int ksad_message_toast_2_bg = 0x7f0802c5;

    public static final int ksad_message_toast_bg = 0x7f0802c6;

    public static final int ksad_native_rotate_alpha_phone = 0x7f0802c7;

    public static final int ksad_native_rotate_circle = 0x7f0802c8;

    public static final int ksad_native_rotate_line = 0x7f0802c9;

    public static final int ksad_native_rotate_phone = 0x7f0802ca;

    public static final int ksad_native_video_duration_bg = 0x7f0802cb;

    public static final int ksad_navi_back_selector = 0x7f0802cc;

    public static final int ksad_navi_close_selector = 0x7f0802cd;

    public static final int ksad_navigation_back = 0x7f0802ce;

    public static final int ksad_navigation_back_pressed = 0x7f0802cf;

    public static final int ksad_navigation_close = 0x7f0802d0;

    public static final int ksad_navigation_close_pressed = 0x7f0802d1;

    public static final int ksad_notification_control_btn_bg_checked = 0x7f0802d2;

    public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0802d3;

    public static final int ksad_notification_default_icon = 0x7f0802d4;

    public static final int ksad_notification_install_bg = 0x7f0802d5;

    public static final int ksad_notification_progress = 0x7f0802d6;

    public static final int ksad_notification_small_icon = 0x7f0802d7;

    public static final int ksad_page_close = 0x7f0802d8;

    public static final int ksad_photo_detail_top_mask_bg = 0x7f0802d9;

    public static final int ksad_photo_video_play_icon_2 = 0x7f0802da;

    public static final int ksad_play_again_dialog_img = 0x7f0802db;

    public static final int ksad_play_again_dialog_img_bg = 0x7f0802dc;

    public static final int ksad_playable_pre_tips_bg = 0x7f0802dd;

    public static final int ksad_reward_apk_stars_divider = 0x7f0802de;

    public static final int ksad_reward_apk_tags_divider = 0x7f0802df;

    public static final int ksad_reward_call_bg = 0x7f0802e0;

    public static final int ksad_reward_card_bg = 0x7f0802e1;

    public static final int ksad_reward_card_close = 0x7f0802e2;

    public static final int ksad_reward_card_tag_bg = 0x7f0802e3;

    public static final int ksad_reward_card_tag_white_bg = 0x7f0802e4;

    public static final int ksad_reward_deep_task_icon_bg = 0x7f0802e5;

    public static final int ksad_reward_deep_task_view_bg = 0x7f0802e6;

    public static final int ksad_reward_follow_add = 0x7f0802e7;

    public static final int ksad_reward_follow_arrow_down = 0x7f0802e8;

    public static final int ksad_reward_gift = 0x7f0802e9;

    public static final int ksad_reward_install_btn_bg = 0x7f0802ea;

    public static final int ksad_reward_jinniu_close = 0x7f0802eb;

    public static final int ksad_reward_live_action_bottom_bg = 0x7f0802ec;

    public static final int ksad_reward_live_app_download_bg = 0x7f0802ed;

    public static final int ksad_reward_live_download_progress = 0x7f0802ee;

    public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f0802ef;

    public static final int ksad_reward_live_end_bottom_bg = 0x7f0802f0;

    public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f0802f1;

    public static final int ksad_reward_open_land_page_time_bg = 0x7f0802f2;

    public static final int ksad_reward_order_card_coupon_divider = 0x7f0802f3;

    public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f0802f4;

    public static final int ksad_reward_origrin_live_button_bg = 0x7f0802f5;

    public static final int ksad_reward_preview_bottom_bg = 0x7f0802f6;

    public static final int ksad_reward_preview_close = 0x7f0802f7;

    public static final int ksad_reward_preview_top_gift = 0x7f0802f8;

    public static final int ksad_reward_preview_topbar_progress = 0x7f0802f9;

    public static final int ksad_reward_red_right_arrow = 0x7f0802fa;

    public static final int ksad_reward_reflux_recommand = 0x7f0802fb;

    public static final int ksad_reward_reflux_title_close = 0x7f0802fc;

    public static final int ksad_reward_step_big_icon_forground = 0x7f0802fd;

    public static final int ksad_reward_step_icon_bg_unchecked = 0x7f0802fe;

    public static final int ksad_reward_step_icon_checked = 0x7f0802ff;

    public static final int ksad_reward_task_dialog_bg = 0x7f080300;

    public static final int ksad_sdk_logo = 0x7f080301;

    public static final int ksad_seconed_confirm_bg = 0x7f080302;

    public static final int ksad_seekbar_btn_slider = 0x7f080303;

    public static final int ksad_seekbar_btn_slider_gray = 0x7f080304;

    public static final int ksad_shake_center_bg = 0x7f080305;

    public static final int ksad_shake_layout_bg = 0x7f080306;

    public static final int ksad_shake_tips_bg = 0x7f080307;

    public static final int ksad_shake_tips_icon_bg = 0x7f080308;

    public static final int ksad_skip_view_bg = 0x7f080309;

    public static final int ksad_slide_hand = 0x7f08030a;

    public static final int ksad_slide_hand_bg = 0x7f08030b;

    public static final int ksad_slide_square_bg_shape = 0x7f08030c;

    public static final int ksad_splash_actionbar_bg = 0x7f08030d;

    public static final int ksad_splash_base_arrows = 0x7f08030e;

    public static final int ksad_splash_bg_slide = 0x7f08030f;

    public static final int ksad_splash_default_bgimg = 0x7f080310;

    public static final int ksad_splash_default_icon = 0x7f080311;

    public static final int ksad_splash_down_highlight_arrow = 0x7f080312;

    public static final int ksad_splash_endcard_btn_bg = 0x7f080313;

    public static final int ksad_splash_endcard_close = 0x7f080314;

    public static final int ksad_splash_endcard_close_bg = 0x7f080315;

    public static final int ksad_splash_endcard_giftbox = 0x7f080316;

    public static final int ksad_splash_endcard_title = 0x7f080317;

    public static final int ksad_splash_float_white_bg = 0x7f080318;

    public static final int ksad_splash_hand = 0x7f080319;

    public static final int ksad_splash_hand_lb = 0x7f08031a;

    public static final int ksad_splash_hand_lt = 0x7f08031b;

    public static final int ksad_splash_hand_rb = 0x7f08031c;

    public static final int ksad_splash_hand_rt = 0x7f08031d;

    public static final int ksad_splash_left_highlight_arrow = 0x7f08031e;

    public static final int ksad_splash_logo = 0x7f08031f;

    public static final int ksad_splash_logo_bg = 0x7f080320;

    public static final int ksad_splash_mute = 0x7f080321;

    public static final int ksad_splash_mute_pressed = 0x7f080322;

    public static final int ksad_splash_right_highlight_arrow = 0x7f080323;

    public static final int ksad_splash_rotate_combo_left_arrow = 0x7f080324;

    public static final int ksad_splash_rotate_combo_phone = 0x7f080325;

    public static final int ksad_splash_rotate_combo_right_arrow = 0x7f080326;

    public static final int ksad_splash_rotate_type_two = 0x7f080327;

    public static final int ksad_splash_shake_combo_border = 0x7f080328;

    public static final int ksad_splash_shake_combo_button = 0x7f080329;

    public static final int ksad_splash_side_bg = 0x7f08032a;

    public static final int ksad_splash_slide_animation_hand = 0x7f08032b;

    public static final int ksad_splash_slide_round_bg = 0x7f08032c;

    public static final int ksad_splash_slide_round_white_bg = 0x7f08032d;

    public static final int ksad_splash_slide_square_bg = 0x7f08032e;

    public static final int ksad_splash_slide_tag = 0x7f08032f;

    public static final int ksad_splash_sound_selector = 0x7f080330;

    public static final int ksad_splash_unmute = 0x7f080331;

    public static final int ksad_splash_unmute_pressed = 0x7f080332;

    public static final int ksad_splash_up_highlight_arrow = 0x7f080333;

    public static final int ksad_splash_vplus_close = 0x7f080334;

    public static final int ksad_split_mini_video_close_btn = 0x7f080335;

    public static final int ksad_star_checked = 0x7f080336;

    public static final int ksad_star_half = 0x7f080337;

    public static final int ksad_star_unchecked = 0x7f080338;

    public static final int ksad_tips_card_bg = 0x7f080339;

    public static final int ksad_toast_corner_bg = 0x7f08033a;

    public static final int ksad_toast_success = 0x7f08033b;

    public static final int ksad_toast_text = 0x7f08033c;

    public static final int ksad_video_actionbar_app_progress = 0x7f08033d;

    public static final int ksad_video_actionbar_cover_bg = 0x7f08033e;

    public static final int ksad_video_actionbar_cover_normal = 0x7f08033f;

    public static final int ksad_video_actionbar_cover_pressed = 0x7f080340;

    public static final int ksad_video_actionbar_h5_bg = 0x7f080341;

    public static final int ksad_video_app_12_bg = 0x7f080342;

    public static final int ksad_video_app_16_bg = 0x7f080343;

    public static final int ksad_video_app_20_bg = 0x7f080344;

    public static final int ksad_video_btn_bg = 0x7f080345;

    public static final int ksad_video_closedialog_bg = 0x7f080346;

    public static final int ksad_video_install_bg = 0x7f080347;

    public static final int ksad_video_play_165 = 0x7f080348;

    public static final int ksad_video_play_176 = 0x7f080349;

    public static final int ksad_video_player_back_btn = 0x7f08034a;

    public static final int ksad_video_player_exit_fullscreen_btn = 0x7f08034b;

    public static final int ksad_video_player_fullscreen_btn = 0x7f08034c;

    public static final int ksad_video_player_pause_btn = 0x7f08034d;

    public static final int ksad_video_player_pause_center = 0x7f08034e;

    public static final int ksad_video_player_play_btn = 0x7f08034f;

    public static final int ksad_video_progress = 0x7f080350;

    public static final int ksad_video_progress_normal = 0x7f080351;

    public static final int ksad_video_reward_deep_task_icon = 0x7f080352;

    public static final int ksad_video_reward_icon = 0x7f080353;

    public static final int ksad_video_skip_icon = 0x7f080354;

    public static final int ksad_video_sound_close = 0x7f080355;

    public static final int ksad_video_sound_open = 0x7f080356;

    public static final int ksad_video_sound_selector = 0x7f080357;

    public static final int ksad_web_exit_intercept_dialog_bg = 0x7f080358;

    public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f080359;

    public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f08035a;

    public static final int ksad_web_reward_task_img = 0x7f08035b;

    public static final int ksad_web_reward_task_text_bg = 0x7f08035c;

    public static final int ksad_web_tip_bar_close_button = 0x7f08035d;

    public static final int live_loading_anim = 0x7f08035e;

    public static final int live_loading_background = 0x7f08035f;

    public static final int ly_background_down_time = 0x7f080360;

    public static final int ly_bg_circular_bead_blue = 0x7f080361;

    public static final int ly_bg_circular_bead_white = 0x7f080362;

    public static final int ly_bg_constellatory = 0x7f080363;

    public static final int ly_bg_enhance_video_down = 0x7f080364;

    public static final int ly_bg_round_reward_look = 0x7f080365;

    public static final int ly_constellatory_progress = 0x7f080366;

    public static final int ly_constellatory_progress_bg = 0x7f080367;

    public static final int ly_gdt_splash_bg = 0x7f080368;

    public static final int ly_splash_click_bg = 0x7f080369;

    public static final int m3_avd_hide_password = 0x7f08036a;

    public static final int m3_avd_show_password = 0x7f08036b;

    public static final int m3_bottom_sheet_drag_handle = 0x7f08036c;

    public static final int m3_password_eye = 0x7f08036d;

    public static final int m3_popupmenu_background_overlay = 0x7f08036e;

    public static final int m3_radiobutton_ripple = 0x7f08036f;

    public static final int m3_selection_control_ripple = 0x7f080370;

    public static final int m3_tabs_background = 0x7f080371;

    public static final int m3_tabs_line_indicator = 0x7f080372;

    public static final int m3_tabs_rounded_line_indicator = 0x7f080373;

    public static final int m3_tabs_transparent_background = 0x7f080374;

    public static final int material_cursor_drawable = 0x7f080375;

    public static final int material_ic_calendar_black_24dp = 0x7f080376;

    public static final int material_ic_clear_black_24dp = 0x7f080377;

    public static final int material_ic_edit_black_24dp = 0x7f080378;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080379;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08037a;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08037b;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08037c;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08037d;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08037e;

    public static final int media_details_bar_delete = 0x7f08037f;

    public static final int media_details_bar_download = 0x7f080380;

    public static final int media_details_bar_share = 0x7f080381;

    public static final int media_details_delete_ic = 0x7f080382;

    public static final int media_details_download_ic = 0x7f080383;

    public static final int media_details_share_ic = 0x7f080384;

    public static final int ms_ad = 0x7f080385;

    public static final int ms_ad_close = 0x7f080386;

    public static final int ms_bg_alpha_oval = 0x7f080387;

    public static final int ms_bg_alpha_rect = 0x7f080388;

    public static final int ms_bg_alpha_rect_40 = 0x7f080389;

    public static final int ms_bg_alpha_rect_40_radius = 0x7f08038a;

    public static final int ms_bg_alpha_rect_40_radius19 = 0x7f08038b;

    public static final int ms_bg_alpha_rect_40_radius4 = 0x7f08038c;

    public static final int ms_bg_button_blue = 0x7f08038d;

    public static final int ms_bg_button_blue_new = 0x7f08038e;

    public static final int ms_bg_button_border_blue = 0x7f08038f;

    public static final int ms_bg_button_gray = 0x7f080390;

    public static final int ms_bg_button_gray_new = 0x7f080391;

    public static final int ms_bg_button_v2 = 0x7f080392;

    public static final int ms_bg_close = 0x7f080393;

    public static final int ms_bg_draw_botton = 0x7f080394;

    public static final int ms_bg_linear_270_bottom_radius = 0x7f080395;

    public static final int ms_bg_linear_90_top_radius = 0x7f080396;

    public static final int ms_bg_oval_gray = 0x7f080397;

    public static final int ms_bg_radius_3 = 0x7f080398;

    public static final int ms_bg_white = 0x7f080399;

    public static final int ms_bg_white_radius_6 = 0x7f08039a;

    public static final int ms_black_oval_gray = 0x7f08039b;

    public static final int ms_detail_background = 0x7f08039c;

    public static final int ms_dialog_bg = 0x7f08039d;

    public static final int ms_download_round = 0x7f08039e;

    public static final int ms_gdt_logo = 0x7f08039f;

    public static final int ms_ic_back = 0x7f0803a0;

    public static final int ms_ic_back_black = 0x7f0803a1;

    public static final int ms_ic_back_white = 0x7f0803a2;

    public static final int ms_ic_express_close = 0x7f0803a3;

    public static final int ms_ic_express_close_big = 0x7f0803a4;

    public static final int ms_ic_gift = 0x7f0803a5;

    public static final int ms_ic_right = 0x7f0803a6;

    public static final int ms_ksad_sdk_logo = 0x7f0803a7;

    public static final int ms_pause = 0x7f0803a8;

    public static final int ms_pause_btn_style = 0x7f0803a9;

    public static final int ms_pause_pressed = 0x7f0803aa;

    public static final int ms_pid_config = 0x7f0803ab;

    public static final int ms_play = 0x7f0803ac;

    public static final int ms_play_btn_style = 0x7f0803ad;

    public static final int ms_play_pressed = 0x7f0803ae;

    public static final int ms_player_center_play = 0x7f0803af;

    public static final int ms_reward_video_bar_shape = 0x7f0803b0;

    public static final int ms_reward_video_creative_button_shape = 0x7f0803b1;

    public static final int ms_score = 0x7f0803b2;

    public static final int ms_shake = 0x7f0803b3;

    public static final int ms_shake_angle = 0x7f0803b4;

    public static final int ms_shake_blue = 0x7f0803b5;

    public static final int ms_shake_bottom = 0x7f0803b6;

    public static final int ms_shape_alpha_white_round_bg = 0x7f0803b7;

    public static final int ms_shape_download_alertdialog = 0x7f0803b8;

    public static final int ms_small_move = 0x7f0803b9;

    public static final int ms_up_arraw = 0x7f0803ba;

    public static final int ms_video_player_icon_audio_vol_mute_new = 0x7f0803bb;

    public static final int ms_video_player_icon_audio_vol_new = 0x7f0803bc;

    public static final int ms_voice_closed = 0x7f0803bd;

    public static final int ms_voice_open = 0x7f0803be;

    public static final int mtrl_bottomsheet_drag_handle = 0x7f0803bf;

    public static final int mtrl_checkbox_button = 0x7f0803c0;

    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0803c1;

    public static final int mtrl_checkbox_button_icon = 0x7f0803c2;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0803c3;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0803c4;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0803c5;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0803c6;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0803c7;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0803c8;

    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0803c9;

    public static final int mtrl_dialog_background = 0x7f0803ca;

    public static final int mtrl_dropdown_arrow = 0x7f0803cb;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0803cc;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0803cd;

    public static final int mtrl_ic_cancel = 0x7f0803ce;

    public static final int mtrl_ic_check_mark = 0x7f0803cf;

    public static final int mtrl_ic_checkbox_checked = 0x7f0803d0;

    public static final int mtrl_ic_checkbox_unchecked = 0x7f0803d1;

    public static final int mtrl_ic_error = 0x7f0803d2;

    public static final int mtrl_ic_indeterminate = 0x7f0803d3;

    public static final int mtrl_navigation_bar_item_background = 0x7f0803d4;

    public static final int mtrl_popupmenu_background = 0x7f0803d5;

    public static final int mtrl_popupmenu_background_overlay = 0x7f0803d6;

    public static final int mtrl_switch_thumb = 0x7f0803d7;

    public static final int mtrl_switch_thumb_checked = 0x7f0803d8;

    public static final int mtrl_switch_thumb_checked_pressed = 0x7f0803d9;

    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0803da;

    public static final int mtrl_switch_thumb_pressed = 0x7f0803db;

    public static final int mtrl_switch_thumb_pressed_checked = 0x7f0803dc;

    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0803dd;

    public static final int mtrl_switch_thumb_unchecked = 0x7f0803de;

    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0803df;

    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0803e0;

    public static final int mtrl_switch_track = 0x7f0803e1;

    public static final int mtrl_switch_track_decoration = 0x7f0803e2;

    public static final int mtrl_tabs_default_indicator = 0x7f0803e3;

    public static final int navigation_empty_icon = 0x7f0803e4;

    public static final int nmadssp_arrow_right = 0x7f0803e5;

    public static final int nmadssp_back = 0x7f0803e6;

    public static final int nmadssp_close = 0x7f0803e7;

    public static final int nmadssp_dialog_bg = 0x7f0803e8;

    public static final int nmadssp_dislike_close = 0x7f0803e9;

    public static final int nmadssp_hands_swipe = 0x7f0803ea;

    public static final int nmadssp_icon_replay = 0x7f0803eb;

    public static final int nmadssp_icon_shuffle_on = 0x7f0803ec;

    public static final int nmadssp_logo_ad = 0x7f0803ed;

    public static final int nmadssp_logo_gray = 0x7f0803ee;

    public static final int nmadssp_shake_arr = 0x7f0803ef;

    public static final int nmadssp_shake_mobile = 0x7f0803f0;

    public static final int nmadssp_shap_corner = 0x7f0803f1;

    public static final int nmadssp_up_arrow = 0x7f0803f2;

    public static final int nmadssp_webview_close = 0x7f0803f3;

    public static final int nmssp_gradient = 0x7f0803f4;

    public static final int notification_action_background = 0x7f0803f5;

    public static final int notification_bg = 0x7f0803f6;

    public static final int notification_bg_low = 0x7f0803f7;

    public static final int notification_bg_low_normal = 0x7f0803f8;

    public static final int notification_bg_low_pressed = 0x7f0803f9;

    public static final int notification_bg_normal = 0x7f0803fa;

    public static final int notification_bg_normal_pressed = 0x7f0803fb;

    public static final int notification_icon_background = 0x7f0803fc;

    public static final int notification_oversize_large_icon_bg = 0x7f0803fd;

    public static final int notification_template_icon_bg = 0x7f0803fe;

    public static final int notification_template_icon_low_bg = 0x7f0803ff;

    public static final int notification_tile_bg = 0x7f080400;

    public static final int notify_panel_notification_icon_bg = 0x7f080401;

    public static final int progress_bar = 0x7f080402;

    public static final int progressbar_color = 0x7f080403;

    public static final int progressbar_loading = 0x7f080404;

    public static final int progressbar_loading2 = 0x7f080405;

    public static final int progressbar_loading_theme = 0x7f080406;

    public static final int progressbar_loading_theme_lock_set = 0x7f080407;

    public static final int rect_dialogx_ios_bottom_light = 0x7f080408;

    public static final int rect_dialogx_ios_left_light = 0x7f080409;

    public static final int rect_dialogx_ios_right_light = 0x7f08040a;

    public static final int rmb = 0x7f08040b;

    public static final int sa_mtg_icon = 0x7f08040c;

    public static final int scankit_appbar_pressed_selected = 0x7f08040d;

    public static final int scankit_appbar_pressed_shape = 0x7f08040e;

    public static final int scankit_back = 0x7f08040f;

    public static final int scankit_dialog_bg = 0x7f080410;

    public static final int scankit_divider_h = 0x7f080411;

    public static final int scankit_flash_selected_selector2 = 0x7f080412;

    public static final int scankit_flash_selector = 0x7f080413;

    public static final int scankit_flashlight_layer_off = 0x7f080414;

    public static final int scankit_flashlight_layer_on = 0x7f080415;

    public static final int scankit_flashlight_off = 0x7f080416;

    public static final int scankit_flashlight_on = 0x7f080417;

    public static final int scankit_hivision_light = 0x7f080418;

    public static final int scankit_ic_back = 0x7f080419;

    public static final int scankit_ic_back_mirroring = 0x7f08041a;

    public static final int scankit_ic_light_off = 0x7f08041b;

    public static final int scankit_ic_light_on = 0x7f08041c;

    public static final int scankit_ic_photo = 0x7f08041d;

    public static final int scankit_photo = 0x7f08041e;

    public static final int scankit_scan_light = 0x7f08041f;

    public static final int scankit_scan_tail = 0x7f080420;

    public static final int sdm_browser_close_icon = 0x7f080421;

    public static final int sdm_browser_left_icon = 0x7f080422;

    public static final int sdm_browser_refresh_icon = 0x7f080423;

    public static final int sdm_browser_right_icon = 0x7f080424;

    public static final int sdm_browser_unleft_icon = 0x7f080425;

    public static final int sdm_browser_unright_icon = 0x7f080426;

    public static final int sdm_confirm_dialog_btn_cta = 0x7f080427;

    public static final int sdm_core_blue_corner_button_bg = 0x7f080428;

    public static final int sdm_core_icon_close = 0x7f080429;

    public static final int sdm_core_loading = 0x7f08042a;

    public static final int sdm_core_warn_icon = 0x7f08042b;

    public static final int sdm_interaction_arrow_hor = 0x7f08042c;

    public static final int sdm_interaction_arrow_up = 0x7f08042d;

    public static final int sdm_interaction_arrow_vert = 0x7f08042e;

    public static final int sdm_interaction_gesture = 0x7f08042f;

    public static final int sdm_interaction_swipe_tv_bg = 0x7f080430;

    public static final int sdm_interaction_twist_icon = 0x7f080431;

    public static final int sdm_interaction_twist_left_arrow = 0x7f080432;

    public static final int sdm_interaction_twist_right_arrow = 0x7f080433;

    public static final int sdm_myoffer_ad_logo = 0x7f080434;

    public static final int sdm_myoffer_ad_logo_default = 0x7f080435;

    public static final int sdm_myoffer_arrow_down_v2 = 0x7f080436;

    public static final int sdm_myoffer_arrow_up = 0x7f080437;

    public static final int sdm_myoffer_banner_close = 0x7f080438;

    public static final int sdm_myoffer_base_close_icon = 0x7f080439;

    public static final int sdm_myoffer_base_skip_icon = 0x7f08043a;

    public static final int sdm_myoffer_bg_ambience_border = 0x7f08043b;

    public static final int sdm_myoffer_bg_banner = 0x7f08043c;

    public static final int sdm_myoffer_bg_banner_ad_choice = 0x7f08043d;

    public static final int sdm_myoffer_bg_banner_native = 0x7f08043e;

    public static final int sdm_myoffer_bg_bottom_banner = 0x7f08043f;

    public static final int sdm_myoffer_bg_btn_cta_banner = 0x7f080440;

    public static final int sdm_myoffer_bg_btn_cta_banner_radius_24 = 0x7f080441;

    public static final int sdm_myoffer_bg_btn_player_action_36 = 0x7f080442;

    public static final int sdm_myoffer_bg_button_radius_12 = 0x7f080443;

    public static final int sdm_myoffer_bg_button_round_border_white = 0x7f080444;

    public static final int sdm_myoffer_bg_circle_white = 0x7f080445;

    public static final int sdm_myoffer_bg_feedback_button = 0x7f080446;

    public static final int sdm_myoffer_bg_feedback_dialog = 0x7f080447;

    public static final int sdm_myoffer_bg_feedback_submit = 0x7f080448;

    public static final int sdm_myoffer_bg_feedback_submit_normal = 0x7f080449;

    public static final int sdm_myoffer_bg_feedback_submit_pressed = 0x7f08044a;

    public static final int sdm_myoffer_bg_feedback_textview = 0x7f08044b;

    public static final int sdm_myoffer_bg_feedback_textview_color = 0x7f08044c;

    public static final int sdm_myoffer_bg_feedback_textview_cta_color = 0x7f08044d;

    public static final int sdm_myoffer_bg_feedback_textview_normal = 0x7f08044e;

    public static final int sdm_myoffer_bg_feedback_textview_pressed = 0x7f08044f;

    public static final int sdm_myoffer_bg_red_radius_4 = 0x7f080450;

    public static final int sdm_myoffer_bg_shake_border_thumb = 0x7f080451;

    public static final int sdm_myoffer_bg_shake_native_border_thumb = 0x7f080452;

    public static final int sdm_myoffer_bg_shake_thumb_hint = 0x7f080453;

    public static final int sdm_myoffer_bg_single_pic_splash_shake = 0x7f080454;

    public static final int sdm_myoffer_bg_splash_bottom = 0x7f080455;

    public static final int sdm_myoffer_bg_splash_card_bottom = 0x7f080456;

    public static final int sdm_myoffer_bg_splash_card_cta = 0x7f080457;

    public static final int sdm_myoffer_bg_splash_card_top = 0x7f080458;

    public static final int sdm_myoffer_bg_white_radius_14 = 0x7f080459;

    public static final int sdm_myoffer_close_icon = 0x7f08045a;

    public static final int sdm_myoffer_dash_white_line = 0x7f08045b;

    public static final int sdm_myoffer_feedback_dialog_close = 0x7f08045c;

    public static final int sdm_myoffer_feedback_icon = 0x7f08045d;

    public static final int sdm_myoffer_finger_white_v1 = 0x7f08045e;

    public static final int sdm_myoffer_g2c_fullori_bg = 0x7f08045f;

    public static final int sdm_myoffer_g2c_fullori_corner_bg = 0x7f080460;

    public static final int sdm_myoffer_g2c_fullori_finger = 0x7f080461;

    public static final int sdm_myoffer_g2c_gesture_arrow = 0x7f080462;

    public static final int sdm_myoffer_g2c_gesture_bg = 0x7f080463;

    public static final int sdm_myoffer_g2c_gift_chop = 0x7f080464;

    public static final int sdm_myoffer_g2c_jump_confirm_bg = 0x7f080465;

    public static final int sdm_myoffer_g2c_jump_confirm_cta_bg = 0x7f080466;

    public static final int sdm_myoffer_g2c_lucky_bag_arrow = 0x7f080467;

    public static final int sdm_myoffer_g2c_lucky_bag_mask = 0x7f080468;

    public static final int sdm_myoffer_g2c_question_dialog_bg = 0x7f080469;

    public static final int sdm_myoffer_g2c_question_dialog_cta_bg = 0x7f08046a;

    public static final int sdm_myoffer_g2c_seek_bar_bg = 0x7f08046b;

    public static final int sdm_myoffer_g2c_slide_finger = 0x7f08046c;

    public static final int sdm_myoffer_g2c_white_line = 0x7f08046d;

    public static final int sdm_myoffer_g2c_white_line_2 = 0x7f08046e;

    public static final int sdm_myoffer_g2c_white_point = 0x7f08046f;

    public static final int sdm_myoffer_half_screen_bg_feedback_normal = 0x7f080470;

    public static final int sdm_myoffer_half_screen_bg_feedback_pressed = 0x7f080471;

    public static final int sdm_myoffer_icon_close_with_border = 0x7f080472;

    public static final int sdm_myoffer_icon_red_packet = 0x7f080473;

    public static final int sdm_myoffer_invalid_button_shape = 0x7f080474;

    public static final int sdm_myoffer_invalid_button_shape_radius_24 = 0x7f080475;

    public static final int sdm_myoffer_left_white_arrow = 0x7f080476;

    public static final int sdm_myoffer_letter_bottom = 0x7f080477;

    public static final int sdm_myoffer_loading = 0x7f080478;

    public static final int sdm_myoffer_mask_half_shadow_bg = 0x7f080479;

    public static final int sdm_myoffer_native_bg_desc = 0x7f08047a;

    public static final int sdm_myoffer_open_icon_gold = 0x7f08047b;

    public static final int sdm_myoffer_panel_textview_2 = 0x7f08047c;

    public static final int sdm_myoffer_panel_textview_banner = 0x7f08047d;

    public static final int sdm_myoffer_player_fail = 0x7f08047e;

    public static final int sdm_myoffer_player_replay = 0x7f08047f;

    public static final int sdm_myoffer_player_resume = 0x7f080480;

    public static final int sdm_myoffer_red_packet_bottom_half = 0x7f080481;

    public static final int sdm_myoffer_red_packet_cta_button = 0x7f080482;

    public static final int sdm_myoffer_red_packet_ec_bottom = 0x7f080483;

    public static final int sdm_myoffer_red_packet_ec_icon = 0x7f080484;

    public static final int sdm_myoffer_red_packet_frame1 = 0x7f080485;

    public static final int sdm_myoffer_red_packet_frame2 = 0x7f080486;

    public static final int sdm_myoffer_red_packet_frame3 = 0x7f080487;

    public static final int sdm_myoffer_red_packet_frame4 = 0x7f080488;

    public static final int sdm_myoffer_red_packet_frame5 = 0x7f080489;

    public static final int sdm_myoffer_red_packet_frame6 = 0x7f08048a;

    public static final int sdm_myoffer_red_packet_receive_page_top = 0x7f08048b;

    public static final int sdm_myoffer_reward_icon = 0x7f08048c;

    public static final int sdm_myoffer_right_arrow = 0x7f08048d;

    public static final int sdm_myoffer_rp_second_endcard_bg = 0x7f08048e;

    public static final int sdm_myoffer_second_endcard_bg = 0x7f08048f;

    public static final int sdm_myoffer_seek_bar_icon = 0x7f080490;

    public static final int sdm_myoffer_shake_icon = 0x7f080491;

    public static final int sdm_myoffer_skip_icon = 0x7f080492;

    public static final int sdm_myoffer_slide_up_arrow_1 = 0x7f080493;

    public static final int sdm_myoffer_slide_up_arrow_2 = 0x7f080494;

    public static final int sdm_myoffer_slide_up_arrow_3 = 0x7f080495;

    public static final int sdm_myoffer_splash_ad_label_bg = 0x7f080496;

    public static final int sdm_myoffer_splash_bg_info = 0x7f080497;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 0x7f080498;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 0x7f080499;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 0x7f08049a;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 0x7f08049b;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 0x7f08049c;

    public static final int sdm_myoffer_splash_bg_shake_hint_text = 0x7f08049d;

    public static final int sdm_myoffer_splash_bg_skip = 0x7f08049e;

    public static final int sdm_myoffer_splash_star = 0x7f08049f;

    public static final int sdm_myoffer_splash_star_gray = 0x7f0804a0;

    public static final int sdm_myoffer_video_mute_icon = 0x7f0804a1;

    public static final int sdm_myoffer_video_mute_icon_s = 0x7f0804a2;

    public static final int sdm_myoffer_video_mute_v2 = 0x7f0804a3;

    public static final int sdm_myoffer_video_no_mute_v2 = 0x7f0804a4;

    public static final int sdm_myoffer_webview_bg_reload_button = 0x7f0804a5;

    public static final int sdm_myoffer_webview_reload_icon = 0x7f0804a6;

    public static final int sdm_player_view_placeholder_icon = 0x7f0804a7;

    public static final int sdm_reward_tips_icon = 0x7f0804a8;

    public static final int sdm_reward_tips_icon_check = 0x7f0804a9;

    public static final int seek_bar_style = 0x7f0804aa;

    public static final int seek_bar_style2 = 0x7f0804ab;

    public static final int seek_bar_style3 = 0x7f0804ac;

    public static final int selector_live_lock = 0x7f0804ad;

    public static final int selector_live_original = 0x7f0804ae;

    public static final int selector_live_photo = 0x7f0804af;

    public static final int selector_live_record = 0x7f0804b0;

    public static final int selector_live_speaking = 0x7f0804b1;

    public static final int selector_live_text = 0x7f0804b2;

    public static final int selector_live_text_select = 0x7f0804b3;

    public static final int selector_live_unlock_2 = 0x7f0804b4;

    public static final int shape_rectangle = 0x7f0804b5;

    public static final int test_level_drawable = 0x7f0804b6;

    public static final int textview_blue_rounded_background = 0x7f0804b7;

    public static final int tooltip_frame_dark = 0x7f0804b8;

    public static final int tooltip_frame_light = 0x7f0804b9;

    public static final int tt_adl_action_bg = 0x7f0804ba;

    public static final int tt_adl_action_new_bg = 0x7f0804bb;

    public static final int tt_adl_download_progress_bar_horizontal = 0x7f0804bc;

    public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f0804bd;

    public static final int tt_adl_install_action_bg = 0x7f0804be;

    public static final int tt_ugen_rating_star = 0x7f0804bf;

    public static final int ucrop_crop = 0x7f0804c0;

    public static final int ucrop_ic_angle = 0x7f0804c1;

    public static final int ucrop_ic_crop = 0x7f0804c2;

    public static final int ucrop_ic_crop_unselected = 0x7f0804c3;

    public static final int ucrop_ic_cross = 0x7f0804c4;

    public static final int ucrop_ic_done = 0x7f0804c5;

    public static final int ucrop_ic_next = 0x7f0804c6;

    public static final int ucrop_ic_reset = 0x7f0804c7;

    public static final int ucrop_ic_rotate = 0x7f0804c8;

    public static final int ucrop_ic_rotate_unselected = 0x7f0804c9;

    public static final int ucrop_ic_scale = 0x7f0804ca;

    public static final int ucrop_ic_scale_unselected = 0x7f0804cb;

    public static final int ucrop_rotate = 0x7f0804cc;

    public static final int ucrop_scale = 0x7f0804cd;

    public static final int ucrop_shadow_upside = 0x7f0804ce;

    public static final int ucrop_vector_ic_crop = 0x7f0804cf;

    public static final int ucrop_vector_loader = 0x7f0804d0;

    public static final int ucrop_vector_loader_animated = 0x7f0804d1;

    public static final int ucrop_wrapper_controls_shape = 0x7f0804d2;

    private drawable() {
    }
  }
}
