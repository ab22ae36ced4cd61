/*
 * Collects int identifiers for string resources as compile-time constants in a class that cannot
 * be instantiated. Each field is static and final with its value given in its declaration, so
 * compiled code that uses one receives the number itself instead of a field read. The class keeps
 * no mutable state and has no methods, so there is no call order to respect.
 */
package com.chad.library;

/**
 * Final, so no subclass can add or shadow identifiers under this class's name.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = 2131820550;
    public static final int abc_action_bar_up_description = 2131820551;
    public static final int abc_action_menu_overflow_description = 2131820552;
    public static final int abc_action_mode_done = 2131820553;
    public static final int abc_activity_chooser_view_see_all = 2131820554;
    public static final int abc_activitychooserview_choose_application = 2131820555;
    public static final int abc_capital_off = 2131820556;
    public static final int abc_capital_on = 2131820557;
    public static final int abc_menu_alt_shortcut_label = 2131820558;
    public static final int abc_menu_ctrl_shortcut_label = 2131820559;
    public static final int abc_menu_delete_shortcut_label = 2131820560;
    public static final int abc_menu_enter_shortcut_label = 2131820561;
    public static final int abc_menu_function_shortcut_label = 2131820562;
    public static final int abc_menu_meta_shortcut_label = 2131820563;
    public static final int abc_menu_shift_shortcut_label = 2131820564;
    public static final int abc_menu_space_shortcut_label = 2131820565;
    public static final int abc_menu_sym_shortcut_label = 2131820566;
    public static final int abc_prepend_shortcut_label = 2131820567;
    public static final int abc_search_hint = 2131820568;
    public static final int abc_searchview_description_clear = 2131820569;
    public static final int abc_searchview_description_query = 2131820570;
    public static final int abc_searchview_description_search = 2131820571;
    public static final int abc_searchview_description_submit = 2131820572;
    public static final int abc_searchview_description_voice = 2131820573;
    public static final int abc_shareactionprovider_share_with = 2131820574;
    public static final int abc_shareactionprovider_share_with_application = 2131820575;
    public static final int abc_toolbar_collapse_description = 2131820576;
    /**
     * Unlike the loading-more layout field, these are plain constants, so after changing one of
     * these values every class that uses it must be recompiled, because the number was copied into
     * it.
     */
    public static final int brvah_load_complete = 2131820610;
    public static final int brvah_load_end = 2131820611;
    public static final int brvah_load_failed = 2131820612;
    public static final int brvah_loading = 2131820613;
    public static final int search_menu_title = 2131820874;
    public static final int status_bar_notification_info_overflow = 2131820903;

    /**
     * An empty private constructor blocks instantiation from outside, leaving the static fields as
     * the only members to use.
     */
    private R$string() {
    }
}
