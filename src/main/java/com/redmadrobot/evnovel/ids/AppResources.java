/*
 * Gathers Android resource ids into one class, grouped by resource kind into static nested
 * classes, where each field copies the int id of the field with the same name in the matching R
 * nested class. No method runs here. A caller reads a constant such as
 * AppResources.StringRes.unknown_error and passes that int to whatever resolves resources, so
 * naming ids and loading resources stay apart. The last three nested classes repeat a few ids
 * already held elsewhere in this class under other class names, and both spellings yield the same
 * int. Every field is static final, so there is no shared mutable state and no call order to keep.
 */
package com.redmadrobot.evnovel.ids;

/**
 * The suppression only quiets inspections that report members no code reads; it changes nothing at
 * run time. There are no imports, so R here resolves to the class of that name in this same
 * package, and every initializer depends on that class having each named field.
 */
@SuppressWarnings("unused")
public final class AppResources {

    /**
     * Ids of array resources, not the arrays themselves. A caller resolves one through the
     * Resources array getter that fits the element type, and the field holds none of the elements.
     */
    public static final class ArrayRes {
        /**
         * Holds exactly the value of R.array.colors_split_order, the same int that
         * array.colors_split_order at the end of this class holds, so comparing the two with ==
         * gives true.
         */
        public static final int colors_split_order = R.array.colors_split_order;
    }

    /**
     * Ids of drawable resources. Every entry is a plain copy, so adding one only needs a field
     * here that names an existing R.drawable field. A name missing from R stops compilation at
     * that field instead of failing when the app runs.
     */
    public static final class DrawableRes {
        /**
         * The int type carries no resource kind, and no resource-type annotation is applied to
         * these fields. Passing a drawable id to a string lookup therefore compiles, and the
         * enclosing class name is the only cue to which kind an id belongs to.
         */
        public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
        public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

        /**
         * Blank lines split the drawable ids into runs, but the split has no effect on values. No
         * field reads another field of this class, only R, so reordering or regrouping fields
         * anywhere here cannot change what any of them holds.
         */
        public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;
        public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;
        public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;
        public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;

        /**
         * This run holds only the 36dp star. The 16dp and 48dp stars and the half-star ids appear
         * further down in the alphabetical run, and each is copied from R on its own.
         */
        public static final int abc_ic_star_black_36dp = R.drawable.abc_ic_star_black_36dp;

        /**
         * This run mixes names with and without the abc_ prefix. Each entry is still a single copy
         * of the R.drawable field of the same name, and none depends on its neighbours.
         */
        public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public static final int ic_visa = R.drawable.ic_visa;
        public static final int ic_bonus = R.drawable.ic_bonus;
        public static final int ic_gpay_logo = R.drawable.ic_gpay_logo;
        public static final int ic_master_card = R.drawable.ic_master_card;
        public static final int img_sps = R.drawable.img_sps;
        public static final int bubble_mask = R.drawable.bubble_mask;
        public static final int bubble_shadow = R.drawable.bubble_shadow;
        public static final int ic_switch_with_icon_bonus = R.drawable.ic_switch_with_icon_bonus;
        public static final int ic_eye = R.drawable.ic_eye;

        /**
         * From here the abc_ drawables follow R.drawable naming exactly and in alphabetical order.
         * A missing or renamed resource shows up as a compile error at its own field, and the
         * order makes a gap easy to find by eye.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
        public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
        public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
        public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;
        public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
        public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
        public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
        public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
        public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
        public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;
        public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
        public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
        public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
        public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
        public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
        public static final int abc_control_background_material = R.drawable.abc_control_background_material;
        public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
        public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
        public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
        public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
        public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
        public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
        public static final int abc_ic_star_black_16dp = R.drawable.abc_ic_star_black_16dp;
        public static final int abc_ic_star_black_48dp = R.drawable.abc_ic_star_black_48dp;
        public static final int abc_ic_star_half_black_16dp = R.drawable.abc_ic_star_half_black_16dp;
        public static final int abc_ic_star_half_black_36dp = R.drawable.abc_ic_star_half_black_36dp;
        public static final int abc_ic_star_half_black_48dp = R.drawable.abc_ic_star_half_black_48dp;
        public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
        public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
        public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
        public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
        public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
        public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
        public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
        public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
        public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
        public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
        public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
        public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
        public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
        public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
        public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
        public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
        public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
        public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
        public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
        public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
        public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
        public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
        public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
        public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
        public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
        public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
        public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
        public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
        public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
        public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
        public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
        public static final int abc_text_select_handle_left_mtrl_dark = R.drawable.abc_text_select_handle_left_mtrl_dark;
        public static final int abc_text_select_handle_left_mtrl_light = R.drawable.abc_text_select_handle_left_mtrl_light;
        public static final int abc_text_select_handle_middle_mtrl_dark = R.drawable.abc_text_select_handle_middle_mtrl_dark;
        public static final int abc_text_select_handle_middle_mtrl_light = R.drawable.abc_text_select_handle_middle_mtrl_light;
        public static final int abc_text_select_handle_right_mtrl_dark = R.drawable.abc_text_select_handle_right_mtrl_dark;
        public static final int abc_text_select_handle_right_mtrl_light = R.drawable.abc_text_select_handle_right_mtrl_light;
        public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
        public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
        public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
        public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
        public static final int abc_vector_test = R.drawable.abc_vector_test;
        /**
         * The notification and tooltip ids that close this run are copied the same way as the abc_
         * ids above them and share nothing with them beyond the enclosing class.
         */
        public static final int notification_action_background = R.drawable.notification_action_background;
        public static final int notification_bg = R.drawable.notification_bg;
        public static final int notification_bg_low = R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
        public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
        public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;

        /**
         * common google play services drawable
         */

        public static final int common_google_signin_btn_icon_dark = R.drawable.common_google_signin_btn_icon_dark;
        /**
         * The sign-in button ids come as separate dark, light and disabled fields for both the
         * icon and the text forms. Nothing here maps one variant to another, so code that switches
         * variants must read each field it needs directly.
         */
        public static final int common_google_signin_btn_icon_dark_focused = R.drawable.common_google_signin_btn_icon_dark_focused;
        public static final int common_google_signin_btn_icon_dark_normal = R.drawable.common_google_signin_btn_icon_dark_normal;
        public static final int common_google_signin_btn_icon_dark_normal_background = R.drawable.common_google_signin_btn_icon_dark_normal_background;
        public static final int common_google_signin_btn_icon_disabled = R.drawable.common_google_signin_btn_icon_disabled;
        public static final int common_google_signin_btn_icon_light = R.drawable.common_google_signin_btn_icon_light;
        public static final int common_google_signin_btn_icon_light_focused = R.drawable.common_google_signin_btn_icon_light_focused;
        public static final int common_google_signin_btn_icon_light_normal = R.drawable.common_google_signin_btn_icon_light_normal;
        public static final int common_google_signin_btn_icon_light_normal_background = R.drawable.common_google_signin_btn_icon_light_normal_background;
        public static final int common_google_signin_btn_text_dark = R.drawable.common_google_signin_btn_text_dark;
        public static final int common_google_signin_btn_text_dark_focused = R.drawable.common_google_signin_btn_text_dark_focused;
        public static final int common_google_signin_btn_text_dark_normal = R.drawable.common_google_signin_btn_text_dark_normal;
        public static final int common_google_signin_btn_text_dark_normal_background = R.drawable.common_google_signin_btn_text_dark_normal_background;
        public static final int common_google_signin_btn_text_disabled = R.drawable.common_google_signin_btn_text_disabled;
        public static final int common_google_signin_btn_text_light = R.drawable.common_google_signin_btn_text_light;
        public static final int common_google_signin_btn_text_light_focused = R.drawable.common_google_signin_btn_text_light_focused;
        public static final int common_google_signin_btn_text_light_normal = R.drawable.common_google_signin_btn_text_light_normal;
        public static final int common_google_signin_btn_text_light_normal_background = R.drawable.common_google_signin_btn_text_light_normal_background;
        public static final int common_full_open_on_phone = R.drawable.common_full_open_on_phone;

        /**
         * The two googleg ids differ only in their middle word. A slip from one name to the other
         * still compiles and silently gives the other drawable, so their names are the only thing
         * keeping them apart.
         */
        public static final int googleg_disabled_color_18 = R.drawable.googleg_disabled_color_18;
        public static final int googleg_standard_color_18 = R.drawable.googleg_standard_color_18;
    }

    /**
     * Ids of integer resources, not the numbers themselves. To get the stored limit, a caller
     * writes Resources.getInteger(AppResources.IntegerRes.max_load_nearby_places). Using the field
     * directly as a count would give the resource id, an unrelated number.
     */
    public static final class IntegerRes {
        public static final int max_load_nearby_places = R.integer.max_load_nearby_places;
        public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
        public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
        /**
         * Holds only the id of this integer resource. Whatever version number the resource stores
         * is read only when some caller resolves this id through Resources.
         */
        public static final int google_play_services_version = R.integer.google_play_services_version;
        public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
        public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    }

    /**
     * Ids of quantity strings. A caller passes one, together with a count, to
     * Resources.getQuantityString, which picks the plural form for that count under the current
     * locale's rules. The same id can therefore give different wording for a count of 1 and a
     * count of 5.
     */
    public static final class PluralRes {
        /**
         * For example, getQuantityString(AppResources.PluralRes.minutes_left_count, 5, 5) uses the
         * first 5 only to choose the plural form and the second 5 as the format argument. Passing
         * only the first leaves any placeholder in the chosen text without a value.
         */
        public static final int minutes_left_count = R.plurals.minutes_left_count;

        /**
         * joda-time-android plurals
         */
        public static final int joda_time_android_abbrev_in_num_days = R.plurals.joda_time_android_abbrev_in_num_days;
        /**
         * Each of these ids is copied like the rest. The in_num and num_ago forms, and their
         * abbrev variants, are separate resources, so choosing short or long wording, or future or
         * past wording, means choosing a different field.
         */
        public static final int joda_time_android_abbrev_in_num_hours = R.plurals.joda_time_android_abbrev_in_num_hours;
        public static final int joda_time_android_abbrev_in_num_minutes = R.plurals.joda_time_android_abbrev_in_num_minutes;
        public static final int joda_time_android_abbrev_in_num_seconds = R.plurals.joda_time_android_abbrev_in_num_seconds;
        public static final int joda_time_android_abbrev_num_days_ago = R.plurals.joda_time_android_abbrev_num_days_ago;
        public static final int joda_time_android_abbrev_num_hours_ago = R.plurals.joda_time_android_abbrev_num_hours_ago;
        public static final int joda_time_android_abbrev_num_minutes_ago = R.plurals.joda_time_android_abbrev_num_minutes_ago;
        public static final int joda_time_android_abbrev_num_seconds_ago = R.plurals.joda_time_android_abbrev_num_seconds_ago;
        public static final int joda_time_android_duration_hours = R.plurals.joda_time_android_duration_hours;
        public static final int joda_time_android_duration_minutes = R.plurals.joda_time_android_duration_minutes;
        public static final int joda_time_android_duration_seconds = R.plurals.joda_time_android_duration_seconds;
        public static final int joda_time_android_in_num_days = R.plurals.joda_time_android_in_num_days;
        public static final int joda_time_android_in_num_hours = R.plurals.joda_time_android_in_num_hours;
        public static final int joda_time_android_in_num_minutes = R.plurals.joda_time_android_in_num_minutes;
        public static final int joda_time_android_in_num_seconds = R.plurals.joda_time_android_in_num_seconds;
        public static final int joda_time_android_num_days_ago = R.plurals.joda_time_android_num_days_ago;
        public static final int joda_time_android_num_hours_ago = R.plurals.joda_time_android_num_hours_ago;
        public static final int joda_time_android_num_minutes_ago = R.plurals.joda_time_android_num_minutes_ago;
        public static final int joda_time_android_num_seconds_ago = R.plurals.joda_time_android_num_seconds_ago;
    }

    /**
     * Ids of string resources, resolved with Context.getString or Resources.getString. When a
     * string has format placeholders, the arguments go to getString(id, args...); the placeholders
     * live in the resource text, and this class holds only the id.
     */
    public static final class StringRes {
        /**
         * The fields from here to the first blank line are in alphabetical order by name. The
         * order has no effect on values, but keeping it makes a duplicate or missing id easy to
         * spot.
         */
        public static final int active_search_history = R.string.active_search_history;
        public static final int active_search_popular_places = R.string.active_search_popular_places;
        public static final int analytics_app_name = R.string.analytics_app_name;
        public static final int app_cents_count = R.string.app_cents_count;
        public static final int app_currency = R.string.app_currency;
        public static final int app_currency_symbol = R.string.app_currency_symbol;
        public static final int app_currency_short = R.string.app_currency_short;
        public static final int app_name = R.string.app_name;
        public static final int app_scheme = R.string.app_scheme;
        public static final int appsflyer_api_key = R.string.appsflyer_api_key;
        public static final int auth_screen_split_order_invite_message = R.string.auth_screen_split_order_invite_message;
        public static final int authorization_country_code_default_country = R.string.authorization_country_code_default_country;
        public static final int authorization_country_code_default_iso = R.string.authorization_country_code_default_iso;
        public static final int authorization_country_code_default_mask = R.string.authorization_country_code_default_mask;
        public static final int authorization_country_code_default_phone_code = R.string.authorization_country_code_default_phone_code;
        public static final int check_in_error_invalid_order_status = R.string.check_in_error_invalid_order_status;
        public static final int check_in_error_order_is_closed = R.string.check_in_error_order_is_closed;
        public static final int check_in_error_order_is_not_ready = R.string.check_in_error_order_is_not_ready;
        public static final int check_in_error_order_order_status_didnt_changed = R.string.check_in_error_order_order_status_didnt_changed;
        public static final int cheque_bonuses_accumulation_unavailable = R.string.cheque_bonuses_accumulation_unavailable;
        public static final int cheque_bonuses_payment_and_accumulation_unavailable = R.string.cheque_bonuses_payment_and_accumulation_unavailable;
        public static final int cheque_bonuses_payment_unavailable = R.string.cheque_bonuses_payment_unavailable;
        public static final int cheque_overall = R.string.cheque_overall;
        public static final int cheque_overall_paid = R.string.cheque_overall_paid;
        public static final int cheque_overall_to_pay = R.string.cheque_overall_to_pay;
        public static final int cheque_overall_with_markup = R.string.cheque_overall_with_markup;
        public static final int cheque_overall_with_sale = R.string.cheque_overall_with_sale;
        public static final int cheque_payment_button_add_card_to_pay = R.string.cheque_payment_button_add_card_to_pay;
        public static final int cheque_payment_button_card_not_supported = R.string.cheque_payment_button_card_not_supported;
        public static final int cheque_payment_button_cash = R.string.cheque_payment_button_cash;
        public static final int cheque_payment_button_gpay = R.string.cheque_payment_button_gpay;
        public static final int cheque_tips_and_mobile_payment_not_supported = R.string.cheque_tips_and_mobile_payment_not_supported;
        public static final int cheque_tips_available_card_only = R.string.cheque_tips_available_card_only;
        public static final int cheque_tips_available_card_only_complete = R.string.cheque_tips_available_card_only_complete;
        public static final int cheque_tips_no_waiter_name_hint = R.string.cheque_tips_no_waiter_name_hint;
        public static final int cheque_tips_not_supported = R.string.cheque_tips_not_supported;
        public static final int cheque_tips_waiter_hint_template = R.string.cheque_tips_waiter_hint_template;
        public static final int enter_promocode_no_campaigns_for_order_error = R.string.enter_promocode_no_campaigns_for_order_error;
        public static final int enter_promocode_no_campaigns_for_place_error = R.string.enter_promocode_no_campaigns_for_place_error;
        public static final int error_action_retry = R.string.error_action_retry;
        public static final int error_server_cant_receive_data = R.string.error_server_cant_receive_data;
        public static final int error_server_no_connection = R.string.error_server_no_connection;
        public static final int error_server_no_connection_text = R.string.error_server_no_connection_text;
        public static final int error_unable_to_connect = R.string.error_unable_to_connect;
        public static final int exception_message_wrong_payment_params_for_gpay = R.string.exception_message_wrong_payment_params_for_gpay;
        public static final int gpay_payment_error_code = R.string.gpay_payment_error_code;
        public static final int gpay_payment_error_disabled = R.string.gpay_payment_error_disabled;
        public static final int gpay_payment_error_no_code = R.string.gpay_payment_error_no_code;
        public static final int gpay_payment_error_no_data = R.string.gpay_payment_error_no_data;
        public static final int gpay_payment_error_token = R.string.gpay_payment_error_token;
        public static final int gpay_payment_error_unknown = R.string.gpay_payment_error_unknown;
        public static final int gpay_payment_error_wrong_data = R.string.gpay_payment_error_wrong_data;
        public static final int gpay_payment_order_error = R.string.gpay_payment_order_error;
        public static final int gpay_payment_tips_error = R.string.gpay_payment_tips_error;
        /**
         * These string ids sit inside the alphabetical run, apart from the plural ids of the same
         * prefix in PluralRes. Both kinds are plain copies from R, and where they are listed has
         * no effect on their values.
         */
        public static final int joda_time_android_date_time = R.string.joda_time_android_date_time;
        public static final int joda_time_android_preposition_for_date = R.string.joda_time_android_preposition_for_date;
        public static final int joda_time_android_preposition_for_time = R.string.joda_time_android_preposition_for_time;
        public static final int joda_time_android_relative_time = R.string.joda_time_android_relative_time;
        public static final int map_get_location_error = R.string.map_get_location_error;
        public static final int payment_codes_error_activation = R.string.payment_codes_error_activation;
        public static final int payment_result_abonement_header_title = R.string.payment_result_abonement_header_title;
        public static final int payment_result_bonuses_income = R.string.payment_result_bonuses_income;
        public static final int payment_result_bonuses_withdraw = R.string.payment_result_bonuses_withdraw;
        public static final int payment_result_google_pay = R.string.payment_result_google_pay;
        public static final int payment_result_order_overall_sum = R.string.payment_result_order_overall_sum;
        public static final int payment_result_paid_cash = R.string.payment_result_paid_cash;
        public static final int payment_result_pay_card = R.string.payment_result_pay_card;
        public static final int payment_result_pay_cash = R.string.payment_result_pay_cash;
        public static final int payment_result_pay_title_bill_paid = R.string.payment_result_pay_title_bill_paid;
        public static final int payment_result_pay_title_need_pay_by_cash = R.string.payment_result_pay_title_need_pay_by_cash;
        public static final int payment_result_preorder_header_description = R.string.payment_result_preorder_header_description;
        public static final int payment_result_preorder_header_title = R.string.payment_result_preorder_header_title;
        public static final int payment_result_tips = R.string.payment_result_tips;
        public static final int payment_result_view_order = R.string.payment_result_view_order;
        public static final int payment_type_card_add = R.string.payment_type_card_add;
        public static final int payment_type_card_add_another = R.string.payment_type_card_add_another;
        public static final int payment_type_card_gpay = R.string.payment_type_card_gpay;
        public static final int places_list_error_close = R.string.places_list_error_close;
        public static final int places_list_error_empty = R.string.places_list_error_empty;
        public static final int profile_error_saving_img = R.string.profile_error_saving_img;
        public static final int reservation_comment_template = R.string.reservation_comment_template;
        public static final int review_ambiance = R.string.review_ambiance;
        public static final int review_bar = R.string.review_bar;
        public static final int review_cleanness = R.string.review_cleanness;
        public static final int review_food = R.string.review_food;
        public static final int review_interior = R.string.review_interior;
        public static final int review_music = R.string.review_music;
        public static final int review_service = R.string.review_service;
        public static final int review_wait_time = R.string.review_wait_time;
        public static final int search_empty_clear_button_text = R.string.search_empty_clear_button_text;
        public static final int search_empty_text = R.string.search_empty_text;
        public static final int search_menu_title = R.string.search_menu_title;
        public static final int split_order_invite_label_default = R.string.split_order_invite_label_default;
        public static final int split_order_invite_label_with_company = R.string.split_order_invite_label_with_company;
        public static final int split_order_suborder_error_not_received = R.string.split_order_suborder_error_not_received;
        public static final int split_order_timeout_text = R.string.split_order_timeout_text;
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        public static final int support_channel_name_facebook = R.string.support_channel_name_facebook;
        public static final int support_channel_name_telegram = R.string.support_channel_name_telegram;
        public static final int support_channel_name_viber = R.string.support_channel_name_viber;
        public static final int support_channel_name_vkontakte = R.string.support_channel_name_vkontakte;
        public static final int support_chooser_default_title = R.string.support_chooser_default_title;
        public static final int support_chooser_facebook_title = R.string.support_chooser_facebook_title;
        public static final int support_chooser_telegram_title = R.string.support_chooser_telegram_title;
        public static final int support_chooser_viber_title = R.string.support_chooser_viber_title;
        public static final int support_chooser_vk_title = R.string.support_chooser_vk_title;
        public static final int two_texts_placeholder = R.string.two_texts_placeholder;
        public static final int unknown_error = R.string.unknown_error;
        public static final int web_order_url_error = R.string.web_order_url_error;
        public static final int working_hours_close_in_template = R.string.working_hours_close_in_template;
        public static final int working_hours_label_24_hours = R.string.working_hours_label_24_hours;
        public static final int working_hours_label_all_day = R.string.working_hours_label_all_day;
        public static final int working_hours_label_closed = R.string.working_hours_label_closed;
        public static final int working_hours_label_until_last_visitor = R.string.working_hours_label_until_last_visitor;
        public static final int working_hours_open_in_template = R.string.working_hours_open_in_template;
        public static final int working_hours_opened_from_template = R.string.working_hours_opened_from_template;
        public static final int working_hours_opened_to_template = R.string.working_hours_opened_to_template;

        /**
         * common google play services string
         */

        public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
        /**
         * These ids are copied one by one, like the drawable run with the same prefix. The enable,
         * install and update groups each split into separate button, text and title fields, and a
         * caller needs all three ids to fill such a prompt.
         */
        public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
        public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
        public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
        public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
        public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
        public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
        public static final int common_open_on_phone = R.string.common_open_on_phone;
        public static final int common_signin_button_text = R.string.common_signin_button_text;
        public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;

        /**
         * The abc_ string run follows the same pattern as the abc_ drawables: one alphabetical run
         * of fields, each copied from the R.string field of the same name.
         */
        public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = R.string.abc_capital_off;
        public static final int abc_capital_on = R.string.abc_capital_on;
        public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
        public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
        public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
        public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
        public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
        public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
        public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
        public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
        public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
        public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        /**
         * The last three string ids follow the abc_ run without that prefix and are copied the
         * same way. Each still has to exist in R.string, or compilation fails at its field.
         */
        public static final int error_label = R.string.error_label;
        public static final int gcm_fallback_notification_channel_label = R.string.gcm_fallback_notification_channel_label;
        public static final int wallet_buy_button_place_holder = R.string.wallet_buy_button_place_holder;
    }

    /**
     * The same string ids as StringRes, under the name some callers read them by.
     */
    public static final class StringIds {
        /**
         * Holds the same int as StringRes.error_server_cant_receive_data, because both read
         * R.string.error_server_cant_receive_data. Each field names the R field separately, so
         * renaming that resource means updating both places.
         */
        public static final int error_server_cant_receive_data = R.string.error_server_cant_receive_data;
    }

    /**
     * The same string ids as StringRes, named like the generated R.string.
     */
    public static final class string {
        /**
         * These three match the StringRes fields of the same names, so a caller may use either
         * class and get equal ints. For example, string.unknown_error, StringRes.unknown_error and
         * R.string.unknown_error are all the same value, and a lookup with any of them returns the
         * same text.
         */
        public static final int error_server_no_connection_text = R.string.error_server_no_connection_text;
        public static final int split_order_timeout_text = R.string.split_order_timeout_text;
        public static final int unknown_error = R.string.unknown_error;
    }

    /**
     * The same array ids as ArrayRes, named like the generated R.array.
     */
    public static final class array {
        /**
         * Equal to ArrayRes.colors_split_order, since both copy R.array.colors_split_order. With
         * the lowercase class name, a reference reads array.colors_split_order whether it is
         * qualified by R or by AppResources, and it resolves to the same id either way.
         */
        public static final int colors_split_order = R.array.colors_split_order;
    }
}
