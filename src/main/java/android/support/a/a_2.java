/*
 * Declares int constants grouped into nested classes, under names of notification colors,
 * dimensions, drawables, view ids, integers, layouts and strings, plus font attribute tables in h.
 * Nothing here runs; other code only reads these values. Each static final int with a literal
 * value is a compile-time constant, so javac copies the value into any class that reads it, and a
 * changed value takes effect there only after that class is recompiled. The same-named constants
 * in android.support.c.a_2 carry equal values.
 */
package android.support.a;

public final class a_2 {
    /**
     * Four color-named constants, each equal in value to its namesake in
     * android.support.c.a_2.a_3, so either class can be read for them.
     */
    public static final class a_3 {
        public static final int notification_action_color_filter = 2130968648;
        public static final int notification_icon_bg_color = 2130968649;
        public static final int ripple_material_light = 2130968660;
        public static final int secondary_text_default_material_light = 2130968662;
    }

    /**
     * Dimension-named constants; no two share a value, and the values rise with declaration order.
     */
    public static final class b {
        public static final int compat_button_inset_horizontal_material = 2131034187;
        public static final int compat_button_inset_vertical_material = 2131034188;
        public static final int compat_button_padding_horizontal_material = 2131034189;
        public static final int compat_button_padding_vertical_material = 2131034190;
        public static final int compat_control_corner_material = 2131034191;
        public static final int notification_action_icon_size = 2131034201;
        public static final int notification_action_text_size = 2131034202;
        public static final int notification_big_circle_margin = 2131034203;
        public static final int notification_content_margin_start = 2131034204;
        public static final int notification_large_icon_height = 2131034205;
        public static final int notification_large_icon_width = 2131034206;
        public static final int notification_main_column_padding_top = 2131034207;
        public static final int notification_media_narrow_margin = 2131034208;
        public static final int notification_right_icon_size = 2131034209;
        public static final int notification_right_side_padding_top = 2131034210;
        public static final int notification_small_icon_background_padding = 2131034211;
        public static final int notification_small_icon_size_as_large = 2131034212;
        public static final int notification_subtext_size = 2131034213;
        public static final int notification_top_pad = 2131034214;
        public static final int notification_top_pad_large_text = 2131034215;
    }

    /**
     * Drawable-named constants whose twelve values run without gaps in declaration order, from
     * notification_action_background up to notify_panel_notification_icon_bg.
     */
    public static final class c {
        public static final int notification_action_background = 2131099759;
        public static final int notification_bg = 2131099760;
        public static final int notification_bg_low = 2131099761;
        public static final int notification_bg_low_normal = 2131099762;
        public static final int notification_bg_low_pressed = 2131099763;
        public static final int notification_bg_normal = 2131099764;
        public static final int notification_bg_normal_pressed = 2131099765;
        public static final int notification_icon_background = 2131099766;
        public static final int notification_template_icon_bg = 2131099767;
        public static final int notification_template_icon_low_bg = 2131099768;
        public static final int notification_tile_bg = 2131099769;
        public static final int notify_panel_notification_icon_bg = 2131099770;
    }

    /**
     * Each of these ids equals in value its namesake in android.support.c.a_2.b, which also adds
     * ids such as action0, cancel_action and media_actions.
     */
    public static final class d {
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165226;
        public static final int blocking = 2131165229;
        public static final int chronometer = 2131165239;
        public static final int forever = 2131165259;
        public static final int icon = 2131165266;
        public static final int icon_group = 2131165267;
        public static final int info = 2131165270;
        public static final int italic = 2131165272;
        public static final int line1 = 2131165274;
        public static final int line3 = 2131165275;
        public static final int normal = 2131165284;
        public static final int notification_background = 2131165285;
        public static final int notification_main_column = 2131165286;
        public static final int notification_main_column_container = 2131165287;
        public static final int right_icon = 2131165298;
        public static final int right_side = 2131165299;
        public static final int tag_transition_group = 2131165332;
        public static final int text = 2131165333;
        public static final int text2 = 2131165334;
        public static final int time = 2131165339;
        public static final int title = 2131165340;
    }

    /**
     * Same value as status_bar_notification_info_maxnum in android.support.c.a_2.c.
     */
    public static final class e {
        public static final int status_bar_notification_info_maxnum = 2131230724;
    }

    /**
     * All six layouts equal their namesakes in android.support.c.a_2.d, which also fills the gaps
     * between these values with media layouts.
     */
    public static final class f {
        public static final int notification_action = 2131296286;
        public static final int notification_action_tombstone = 2131296287;
        public static final int notification_template_custom_big = 2131296294;
        public static final int notification_template_icon_group = 2131296295;
        public static final int notification_template_part_chronometer = 2131296299;
        public static final int notification_template_part_time = 2131296300;
    }

    public static final class g {
        public static final int status_bar_notification_info_overflow = 2131427400;
    }

    /**
     * Pairs two int arrays with index constants: each FontFamily_ name is a position in FontFamily
     * and each FontFamilyFont_ name a position in FontFamilyFont. Both arrays have six entries, so
     * every index runs from 0 to 5.
     */
    public static final class h {
        /**
         * Declaration order is not index order here: android_fontStyle is 2 and android_fontWeight
         * is 1, so FontFamilyFont[FontFamilyFont_android_fontStyle] reads the third array entry,
         * not the second.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * These indexes do follow declaration order, 0 for fontProviderAuthority through 5 for
         * fontProviderQuery, matching the six entries of FontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Unlike the int fields, arrays are not copied into reading classes; final fixes only the
         * reference, so the elements can still be written at runtime and every reader would see
         * that change.
         */
        public static final int[] FontFamily = {2130837626, 2130837627, 2130837628, 2130837629, 2130837630, 2130837631};
        /**
         * Positions 0 to 2 belong to the three android_ names and positions 3 to 5 to font,
         * fontStyle and fontWeight.
         */
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130837624, 2130837632, 2130837633};
    }
}
