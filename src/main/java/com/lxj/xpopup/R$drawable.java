/*
 * Holds a fixed table of named int identifiers for drawables, with nothing to compute or call.
 * Each field is a public static final int set from a literal, so every value is a compile-time
 * constant that the Java compiler copies into any class that reads it. Changing a value here does
 * not reach already-compiled callers until they are rebuilt. The values rise strictly in
 * declaration order and no two are equal, but they are not contiguous.
 */
package com.lxj.xpopup;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Every identifier in this class starts with the same high bits, 0x7f08. A caller that checks
   * for that prefix would accept all of them.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

  /**
   * From the first field up to abc_vector_test, the values run without a gap from 0x7f080029 to
   * 0x7f080077. That span holds 79 consecutive identifiers.
   */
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

  /**
   * Names are kept in alphabetical order, and the numbers follow that order. Here
   * abc_btn_switch_to_on_mtrl_00001 gets 0x7f080036, one more than the radio entry above it.
   */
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

  /**
   * abc_vector_test closes the contiguous run. Deriving an identifier by adding an offset to a
   * neighbour only works inside such a run.
   */
  public static final int abc_vector_test = 0x7f080077;

  /**
   * The value jumps from 0x7f080077 to 0x7f0800c5, so 77 integers in between belong to no field in
   * this class. Code that loops over a numeric range of identifiers would hit values with no name
   * here.
   */
  public static final int avd_hide_password = 0x7f0800c5;

  public static final int avd_show_password = 0x7f0800c6;

  /**
   * A further jump follows, from 0x7f0800c6 to 0x7f0801d2. The eight btn_ entries then take
   * 0x7f0801d2 through 0x7f0801d9 in sequence.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801d2;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d3;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801d4;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801d5;

  public static final int btn_radio_off_mtrl = 0x7f0801d6;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801d7;

  public static final int btn_radio_on_mtrl = 0x7f0801d8;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801d9;

  public static final int design_fab_background = 0x7f0801f3;

  public static final int design_ic_visibility = 0x7f0801f4;

  public static final int design_ic_visibility_off = 0x7f0801f5;

  public static final int design_password_eye = 0x7f0801f6;

  public static final int design_snackbar_background = 0x7f0801f7;

  /**
   * The numbers climb from 0x7f0801f7 to 0x7f080218 here. They skip again to 0x7f080220 for the
   * keyboard icon on the next field.
   */
  public static final int ic_clock_black_24dp = 0x7f080218;

  public static final int ic_keyboard_black_24dp = 0x7f080220;

  public static final int ic_mtrl_checked_circle = 0x7f08023d;

  public static final int ic_mtrl_chip_checked_black = 0x7f08023e;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08023f;

  public static final int ic_mtrl_chip_close_circle = 0x7f080240;

  /**
   * The material_ group runs contiguously from 0x7f080375 to 0x7f08037e, which is ten identifiers.
   */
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

  public static final int mtrl_dialog_background = 0x7f0803ca;

  public static final int mtrl_dropdown_arrow = 0x7f0803cb;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803cc;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803cd;

  public static final int mtrl_ic_cancel = 0x7f0803ce;

  /**
   * mtrl_ic_error is 0x7f0803d2, although mtrl_ic_cancel just before it is 0x7f0803ce. The three
   * values between them are unused in this class.
   */
  public static final int mtrl_ic_error = 0x7f0803d2;

  /**
   * There is a one-value gap here: 0x7f0803d3 is skipped between mtrl_ic_error and this field.
   */
  public static final int mtrl_navigation_bar_item_background = 0x7f0803d4;

  public static final int mtrl_popupmenu_background = 0x7f0803d5;

  public static final int mtrl_tabs_default_indicator = 0x7f0803e3;

  public static final int navigation_empty_icon = 0x7f0803e4;

  /**
   * The notification_ group starts at 0x7f0803f5 and runs to 0x7f0803fc.
   */
  public static final int notification_action_background = 0x7f0803f5;

  public static final int notification_bg = 0x7f0803f6;

  public static final int notification_bg_low = 0x7f0803f7;

  public static final int notification_bg_low_normal = 0x7f0803f8;

  public static final int notification_bg_low_pressed = 0x7f0803f9;

  public static final int notification_bg_normal = 0x7f0803fa;

  public static final int notification_bg_normal_pressed = 0x7f0803fb;

  public static final int notification_icon_background = 0x7f0803fc;

  /**
   * After that group, 0x7f0803fd is skipped, and the notification_template_ entries resume at
   * 0x7f0803fe.
   */
  public static final int notification_template_icon_bg = 0x7f0803fe;

  public static final int notification_template_icon_low_bg = 0x7f0803ff;

  public static final int notification_tile_bg = 0x7f080400;

  public static final int notify_panel_notification_icon_bg = 0x7f080401;

  /**
   * Both tooltip frames sit far past the rest, at 0x7f0804b8 and 0x7f0804b9. They are still
   * adjacent and in name order, keeping the whole table strictly ascending.
   */
  public static final int tooltip_frame_dark = 0x7f0804b8;

  public static final int tooltip_frame_light = 0x7f0804b9;

  /**
   * The empty private constructor blocks the default public one. Without it, `new R$drawable()`
   * would compile even though the class carries only static data.
   */
  private R$drawable() {}
}
