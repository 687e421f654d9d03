/*
 * Holds int constants that identify Android layout resources, each usable wherever the platform
 * takes a layout ID, such as LayoutInflater.inflate or Activity.setContentView. Every value has
 * the high 16 bits 0x7F0C, which are the package byte 0x7F and the type byte 0x0C of the standard
 * resource ID format, and only the low 16-bit entry index differs. The class has no state or
 * behaviour beyond these fields, so callers read them directly and never create an instance.
 */
package com.renvovio.resourcelib;

public final class R$layout {
    /**
     * Private, and the class is final, so it can be neither instantiated nor subclassed; every
     * member is a static field.
     */
    private R$layout() {
    }

    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant
     * that Java copies into every class reading it; a changed value here reaches callers that were
     * already compiled only once they are rebuilt. Worked example: 2131492864 is 0x7F0C0000,
     * giving package 0x7F, type 0x0C and entry 0.
     */
    public static final int _xpopup_adapter_text = 2131492864;
    public static final int _xpopup_adapter_text_match = 2131492865;
    public static final int _xpopup_attach_impl_list = 2131492866;
    public static final int _xpopup_attach_popup_view = 2131492867;
    public static final int _xpopup_bottom_impl_list = 2131492868;
    public static final int _xpopup_bottom_popup_view = 2131492869;
    public static final int _xpopup_bubble_attach_popup_view = 2131492870;
    public static final int _xpopup_center_impl_confirm = 2131492871;
    public static final int _xpopup_center_impl_list = 2131492872;
    public static final int _xpopup_center_impl_loading = 2131492873;
    public static final int _xpopup_center_popup_view = 2131492874;
    public static final int _xpopup_divider = 2131492875;
    public static final int _xpopup_drawer_popup_view = 2131492876;
    public static final int _xpopup_fullscreen_popup_view = 2131492877;
    public static final int _xpopup_image_viewer_popup_view = 2131492878;
    public static final int _xpopup_partshadow_popup_view = 2131492879;
    public static final int _xpopup_position_popup_view = 2131492880;
    /**
     * The entry index is the value minus 2131492864, so this field is entry 17 (0x7F0C0011); this
     * run climbs by one per field up to entry 44.
     */
    public static final int abc_action_bar_title_item = 2131492881;
    public static final int abc_action_bar_up_container = 2131492882;
    public static final int abc_action_menu_item_layout = 2131492883;
    public static final int abc_action_menu_layout = 2131492884;
    public static final int abc_action_mode_bar = 2131492885;
    public static final int abc_action_mode_close_item_material = 2131492886;
    public static final int abc_activity_chooser_view = 2131492887;
    public static final int abc_activity_chooser_view_list_item = 2131492888;
    public static final int abc_alert_dialog_button_bar_material = 2131492889;
    public static final int abc_alert_dialog_material = 2131492890;
    public static final int abc_alert_dialog_title_material = 2131492891;
    public static final int abc_cascading_menu_item_layout = 2131492892;
    public static final int abc_dialog_title_material = 2131492893;
    public static final int abc_expanded_menu_layout = 2131492894;
    public static final int abc_list_menu_item_checkbox = 2131492895;
    public static final int abc_list_menu_item_icon = 2131492896;
    public static final int abc_list_menu_item_layout = 2131492897;
    public static final int abc_list_menu_item_radio = 2131492898;
    public static final int abc_popup_menu_header_item_layout = 2131492899;
    public static final int abc_popup_menu_item_layout = 2131492900;
    public static final int abc_screen_content_include = 2131492901;
    public static final int abc_screen_simple = 2131492902;
    public static final int abc_screen_simple_overlay_action_mode = 2131492903;
    public static final int abc_screen_toolbar = 2131492904;
    public static final int abc_search_dropdown_item_icons_2line = 2131492905;
    public static final int abc_search_view = 2131492906;
    public static final int abc_select_dialog_material = 2131492907;
    public static final int abc_tooltip = 2131492908;
    /**
     * The sequence jumps here from entry 44 to entry 217 (0x7F0C00D9). A field's position in this
     * class therefore does not give its index, and neighbouring values must not be assumed to be
     * one apart.
     */
    public static final int custom_dialog = 2131493081;
    /**
     * Entry 229; the following fourteen fields run consecutively up to entry 243.
     */
    public static final int design_bottom_navigation_item = 2131493093;
    public static final int design_bottom_sheet_dialog = 2131493094;
    public static final int design_layout_snackbar = 2131493095;
    public static final int design_layout_snackbar_include = 2131493096;
    public static final int design_layout_tab_icon = 2131493097;
    public static final int design_layout_tab_text = 2131493098;
    public static final int design_menu_item_action_area = 2131493099;
    public static final int design_navigation_item = 2131493100;
    public static final int design_navigation_item_header = 2131493101;
    public static final int design_navigation_item_separator = 2131493102;
    public static final int design_navigation_item_subheader = 2131493103;
    public static final int design_navigation_menu = 2131493104;
    public static final int design_navigation_menu_item = 2131493105;
    public static final int design_text_input_end_icon = 2131493106;
    public static final int design_text_input_start_icon = 2131493107;
    /**
     * Another jump, to entry 704 (0x7F0C02C0), starts a consecutive run that ends at entry 717.
     */
    public static final int material_chip_input_combo = 2131493568;
    public static final int material_clock_display = 2131493569;
    public static final int material_clock_display_divider = 2131493570;
    public static final int material_clock_period_toggle = 2131493571;
    public static final int material_clock_period_toggle_land = 2131493572;
    public static final int material_clockface_textview = 2131493573;
    public static final int material_clockface_view = 2131493574;
    public static final int material_radial_view_group = 2131493575;
    public static final int material_textinput_timepicker = 2131493576;
    public static final int material_time_chip = 2131493577;
    public static final int material_time_input = 2131493578;
    public static final int material_timepicker = 2131493579;
    public static final int material_timepicker_dialog = 2131493580;
    public static final int material_timepicker_textinput_display = 2131493581;
    /**
     * Entry 761; this run stops at 766, and the next field resumes at 768, so 767 is skipped.
     */
    public static final int mtrl_alert_dialog = 2131493625;
    public static final int mtrl_alert_dialog_actions = 2131493626;
    public static final int mtrl_alert_dialog_title = 2131493627;
    public static final int mtrl_alert_select_dialog_item = 2131493628;
    public static final int mtrl_alert_select_dialog_multichoice = 2131493629;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131493630;
    /**
     * From here the values run consecutively from entry 768 to entry 790 without a gap.
     */
    public static final int mtrl_calendar_day = 2131493632;
    public static final int mtrl_calendar_day_of_week = 2131493633;
    public static final int mtrl_calendar_days_of_week = 2131493634;
    public static final int mtrl_calendar_horizontal = 2131493635;
    public static final int mtrl_calendar_month = 2131493636;
    public static final int mtrl_calendar_month_labeled = 2131493637;
    public static final int mtrl_calendar_month_navigation = 2131493638;
    public static final int mtrl_calendar_months = 2131493639;
    public static final int mtrl_calendar_vertical = 2131493640;
    public static final int mtrl_calendar_year = 2131493641;
    public static final int mtrl_layout_snackbar = 2131493642;
    public static final int mtrl_layout_snackbar_include = 2131493643;
    public static final int mtrl_navigation_rail_item = 2131493644;
    public static final int mtrl_picker_actions = 2131493645;
    public static final int mtrl_picker_dialog = 2131493646;
    public static final int mtrl_picker_fullscreen = 2131493647;
    public static final int mtrl_picker_header_dialog = 2131493648;
    public static final int mtrl_picker_header_fullscreen = 2131493649;
    public static final int mtrl_picker_header_selection_text = 2131493650;
    public static final int mtrl_picker_header_title_text = 2131493651;
    public static final int mtrl_picker_header_toggle = 2131493652;
    public static final int mtrl_picker_text_input_date = 2131493653;
    public static final int mtrl_picker_text_input_date_range = 2131493654;
    /**
     * Entries 793 and 794; the fields after this pair skip to 801 and 802, then to 806 and 807.
     */
    public static final int notification_action = 2131493657;
    public static final int notification_action_tombstone = 2131493658;
    public static final int notification_template_custom_big = 2131493665;
    public static final int notification_template_icon_group = 2131493666;
    public static final int notification_template_part_chronometer = 2131493670;
    public static final int notification_template_part_time = 2131493671;
    /**
     * Entries 950 to 952 follow, then 955 for the last field, which is the highest index here at
     * 0x7F0C03BB.
     */
    public static final int select_dialog_item_material = 2131493814;
    public static final int select_dialog_multichoice_material = 2131493815;
    public static final int select_dialog_singlechoice_material = 2131493816;
    public static final int support_simple_spinner_dropdown_item = 2131493819;
}
