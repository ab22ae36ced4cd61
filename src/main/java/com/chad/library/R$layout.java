/*
 * Holds int identifiers for layout resources as static fields of a class that cannot be
 * instantiated, so other code can refer to each layout by field name instead of by its raw number.
 * Every field but one is a compile-time constant whose value is fixed in its declaration. The
 * loading-more field is a blank final that gets its value when the class is initialized. The class
 * keeps no mutable state and has no methods, so there is no call order to respect.
 */
package com.chad.library;

/**
 * Declared final so it cannot be subclassed; with the private constructor below, only the static
 * fields are left to use.
 */
public final class R$layout {
        /**
         * As a compile-time constant this can appear in a switch case or an annotation, and the
         * compiler copies 2131493515 into such uses instead of reading the field at run time.
         */
        public static final int support_simple_spinner_dropdown_item = 2131493515;
    public static final int abc_action_bar_title_item = 2131492892;
    public static final int abc_action_bar_up_container = 2131492893;
    public static final int abc_action_menu_item_layout = 2131492894;
    public static final int abc_action_menu_layout = 2131492895;
    public static final int abc_action_mode_bar = 2131492896;
    public static final int abc_action_mode_close_item_material = 2131492897;
    public static final int abc_activity_chooser_view = 2131492898;
    public static final int abc_activity_chooser_view_list_item = 2131492899;
    public static final int abc_alert_dialog_button_bar_material = 2131492900;
    public static final int abc_alert_dialog_material = 2131492901;
    public static final int abc_alert_dialog_title_material = 2131492902;
    public static final int abc_cascading_menu_item_layout = 2131492903;
    public static final int abc_dialog_title_material = 2131492904;
    public static final int abc_expanded_menu_layout = 2131492905;
    public static final int abc_list_menu_item_checkbox = 2131492906;
    public static final int abc_list_menu_item_icon = 2131492907;
    public static final int abc_list_menu_item_layout = 2131492908;
    public static final int abc_list_menu_item_radio = 2131492909;
    public static final int abc_popup_menu_header_item_layout = 2131492910;
    public static final int abc_popup_menu_item_layout = 2131492911;
    public static final int abc_screen_content_include = 2131492912;
    public static final int abc_screen_simple = 2131492913;
    public static final int abc_screen_simple_overlay_action_mode = 2131492914;
    public static final int abc_screen_toolbar = 2131492915;
    public static final int abc_search_dropdown_item_icons_2line = 2131492916;
    public static final int abc_search_view = 2131492917;
    public static final int abc_select_dialog_material = 2131492918;
    public static final int abc_tooltip = 2131492919;
    /**
     * Blank final with no initializer here, so Java requires the static block to assign it exactly
     * once; a missing or second assignment would fail to compile.
     */
    public static final int brvah_quick_view_load_more;
    public static final int custom_dialog = 2131493056;
    public static final int notification_action = 2131493475;
    public static final int notification_action_tombstone = 2131493476;
    public static final int notification_template_custom_big = 2131493477;
    public static final int notification_template_icon_group = 2131493478;
    public static final int notification_template_part_chronometer = 2131493479;
    public static final int notification_template_part_time = 2131493480;
    public static final int select_dialog_item_material = 2131493507;
    public static final int select_dialog_multichoice_material = 2131493508;
    public static final int select_dialog_singlechoice_material = 2131493509;

    // Assigned at class init so the value is not inlined as a compile-time constant
    static {
        brvah_quick_view_load_more = 2131493055;
    }

    /**
     * An empty private constructor stops code outside the class from creating instances.
     */
    private R$layout() {
    }
}
