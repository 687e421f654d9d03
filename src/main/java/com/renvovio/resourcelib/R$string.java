/*
 * Maps a large set of names to fixed int values, all held as public static final constants on a
 * final class that cannot be instantiated. Callers read a value by name; each field is a
 * compile-time constant, so javac copies the number into the reading class and nothing here runs
 * at run time. No two constants share a value, and values rise with the ASCII order of the names.
 * Upper-case names occupy 2131886080 to 2131887427 with no gaps. Lower-case names run from
 * 2131887428 to 2131888261 with several jumps, even though they are declared first. There is no
 * mutable state and no call order to respect.
 */
package com.renvovio.resourcelib;

/**
 * Java accepts '$' in identifiers, but javac also uses '$' to build the binary names of nested
 * classes. A class R in this package with a nested class named string would therefore compile to
 * the same binary name, and the two could not coexist. Being final, the class cannot be subclassed
 * to shadow or add constants.
 */
public final class R$string {
    /**
     * First of the lower-case block. At 2131887428 it is exactly one above Video_intercom
     * (2131887427), the last upper-case constant, because in ASCII every upper-case letter (65 to
     * 90) sorts before every lower-case letter (97 to 122).
     */
    public static final int abc_action_bar_home_description = 2131887428;

    /**
     * Every field here is a static final int initialized with a literal, which makes it a constant
     * variable. javac copies the number into each class that reads it. Changing a value therefore
     * has no effect on already-compiled readers until they are recompiled.
     */
    public static final int abc_action_bar_up_description = 2131887429;

    /**
     * Reading a constant variable does not trigger initialization of R$string, since the value is
     * fixed at compile time. Callers never execute any code of this class by using it.
     */
    public static final int abc_action_menu_overflow_description = 2131887430;

    /**
     * All fields are final, so any assignment outside the declaration fails to compile, and every
     * value stays as written for the life of the program.
     */
    public static final int abc_action_mode_done = 2131887431;

    /**
     * '_' (0x5F) sorts before 'c' (0x63), so this name precedes
     * abc_activitychooserview_choose_application and takes 2131887432, one below that constant's
     * 2131887433.
     */
    public static final int abc_activity_chooser_view_see_all = 2131887432;

    public static final int abc_activitychooserview_choose_application = 2131887433;

    /**
     * abc_capital_off (2131887434) is one below abc_capital_on (2131887435) because 'f' sorts
     * before 'n'. Code that toggles between them must pick each by name rather than assume which
     * value is lower.
     */
    public static final int abc_capital_off = 2131887434;

    public static final int abc_capital_on = 2131887435;

    /**
     * The nine abc_menu_*_shortcut_label constants run from 2131887436 to 2131887444 in
     * alphabetical order of the key word: alt, ctrl, delete, enter, function, meta, shift, space,
     * sym. This follows name order, not any keyboard order.
     */
    public static final int abc_menu_alt_shortcut_label = 2131887436;

    public static final int abc_menu_ctrl_shortcut_label = 2131887437;

    public static final int abc_menu_delete_shortcut_label = 2131887438;

    public static final int abc_menu_enter_shortcut_label = 2131887439;

    public static final int abc_menu_function_shortcut_label = 2131887440;

    public static final int abc_menu_meta_shortcut_label = 2131887441;

    public static final int abc_menu_shift_shortcut_label = 2131887442;

    public static final int abc_menu_space_shortcut_label = 2131887443;

    public static final int abc_menu_sym_shortcut_label = 2131887444;

    /**
     * abc_prepend_shortcut_label follows the abc_menu_ group because 'p' sorts after 'm', which
     * gives it 2131887445.
     */
    public static final int abc_prepend_shortcut_label = 2131887445;

    public static final int abc_search_hint = 2131887446;

    /**
     * The five abc_searchview_description_* constants occupy 2131887447 to 2131887451, in the
     * order clear, query, search, submit, voice.
     */
    public static final int abc_searchview_description_clear = 2131887447;

    public static final int abc_searchview_description_query = 2131887448;

    public static final int abc_searchview_description_search = 2131887449;

    public static final int abc_searchview_description_submit = 2131887450;

    public static final int abc_searchview_description_voice = 2131887451;

    /**
     * abc_shareactionprovider_share_with (2131887452) precedes its _with_application variant
     * (2131887453). A name that is a prefix of another sorts first.
     */
    public static final int abc_shareactionprovider_share_with = 2131887452;

    public static final int abc_shareactionprovider_share_with_application = 2131887453;

    /**
     * Last abc_ constant, and with abc_action_bar_home_description it bounds 27 consecutive values
     * (2131887428 to 2131887454). The next value, app_name at 2131887645, is 191 higher, so
     * lower-case values cannot be reached from a neighbour by adding one across such a jump.
     */
    public static final int abc_toolbar_collapse_description = 2131887454;

    /**
     * '_' (0x5F) sorts before 'b' (0x62). That is why app_name (2131887645) is one below
     * appbar_scrolling_view_behavior (2131887646), even though it is the shorter word.
     */
    public static final int app_name = 2131887645;

    public static final int appbar_scrolling_view_behavior = 2131887646;

    /**
     * bottom_sheet_behavior (2131887653) precedes bottomsheet_action_expand_halfway (2131887656)
     * by the same underscore rule. The gap of three lies in the values, not the names.
     */
    public static final int bottom_sheet_behavior = 2131887653;

    public static final int bottomsheet_action_expand_halfway = 2131887656;

    /**
     * The three character_counter_* constants are 2131887666, 2131887667 and 2131887668, in the
     * order content_description, overflowed_content_description, pattern.
     */
    public static final int character_counter_content_description = 2131887666;

    public static final int character_counter_overflowed_content_description = 2131887667;

    public static final int character_counter_pattern = 2131887668;

    public static final int clear_text_end_icon_content_description = 2131887669;

    /**
     * description1 to description3 happen to be consecutive (2131887691, 2131887692, 2131887693),
     * so description1 + n - 1 gives descriptionN for n from 1 to 3. That holds only because no
     * other name sorts between them.
     */
    public static final int description1 = 2131887691;

    public static final int description2 = 2131887692;

    public static final int description3 = 2131887693;

    /**
     * This constant (2131887696) and the one declared after it (2131887697) are adjacent because
     * the second name extends the first.
     */
    public static final int dingding_app_name = 2131887696;

    public static final int dingding_app_name_for_vivo = 2131887697;

    /**
     * error_icon_content_description (2131887699) and exposed_dropdown_menu_content_description
     * (2131887701) are two apart, so the values skip a number even where the names sit side by
     * side.
     */
    public static final int error_icon_content_description = 2131887699;

    public static final int exposed_dropdown_menu_content_description = 2131887701;

    /**
     * fab_transformation_scrim_behavior (2131887702) and fab_transformation_sheet_behavior
     * (2131887703) differ only in scrim versus sheet. 'c' sorts before 'h', which fixes their
     * order.
     */
    public static final int fab_transformation_scrim_behavior = 2131887702;

    public static final int fab_transformation_sheet_behavior = 2131887703;

    /**
     * hide_bottom_view_on_scroll_behavior at 2131887730 is 27 above
     * fab_transformation_sheet_behavior, another jump in the lower-case range.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131887730;

    public static final int icon_content_description = 2131887739;

    public static final int item_view_role_description = 2131887741;

    /**
     * language_used (2131887786) is one below the constant declared after it (2131887787).
     * log_update follows at 2131887790, three higher.
     */
    public static final int language_used = 2131887786;

    public static final int leak_canary_display_activity_label = 2131887787;

    /**
     * log_update (2131887790) is one below log_update_success (2131887791), since the shorter name
     * is a prefix of the longer.
     */
    public static final int log_update = 2131887790;

    public static final int log_update_success = 2131887791;

    /**
     * material_clock_display_divider (2131887808) and material_clock_toggle_content_description
     * (2131887809) are adjacent. material_hour_selection then skips to 2131887811.
     */
    public static final int material_clock_display_divider = 2131887808;

    public static final int material_clock_toggle_content_description = 2131887809;

    /**
     * The hour and minute constants alternate selection then suffix: material_hour_selection
     * 2131887811, material_hour_suffix 2131887812, material_minute_selection 2131887813,
     * material_minute_suffix 2131887814.
     */
    public static final int material_hour_selection = 2131887811;

    public static final int material_hour_suffix = 2131887812;

    public static final int material_minute_selection = 2131887813;

    public static final int material_minute_suffix = 2131887814;

    /**
     * Five material_motion_easing_* constants fill 2131887815 to 2131887819 alphabetically:
     * accelerated, decelerated, emphasized, linear, standard.
     */
    public static final int material_motion_easing_accelerated = 2131887815;

    public static final int material_motion_easing_decelerated = 2131887816;

    public static final int material_motion_easing_emphasized = 2131887817;

    public static final int material_motion_easing_linear = 2131887818;

    public static final int material_motion_easing_standard = 2131887819;

    /**
     * material_slider_range_end (2131887820) is lower than material_slider_range_start
     * (2131887821) because 'e' sorts before 's'. Treating the smaller value as the start would
     * swap the two.
     */
    public static final int material_slider_range_end = 2131887820;

    public static final int material_slider_range_start = 2131887821;

    /**
     * material_timepicker_am is 2131887823 but material_timepicker_pm is 2131887827, four apart,
     * because clock_mode, hour and minute sort between them. The am/pm pair cannot be treated as
     * adjacent values.
     */
    public static final int material_timepicker_am = 2131887823;

    public static final int material_timepicker_clock_mode_description = 2131887824;

    public static final int material_timepicker_hour = 2131887825;

    public static final int material_timepicker_minute = 2131887826;

    public static final int material_timepicker_pm = 2131887827;

    /**
     * material_timepicker_select_time (2131887828) and
     * material_timepicker_text_input_mode_description (2131887829) close the timepicker run, which
     * spans 2131887823 to 2131887829.
     */
    public static final int material_timepicker_select_time = 2131887828;

    public static final int material_timepicker_text_input_mode_description = 2131887829;

    /**
     * mtrl_badge_numberless_content_description sits at 2131887837, and the next mtrl_ value, for
     * the chip close icon, is 12 higher at 2131887849.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887837;

    public static final int mtrl_chip_close_icon_content_description = 2131887849;

    /**
     * mtrl_exceed_max_badge_number_content_description (2131887850) and its _suffix partner
     * (2131887851) are consecutive because the base text matches up to the last word.
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887850;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131887851;

    /**
     * The a11y month pair is next (2131887852) then prev (2131887853), which is alphabetical order
     * rather than navigation direction.
     */
    public static final int mtrl_picker_a11y_next_month = 2131887852;

    public static final int mtrl_picker_a11y_prev_month = 2131887853;

    /**
     * mtrl_picker_announce_current_selection is 2131887855. It is two above
     * mtrl_picker_a11y_prev_month and two below mtrl_picker_cancel (2131887857).
     */
    public static final int mtrl_picker_announce_current_selection = 2131887855;

    /**
     * mtrl_picker_cancel (2131887857) and mtrl_picker_confirm (2131887858) are adjacent, while
     * mtrl_picker_save sits apart at 2131887876.
     */
    public static final int mtrl_picker_cancel = 2131887857;

    public static final int mtrl_picker_confirm = 2131887858;

    /**
     * date_header_selected, date_header_title and date_header_unselected take 2131887859,
     * 2131887860 and 2131887861, so the title value falls between the two selection states.
     */
    public static final int mtrl_picker_date_header_selected = 2131887859;

    public static final int mtrl_picker_date_header_title = 2131887860;

    public static final int mtrl_picker_date_header_unselected = 2131887861;

    /**
     * mtrl_picker_day_of_week_column_header (2131887862) is followed by mtrl_picker_invalid_format
     * at 2131887864, one number skipped.
     */
    public static final int mtrl_picker_day_of_week_column_header = 2131887862;

    /**
     * The invalid-format trio runs 2131887864 (invalid_format), 2131887865 (_example), 2131887866
     * (_use). The base name comes first since it is a prefix of the other two.
     */
    public static final int mtrl_picker_invalid_format = 2131887864;

    public static final int mtrl_picker_invalid_format_example = 2131887865;

    public static final int mtrl_picker_invalid_format_use = 2131887866;

    /**
     * mtrl_picker_invalid_range (2131887867) follows the _use variant because 'r' sorts after 'f'
     * at the first differing letter.
     */
    public static final int mtrl_picker_invalid_range = 2131887867;

    public static final int mtrl_picker_navigate_to_year_description = 2131887869;

    /**
     * mtrl_picker_out_of_range (2131887870) is one below the range_header run that begins at
     * 2131887871.
     */
    public static final int mtrl_picker_out_of_range = 2131887870;

    /**
     * only_end_selected (2131887871) precedes only_start_selected (2131887872). Both precede
     * range_header_selected (2131887873) because 'o' sorts before 's'.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131887871;

    public static final int mtrl_picker_range_header_only_start_selected = 2131887872;

    /**
     * The range_header constants again place title between the states: selected 2131887873, title
     * 2131887874, unselected 2131887875.
     */
    public static final int mtrl_picker_range_header_selected = 2131887873;

    public static final int mtrl_picker_range_header_title = 2131887874;

    public static final int mtrl_picker_range_header_unselected = 2131887875;

    public static final int mtrl_picker_save = 2131887876;

    /**
     * The text-input hints are 2131887878 (date_hint), 2131887879 (date_range_end_hint) and
     * 2131887880 (date_range_start_hint). As with the slider, end precedes start.
     */
    public static final int mtrl_picker_text_input_date_hint = 2131887878;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887879;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887880;

    /**
     * day_abbr, month_abbr and year_abbr are 2131887881, 2131887882 and 2131887883. Here
     * alphabetical order matches day-month-year order by chance.
     */
    public static final int mtrl_picker_text_input_day_abbr = 2131887881;

    public static final int mtrl_picker_text_input_month_abbr = 2131887882;

    public static final int mtrl_picker_text_input_year_abbr = 2131887883;

    /**
     * The four mtrl_picker_toggle_to_* constants are 2131887885 (calendar_input_mode), 2131887886
     * (day_selection), 2131887887 (text_input_mode) and 2131887888 (year_selection).
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887885;

    public static final int mtrl_picker_toggle_to_day_selection = 2131887886;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887887;

    public static final int mtrl_picker_toggle_to_year_selection = 2131887888;

    /**
     * notification_channel_name_1 (2131887926) is followed by _1_1 (2131887927), then _2
     * (2131887928) and _3 (2131887929). Because _1_1 sorts before _2, name_1 + 1 is _1_1, and
     * channel N is not at name_1 + N - 1 for N above 1.
     */
    public static final int notification_channel_name_1 = 2131887926;

    public static final int notification_channel_name_1_1 = 2131887927;

    public static final int notification_channel_name_2 = 2131887928;

    public static final int notification_channel_name_3 = 2131887929;

    /**
     * password_toggle_content_description (2131887930) immediately precedes the path_password_*
     * run, since "pas" sorts before "pat".
     */
    public static final int password_toggle_content_description = 2131887930;

    /**
     * The four path_password_* constants are 2131887931 to 2131887934, in the order eye,
     * eye_mask_strike_through, eye_mask_visible, strike_through.
     */
    public static final int path_password_eye = 2131887931;

    public static final int path_password_eye_mask_strike_through = 2131887932;

    public static final int path_password_eye_mask_visible = 2131887933;

    public static final int path_password_strike_through = 2131887934;

    /**
     * String order puts permission_10, _11 and _12 right after permission_1: permission_1 is
     * 2131887935, permission_10 is 2131887936, and permission_2 is 2131887939. Adding 1 to
     * permission_1 yields permission_10, so code indexing by number must map each number to its
     * constant explicitly.
     */
    public static final int permission_1 = 2131887935;

    public static final int permission_10 = 2131887936;

    public static final int permission_11 = 2131887937;

    public static final int permission_12 = 2131887938;

    /**
     * permission_2 through permission_9 do run consecutively, from 2131887939 to 2131887946. So
     * permission_2 + (n - 2) gives permission_n only for n from 2 to 9.
     */
    public static final int permission_2 = 2131887939;

    public static final int permission_3 = 2131887940;

    public static final int permission_4 = 2131887941;

    public static final int permission_5 = 2131887942;

    public static final int permission_6 = 2131887943;

    public static final int permission_7 = 2131887944;

    public static final int permission_8 = 2131887945;

    public static final int permission_9 = 2131887946;

    /**
     * The twelve ps_ constants span 2131887950 to 2131887961 without gaps, in pure name order.
     */
    public static final int ps_all_image = 2131887950;

    public static final int ps_cant_add = 2131887951;

    public static final int ps_ensure_count = 2131887952;

    public static final int ps_image_count = 2131887953;

    public static final int ps_loading = 2131887954;

    public static final int ps_max_count_tips = 2131887955;

    public static final int ps_not_support = 2131887956;

    /**
     * ps_review (2131887957), ps_review_choose (2131887958) and ps_review_count (2131887959)
     * follow this order because 'h' sorts before 'o'.
     */
    public static final int ps_review = 2131887957;

    public static final int ps_review_choose = 2131887958;

    public static final int ps_review_count = 2131887959;

    /**
     * ps_title_pic (2131887960) and ps_title_pic_count (2131887961) end the ps_ run. The shorter
     * name is a prefix and comes first.
     */
    public static final int ps_title_pic = 2131887960;

    public static final int ps_title_pic_count = 2131887961;

    /**
     * refresh_language_1 to _3 are 2131887964, 2131887965 and 2131887966. The numbering matches
     * the values only while there are fewer than ten, since a name ending _10 would sort right
     * after _1.
     */
    public static final int refresh_language_1 = 2131887964;

    public static final int refresh_language_2 = 2131887965;

    public static final int refresh_language_3 = 2131887966;

    /**
     * search_menu_title at 2131888135 is 169 above refresh_language_3 (2131887966), the largest
     * jump within the lower-case block.
     */
    public static final int search_menu_title = 2131888135;

    /**
     * second (2131888139) and serid_id (2131888141) are two apart, though they sit next to each
     * other here.
     */
    public static final int second = 2131888139;

    public static final int serid_id = 2131888141;

    /**
     * status_bar_notification_info_overflow is 2131888164, two below tips11 at 2131888166.
     */
    public static final int status_bar_notification_info_overflow = 2131888164;

    /**
     * tips11 to tips21 take ten consecutive values, 2131888166 to 2131888175, although the names
     * skip 16. tips15 is 2131888170 and tips17 is 2131888171, so tips11 + 5 gives tips17, and a
     * number in the name does not fix the value.
     */
    public static final int tips11 = 2131888166;

    public static final int tips12 = 2131888167;

    public static final int tips13 = 2131888168;

    public static final int tips14 = 2131888169;

    public static final int tips15 = 2131888170;

    public static final int tips17 = 2131888171;

    public static final int tips18 = 2131888172;

    public static final int tips19 = 2131888173;

    public static final int tips20 = 2131888174;

    public static final int tips21 = 2131888175;

    /**
     * From tv_apr (2131888176) to tv_welcome (2131888230), the 55 tv_ constants are consecutive,
     * with month names interleaved among other texts in pure name order.
     */
    public static final int tv_apr = 2131888176;

    /**
     * tv_aug (2131888177) directly follows tv_apr. Both precede tv_authorized_successfully
     * (2131888178) because "aug" and "aut" differ at 'g' versus 't'.
     */
    public static final int tv_aug = 2131888177;

    public static final int tv_authorized_successfully = 2131888178;

    /**
     * The constant declared here (2131888179) precedes tv_cancel_authorized (2131888180), because
     * '_' (0x5F) sorts before 'c' (0x63) at the fourth letter after tv_.
     */
    public static final int tv_can_not_login_by_google = 2131888179;

    public static final int tv_cancel_authorized = 2131888180;

    /**
     * tv_confirm_user_info (2131888181) and its _description variant (2131888182) are adjacent,
     * the shorter name first.
     */
    public static final int tv_confirm_user_info = 2131888181;

    public static final int tv_confirm_user_info_description = 2131888182;

    public static final int tv_copied = 2131888183;

    /**
     * tv_dec (2131888184) comes before tv_feb (2131888186). Counting back one from tv_jan
     * (2131888189) lands on tv_get_user_info_error (2131888188), not tv_dec.
     */
    public static final int tv_dec = 2131888184;

    public static final int tv_enter_psd = 2131888185;

    public static final int tv_feb = 2131888186;

    public static final int tv_get_talk_permission_failed = 2131888187;

    public static final int tv_get_user_info_error = 2131888188;

    /**
     * The month constants are not in calendar order: tv_jan is 2131888189, tv_feb 2131888186,
     * tv_mar 2131888192 and tv_apr 2131888176. tv_jan + 1 is 2131888190, which is tv_jul, so a
     * month number must be mapped through an explicit table of these constants.
     */
    public static final int tv_jan = 2131888189;

    public static final int tv_jul = 2131888190;

    /**
     * tv_jun (2131888191) is one above tv_jul (2131888190), the reverse of calendar order, because
     * 'l' sorts before 'n'.
     */
    public static final int tv_jun = 2131888191;

    public static final int tv_mar = 2131888192;

    public static final int tv_may = 2131888193;

    /**
     * The constant declared here, tv_no_permission (2131888195) and tv_no_permission_choose_album
     * (2131888196) share the tv_no_ prefix. tv_not_enough_storage_space (2131888197) follows them
     * because '_' sorts before 't'.
     */
    public static final int tv_no_facebook = 2131888194;

    public static final int tv_no_permission = 2131888195;

    public static final int tv_no_permission_choose_album = 2131888196;

    public static final int tv_not_enough_storage_space = 2131888197;

    /**
     * tv_nov (2131888198) and tv_oct (2131888199) are adjacent but in reverse calendar order.
     */
    public static final int tv_nov = 2131888198;

    public static final int tv_oct = 2131888199;

    /**
     * tv_permission_requested (2131888200) and tv_permission_requested_info (2131888201) are
     * adjacent, and tv_placeholder follows at 2131888202 since 'e' sorts before 'l'.
     */
    public static final int tv_permission_requested = 2131888200;

    public static final int tv_permission_requested_info = 2131888201;

    public static final int tv_placeholder = 2131888202;

    /**
     * tv_policy_service (2131888203) precedes tv_policy_service2 (2131888204) because it is a
     * prefix of the latter.
     */
    public static final int tv_policy_service = 2131888203;

    public static final int tv_policy_service2 = 2131888204;

    public static final int tv_press_again_exist = 2131888205;

    public static final int tv_scan_failed = 2131888206;

    public static final int tv_scan_prompt = 2131888207;

    /**
     * tv_sept (2131888208) is the highest-valued month constant, nine above tv_oct. It sorts
     * before tv_show_text1 because 'e' precedes 'h'.
     */
    public static final int tv_sept = 2131888208;

    public static final int tv_show_text1 = 2131888209;

    public static final int tv_show_text2 = 2131888210;

    /**
     * The tv_tip_ constants fill 2131888211 (ap_configuring) to 2131888227 (unopened_location)
     * consecutively, seventeen values in name order.
     */
    public static final int tv_tip_ap_configuring = 2131888211;

    public static final int tv_tip_binding_device = 2131888212;

    public static final int tv_tip_connecting_ap = 2131888213;

    public static final int tv_tip_enable_notification = 2131888214;

    public static final int tv_tip_get_token_failed = 2131888215;

    public static final int tv_tip_get_uid = 2131888216;

    public static final int tv_tip_get_wifi_list_failed = 2131888217;

    public static final int tv_tip_is_adding = 2131888218;

    public static final int tv_tip_no_more_video = 2131888219;

    public static final int tv_tip_not_wechat = 2131888220;

    public static final int tv_tip_open_location_service = 2131888221;

    public static final int tv_tip_open_wifi = 2131888222;

    public static final int tv_tip_return_app = 2131888223;

    /**
     * tv_tip_searching (2131888224) is one below tv_tip_searching_nearby_wifi (2131888225), the
     * shorter name first.
     */
    public static final int tv_tip_searching = 2131888224;

    public static final int tv_tip_searching_nearby_wifi = 2131888225;

    /**
     * tv_tip_undiscovered_ble_device (2131888226) precedes tv_tip_unopened_location (2131888227)
     * because 'd' sorts before 'o'.
     */
    public static final int tv_tip_undiscovered_ble_device = 2131888226;

    public static final int tv_tip_unopened_location = 2131888227;

    /**
     * tv_touch_id (2131888228) follows the whole tv_tip_ group because 'o' sorts after 'i'.
     */
    public static final int tv_touch_id = 2131888228;

    public static final int tv_verification_failed = 2131888229;

    /**
     * tv_welcome ends the consecutive tv_ run. The next value, 2131888256, is 26 higher.
     */
    public static final int tv_welcome = 2131888230;

    /**
     * The last six lower-case constants run from 2131888256 to 2131888261. The final one,
     * 2131888261, is the highest value in the class and still 15595386 below Integer.MAX_VALUE
     * (2147483647), so every value is a positive int.
     */
    public static final int xpopup_cancel = 2131888256;

    public static final int xpopup_image_not_exist = 2131888257;

    public static final int xpopup_ok = 2131888258;

    /**
     * The save constant (2131888259) is a prefix of saved_fail (2131888260), so it sorts and
     * numbers first.
     */
    public static final int xpopup_save = 2131888259;

    public static final int xpopup_saved_fail = 2131888260;

    public static final int xpopup_saved_to_gallery = 2131888261;

    /**
     * AboutViewLanguage1 holds 2131886080, the lowest value in the class. From here to
     * Video_intercom (2131887427), the 1348 upper-case constants step by exactly one. Although
     * declared after the lower-case block, this block is numerically lower, so declaration order
     * is not value order.
     */
    public static final int AboutViewLanguage1 = 2131886080;

    public static final int AboutViewLanguage2 = 2131886081;

    /**
     * AddDeviceLanguage1 to 3 take 2131886082 to 2131886084, so AddDeviceLanguageN is 2131886081 +
     * N for N from 1 to 3.
     */
    public static final int AddDeviceLanguage1 = 2131886082;

    public static final int AddDeviceLanguage2 = 2131886083;

    public static final int AddDeviceLanguage3 = 2131886084;

    /**
     * AlarmSettingViewLanguage10, 11, 15, 16, 18 and 21 take 2131886085 to 2131886090, all before
     * AlarmSettingViewLanguage3 (2131886091). Two-digit suffixes beginning with '1' or '2' sort
     * ahead of '3'.
     */
    public static final int AlarmSettingViewLanguage10 = 2131886085;

    public static final int AlarmSettingViewLanguage11 = 2131886086;

    public static final int AlarmSettingViewLanguage15 = 2131886087;

    public static final int AlarmSettingViewLanguage16 = 2131886088;

    public static final int AlarmSettingViewLanguage18 = 2131886089;

    public static final int AlarmSettingViewLanguage21 = 2131886090;

    public static final int AlarmSettingViewLanguage3 = 2131886091;

    public static final int AlarmSettingViewLanguage4 = 2131886092;

    public static final int AlarmSettingViewLanguage5 = 2131886093;

    /**
     * Alarm_push (2131886094) comes after every AlarmSettingViewLanguage constant because 'S'
     * (0x53) sorts before '_' (0x5F). This is the opposite of the lower-case names, where '_'
     * precedes letters.
     */
    public static final int Alarm_push = 2131886094;

    /**
     * AndroidLanguage1 to 7 have single-digit suffixes, so numeric and string order agree:
     * AndroidLanguageN is 2131886094 + N for N from 1 to 7.
     */
    public static final int AndroidLanguage1 = 2131886095;

    /**
     * Since no two constants in the class share a value, any of them can be used together as case
     * labels in one switch without a duplicate-label compile error.
     */
    public static final int AndroidLanguage2 = 2131886096;

    public static final int AndroidLanguage3 = 2131886097;

    public static final int AndroidLanguage4 = 2131886098;

    public static final int AndroidLanguage5 = 2131886099;

    public static final int AndroidLanguage6 = 2131886100;

    public static final int AndroidLanguage7 = 2131886101;

    /**
     * CallViewLanguage1 (2131886102) and CallViewLanguage2 (2131886103) sit between the Android
     * and Config groups because "Ca" sorts after "An" and before "Co".
     */
    public static final int CallViewLanguage1 = 2131886102;

    public static final int CallViewLanguage2 = 2131886103;

    /**
     * ConfigViewLanguage1 is 2131886104 and ConfigViewLanguage10 is 2131886105, while
     * ConfigViewLanguage2 is 2131886112. The seven values between hold 10, 11, 12, 13, 16, 19 and
     * 1_1, all of which sort after "1" and before "2".
     */
    public static final int ConfigViewLanguage1 = 2131886104;

    public static final int ConfigViewLanguage10 = 2131886105;

    public static final int ConfigViewLanguage11 = 2131886106;

    public static final int ConfigViewLanguage12 = 2131886107;

    public static final int ConfigViewLanguage13 = 2131886108;

    public static final int ConfigViewLanguage16 = 2131886109;

    public static final int ConfigViewLanguage19 = 2131886110;

    /**
     * ConfigViewLanguage1_1 (2131886111) follows ConfigViewLanguage19 (2131886110). '9' is 0x39
     * and '_' is 0x5F, so an underscore suffix sorts after every digit suffix.
     */
    public static final int ConfigViewLanguage1_1 = 2131886111;

    public static final int ConfigViewLanguage2 = 2131886112;

    public static final int ConfigViewLanguage20 = 2131886113;

    public static final int ConfigViewLanguage21 = 2131886114;

    public static final int ConfigViewLanguage22 = 2131886115;

    public static final int ConfigViewLanguage23 = 2131886116;

    public static final int ConfigViewLanguage24 = 2131886117;

    public static final int ConfigViewLanguage25 = 2131886118;

    public static final int ConfigViewLanguage27 = 2131886119;

    public static final int ConfigViewLanguage28 = 2131886120;

    public static final int ConfigViewLanguage3 = 2131886121;

    public static final int ConfigViewLanguage32 = 2131886122;

    public static final int ConfigViewLanguage33 = 2131886123;

    public static final int ConfigViewLanguage34 = 2131886124;

    public static final int ConfigViewLanguage35 = 2131886125;

    public static final int ConfigViewLanguage36 = 2131886126;

    public static final int ConfigViewLanguage37 = 2131886127;

    public static final int ConfigViewLanguage39 = 2131886128;

    public static final int ConfigViewLanguage4 = 2131886129;

    public static final int ConfigViewLanguage41 = 2131886130;

    public static final int ConfigViewLanguage42 = 2131886131;

    public static final int ConfigViewLanguage43 = 2131886132;

    /**
     * ConfigViewLanguage43_Title (2131886133) lies between ConfigViewLanguage43 (2131886132) and
     * ConfigViewLanguage44 (2131886134): the shorter name sorts first, and '3' sorts before '4'.
     */
    public static final int ConfigViewLanguage43_Title = 2131886133;

    public static final int ConfigViewLanguage44 = 2131886134;

    public static final int ConfigViewLanguage45 = 2131886135;

    public static final int ConfigViewLanguage46 = 2131886136;

    public static final int ConfigViewLanguage47 = 2131886137;

    public static final int ConfigViewLanguage48 = 2131886138;

    public static final int ConfigViewLanguage49 = 2131886139;

    public static final int ConfigViewLanguage5 = 2131886140;

    public static final int ConfigViewLanguage50 = 2131886141;

    public static final int ConfigViewLanguage51 = 2131886142;

    public static final int ConfigViewLanguage52 = 2131886143;

    public static final int ConfigViewLanguage53 = 2131886144;

    public static final int ConfigViewLanguage54 = 2131886145;

    public static final int ConfigViewLanguage55 = 2131886146;

    public static final int ConfigViewLanguage56 = 2131886147;

    public static final int ConfigViewLanguage57 = 2131886148;

    public static final int ConfigViewLanguage58 = 2131886149;

    public static final int ConfigViewLanguage59 = 2131886150;

    public static final int ConfigViewLanguage6 = 2131886151;

    public static final int ConfigViewLanguage60 = 2131886152;

    public static final int ConfigViewLanguage61 = 2131886153;

    public static final int ConfigViewLanguage7 = 2131886154;

    public static final int ConfigViewLanguage8 = 2131886155;

    /**
     * ConfigViewLanguage9 (2131886156) closes its group; from ConfigViewLanguage1 the group spans
     * 53 consecutive values.
     */
    public static final int ConfigViewLanguage9 = 2131886156;

    /**
     * DeviceVersionLanguage10 (2131886157) sorts before DeviceVersionLanguage3 (2131886158), so
     * the two-digit name gets the lower value.
     */
    public static final int DeviceVersionLanguage10 = 2131886157;

    public static final int DeviceVersionLanguage3 = 2131886158;

    public static final int DeviceVersionLanguage4 = 2131886159;

    public static final int DeviceVersionLanguage5 = 2131886160;

    public static final int DeviceVersionLanguage6 = 2131886161;

    public static final int DeviceVersionLanguage7 = 2131886162;

    public static final int DeviceVersionLanguage8 = 2131886163;

    public static final int DeviceVersionLanguage9 = 2131886164;

    /**
     * DeviceViewLanguage1 (2131886165) to DeviceViewLanguage54 (2131886191) are 27 consecutive
     * values, although the suffixes skip many numbers. The values give no hint of which suffixes
     * are absent.
     */
    public static final int DeviceViewLanguage1 = 2131886165;

    public static final int DeviceViewLanguage11 = 2131886166;

    public static final int DeviceViewLanguage12 = 2131886167;

    public static final int DeviceViewLanguage13 = 2131886168;

    public static final int DeviceViewLanguage14 = 2131886169;

    public static final int DeviceViewLanguage16 = 2131886170;

    public static final int DeviceViewLanguage17 = 2131886171;

    public static final int DeviceViewLanguage23 = 2131886172;

    public static final int DeviceViewLanguage24 = 2131886173;

    public static final int DeviceViewLanguage27 = 2131886174;

    public static final int DeviceViewLanguage29 = 2131886175;

    public static final int DeviceViewLanguage30 = 2131886176;

    public static final int DeviceViewLanguage32 = 2131886177;

    public static final int DeviceViewLanguage33 = 2131886178;

    public static final int DeviceViewLanguage35 = 2131886179;

    public static final int DeviceViewLanguage37 = 2131886180;

    public static final int DeviceViewLanguage38 = 2131886181;

    public static final int DeviceViewLanguage42 = 2131886182;

    public static final int DeviceViewLanguage43 = 2131886183;

    public static final int DeviceViewLanguage44 = 2131886184;

    public static final int DeviceViewLanguage45 = 2131886185;

    public static final int DeviceViewLanguage46 = 2131886186;

    public static final int DeviceViewLanguage50 = 2131886187;

    public static final int DeviceViewLanguage51 = 2131886188;

    public static final int DeviceViewLanguage52 = 2131886189;

    public static final int DeviceViewLanguage53 = 2131886190;

    public static final int DeviceViewLanguage54 = 2131886191;

    /**
     * ForgetViewLanguage14 and 16 (2131886193, 2131886194) both precede ForgetViewLanguage3
     * (2131886195).
     */
    public static final int ForgetViewLanguage1 = 2131886192;

    public static final int ForgetViewLanguage14 = 2131886193;

    public static final int ForgetViewLanguage16 = 2131886194;

    public static final int ForgetViewLanguage3 = 2131886195;

    public static final int ForgetViewLanguage4 = 2131886196;

    /**
     * FriendManagerViewLanguage11 (2131886197) opens its group. FriendManagerViewLanguage2 appears
     * only at 2131886205, after the eight names beginning with '1'.
     */
    public static final int FriendManagerViewLanguage11 = 2131886197;

    public static final int FriendManagerViewLanguage12 = 2131886198;

    public static final int FriendManagerViewLanguage13 = 2131886199;

    public static final int FriendManagerViewLanguage14 = 2131886200;

    public static final int FriendManagerViewLanguage15 = 2131886201;

    public static final int FriendManagerViewLanguage16 = 2131886202;

    public static final int FriendManagerViewLanguage18 = 2131886203;

    public static final int FriendManagerViewLanguage19 = 2131886204;

    /**
     * FriendManagerViewLanguage2 (2131886205) is followed by 20 to 26 at 2131886206 to 2131886212,
     * and only then by FriendManagerViewLanguage4 at 2131886213.
     */
    public static final int FriendManagerViewLanguage2 = 2131886205;

    public static final int FriendManagerViewLanguage20 = 2131886206;

    public static final int FriendManagerViewLanguage21 = 2131886207;

    public static final int FriendManagerViewLanguage22 = 2131886208;

    public static final int FriendManagerViewLanguage23 = 2131886209;

    public static final int FriendManagerViewLanguage24 = 2131886210;

    public static final int FriendManagerViewLanguage25 = 2131886211;

    public static final int FriendManagerViewLanguage26 = 2131886212;

    public static final int FriendManagerViewLanguage4 = 2131886213;

    public static final int FriendManagerViewLanguage5 = 2131886214;

    public static final int FriendManagerViewLanguage6 = 2131886215;

    public static final int FriendManagerViewLanguage7 = 2131886216;

    /**
     * HistoryViewLanguage2 (2131886217) to HistoryViewLanguage96 (2131886266) are fifty
     * consecutive values.
     */
    public static final int HistoryViewLanguage2 = 2131886217;

    public static final int HistoryViewLanguage3 = 2131886218;

    public static final int HistoryViewLanguage32 = 2131886219;

    public static final int HistoryViewLanguage33 = 2131886220;

    public static final int HistoryViewLanguage34 = 2131886221;

    public static final int HistoryViewLanguage38 = 2131886222;

    public static final int HistoryViewLanguage4 = 2131886223;

    public static final int HistoryViewLanguage40 = 2131886224;

    public static final int HistoryViewLanguage41 = 2131886225;

    public static final int HistoryViewLanguage42 = 2131886226;

    public static final int HistoryViewLanguage43 = 2131886227;

    public static final int HistoryViewLanguage48 = 2131886228;

    public static final int HistoryViewLanguage49 = 2131886229;

    public static final int HistoryViewLanguage5 = 2131886230;

    public static final int HistoryViewLanguage50 = 2131886231;

    public static final int HistoryViewLanguage51 = 2131886232;

    public static final int HistoryViewLanguage52 = 2131886233;

    public static final int HistoryViewLanguage53 = 2131886234;

    public static final int HistoryViewLanguage54 = 2131886235;

    public static final int HistoryViewLanguage55 = 2131886236;

    public static final int HistoryViewLanguage56 = 2131886237;

    public static final int HistoryViewLanguage57 = 2131886238;

    public static final int HistoryViewLanguage58 = 2131886239;

    public static final int HistoryViewLanguage59 = 2131886240;

    public static final int HistoryViewLanguage60 = 2131886241;

    public static final int HistoryViewLanguage61 = 2131886242;

    public static final int HistoryViewLanguage62 = 2131886243;

    public static final int HistoryViewLanguage63 = 2131886244;

    public static final int HistoryViewLanguage64 = 2131886245;

    public static final int HistoryViewLanguage66 = 2131886246;

    public static final int HistoryViewLanguage67 = 2131886247;

    public static final int HistoryViewLanguage68 = 2131886248;

    public static final int HistoryViewLanguage69 = 2131886249;

    public static final int HistoryViewLanguage7 = 2131886250;

    public static final int HistoryViewLanguage70 = 2131886251;

    /**
     * HistoryViewLanguage82 (2131886252) is one above HistoryViewLanguage70 (2131886251). A jump
     * of twelve in the name is a step of one in the value.
     */
    public static final int HistoryViewLanguage82 = 2131886252;

    public static final int HistoryViewLanguage83 = 2131886253;

    public static final int HistoryViewLanguage84 = 2131886254;

    public static final int HistoryViewLanguage85 = 2131886255;

    public static final int HistoryViewLanguage86 = 2131886256;

    public static final int HistoryViewLanguage87 = 2131886257;

    public static final int HistoryViewLanguage88 = 2131886258;

    public static final int HistoryViewLanguage89 = 2131886259;

    public static final int HistoryViewLanguage90 = 2131886260;

    public static final int HistoryViewLanguage91 = 2131886261;

    public static final int HistoryViewLanguage92 = 2131886262;

    public static final int HistoryViewLanguage93 = 2131886263;

    public static final int HistoryViewLanguage94 = 2131886264;

    public static final int HistoryViewLanguage95 = 2131886265;

    public static final int HistoryViewLanguage96 = 2131886266;

    /**
     * KeyManagerViewLanguage14 (2131886267) is below KeyManagerViewLanguage4 (2131886268), because
     * '1' sorts before '4' however many digits follow.
     */
    public static final int KeyManagerViewLanguage14 = 2131886267;

    public static final int KeyManagerViewLanguage4 = 2131886268;

    /**
     * LiveViewLanguage11 (2131886269) and LiveViewLanguage11_1 (2131886270) are adjacent, with
     * LiveViewLanguage12 next at 2131886271. No longer digit suffix such as 110 exists to come
     * between them.
     */
    public static final int LiveViewLanguage11 = 2131886269;

    public static final int LiveViewLanguage11_1 = 2131886270;

    public static final int LiveViewLanguage12 = 2131886271;

    public static final int LiveViewLanguage16 = 2131886272;

    public static final int LiveViewLanguage21 = 2131886273;

    public static final int LiveViewLanguage22 = 2131886274;

    public static final int LiveViewLanguage23 = 2131886275;

    public static final int LiveViewLanguage25 = 2131886276;

    public static final int LiveViewLanguage26 = 2131886277;

    public static final int LiveViewLanguage27 = 2131886278;

    public static final int LiveViewLanguage28 = 2131886279;

    public static final int LiveViewLanguage29 = 2131886280;

    /**
     * LiveViewLanguage3 (2131886281) follows LiveViewLanguage29 (2131886280), placing every
     * two-digit name starting with '2' ahead of it.
     */
    public static final int LiveViewLanguage3 = 2131886281;

    public static final int LiveViewLanguage31 = 2131886282;

    public static final int LiveViewLanguage32 = 2131886283;

    public static final int LiveViewLanguage33 = 2131886284;

    public static final int LiveViewLanguage35 = 2131886285;

    public static final int LiveViewLanguage36 = 2131886286;

    public static final int LiveViewLanguage38 = 2131886287;

    public static final int LiveViewLanguage41 = 2131886288;

    public static final int LiveViewLanguage42 = 2131886289;

    public static final int LiveViewLanguage43 = 2131886290;

    public static final int LiveViewLanguage44 = 2131886291;

    public static final int LiveViewLanguage45 = 2131886292;

    public static final int LiveViewLanguage46 = 2131886293;

    public static final int LiveViewLanguage47 = 2131886294;

    public static final int LiveViewLanguage48 = 2131886295;

    public static final int LiveViewLanguage49 = 2131886296;

    public static final int LiveViewLanguage5 = 2131886297;

    public static final int LiveViewLanguage50 = 2131886298;

    public static final int LiveViewLanguage51 = 2131886299;

    public static final int LiveViewLanguage52 = 2131886300;

    public static final int LiveViewLanguage53 = 2131886301;

    public static final int LiveViewLanguage54 = 2131886302;

    public static final int LiveViewLanguage55 = 2131886303;

    public static final int LiveViewLanguage56 = 2131886304;

    public static final int LiveViewLanguage57 = 2131886305;

    public static final int LiveViewLanguage58 = 2131886306;

    public static final int LiveViewLanguage59 = 2131886307;

    public static final int LiveViewLanguage6 = 2131886308;

    public static final int LiveViewLanguage60 = 2131886309;

    public static final int LiveViewLanguage61 = 2131886310;

    public static final int LiveViewLanguage64 = 2131886311;

    public static final int LiveViewLanguage65 = 2131886312;

    public static final int LiveViewLanguage66 = 2131886313;

    public static final int LiveViewLanguage67 = 2131886314;

    public static final int LiveViewLanguage68 = 2131886315;

    public static final int LiveViewLanguage69 = 2131886316;

    public static final int LiveViewLanguage7 = 2131886317;

    public static final int LiveViewLanguage70 = 2131886318;

    public static final int LiveViewLanguage71 = 2131886319;

    public static final int LiveViewLanguage73 = 2131886320;

    public static final int LiveViewLanguage74 = 2131886321;

    public static final int LiveViewLanguage75 = 2131886322;

    public static final int LiveViewLanguage8 = 2131886323;

    public static final int LiveViewLanguage9 = 2131886324;

    /**
     * LocalVideoViewLanguage1, 6 and 7 take three consecutive values, 2131886325 to 2131886327.
     * They sort before LoginViewLanguage1 because "Loc" and "Log" differ at 'c' versus 'g'.
     */
    public static final int LocalVideoViewLanguage1 = 2131886325;

    public static final int LocalVideoViewLanguage6 = 2131886326;

    public static final int LocalVideoViewLanguage7 = 2131886327;

    /**
     * LoginViewLanguage1 to LoginViewLanguage9 span 2131886328 to 2131886344, seventeen values.
     * Within them, 15, 15_1 and 15_2 take 2131886331, 2131886332 and 2131886333.
     */
    public static final int LoginViewLanguage1 = 2131886328;

    public static final int LoginViewLanguage11 = 2131886329;

    public static final int LoginViewLanguage12 = 2131886330;

    public static final int LoginViewLanguage15 = 2131886331;

    public static final int LoginViewLanguage15_1 = 2131886332;

    public static final int LoginViewLanguage15_2 = 2131886333;

    public static final int LoginViewLanguage16 = 2131886334;

    public static final int LoginViewLanguage17 = 2131886335;

    public static final int LoginViewLanguage18 = 2131886336;

    public static final int LoginViewLanguage19 = 2131886337;

    public static final int LoginViewLanguage20 = 2131886338;

    public static final int LoginViewLanguage4 = 2131886339;

    public static final int LoginViewLanguage5 = 2131886340;

    public static final int LoginViewLanguage6 = 2131886341;

    public static final int LoginViewLanguage7 = 2131886342;

    public static final int LoginViewLanguage8 = 2131886343;

    public static final int LoginViewLanguage9 = 2131886344;

    /**
     * The constant declared here (2131886345) sorts after every LoginViewLanguage name ('L' before
     * 'M') and before MessageViewLanguage1 (2131886346), because 'J' (0x4A) sorts before 'e'
     * (0x65).
     */
    public static final int MJRefreshAutoFooterNoMoreDataText = 2131886345;

    public static final int MessageViewLanguage1 = 2131886346;

    /**
     * ModifyDevNameLanguage3 to 9 are 2131886347 to 2131886353, so ModifyDevNameLanguageN is
     * 2131886344 + N for N from 3 to 9.
     */
    public static final int ModifyDevNameLanguage3 = 2131886347;

    public static final int ModifyDevNameLanguage4 = 2131886348;

    public static final int ModifyDevNameLanguage5 = 2131886349;

    public static final int ModifyDevNameLanguage6 = 2131886350;

    public static final int ModifyDevNameLanguage7 = 2131886351;

    public static final int ModifyDevNameLanguage8 = 2131886352;

    public static final int ModifyDevNameLanguage9 = 2131886353;

    /**
     * ModifyPWDViewLanguage11 and 12 (2131886354, 2131886355) precede ModifyPWDViewLanguage3
     * (2131886356). ModifyPWD sorts after ModifyDevName because 'P' follows 'D'.
     */
    public static final int ModifyPWDViewLanguage11 = 2131886354;

    public static final int ModifyPWDViewLanguage12 = 2131886355;

    public static final int ModifyPWDViewLanguage3 = 2131886356;

    public static final int ModifyPWDViewLanguage4 = 2131886357;

    public static final int ModifyPWDViewLanguage6 = 2131886358;

    public static final int ModifyPWDViewLanguage7 = 2131886359;

    public static final int ModifyPWDViewLanguage9 = 2131886360;

    /**
     * MyViewLanguage1 to 5 are consecutive at 2131886361 to 2131886365, and MyViewLanguage7 then
     * takes 2131886366. The absent 6 shifts every later value one below what the numbering
     * suggests.
     */
    public static final int MyViewLanguage1 = 2131886361;

    public static final int MyViewLanguage2 = 2131886362;

    public static final int MyViewLanguage3 = 2131886363;

    public static final int MyViewLanguage4 = 2131886364;

    public static final int MyViewLanguage5 = 2131886365;

    public static final int MyViewLanguage7 = 2131886366;

    public static final int MyViewLanguage8 = 2131886367;

    /**
     * NewLanguage1 (2131886368), NewLanguage10 (2131886369) and NewLanguage101 (2131886370) show
     * the string ordering. NewLanguage2 does not arrive until 2131886472, 104 later, after every
     * name starting with '1'.
     */
    public static final int NewLanguage1 = 2131886368;

    public static final int NewLanguage10 = 2131886369;

    public static final int NewLanguage101 = 2131886370;

    public static final int NewLanguage102 = 2131886371;

    public static final int NewLanguage103 = 2131886372;

    public static final int NewLanguage104 = 2131886373;

    public static final int NewLanguage105 = 2131886374;

    public static final int NewLanguage106 = 2131886375;

    public static final int NewLanguage107 = 2131886376;

    public static final int NewLanguage108 = 2131886377;

    public static final int NewLanguage109 = 2131886378;

    /**
     * NewLanguage11 (2131886379) follows NewLanguage109 (2131886378), so the nine names 101 to 109
     * sit between NewLanguage10 and NewLanguage11.
     */
    public static final int NewLanguage11 = 2131886379;

    public static final int NewLanguage110 = 2131886380;

    public static final int NewLanguage111 = 2131886381;

    public static final int NewLanguage112 = 2131886382;

    public static final int NewLanguage113 = 2131886383;

    public static final int NewLanguage114 = 2131886384;

    public static final int NewLanguage115 = 2131886385;

    public static final int NewLanguage116 = 2131886386;

    public static final int NewLanguage117 = 2131886387;

    public static final int NewLanguage118 = 2131886388;

    public static final int NewLanguage119 = 2131886389;

    public static final int NewLanguage12 = 2131886390;

    public static final int NewLanguage120 = 2131886391;

    public static final int NewLanguage121 = 2131886392;

    public static final int NewLanguage122 = 2131886393;

    public static final int NewLanguage123 = 2131886394;

    public static final int NewLanguage124 = 2131886395;

    public static final int NewLanguage125 = 2131886396;

    public static final int NewLanguage126 = 2131886397;

    public static final int NewLanguage127 = 2131886398;

    public static final int NewLanguage128 = 2131886399;

    public static final int NewLanguage129 = 2131886400;

    public static final int NewLanguage13 = 2131886401;

    public static final int NewLanguage130 = 2131886402;

    public static final int NewLanguage131 = 2131886403;

    public static final int NewLanguage132 = 2131886404;

    public static final int NewLanguage133 = 2131886405;

    /**
     * NewLanguage133 (2131886405) and NewLanguage136 (2131886406) are adjacent values, although
     * the names skip 134 and 135.
     */
    public static final int NewLanguage136 = 2131886406;

    public static final int NewLanguage137 = 2131886407;

    public static final int NewLanguage139 = 2131886408;

    public static final int NewLanguage14 = 2131886409;

    public static final int NewLanguage140 = 2131886410;

    public static final int NewLanguage141 = 2131886411;

    public static final int NewLanguage142 = 2131886412;

    public static final int NewLanguage143 = 2131886413;

    public static final int NewLanguage144 = 2131886414;

    public static final int NewLanguage145 = 2131886415;

    public static final int NewLanguage146 = 2131886416;

    public static final int NewLanguage147 = 2131886417;

    public static final int NewLanguage148 = 2131886418;

    public static final int NewLanguage149 = 2131886419;

    public static final int NewLanguage15 = 2131886420;

    public static final int NewLanguage150 = 2131886421;

    public static final int NewLanguage151 = 2131886422;

    public static final int NewLanguage152 = 2131886423;

    public static final int NewLanguage153 = 2131886424;

    public static final int NewLanguage154 = 2131886425;

    public static final int NewLanguage155 = 2131886426;

    public static final int NewLanguage156 = 2131886427;

    public static final int NewLanguage157 = 2131886428;

    public static final int NewLanguage158 = 2131886429;

    public static final int NewLanguage159 = 2131886430;

    public static final int NewLanguage160 = 2131886431;

    public static final int NewLanguage161 = 2131886432;

    public static final int NewLanguage162 = 2131886433;

    public static final int NewLanguage163 = 2131886434;

    public static final int NewLanguage164 = 2131886435;

    public static final int NewLanguage165 = 2131886436;

    public static final int NewLanguage166 = 2131886437;

    public static final int NewLanguage167 = 2131886438;

    public static final int NewLanguage168 = 2131886439;

    public static final int NewLanguage169 = 2131886440;

    public static final int NewLanguage170 = 2131886441;

    public static final int NewLanguage171 = 2131886442;

    public static final int NewLanguage172 = 2131886443;

    public static final int NewLanguage173 = 2131886444;

    public static final int NewLanguage174 = 2131886445;

    public static final int NewLanguage175 = 2131886446;

    public static final int NewLanguage176 = 2131886447;

    public static final int NewLanguage177 = 2131886448;

    public static final int NewLanguage178 = 2131886449;

    public static final int NewLanguage179 = 2131886450;

    /**
     * NewLanguage18 (2131886451) is a prefix of NewLanguage180 (2131886452), so it lands between
     * NewLanguage179 (2131886450) and the 180s.
     */
    public static final int NewLanguage18 = 2131886451;

    public static final int NewLanguage180 = 2131886452;

    public static final int NewLanguage181 = 2131886453;

    public static final int NewLanguage182 = 2131886454;

    public static final int NewLanguage183 = 2131886455;

    public static final int NewLanguage184 = 2131886456;

    public static final int NewLanguage185 = 2131886457;

    public static final int NewLanguage186 = 2131886458;

    public static final int NewLanguage187 = 2131886459;

    public static final int NewLanguage188 = 2131886460;

    public static final int NewLanguage189 = 2131886461;

    public static final int NewLanguage190 = 2131886462;

    public static final int NewLanguage191 = 2131886463;

    public static final int NewLanguage192 = 2131886464;

    public static final int NewLanguage193 = 2131886465;

    public static final int NewLanguage194 = 2131886466;

    public static final int NewLanguage195 = 2131886467;

    public static final int NewLanguage196 = 2131886468;

    public static final int NewLanguage197 = 2131886469;

    public static final int NewLanguage198 = 2131886470;

    public static final int NewLanguage199 = 2131886471;

    /**
     * NewLanguage2 is 2131886472, with NewLanguage20 at 2131886473 and NewLanguage200 at
     * 2131886474: each shorter name sorts before its extensions.
     */
    public static final int NewLanguage2 = 2131886472;

    public static final int NewLanguage20 = 2131886473;

    public static final int NewLanguage200 = 2131886474;

    public static final int NewLanguage201 = 2131886475;

    public static final int NewLanguage202 = 2131886476;

    public static final int NewLanguage203 = 2131886477;

    public static final int NewLanguage204 = 2131886478;

    public static final int NewLanguage205 = 2131886479;

    public static final int NewLanguage206 = 2131886480;

    public static final int NewLanguage207 = 2131886481;

    public static final int NewLanguage208 = 2131886482;

    public static final int NewLanguage209 = 2131886483;

    public static final int NewLanguage210 = 2131886484;

    public static final int NewLanguage211 = 2131886485;

    public static final int NewLanguage212 = 2131886486;

    public static final int NewLanguage213 = 2131886487;

    public static final int NewLanguage214 = 2131886488;

    public static final int NewLanguage215 = 2131886489;

    public static final int NewLanguage216 = 2131886490;

    public static final int NewLanguage217 = 2131886491;

    public static final int NewLanguage218 = 2131886492;

    public static final int NewLanguage219 = 2131886493;

    public static final int NewLanguage22 = 2131886494;

    public static final int NewLanguage220 = 2131886495;

    public static final int NewLanguage221 = 2131886496;

    public static final int NewLanguage222 = 2131886497;

    public static final int NewLanguage223 = 2131886498;

    public static final int NewLanguage224 = 2131886499;

    public static final int NewLanguage225 = 2131886500;

    public static final int NewLanguage226 = 2131886501;

    public static final int NewLanguage227 = 2131886502;

    public static final int NewLanguage228 = 2131886503;

    public static final int NewLanguage229 = 2131886504;

    public static final int NewLanguage230 = 2131886505;

    public static final int NewLanguage231 = 2131886506;

    public static final int NewLanguage232 = 2131886507;

    public static final int NewLanguage233 = 2131886508;

    public static final int NewLanguage234 = 2131886509;

    public static final int NewLanguage235 = 2131886510;

    public static final int NewLanguage236 = 2131886511;

    public static final int NewLanguage237 = 2131886512;

    public static final int NewLanguage238 = 2131886513;

    public static final int NewLanguage239 = 2131886514;

    public static final int NewLanguage240 = 2131886515;

    public static final int NewLanguage241 = 2131886516;

    public static final int NewLanguage242 = 2131886517;

    public static final int NewLanguage243 = 2131886518;

    public static final int NewLanguage244 = 2131886519;

    public static final int NewLanguage245 = 2131886520;

    public static final int NewLanguage246 = 2131886521;

    public static final int NewLanguage247 = 2131886522;

    public static final int NewLanguage248 = 2131886523;

    public static final int NewLanguage249 = 2131886524;

    public static final int NewLanguage25 = 2131886525;

    public static final int NewLanguage250 = 2131886526;

    public static final int NewLanguage251 = 2131886527;

    public static final int NewLanguage252 = 2131886528;

    public static final int NewLanguage253 = 2131886529;

    public static final int NewLanguage254 = 2131886530;

    public static final int NewLanguage255 = 2131886531;

    public static final int NewLanguage256 = 2131886532;

    public static final int NewLanguage257 = 2131886533;

    public static final int NewLanguage258 = 2131886534;

    public static final int NewLanguage259 = 2131886535;

    public static final int NewLanguage26 = 2131886536;

    public static final int NewLanguage260 = 2131886537;

    public static final int NewLanguage261 = 2131886538;

    public static final int NewLanguage262 = 2131886539;

    public static final int NewLanguage263 = 2131886540;

    public static final int NewLanguage264 = 2131886541;

    public static final int NewLanguage265 = 2131886542;

    public static final int NewLanguage266 = 2131886543;

    public static final int NewLanguage267 = 2131886544;

    public static final int NewLanguage268 = 2131886545;

    public static final int NewLanguage269 = 2131886546;

    /**
     * NewLanguage27 (2131886547) sits between NewLanguage269 (2131886546) and NewLanguage271
     * (2131886548). There is no NewLanguage270, yet the values still step by one.
     */
    public static final int NewLanguage27 = 2131886547;

    public static final int NewLanguage271 = 2131886548;

    public static final int NewLanguage272 = 2131886549;

    public static final int NewLanguage273 = 2131886550;

    public static final int NewLanguage274 = 2131886551;

    public static final int NewLanguage275 = 2131886552;

    public static final int NewLanguage276 = 2131886553;

    public static final int NewLanguage277 = 2131886554;

    public static final int NewLanguage278 = 2131886555;

    public static final int NewLanguage279 = 2131886556;

    public static final int NewLanguage28 = 2131886557;

    public static final int NewLanguage280 = 2131886558;

    public static final int NewLanguage281 = 2131886559;

    public static final int NewLanguage282 = 2131886560;

    public static final int NewLanguage283 = 2131886561;

    public static final int NewLanguage284 = 2131886562;

    public static final int NewLanguage285 = 2131886563;

    public static final int NewLanguage286 = 2131886564;

    public static final int NewLanguage287 = 2131886565;

    public static final int NewLanguage288 = 2131886566;

    public static final int NewLanguage289 = 2131886567;

    public static final int NewLanguage290 = 2131886568;

    public static final int NewLanguage291 = 2131886569;

    public static final int NewLanguage292 = 2131886570;

    public static final int NewLanguage293 = 2131886571;

    public static final int NewLanguage294 = 2131886572;

    public static final int NewLanguage295 = 2131886573;

    public static final int NewLanguage296 = 2131886574;

    public static final int NewLanguage297 = 2131886575;

    public static final int NewLanguage298 = 2131886576;

    public static final int NewLanguage299 = 2131886577;

    /**
     * NewLanguage3 (2131886578) directly follows NewLanguage299 (2131886577).
     */
    public static final int NewLanguage3 = 2131886578;

    public static final int NewLanguage30 = 2131886579;

    public static final int NewLanguage300 = 2131886580;

    public static final int NewLanguage301 = 2131886581;

    public static final int NewLanguage302 = 2131886582;

    public static final int NewLanguage303 = 2131886583;

    public static final int NewLanguage304 = 2131886584;

    public static final int NewLanguage305 = 2131886585;

    public static final int NewLanguage306 = 2131886586;

    public static final int NewLanguage307 = 2131886587;

    public static final int NewLanguage308 = 2131886588;

    public static final int NewLanguage309 = 2131886589;

    public static final int NewLanguage31 = 2131886590;

    public static final int NewLanguage310 = 2131886591;

    public static final int NewLanguage311 = 2131886592;

    public static final int NewLanguage312 = 2131886593;

    public static final int NewLanguage313 = 2131886594;

    public static final int NewLanguage314 = 2131886595;

    public static final int NewLanguage315 = 2131886596;

    public static final int NewLanguage316 = 2131886597;

    public static final int NewLanguage317 = 2131886598;

    public static final int NewLanguage318 = 2131886599;

    public static final int NewLanguage319 = 2131886600;

    public static final int NewLanguage32 = 2131886601;

    public static final int NewLanguage320 = 2131886602;

    public static final int NewLanguage321 = 2131886603;

    public static final int NewLanguage322 = 2131886604;

    public static final int NewLanguage323 = 2131886605;

    public static final int NewLanguage324 = 2131886606;

    public static final int NewLanguage325 = 2131886607;

    public static final int NewLanguage326 = 2131886608;

    public static final int NewLanguage327 = 2131886609;

    public static final int NewLanguage328 = 2131886610;

    public static final int NewLanguage329 = 2131886611;

    public static final int NewLanguage33 = 2131886612;

    public static final int NewLanguage330 = 2131886613;

    public static final int NewLanguage331 = 2131886614;

    public static final int NewLanguage332 = 2131886615;

    public static final int NewLanguage333 = 2131886616;

    public static final int NewLanguage334 = 2131886617;

    public static final int NewLanguage335 = 2131886618;

    public static final int NewLanguage336 = 2131886619;

    public static final int NewLanguage337 = 2131886620;

    public static final int NewLanguage338 = 2131886621;

    public static final int NewLanguage339 = 2131886622;

    public static final int NewLanguage34 = 2131886623;

    public static final int NewLanguage340 = 2131886624;

    public static final int NewLanguage341 = 2131886625;

    public static final int NewLanguage342 = 2131886626;

    public static final int NewLanguage343 = 2131886627;

    public static final int NewLanguage344 = 2131886628;

    public static final int NewLanguage345 = 2131886629;

    public static final int NewLanguage346 = 2131886630;

    public static final int NewLanguage347 = 2131886631;

    public static final int NewLanguage348 = 2131886632;

    public static final int NewLanguage349 = 2131886633;

    public static final int NewLanguage35 = 2131886634;

    public static final int NewLanguage350 = 2131886635;

    public static final int NewLanguage351 = 2131886636;

    public static final int NewLanguage352 = 2131886637;

    public static final int NewLanguage353 = 2131886638;

    public static final int NewLanguage354 = 2131886639;

    public static final int NewLanguage355 = 2131886640;

    public static final int NewLanguage356 = 2131886641;

    public static final int NewLanguage357 = 2131886642;

    public static final int NewLanguage358 = 2131886643;

    public static final int NewLanguage359 = 2131886644;

    public static final int NewLanguage36 = 2131886645;

    public static final int NewLanguage360 = 2131886646;

    public static final int NewLanguage361 = 2131886647;

    public static final int NewLanguage362 = 2131886648;

    public static final int NewLanguage363 = 2131886649;

    public static final int NewLanguage364 = 2131886650;

    public static final int NewLanguage365 = 2131886651;

    public static final int NewLanguage366 = 2131886652;

    public static final int NewLanguage367 = 2131886653;

    public static final int NewLanguage368 = 2131886654;

    public static final int NewLanguage369 = 2131886655;

    public static final int NewLanguage37 = 2131886656;

    public static final int NewLanguage370 = 2131886657;

    public static final int NewLanguage371 = 2131886658;

    public static final int NewLanguage372 = 2131886659;

    public static final int NewLanguage373 = 2131886660;

    public static final int NewLanguage374 = 2131886661;

    public static final int NewLanguage375 = 2131886662;

    public static final int NewLanguage376 = 2131886663;

    public static final int NewLanguage377 = 2131886664;

    public static final int NewLanguage378 = 2131886665;

    public static final int NewLanguage379 = 2131886666;

    public static final int NewLanguage38 = 2131886667;

    public static final int NewLanguage380 = 2131886668;

    public static final int NewLanguage381 = 2131886669;

    public static final int NewLanguage382 = 2131886670;

    public static final int NewLanguage383 = 2131886671;

    public static final int NewLanguage384 = 2131886672;

    public static final int NewLanguage385 = 2131886673;

    public static final int NewLanguage386 = 2131886674;

    public static final int NewLanguage387 = 2131886675;

    public static final int NewLanguage388 = 2131886676;

    public static final int NewLanguage389 = 2131886677;

    public static final int NewLanguage39 = 2131886678;

    public static final int NewLanguage390 = 2131886679;

    public static final int NewLanguage391 = 2131886680;

    public static final int NewLanguage392 = 2131886681;

    public static final int NewLanguage393 = 2131886682;

    public static final int NewLanguage394 = 2131886683;

    public static final int NewLanguage395 = 2131886684;

    public static final int NewLanguage396 = 2131886685;

    public static final int NewLanguage397 = 2131886686;

    public static final int NewLanguage398 = 2131886687;

    public static final int NewLanguage399 = 2131886688;

    /**
     * NewLanguage4 (2131886689) lies 111 above NewLanguage3 (2131886578). The spacing equals the
     * count of names beginning with '3', not any fixed stride.
     */
    public static final int NewLanguage4 = 2131886689;

    public static final int NewLanguage40 = 2131886690;

    public static final int NewLanguage400 = 2131886691;

    public static final int NewLanguage401 = 2131886692;

    public static final int NewLanguage402 = 2131886693;

    public static final int NewLanguage403 = 2131886694;

    public static final int NewLanguage404 = 2131886695;

    public static final int NewLanguage405 = 2131886696;

    public static final int NewLanguage406 = 2131886697;

    public static final int NewLanguage407 = 2131886698;

    public static final int NewLanguage408 = 2131886699;

    public static final int NewLanguage409 = 2131886700;

    public static final int NewLanguage41 = 2131886701;

    public static final int NewLanguage410 = 2131886702;

    public static final int NewLanguage411 = 2131886703;

    public static final int NewLanguage412 = 2131886704;

    public static final int NewLanguage413 = 2131886705;

    public static final int NewLanguage414 = 2131886706;

    public static final int NewLanguage415 = 2131886707;

    public static final int NewLanguage416 = 2131886708;

    public static final int NewLanguage417 = 2131886709;

    public static final int NewLanguage418 = 2131886710;

    public static final int NewLanguage419 = 2131886711;

    public static final int NewLanguage42 = 2131886712;

    public static final int NewLanguage420 = 2131886713;

    public static final int NewLanguage421 = 2131886714;

    public static final int NewLanguage422 = 2131886715;

    public static final int NewLanguage423 = 2131886716;

    public static final int NewLanguage424 = 2131886717;

    public static final int NewLanguage425 = 2131886718;

    public static final int NewLanguage426 = 2131886719;

    public static final int NewLanguage427 = 2131886720;

    public static final int NewLanguage428 = 2131886721;

    public static final int NewLanguage429 = 2131886722;

    public static final int NewLanguage43 = 2131886723;

    public static final int NewLanguage430 = 2131886724;

    public static final int NewLanguage431 = 2131886725;

    public static final int NewLanguage432 = 2131886726;

    public static final int NewLanguage433 = 2131886727;

    public static final int NewLanguage434 = 2131886728;

    public static final int NewLanguage435 = 2131886729;

    /**
     * NewLanguage436 (2131886730) is the highest suffix in the group, yet NewLanguage46 through
     * NewLanguage99 follow it with higher values, ending at 2131886786.
     */
    public static final int NewLanguage436 = 2131886730;

    public static final int NewLanguage46 = 2131886731;

    public static final int NewLanguage47 = 2131886732;

    public static final int NewLanguage48 = 2131886733;

    public static final int NewLanguage49 = 2131886734;

    public static final int NewLanguage5 = 2131886735;

    public static final int NewLanguage50 = 2131886736;

    public static final int NewLanguage51 = 2131886737;

    public static final int NewLanguage52 = 2131886738;

    public static final int NewLanguage53 = 2131886739;

    public static final int NewLanguage54 = 2131886740;

    public static final int NewLanguage55 = 2131886741;

    public static final int NewLanguage56 = 2131886742;

    public static final int NewLanguage57 = 2131886743;

    public static final int NewLanguage58 = 2131886744;

    public static final int NewLanguage59 = 2131886745;

    public static final int NewLanguage6 = 2131886746;

    public static final int NewLanguage60 = 2131886747;

    public static final int NewLanguage61 = 2131886748;

    public static final int NewLanguage62 = 2131886749;

    public static final int NewLanguage63 = 2131886750;

    public static final int NewLanguage64 = 2131886751;

    public static final int NewLanguage65 = 2131886752;

    public static final int NewLanguage66 = 2131886753;

    public static final int NewLanguage67 = 2131886754;

    public static final int NewLanguage7 = 2131886755;

    public static final int NewLanguage70 = 2131886756;

    public static final int NewLanguage71 = 2131886757;

    public static final int NewLanguage72 = 2131886758;

    public static final int NewLanguage73 = 2131886759;

    public static final int NewLanguage74 = 2131886760;

    public static final int NewLanguage75 = 2131886761;

    public static final int NewLanguage76 = 2131886762;

    public static final int NewLanguage77 = 2131886763;

    public static final int NewLanguage78 = 2131886764;

    public static final int NewLanguage79 = 2131886765;

    public static final int NewLanguage8 = 2131886766;

    public static final int NewLanguage80 = 2131886767;

    public static final int NewLanguage81 = 2131886768;

    public static final int NewLanguage82 = 2131886769;

    public static final int NewLanguage83 = 2131886770;

    public static final int NewLanguage84 = 2131886771;

    public static final int NewLanguage85 = 2131886772;

    public static final int NewLanguage86 = 2131886773;

    public static final int NewLanguage87 = 2131886774;

    public static final int NewLanguage88 = 2131886775;

    public static final int NewLanguage89 = 2131886776;

    public static final int NewLanguage9 = 2131886777;

    public static final int NewLanguage90 = 2131886778;

    public static final int NewLanguage91 = 2131886779;

    public static final int NewLanguage92 = 2131886780;

    public static final int NewLanguage93 = 2131886781;

    public static final int NewLanguage94 = 2131886782;

    public static final int NewLanguage95 = 2131886783;

    public static final int NewLanguage96 = 2131886784;

    public static final int NewLanguage97 = 2131886785;

    /**
     * NewLanguage99 (2131886786) closes the group: NewLanguage1 to NewLanguage99 cover 419
     * consecutive values from 2131886368.
     */
    public static final int NewLanguage99 = 2131886786;

    /**
     * NewUILanguage1 starts at 2131886787, directly after NewLanguage99, because 'U' (0x55) sorts
     * after 'L' (0x4C).
     */
    public static final int NewUILanguage1 = 2131886787;

    public static final int NewUILanguage10 = 2131886788;

    public static final int NewUILanguage101 = 2131886789;

    public static final int NewUILanguage102 = 2131886790;

    public static final int NewUILanguage103 = 2131886791;

    public static final int NewUILanguage104 = 2131886792;

    public static final int NewUILanguage105 = 2131886793;

    public static final int NewUILanguage106 = 2131886794;

    public static final int NewUILanguage107 = 2131886795;

    public static final int NewUILanguage108 = 2131886796;

    public static final int NewUILanguage109 = 2131886797;

    public static final int NewUILanguage11 = 2131886798;

    public static final int NewUILanguage110 = 2131886799;

    public static final int NewUILanguage111 = 2131886800;

    public static final int NewUILanguage112 = 2131886801;

    public static final int NewUILanguage113 = 2131886802;

    public static final int NewUILanguage114 = 2131886803;

    public static final int NewUILanguage115 = 2131886804;

    public static final int NewUILanguage116 = 2131886805;

    public static final int NewUILanguage117 = 2131886806;

    public static final int NewUILanguage118 = 2131886807;

    public static final int NewUILanguage119 = 2131886808;

    public static final int NewUILanguage12 = 2131886809;

    public static final int NewUILanguage120 = 2131886810;

    public static final int NewUILanguage121 = 2131886811;

    public static final int NewUILanguage122 = 2131886812;

    public static final int NewUILanguage123 = 2131886813;

    public static final int NewUILanguage124 = 2131886814;

    public static final int NewUILanguage125 = 2131886815;

    public static final int NewUILanguage126 = 2131886816;

    public static final int NewUILanguage127 = 2131886817;

    public static final int NewUILanguage128 = 2131886818;

    public static final int NewUILanguage129 = 2131886819;

    public static final int NewUILanguage13 = 2131886820;

    public static final int NewUILanguage130 = 2131886821;

    public static final int NewUILanguage131 = 2131886822;

    public static final int NewUILanguage132 = 2131886823;

    public static final int NewUILanguage133 = 2131886824;

    public static final int NewUILanguage134 = 2131886825;

    public static final int NewUILanguage135 = 2131886826;

    public static final int NewUILanguage136 = 2131886827;

    public static final int NewUILanguage137 = 2131886828;

    public static final int NewUILanguage138 = 2131886829;

    public static final int NewUILanguage139 = 2131886830;

    public static final int NewUILanguage14 = 2131886831;

    public static final int NewUILanguage140 = 2131886832;

    public static final int NewUILanguage141 = 2131886833;

    public static final int NewUILanguage142 = 2131886834;

    public static final int NewUILanguage143 = 2131886835;

    public static final int NewUILanguage144 = 2131886836;

    public static final int NewUILanguage145 = 2131886837;

    public static final int NewUILanguage146 = 2131886838;

    public static final int NewUILanguage147 = 2131886839;

    public static final int NewUILanguage148 = 2131886840;

    public static final int NewUILanguage149 = 2131886841;

    public static final int NewUILanguage15 = 2131886842;

    public static final int NewUILanguage150 = 2131886843;

    public static final int NewUILanguage151 = 2131886844;

    public static final int NewUILanguage152 = 2131886845;

    public static final int NewUILanguage153 = 2131886846;

    public static final int NewUILanguage154 = 2131886847;

    public static final int NewUILanguage155 = 2131886848;

    public static final int NewUILanguage156 = 2131886849;

    public static final int NewUILanguage157 = 2131886850;

    public static final int NewUILanguage158 = 2131886851;

    public static final int NewUILanguage159 = 2131886852;

    public static final int NewUILanguage16 = 2131886853;

    public static final int NewUILanguage160 = 2131886854;

    public static final int NewUILanguage161 = 2131886855;

    public static final int NewUILanguage162 = 2131886856;

    public static final int NewUILanguage163 = 2131886857;

    public static final int NewUILanguage164 = 2131886858;

    public static final int NewUILanguage165 = 2131886859;

    public static final int NewUILanguage166 = 2131886860;

    public static final int NewUILanguage167 = 2131886861;

    public static final int NewUILanguage168 = 2131886862;

    public static final int NewUILanguage169 = 2131886863;

    public static final int NewUILanguage17 = 2131886864;

    public static final int NewUILanguage170 = 2131886865;

    public static final int NewUILanguage171 = 2131886866;

    public static final int NewUILanguage172 = 2131886867;

    public static final int NewUILanguage173 = 2131886868;

    public static final int NewUILanguage174 = 2131886869;

    public static final int NewUILanguage175 = 2131886870;

    public static final int NewUILanguage176 = 2131886871;

    public static final int NewUILanguage177 = 2131886872;

    public static final int NewUILanguage178 = 2131886873;

    public static final int NewUILanguage179 = 2131886874;

    public static final int NewUILanguage18 = 2131886875;

    public static final int NewUILanguage180 = 2131886876;

    public static final int NewUILanguage181 = 2131886877;

    /**
     * NewUILanguage181 (2131886877) is followed by NewUILanguage184 (2131886878). Names 182 and
     * 183 are absent and use no value.
     */
    public static final int NewUILanguage184 = 2131886878;

    public static final int NewUILanguage185 = 2131886879;

    public static final int NewUILanguage186 = 2131886880;

    public static final int NewUILanguage187 = 2131886881;

    /**
     * NewUILanguage189 (2131886882) follows NewUILanguage187 (2131886881), with 188 absent from
     * the names.
     */
    public static final int NewUILanguage189 = 2131886882;

    public static final int NewUILanguage19 = 2131886883;

    public static final int NewUILanguage190 = 2131886884;

    public static final int NewUILanguage191 = 2131886885;

    public static final int NewUILanguage192 = 2131886886;

    public static final int NewUILanguage193 = 2131886887;

    public static final int NewUILanguage194 = 2131886888;

    public static final int NewUILanguage195 = 2131886889;

    public static final int NewUILanguage196 = 2131886890;

    public static final int NewUILanguage197 = 2131886891;

    public static final int NewUILanguage198 = 2131886892;

    public static final int NewUILanguage199 = 2131886893;

    /**
     * NewUILanguage2 is 2131886894, 107 above NewUILanguage1, because every name beginning with
     * '1' comes first.
     */
    public static final int NewUILanguage2 = 2131886894;

    public static final int NewUILanguage20 = 2131886895;

    public static final int NewUILanguage200 = 2131886896;

    public static final int NewUILanguage201 = 2131886897;

    public static final int NewUILanguage202 = 2131886898;

    public static final int NewUILanguage203 = 2131886899;

    public static final int NewUILanguage204 = 2131886900;

    public static final int NewUILanguage205 = 2131886901;

    public static final int NewUILanguage206 = 2131886902;

    public static final int NewUILanguage207 = 2131886903;

    public static final int NewUILanguage208 = 2131886904;

    public static final int NewUILanguage209 = 2131886905;

    public static final int NewUILanguage21 = 2131886906;

    public static final int NewUILanguage210 = 2131886907;

    public static final int NewUILanguage211 = 2131886908;

    public static final int NewUILanguage212 = 2131886909;

    public static final int NewUILanguage213 = 2131886910;

    public static final int NewUILanguage214 = 2131886911;

    public static final int NewUILanguage215 = 2131886912;

    public static final int NewUILanguage216 = 2131886913;

    public static final int NewUILanguage217 = 2131886914;

    public static final int NewUILanguage218 = 2131886915;

    public static final int NewUILanguage219 = 2131886916;

    public static final int NewUILanguage22 = 2131886917;

    public static final int NewUILanguage220 = 2131886918;

    public static final int NewUILanguage221 = 2131886919;

    public static final int NewUILanguage222 = 2131886920;

    public static final int NewUILanguage223 = 2131886921;

    public static final int NewUILanguage224 = 2131886922;

    public static final int NewUILanguage225 = 2131886923;

    public static final int NewUILanguage226 = 2131886924;

    public static final int NewUILanguage227 = 2131886925;

    public static final int NewUILanguage228 = 2131886926;

    public static final int NewUILanguage229 = 2131886927;

    public static final int NewUILanguage23 = 2131886928;

    public static final int NewUILanguage230 = 2131886929;

    public static final int NewUILanguage231 = 2131886930;

    public static final int NewUILanguage232 = 2131886931;

    public static final int NewUILanguage233 = 2131886932;

    public static final int NewUILanguage234 = 2131886933;

    public static final int NewUILanguage235 = 2131886934;

    public static final int NewUILanguage236 = 2131886935;

    public static final int NewUILanguage237 = 2131886936;

    public static final int NewUILanguage238 = 2131886937;

    public static final int NewUILanguage239 = 2131886938;

    public static final int NewUILanguage24 = 2131886939;

    public static final int NewUILanguage240 = 2131886940;

    public static final int NewUILanguage241 = 2131886941;

    public static final int NewUILanguage242 = 2131886942;

    public static final int NewUILanguage243 = 2131886943;

    public static final int NewUILanguage244 = 2131886944;

    public static final int NewUILanguage245 = 2131886945;

    public static final int NewUILanguage246 = 2131886946;

    public static final int NewUILanguage247 = 2131886947;

    public static final int NewUILanguage248 = 2131886948;

    public static final int NewUILanguage249 = 2131886949;

    public static final int NewUILanguage25 = 2131886950;

    public static final int NewUILanguage250 = 2131886951;

    public static final int NewUILanguage251 = 2131886952;

    public static final int NewUILanguage252 = 2131886953;

    public static final int NewUILanguage253 = 2131886954;

    public static final int NewUILanguage254 = 2131886955;

    public static final int NewUILanguage255 = 2131886956;

    public static final int NewUILanguage256 = 2131886957;

    public static final int NewUILanguage257 = 2131886958;

    public static final int NewUILanguage26 = 2131886959;

    /**
     * NewUILanguage261 (2131886960) follows NewUILanguage26 (2131886959), which follows
     * NewUILanguage257 (2131886958). The names 258 to 260 do not exist here.
     */
    public static final int NewUILanguage261 = 2131886960;

    public static final int NewUILanguage262 = 2131886961;

    public static final int NewUILanguage263 = 2131886962;

    public static final int NewUILanguage264 = 2131886963;

    public static final int NewUILanguage265 = 2131886964;

    public static final int NewUILanguage266 = 2131886965;

    public static final int NewUILanguage267 = 2131886966;

    public static final int NewUILanguage268 = 2131886967;

    public static final int NewUILanguage27 = 2131886968;

    /**
     * NewUILanguage273 (2131886969) follows NewUILanguage27 (2131886968), with the names 269 to
     * 272 absent.
     */
    public static final int NewUILanguage273 = 2131886969;

    public static final int NewUILanguage274 = 2131886970;

    public static final int NewUILanguage275 = 2131886971;

    public static final int NewUILanguage276 = 2131886972;

    public static final int NewUILanguage277 = 2131886973;

    public static final int NewUILanguage279 = 2131886974;

    public static final int NewUILanguage28 = 2131886975;

    public static final int NewUILanguage280 = 2131886976;

    public static final int NewUILanguage281 = 2131886977;

    public static final int NewUILanguage282 = 2131886978;

    public static final int NewUILanguage283 = 2131886979;

    public static final int NewUILanguage284 = 2131886980;

    public static final int NewUILanguage285 = 2131886981;

    public static final int NewUILanguage286 = 2131886982;

    public static final int NewUILanguage287 = 2131886983;

    public static final int NewUILanguage288 = 2131886984;

    public static final int NewUILanguage289 = 2131886985;

    public static final int NewUILanguage29 = 2131886986;

    public static final int NewUILanguage290 = 2131886987;

    public static final int NewUILanguage291 = 2131886988;

    public static final int NewUILanguage292 = 2131886989;

    public static final int NewUILanguage293 = 2131886990;

    public static final int NewUILanguage294 = 2131886991;

    public static final int NewUILanguage295 = 2131886992;

    public static final int NewUILanguage296 = 2131886993;

    public static final int NewUILanguage297 = 2131886994;

    public static final int NewUILanguage298 = 2131886995;

    public static final int NewUILanguage299 = 2131886996;

    /**
     * NewUILanguage3 (2131886997) follows NewUILanguage299 (2131886996).
     */
    public static final int NewUILanguage3 = 2131886997;

    public static final int NewUILanguage30 = 2131886998;

    public static final int NewUILanguage300 = 2131886999;

    public static final int NewUILanguage301 = 2131887000;

    public static final int NewUILanguage302 = 2131887001;

    public static final int NewUILanguage303 = 2131887002;

    public static final int NewUILanguage304 = 2131887003;

    public static final int NewUILanguage305 = 2131887004;

    public static final int NewUILanguage306 = 2131887005;

    public static final int NewUILanguage307 = 2131887006;

    public static final int NewUILanguage308 = 2131887007;

    public static final int NewUILanguage309 = 2131887008;

    public static final int NewUILanguage31 = 2131887009;

    public static final int NewUILanguage310 = 2131887010;

    public static final int NewUILanguage311 = 2131887011;

    public static final int NewUILanguage312 = 2131887012;

    public static final int NewUILanguage313 = 2131887013;

    public static final int NewUILanguage314 = 2131887014;

    public static final int NewUILanguage315 = 2131887015;

    public static final int NewUILanguage316 = 2131887016;

    public static final int NewUILanguage317 = 2131887017;

    public static final int NewUILanguage318 = 2131887018;

    public static final int NewUILanguage319 = 2131887019;

    public static final int NewUILanguage32 = 2131887020;

    public static final int NewUILanguage320 = 2131887021;

    public static final int NewUILanguage321 = 2131887022;

    public static final int NewUILanguage322 = 2131887023;

    public static final int NewUILanguage323 = 2131887024;

    public static final int NewUILanguage324 = 2131887025;

    public static final int NewUILanguage325 = 2131887026;

    public static final int NewUILanguage326 = 2131887027;

    public static final int NewUILanguage327 = 2131887028;

    public static final int NewUILanguage328 = 2131887029;

    public static final int NewUILanguage329 = 2131887030;

    public static final int NewUILanguage33 = 2131887031;

    public static final int NewUILanguage330 = 2131887032;

    public static final int NewUILanguage331 = 2131887033;

    public static final int NewUILanguage332 = 2131887034;

    public static final int NewUILanguage333 = 2131887035;

    public static final int NewUILanguage334 = 2131887036;

    public static final int NewUILanguage335 = 2131887037;

    public static final int NewUILanguage336 = 2131887038;

    public static final int NewUILanguage337 = 2131887039;

    public static final int NewUILanguage338 = 2131887040;

    public static final int NewUILanguage339 = 2131887041;

    public static final int NewUILanguage34 = 2131887042;

    public static final int NewUILanguage340 = 2131887043;

    public static final int NewUILanguage341 = 2131887044;

    public static final int NewUILanguage342 = 2131887045;

    public static final int NewUILanguage343 = 2131887046;

    public static final int NewUILanguage344 = 2131887047;

    public static final int NewUILanguage345 = 2131887048;

    public static final int NewUILanguage346 = 2131887049;

    public static final int NewUILanguage347 = 2131887050;

    public static final int NewUILanguage348 = 2131887051;

    public static final int NewUILanguage349 = 2131887052;

    public static final int NewUILanguage350 = 2131887053;

    public static final int NewUILanguage351 = 2131887054;

    public static final int NewUILanguage352 = 2131887055;

    public static final int NewUILanguage353 = 2131887056;

    public static final int NewUILanguage354 = 2131887057;

    public static final int NewUILanguage355 = 2131887058;

    public static final int NewUILanguage356 = 2131887059;

    public static final int NewUILanguage357 = 2131887060;

    public static final int NewUILanguage358 = 2131887061;

    public static final int NewUILanguage359 = 2131887062;

    public static final int NewUILanguage36 = 2131887063;

    public static final int NewUILanguage360 = 2131887064;

    public static final int NewUILanguage361 = 2131887065;

    public static final int NewUILanguage362 = 2131887066;

    public static final int NewUILanguage37 = 2131887067;

    public static final int NewUILanguage38 = 2131887068;

    /**
     * NewUILanguage386 (2131887069) is only three above NewUILanguage362 (2131887066).
     * NewUILanguage37 and NewUILanguage38 come between them, and the names 363 to 385 do not
     * exist.
     */
    public static final int NewUILanguage386 = 2131887069;

    public static final int NewUILanguage387 = 2131887070;

    public static final int NewUILanguage388 = 2131887071;

    public static final int NewUILanguage389 = 2131887072;

    public static final int NewUILanguage39 = 2131887073;

    public static final int NewUILanguage390 = 2131887074;

    public static final int NewUILanguage391 = 2131887075;

    public static final int NewUILanguage392 = 2131887076;

    public static final int NewUILanguage393 = 2131887077;

    public static final int NewUILanguage394 = 2131887078;

    public static final int NewUILanguage395 = 2131887079;

    public static final int NewUILanguage396 = 2131887080;

    public static final int NewUILanguage397 = 2131887081;

    public static final int NewUILanguage398 = 2131887082;

    public static final int NewUILanguage399 = 2131887083;

    /**
     * NewUILanguage4 (2131887084) is 87 above NewUILanguage3 (2131886997), a spacing fixed by how
     * many names begin with '3'.
     */
    public static final int NewUILanguage4 = 2131887084;

    public static final int NewUILanguage40 = 2131887085;

    public static final int NewUILanguage400 = 2131887086;

    public static final int NewUILanguage401 = 2131887087;

    public static final int NewUILanguage402 = 2131887088;

    public static final int NewUILanguage403 = 2131887089;

    public static final int NewUILanguage404 = 2131887090;

    public static final int NewUILanguage405 = 2131887091;

    public static final int NewUILanguage406 = 2131887092;

    public static final int NewUILanguage407 = 2131887093;

    public static final int NewUILanguage408 = 2131887094;

    public static final int NewUILanguage409 = 2131887095;

    public static final int NewUILanguage41 = 2131887096;

    public static final int NewUILanguage410 = 2131887097;

    public static final int NewUILanguage411 = 2131887098;

    public static final int NewUILanguage412 = 2131887099;

    public static final int NewUILanguage413 = 2131887100;

    public static final int NewUILanguage414 = 2131887101;

    public static final int NewUILanguage415 = 2131887102;

    public static final int NewUILanguage416 = 2131887103;

    public static final int NewUILanguage417 = 2131887104;

    public static final int NewUILanguage418 = 2131887105;

    public static final int NewUILanguage419 = 2131887106;

    public static final int NewUILanguage42 = 2131887107;

    public static final int NewUILanguage420 = 2131887108;

    public static final int NewUILanguage421 = 2131887109;

    public static final int NewUILanguage422 = 2131887110;

    public static final int NewUILanguage423 = 2131887111;

    public static final int NewUILanguage424 = 2131887112;

    public static final int NewUILanguage425 = 2131887113;

    public static final int NewUILanguage426 = 2131887114;

    public static final int NewUILanguage427 = 2131887115;

    public static final int NewUILanguage428 = 2131887116;

    public static final int NewUILanguage429 = 2131887117;

    public static final int NewUILanguage430 = 2131887118;

    public static final int NewUILanguage431 = 2131887119;

    public static final int NewUILanguage432 = 2131887120;

    public static final int NewUILanguage433 = 2131887121;

    public static final int NewUILanguage434 = 2131887122;

    public static final int NewUILanguage435 = 2131887123;

    public static final int NewUILanguage436 = 2131887124;

    public static final int NewUILanguage437 = 2131887125;

    public static final int NewUILanguage438 = 2131887126;

    public static final int NewUILanguage439 = 2131887127;

    public static final int NewUILanguage440 = 2131887128;

    public static final int NewUILanguage441 = 2131887129;

    public static final int NewUILanguage442 = 2131887130;

    public static final int NewUILanguage443 = 2131887131;

    public static final int NewUILanguage444 = 2131887132;

    public static final int NewUILanguage445 = 2131887133;

    public static final int NewUILanguage446 = 2131887134;

    public static final int NewUILanguage447 = 2131887135;

    public static final int NewUILanguage448 = 2131887136;

    public static final int NewUILanguage449 = 2131887137;

    public static final int NewUILanguage45 = 2131887138;

    public static final int NewUILanguage450 = 2131887139;

    public static final int NewUILanguage451 = 2131887140;

    public static final int NewUILanguage452 = 2131887141;

    public static final int NewUILanguage453 = 2131887142;

    public static final int NewUILanguage454 = 2131887143;

    public static final int NewUILanguage455 = 2131887144;

    public static final int NewUILanguage456 = 2131887145;

    public static final int NewUILanguage457 = 2131887146;

    public static final int NewUILanguage458 = 2131887147;

    public static final int NewUILanguage459 = 2131887148;

    public static final int NewUILanguage46 = 2131887149;

    public static final int NewUILanguage460 = 2131887150;

    public static final int NewUILanguage461 = 2131887151;

    public static final int NewUILanguage462 = 2131887152;

    public static final int NewUILanguage463 = 2131887153;

    public static final int NewUILanguage464 = 2131887154;

    public static final int NewUILanguage465 = 2131887155;

    public static final int NewUILanguage466 = 2131887156;

    public static final int NewUILanguage467 = 2131887157;

    public static final int NewUILanguage468 = 2131887158;

    public static final int NewUILanguage469 = 2131887159;

    public static final int NewUILanguage470 = 2131887160;

    public static final int NewUILanguage471 = 2131887161;

    public static final int NewUILanguage472 = 2131887162;

    public static final int NewUILanguage473 = 2131887163;

    public static final int NewUILanguage474 = 2131887164;

    public static final int NewUILanguage475 = 2131887165;

    public static final int NewUILanguage476 = 2131887166;

    public static final int NewUILanguage477 = 2131887167;

    public static final int NewUILanguage478 = 2131887168;

    public static final int NewUILanguage479 = 2131887169;

    public static final int NewUILanguage48 = 2131887170;

    public static final int NewUILanguage480 = 2131887171;

    public static final int NewUILanguage481 = 2131887172;

    public static final int NewUILanguage482 = 2131887173;

    public static final int NewUILanguage483 = 2131887174;

    public static final int NewUILanguage484 = 2131887175;

    public static final int NewUILanguage485 = 2131887176;

    public static final int NewUILanguage486 = 2131887177;

    public static final int NewUILanguage487 = 2131887178;

    public static final int NewUILanguage488 = 2131887179;

    public static final int NewUILanguage489 = 2131887180;

    public static final int NewUILanguage49 = 2131887181;

    public static final int NewUILanguage490 = 2131887182;

    public static final int NewUILanguage491 = 2131887183;

    public static final int NewUILanguage492 = 2131887184;

    public static final int NewUILanguage493 = 2131887185;

    public static final int NewUILanguage494 = 2131887186;

    public static final int NewUILanguage495 = 2131887187;

    public static final int NewUILanguage496 = 2131887188;

    public static final int NewUILanguage497 = 2131887189;

    public static final int NewUILanguage498 = 2131887190;

    public static final int NewUILanguage499 = 2131887191;

    /**
     * NewUILanguage49_1 (2131887192) follows NewUILanguage499 (2131887191) because '_' sorts after
     * every digit. It is not next to NewUILanguage49 (2131887181).
     */
    public static final int NewUILanguage49_1 = 2131887192;

    public static final int NewUILanguage5 = 2131887193;

    public static final int NewUILanguage50 = 2131887194;

    public static final int NewUILanguage500 = 2131887195;

    public static final int NewUILanguage501 = 2131887196;

    public static final int NewUILanguage502 = 2131887197;

    public static final int NewUILanguage503 = 2131887198;

    public static final int NewUILanguage504 = 2131887199;

    public static final int NewUILanguage505 = 2131887200;

    public static final int NewUILanguage506 = 2131887201;

    public static final int NewUILanguage507 = 2131887202;

    public static final int NewUILanguage508 = 2131887203;

    public static final int NewUILanguage509 = 2131887204;

    public static final int NewUILanguage51 = 2131887205;

    public static final int NewUILanguage510 = 2131887206;

    public static final int NewUILanguage511 = 2131887207;

    public static final int NewUILanguage512 = 2131887208;

    public static final int NewUILanguage513 = 2131887209;

    public static final int NewUILanguage514 = 2131887210;

    public static final int NewUILanguage515 = 2131887211;

    public static final int NewUILanguage516 = 2131887212;

    public static final int NewUILanguage517 = 2131887213;

    public static final int NewUILanguage518 = 2131887214;

    public static final int NewUILanguage519 = 2131887215;

    public static final int NewUILanguage52 = 2131887216;

    public static final int NewUILanguage520 = 2131887217;

    public static final int NewUILanguage521 = 2131887218;

    public static final int NewUILanguage522 = 2131887219;

    public static final int NewUILanguage523 = 2131887220;

    public static final int NewUILanguage524 = 2131887221;

    public static final int NewUILanguage525 = 2131887222;

    public static final int NewUILanguage526 = 2131887223;

    public static final int NewUILanguage527 = 2131887224;

    public static final int NewUILanguage528 = 2131887225;

    public static final int NewUILanguage529 = 2131887226;

    public static final int NewUILanguage53 = 2131887227;

    public static final int NewUILanguage530 = 2131887228;

    public static final int NewUILanguage531 = 2131887229;

    public static final int NewUILanguage532 = 2131887230;

    public static final int NewUILanguage533 = 2131887231;

    public static final int NewUILanguage534 = 2131887232;

    public static final int NewUILanguage535 = 2131887233;

    public static final int NewUILanguage536 = 2131887234;

    public static final int NewUILanguage537 = 2131887235;

    public static final int NewUILanguage538 = 2131887236;

    public static final int NewUILanguage539 = 2131887237;

    public static final int NewUILanguage54 = 2131887238;

    public static final int NewUILanguage540 = 2131887239;

    public static final int NewUILanguage541 = 2131887240;

    public static final int NewUILanguage542 = 2131887241;

    public static final int NewUILanguage543 = 2131887242;

    public static final int NewUILanguage544 = 2131887243;

    public static final int NewUILanguage545 = 2131887244;

    public static final int NewUILanguage546 = 2131887245;

    public static final int NewUILanguage547 = 2131887246;

    public static final int NewUILanguage548 = 2131887247;

    public static final int NewUILanguage549 = 2131887248;

    public static final int NewUILanguage55 = 2131887249;

    public static final int NewUILanguage550 = 2131887250;

    public static final int NewUILanguage551 = 2131887251;

    public static final int NewUILanguage552 = 2131887252;

    public static final int NewUILanguage553 = 2131887253;

    public static final int NewUILanguage554 = 2131887254;

    public static final int NewUILanguage555 = 2131887255;

    public static final int NewUILanguage556 = 2131887256;

    public static final int NewUILanguage557 = 2131887257;

    public static final int NewUILanguage558 = 2131887258;

    public static final int NewUILanguage559 = 2131887259;

    public static final int NewUILanguage56 = 2131887260;

    public static final int NewUILanguage560 = 2131887261;

    public static final int NewUILanguage561 = 2131887262;

    public static final int NewUILanguage562 = 2131887263;

    public static final int NewUILanguage563 = 2131887264;

    public static final int NewUILanguage564 = 2131887265;

    public static final int NewUILanguage565 = 2131887266;

    public static final int NewUILanguage566 = 2131887267;

    public static final int NewUILanguage567 = 2131887268;

    public static final int NewUILanguage568 = 2131887269;

    public static final int NewUILanguage57 = 2131887270;

    public static final int NewUILanguage58 = 2131887271;

    public static final int NewUILanguage59 = 2131887272;

    public static final int NewUILanguage6 = 2131887273;

    public static final int NewUILanguage60 = 2131887274;

    public static final int NewUILanguage61 = 2131887275;

    public static final int NewUILanguage62 = 2131887276;

    public static final int NewUILanguage63 = 2131887277;

    public static final int NewUILanguage64 = 2131887278;

    public static final int NewUILanguage65 = 2131887279;

    public static final int NewUILanguage66 = 2131887280;

    public static final int NewUILanguage67 = 2131887281;

    public static final int NewUILanguage68 = 2131887282;

    public static final int NewUILanguage69 = 2131887283;

    public static final int NewUILanguage7 = 2131887284;

    public static final int NewUILanguage70 = 2131887285;

    public static final int NewUILanguage71 = 2131887286;

    public static final int NewUILanguage72 = 2131887287;

    public static final int NewUILanguage73 = 2131887288;

    public static final int NewUILanguage74 = 2131887289;

    public static final int NewUILanguage75 = 2131887290;

    public static final int NewUILanguage76 = 2131887291;

    public static final int NewUILanguage77 = 2131887292;

    public static final int NewUILanguage78 = 2131887293;

    public static final int NewUILanguage79 = 2131887294;

    public static final int NewUILanguage8 = 2131887295;

    public static final int NewUILanguage80 = 2131887296;

    public static final int NewUILanguage81 = 2131887297;

    public static final int NewUILanguage82 = 2131887298;

    public static final int NewUILanguage83 = 2131887299;

    public static final int NewUILanguage84 = 2131887300;

    public static final int NewUILanguage85 = 2131887301;

    public static final int NewUILanguage86 = 2131887302;

    public static final int NewUILanguage87 = 2131887303;

    public static final int NewUILanguage88 = 2131887304;

    public static final int NewUILanguage89 = 2131887305;

    public static final int NewUILanguage9 = 2131887306;

    public static final int NewUILanguage90 = 2131887307;

    public static final int NewUILanguage91 = 2131887308;

    public static final int NewUILanguage92 = 2131887309;

    public static final int NewUILanguage93 = 2131887310;

    public static final int NewUILanguage94 = 2131887311;

    public static final int NewUILanguage95 = 2131887312;

    public static final int NewUILanguage96 = 2131887313;

    public static final int NewUILanguage97 = 2131887314;

    public static final int NewUILanguage98 = 2131887315;

    /**
     * NewUILanguage99 (2131887316) ends the group, giving 530 values from 2131886787.
     */
    public static final int NewUILanguage99 = 2131887316;

    /**
     * The three NotificationAction_ constants are 2131887317 (CallCancel), 2131887318 (EnterLive)
     * and 2131887319 (Ignore), in name order.
     */
    public static final int NotificationAction_CallCancel = 2131887317;

    public static final int NotificationAction_EnterLive = 2131887318;

    public static final int NotificationAction_Ignore = 2131887319;

    /**
     * Questionnaire (2131887320) falls between the Notification and Record groups by its first
     * letter alone.
     */
    public static final int Questionnaire = 2131887320;

    /**
     * RecordSettingLanguage10 (2131887321) precedes RecordSettingLanguage6 (2131887322), since '1'
     * sorts before '6'.
     */
    public static final int RecordSettingLanguage10 = 2131887321;

    public static final int RecordSettingLanguage6 = 2131887322;

    /**
     * RegisterViewLanguage1 to RegisterViewLanguage9 fill 2131887323 to 2131887348, twenty-six
     * values.
     */
    public static final int RegisterViewLanguage1 = 2131887323;

    public static final int RegisterViewLanguage10 = 2131887324;

    public static final int RegisterViewLanguage11 = 2131887325;

    public static final int RegisterViewLanguage12 = 2131887326;

    public static final int RegisterViewLanguage13 = 2131887327;

    public static final int RegisterViewLanguage14 = 2131887328;

    public static final int RegisterViewLanguage19 = 2131887329;

    public static final int RegisterViewLanguage21 = 2131887330;

    public static final int RegisterViewLanguage27 = 2131887331;

    public static final int RegisterViewLanguage29 = 2131887332;

    public static final int RegisterViewLanguage3 = 2131887333;

    public static final int RegisterViewLanguage33 = 2131887334;

    public static final int RegisterViewLanguage34 = 2131887335;

    public static final int RegisterViewLanguage36 = 2131887336;

    public static final int RegisterViewLanguage37 = 2131887337;

    public static final int RegisterViewLanguage39 = 2131887338;

    public static final int RegisterViewLanguage4 = 2131887339;

    public static final int RegisterViewLanguage40 = 2131887340;

    public static final int RegisterViewLanguage41 = 2131887341;

    public static final int RegisterViewLanguage42 = 2131887342;

    public static final int RegisterViewLanguage43 = 2131887343;

    public static final int RegisterViewLanguage44 = 2131887344;

    public static final int RegisterViewLanguage45 = 2131887345;

    public static final int RegisterViewLanguage46 = 2131887346;

    public static final int RegisterViewLanguage6 = 2131887347;

    public static final int RegisterViewLanguage9 = 2131887348;

    /**
     * Replay_theater (2131887349) sorts after every RegisterViewLanguage name because "Reg" and
     * "Rep" differ at 'g' versus 'p'.
     */
    public static final int Replay_theater = 2131887349;

    /**
     * See_video (2131887350) precedes SetgingViewLanguage1 (2131887351) since their third letters
     * are 'e' and 't'.
     */
    public static final int See_video = 2131887350;

    /**
     * The SetgingViewLanguage names take thirty-six consecutive values, 2131887351 to 2131887386.
     */
    public static final int SetgingViewLanguage1 = 2131887351;

    public static final int SetgingViewLanguage10 = 2131887352;

    public static final int SetgingViewLanguage15 = 2131887353;

    public static final int SetgingViewLanguage19 = 2131887354;

    public static final int SetgingViewLanguage20 = 2131887355;

    public static final int SetgingViewLanguage22 = 2131887356;

    public static final int SetgingViewLanguage23 = 2131887357;

    public static final int SetgingViewLanguage24 = 2131887358;

    public static final int SetgingViewLanguage25 = 2131887359;

    public static final int SetgingViewLanguage27 = 2131887360;

    public static final int SetgingViewLanguage3 = 2131887361;

    public static final int SetgingViewLanguage32 = 2131887362;

    public static final int SetgingViewLanguage33 = 2131887363;

    public static final int SetgingViewLanguage34 = 2131887364;

    public static final int SetgingViewLanguage35 = 2131887365;

    public static final int SetgingViewLanguage36 = 2131887366;

    public static final int SetgingViewLanguage37 = 2131887367;

    public static final int SetgingViewLanguage38 = 2131887368;

    public static final int SetgingViewLanguage39 = 2131887369;

    public static final int SetgingViewLanguage4 = 2131887370;

    public static final int SetgingViewLanguage40 = 2131887371;

    public static final int SetgingViewLanguage41 = 2131887372;

    public static final int SetgingViewLanguage42 = 2131887373;

    public static final int SetgingViewLanguage43 = 2131887374;

    public static final int SetgingViewLanguage44 = 2131887375;

    public static final int SetgingViewLanguage45 = 2131887376;

    public static final int SetgingViewLanguage46 = 2131887377;

    public static final int SetgingViewLanguage47 = 2131887378;

    public static final int SetgingViewLanguage48 = 2131887379;

    public static final int SetgingViewLanguage49 = 2131887380;

    public static final int SetgingViewLanguage5 = 2131887381;

    public static final int SetgingViewLanguage50 = 2131887382;

    public static final int SetgingViewLanguage51 = 2131887383;

    public static final int SetgingViewLanguage6 = 2131887384;

    public static final int SetgingViewLanguage7 = 2131887385;

    public static final int SetgingViewLanguage8 = 2131887386;

    /**
     * ShareManagerLanguage10 and 11 (2131887387, 2131887388) come before ShareManagerLanguage2
     * (2131887389).
     */
    public static final int ShareManagerLanguage10 = 2131887387;

    public static final int ShareManagerLanguage11 = 2131887388;

    public static final int ShareManagerLanguage2 = 2131887389;

    public static final int ShareManagerLanguage5 = 2131887390;

    public static final int ShareManagerLanguage6 = 2131887391;

    public static final int ShareManagerLanguage8 = 2131887392;

    public static final int ShareManagerLanguage9 = 2131887393;

    /**
     * ShareSettingViewLanguage10 to 19 take 2131887394 to 2131887403, before
     * ShareSettingViewLanguage4 (2131887404). ShareSetting sorts after ShareManager because 'S'
     * follows 'M'.
     */
    public static final int ShareSettingViewLanguage10 = 2131887394;

    public static final int ShareSettingViewLanguage11 = 2131887395;

    public static final int ShareSettingViewLanguage12 = 2131887396;

    public static final int ShareSettingViewLanguage13 = 2131887397;

    public static final int ShareSettingViewLanguage14 = 2131887398;

    public static final int ShareSettingViewLanguage15 = 2131887399;

    public static final int ShareSettingViewLanguage16 = 2131887400;

    public static final int ShareSettingViewLanguage17 = 2131887401;

    public static final int ShareSettingViewLanguage18 = 2131887402;

    public static final int ShareSettingViewLanguage19 = 2131887403;

    public static final int ShareSettingViewLanguage4 = 2131887404;

    public static final int ShareSettingViewLanguage5 = 2131887405;

    public static final int ShareSettingViewLanguage6 = 2131887406;

    public static final int ShareSettingViewLanguage7 = 2131887407;

    public static final int ShareSettingViewLanguage8 = 2131887408;

    public static final int ShareSettingViewLanguage9 = 2131887409;

    /**
     * TextFieldRegexErrorMsg5 (2131887410) and TextFieldRegexErrorMsg6 (2131887411) are the only
     * constants under their prefix and are adjacent.
     */
    public static final int TextFieldRegexErrorMsg5 = 2131887410;

    public static final int TextFieldRegexErrorMsg6 = 2131887411;

    /**
     * TransferViewLanguage1 (2131887412) and TransferViewLanguage3 (2131887413) are adjacent
     * values, though the names skip 2.
     */
    public static final int TransferViewLanguage1 = 2131887412;

    public static final int TransferViewLanguage3 = 2131887413;

    public static final int TransferViewLanguage4 = 2131887414;

    public static final int TransferViewLanguage5 = 2131887415;

    public static final int TransferViewLanguage6 = 2131887416;

    /**
     * UserInfoViewLanguage1 is 2131887417, with 10, 11 and 12 following at 2131887418 to
     * 2131887420 before UserInfoViewLanguage4 (2131887421).
     */
    public static final int UserInfoViewLanguage1 = 2131887417;

    public static final int UserInfoViewLanguage10 = 2131887418;

    public static final int UserInfoViewLanguage11 = 2131887419;

    public static final int UserInfoViewLanguage12 = 2131887420;

    public static final int UserInfoViewLanguage4 = 2131887421;

    public static final int UserInfoViewLanguage5 = 2131887422;

    public static final int UserInfoViewLanguage6 = 2131887423;

    public static final int UserInfoViewLanguage7 = 2131887424;

    public static final int UserInfoViewLanguage8 = 2131887425;

    public static final int UserInfoViewLanguage9 = 2131887426;

    /**
     * Video_intercom (2131887427) tops the upper-case block and is one below
     * abc_action_bar_home_description (2131887428), the first lower-case constant, since 'V' sorts
     * before 'a'.
     */
    public static final int Video_intercom = 2131887427;

    /**
     * The private constructor, the only non-static member, prevents instances from being created
     * outside the class. All use goes through the static fields.
     */
    private R$string() {}
}
