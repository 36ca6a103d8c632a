/*
 * Declares a second table of int constants in nested classes, covering the notification names of
 * android.support.a.a_2 plus media notification entries such as media_actions, cancel_action and
 * the big media layouts. Names shared with that table carry the same values, but the nested class
 * letters differ: view ids sit in b here and in d there, integers in c here and in e there,
 * layouts in d here and in f there. Like any static final int with a literal value, each is copied
 * into reading classes at compile time.
 */
package android.support.c;

public final class a_2 {
    /**
     * Three entries are beyond android.support.a.a_2.a_3: the media default background and the two
     * dark text colors; the other four repeat its values.
     */
    public static final class a_3 {
        public static final int notification_action_color_filter = 2130968648;
        public static final int notification_icon_bg_color = 2130968649;
        public static final int notification_material_background_media_default_color = 2130968650;
        public static final int primary_text_default_material_dark = 2130968655;
        public static final int ripple_material_light = 2130968660;
        public static final int secondary_text_default_material_dark = 2130968661;
        public static final int secondary_text_default_material_light = 2130968662;
    }

    /**
     * Ids without a namesake in android.support.a.a_2.d are action0, cancel_action, end_padder,
     * media_actions and status_bar_latest_event_content; all others share its values. Values rise
     * with declaration order and no two are equal.
     */
    public static final class b {
        public static final int action0 = 2131165190;
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165226;
        public static final int blocking = 2131165229;
        public static final int cancel_action = 2131165233;
        public static final int chronometer = 2131165239;
        public static final int end_padder = 2131165253;
        public static final int forever = 2131165259;
        public static final int icon = 2131165266;
        public static final int icon_group = 2131165267;
        public static final int info = 2131165270;
        public static final int italic = 2131165272;
        public static final int line1 = 2131165274;
        public static final int line3 = 2131165275;
        public static final int media_actions = 2131165278;
        public static final int normal = 2131165284;
        public static final int notification_background = 2131165285;
        public static final int notification_main_column = 2131165286;
        public static final int notification_main_column_container = 2131165287;
        public static final int right_icon = 2131165298;
        public static final int right_side = 2131165299;
        public static final int status_bar_latest_event_content = 2131165328;
        public static final int tag_transition_group = 2131165332;
        public static final int text = 2131165333;
        public static final int text2 = 2131165334;
        public static final int time = 2131165339;
        public static final int title = 2131165340;
    }

    /**
     * cancel_button_image_alpha has no namesake in android.support.a.a_2;
     * status_bar_notification_info_maxnum equals the one in its nested class e.
     */
    public static final class c {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int status_bar_notification_info_maxnum = 2131230724;
    }

    /**
     * Fifteen layout constants whose values run without gaps from 2131296286 to 2131296300; the
     * nine media layouts fill exactly the values that android.support.a.a_2.f skips.
     */
    public static final class d {
        public static final int notification_action = 2131296286;
        public static final int notification_action_tombstone = 2131296287;
        public static final int notification_media_action = 2131296288;
        public static final int notification_media_cancel_action = 2131296289;
        public static final int notification_template_big_media = 2131296290;
        public static final int notification_template_big_media_custom = 2131296291;
        public static final int notification_template_big_media_narrow = 2131296292;
        public static final int notification_template_big_media_narrow_custom = 2131296293;
        public static final int notification_template_custom_big = 2131296294;
        public static final int notification_template_icon_group = 2131296295;
        public static final int notification_template_lines_media = 2131296296;
        public static final int notification_template_media = 2131296297;
        public static final int notification_template_media_custom = 2131296298;
        public static final int notification_template_part_chronometer = 2131296299;
        public static final int notification_template_part_time = 2131296300;
    }
}
