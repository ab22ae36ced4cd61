/*
 * Maps string resource names to int identifiers, one public static final field per string, so code
 * refers to a string by constant instead of by literal number. Every value here shares the 0x7f11
 * prefix, and the values rise strictly in the same order as the names sort, so no two fields share
 * an identifier. The class carries no state and no methods; callers pass a field to a string
 * lookup, such as Context.getString, to get the text.
 */
package com.qualatia.mycamerax;

public final class R$string {
    /**
     * The private constructor keeps the class from being instantiated, since it only serves as a
     * namespace for its constants.
     */
    private R$string() {
    }

    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it; changing a number here without recompiling those classes leaves them holding the old
     * one.
     */
    public static final int abc_action_bar_home_description = 0x7f110006;
    /**
     * Identifiers may show up as plain decimal ints when printed, for example 0x7f110007 here is
     * 2131820551, which helps when matching a logged number back to a name.
     */
    public static final int abc_action_bar_up_description = 0x7f110007;
    public static final int abc_action_menu_overflow_description = 0x7f110008;
    public static final int abc_action_mode_done = 0x7f110009;
    public static final int abc_activity_chooser_view_see_all = 0x7f11000a;
    public static final int abc_activitychooserview_choose_application = 0x7f11000b;
    public static final int abc_capital_off = 0x7f11000c;
    public static final int abc_capital_on = 0x7f11000d;
    /**
     * The abc_menu_*_shortcut_label entries take the consecutive values 0x7f11000e through
     * 0x7f110016, nine identifiers with no gaps, following their alphabetical order.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f11000e;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000f;
    public static final int abc_menu_delete_shortcut_label = 0x7f110010;
    public static final int abc_menu_enter_shortcut_label = 0x7f110011;
    public static final int abc_menu_function_shortcut_label = 0x7f110012;
    public static final int abc_menu_meta_shortcut_label = 0x7f110013;
    public static final int abc_menu_shift_shortcut_label = 0x7f110014;
    public static final int abc_menu_space_shortcut_label = 0x7f110015;
    public static final int abc_menu_sym_shortcut_label = 0x7f110016;
    public static final int abc_prepend_shortcut_label = 0x7f110017;
    public static final int abc_search_hint = 0x7f110018;
    public static final int abc_searchview_description_clear = 0x7f110019;
    public static final int abc_searchview_description_query = 0x7f11001a;
    public static final int abc_searchview_description_search = 0x7f11001b;
    public static final int abc_searchview_description_submit = 0x7f11001c;
    public static final int abc_searchview_description_voice = 0x7f11001d;
    public static final int abc_shareactionprovider_share_with = 0x7f11001e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001f;
    public static final int abc_toolbar_collapse_description = 0x7f110020;
    /**
     * The step from 0x7f110020 to 0x7f11003a skips twenty-five values, so the identifiers do not
     * form a contiguous range and one cannot be computed by adding an offset to another field.
     */
    public static final int androidx_camera_default_config_provider = 0x7f11003a;
    public static final int app_name = 0x7f11003c;
    public static final int appbar_scrolling_view_behavior = 0x7f11003e;
    public static final int bottom_sheet_behavior = 0x7f110040;
    public static final int character_counter_content_description = 0x7f11004e;
    public static final int character_counter_overflowed_content_description = 0x7f11004f;
    public static final int character_counter_pattern = 0x7f110050;
    public static final int chip_text = 0x7f110051;
    public static final int clear_text_end_icon_content_description = 0x7f110052;
    public static final int error_icon_content_description = 0x7f110078;
    public static final int exposed_dropdown_menu_content_description = 0x7f110085;
    public static final int fab_transformation_scrim_behavior = 0x7f110086;
    public static final int fab_transformation_sheet_behavior = 0x7f110087;
    /**
     * focus_fail and focus_success sit next to each other at 0x7f110088 and 0x7f110089; callers
     * reach them only by field name, so what matters is that each value stays unique.
     */
    public static final int focus_fail = 0x7f110088;
    public static final int focus_success = 0x7f110089;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100a2;
    public static final int icon_content_description = 0x7f1100aa;
    public static final int item_view_role_description = 0x7f1100ac;
    public static final int material_slider_range_end = 0x7f1100bc;
    public static final int material_slider_range_start = 0x7f1100bd;
    public static final int mtrl_badge_numberless_content_description = 0x7f1100c6;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100c7;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100c8;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100c9;
    /**
     * The mtrl_picker_ entries occupy the unbroken run 0x7f1100ca through 0x7f1100e8, thirty-one
     * values in name order.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f1100ca;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100cb;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100cc;
    public static final int mtrl_picker_cancel = 0x7f1100cd;
    public static final int mtrl_picker_confirm = 0x7f1100ce;
    public static final int mtrl_picker_date_header_selected = 0x7f1100cf;
    public static final int mtrl_picker_date_header_title = 0x7f1100d0;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100d1;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100d2;
    public static final int mtrl_picker_invalid_format = 0x7f1100d3;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100d4;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100d5;
    public static final int mtrl_picker_invalid_range = 0x7f1100d6;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100d7;
    public static final int mtrl_picker_out_of_range = 0x7f1100d8;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100d9;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100da;
    public static final int mtrl_picker_range_header_selected = 0x7f1100db;
    public static final int mtrl_picker_range_header_title = 0x7f1100dc;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100dd;
    public static final int mtrl_picker_save = 0x7f1100de;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100df;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100e0;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100e1;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100e2;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100e3;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1100e4;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100e5;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100e6;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100e7;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100e8;
    public static final int password_toggle_content_description = 0x7f1100f0;
    /**
     * The four path_password_ entries take the consecutive values 0x7f1100f1 through 0x7f1100f4.
     */
    public static final int path_password_eye = 0x7f1100f1;
    public static final int path_password_eye_mask_strike_through = 0x7f1100f2;
    public static final int path_password_eye_mask_visible = 0x7f1100f3;
    public static final int path_password_strike_through = 0x7f1100f4;
    public static final int search_menu_title = 0x7f11014a;
    /**
     * At 0x7f110167, or 2131820903 in decimal, this is the largest value in the class, which
     * follows from it also being last in name order.
     */
    public static final int status_bar_notification_info_overflow = 0x7f110167;
}
