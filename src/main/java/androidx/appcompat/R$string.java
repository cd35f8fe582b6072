/*
 * Maps string resource names used by action bars, menus, search views, share providers and the
 * toolbar to fixed int identifiers, one static final constant per name, for lookups through
 * Android's resource system.
 */
package androidx.appcompat;

/**
 * Final with only a private constructor, so it is never instantiated or subclassed and its members
 * are read statically.
 */
public final class R$string {
    /**
     * These are compile-time constants, so referencing classes get the values copied in when
     * compiled; changing one means recompiling those callers.
     */
    public final static int abc_action_bar_home_description = 0x7f120005;
    public final static int abc_action_bar_up_description = 0x7f120006;
    public final static int abc_action_menu_overflow_description = 0x7f120007;
    public final static int abc_action_mode_done = 0x7f120008;
    public final static int abc_activity_chooser_view_see_all = 0x7f120009;
    public final static int abc_activitychooserview_choose_application = 0x7f12000a;
    public final static int abc_capital_off = 0x7f12000b;
    public final static int abc_capital_on = 0x7f12000c;
    public final static int abc_menu_alt_shortcut_label = 0x7f12000d;
    public final static int abc_menu_ctrl_shortcut_label = 0x7f12000e;
    public final static int abc_menu_delete_shortcut_label = 0x7f12000f;
    public final static int abc_menu_enter_shortcut_label = 0x7f120010;
    public final static int abc_menu_function_shortcut_label = 0x7f120011;
    public final static int abc_menu_meta_shortcut_label = 0x7f120012;
    public final static int abc_menu_shift_shortcut_label = 0x7f120013;
    public final static int abc_menu_space_shortcut_label = 0x7f120014;
    public final static int abc_menu_sym_shortcut_label = 0x7f120015;
    public final static int abc_prepend_shortcut_label = 0x7f120016;
    public final static int abc_search_hint = 0x7f120017;
    public final static int abc_searchview_description_clear = 0x7f120018;
    public final static int abc_searchview_description_query = 0x7f120019;
    public final static int abc_searchview_description_search = 0x7f12001a;
    public final static int abc_searchview_description_submit = 0x7f12001b;
    public final static int abc_searchview_description_voice = 0x7f12001c;
    public final static int abc_shareactionprovider_share_with = 0x7f12001d;
    public final static int abc_shareactionprovider_share_with_application = 0x7f12001e;
    public final static int abc_toolbar_collapse_description = 0x7f12001f;
    /**
     * Its value is not adjacent to the run above; nothing here depends on the ids being
     * consecutive, only on each being distinct.
     */
    public final static int search_menu_title = 0x7f120174;
    private R$string() {}
}
