/*
 * Collects R ids under one class, so code can read them as ViewIds.main_container or through the
 * nested holders id, Ids and StyleableIds. Each field is assigned straight from the generated R of
 * this package, so its value is always the R value of the same name. A name that appears both here
 * and in ResourceIds still has one int. If a layout drops an id, its R field disappears and this
 * class stops compiling, so the break shows at build time.
 */
package com.redmadrobot.plazius;

/**
 * The view ids the app reads, as ViewIds.some_id or through the nested holders. Each one is
 * the id of the generated R.
 */
public final class ViewIds {

    /**
     * Private with no caller here, so ViewIds serves only as a holder of static fields.
     */
    private ViewIds() {
    }

    /**
     * The fields in each holder run in alphabetical order; a new id named dialog_title would go
     * between check_in_rpk_toolbar_left_icon and dish_image_view.
     */
    public static final int authorization_country_code_code = R.id.authorization_country_code_code;
    public static final int authorization_country_code_image = R.id.authorization_country_code_image;
    public static final int authorization_country_code_iso = R.id.authorization_country_code_iso;
    public static final int authorization_country_code_name = R.id.authorization_country_code_name;
    /**
     * These fields are compile-time constants, usable as switch case labels, only if R.id's fields
     * are constants in this build; otherwise lookups on them need if-else chains.
     */
    public static final int check_in_rpk_barcode_image = R.id.check_in_rpk_barcode_image;
    public static final int check_in_rpk_barcode_number = R.id.check_in_rpk_barcode_number;
    public static final int check_in_rpk_barcode_stub_retry = R.id.check_in_rpk_barcode_stub_retry;
    public static final int check_in_rpk_cheque_code_group = R.id.check_in_rpk_cheque_code_group;
    public static final int check_in_rpk_content = R.id.check_in_rpk_content;
    public static final int check_in_rpk_enter_cheque_code_button = R.id.check_in_rpk_enter_cheque_code_button;
    public static final int check_in_rpk_organization_icon = R.id.check_in_rpk_organization_icon;
    public static final int check_in_rpk_subtitle = R.id.check_in_rpk_subtitle;
    public static final int check_in_rpk_toolbar_left_icon = R.id.check_in_rpk_toolbar_left_icon;
    /**
     * An id name such as emitter can be declared in several layouts and still has one int, so the
     * view findViewById returns depends on the root it is called on.
     */
    public static final int dish_image_view = R.id.dish_image_view;
    public static final int emitter = R.id.emitter;
    public static final int fragment_feed_view_pager_campaigns_stub_text = R.id.fragment_feed_view_pager_campaigns_stub_text;
    public static final int fragment_main_feed_campaigns_pager_item_campaigns_activate_button = R.id.fragment_main_feed_campaigns_pager_item_campaigns_activate_button;
    public static final int fragment_main_feed_campaigns_pager_item_campaigns_activated = R.id.fragment_main_feed_campaigns_pager_item_campaigns_activated;
    public static final int fragment_main_feed_campaigns_pager_item_campaigns_date = R.id.fragment_main_feed_campaigns_pager_item_campaigns_date;
    public static final int fragment_main_feed_campaigns_pager_item_campaigns_name = R.id.fragment_main_feed_campaigns_pager_item_campaigns_name;
    public static final int fragment_main_feed_organizations_nearby_recycler_item_distance = R.id.fragment_main_feed_organizations_nearby_recycler_item_distance;
    public static final int fragment_main_feed_organizations_nearby_recycler_item_image = R.id.fragment_main_feed_organizations_nearby_recycler_item_image;
    public static final int fragment_main_feed_organizations_nearby_recycler_item_name = R.id.fragment_main_feed_organizations_nearby_recycler_item_name;
    /**
     * findViewById returns null for an id with no view under the searched root, so a root that has
     * no invite_link_progress view yields null, not an error.
     */
    public static final int invite_icon = R.id.invite_icon;
    public static final int invite_link_progress = R.id.invite_link_progress;
    public static final int item_activity_history_detail_header_call_button = R.id.item_activity_history_detail_header_call_button;
    public static final int item_activity_history_detail_header_order_name = R.id.item_activity_history_detail_header_order_name;
    public static final int item_activity_history_detail_header_organization_image = R.id.item_activity_history_detail_header_organization_image;
    public static final int item_activity_history_detail_order_item_count = R.id.item_activity_history_detail_order_item_count;
    public static final int item_activity_history_detail_order_item_name = R.id.item_activity_history_detail_order_item_name;
    public static final int item_activity_history_detail_order_item_price = R.id.item_activity_history_detail_order_item_price;
    public static final int item_activity_history_detail_refunds_evnovel_bonuses_container = R.id.item_activity_history_detail_refunds_evnovel_bonuses_container;
    public static final int item_activity_history_detail_refunds_evnovel_bonuses_sum = R.id.item_activity_history_detail_refunds_evnovel_bonuses_sum;
    public static final int item_activity_history_detail_refunds_money_container = R.id.item_activity_history_detail_refunds_money_container;
    public static final int item_activity_history_detail_refunds_money_sum = R.id.item_activity_history_detail_refunds_money_sum;
    /**
     * ViewIds.item_feed_campaigns_pager_image equals R.id.item_feed_campaigns_pager_image; the
     * holder changes only the name used in code, never the value.
     */
    public static final int item_feed_campaigns_pager_image = R.id.item_feed_campaigns_pager_image;
    public static final int item_feed_campaigns_pager_image_organization = R.id.item_feed_campaigns_pager_image_organization;
    public static final int item_gift_expiration_date = R.id.item_gift_expiration_date;
    public static final int item_gift_group_count = R.id.item_gift_group_count;
    public static final int item_gift_group_expiration_date = R.id.item_gift_group_expiration_date;
    public static final int item_gift_group_icon = R.id.item_gift_group_icon;
    public static final int item_gift_group_label = R.id.item_gift_group_label;
    public static final int item_gift_icon = R.id.item_gift_icon;
    public static final int item_gift_title = R.id.item_gift_title;
    public static final int item_organization_info_progress_gift_campaigns_name = R.id.item_organization_info_progress_gift_campaigns_name;
    public static final int item_organization_info_progress_gift_text = R.id.item_organization_info_progress_gift_text;
    public static final int item_organization_info_progress_gift_view = R.id.item_organization_info_progress_gift_view;
    public static final int item_payment_method_text_view_title = R.id.item_payment_method_text_view_title;
    public static final int layout_rank_item_progress_layout_progress_view = R.id.layout_rank_item_progress_layout_progress_view;
    public static final int line_above = R.id.line_above;
    public static final int line_below = R.id.line_below;
    /**
     * Resource ids are assigned at build time and may change from one build to the next, so these
     * ints must not be saved across app versions.
     */
    public static final int main_container = R.id.main_container;
    public static final int order_content = R.id.order_content;
    public static final int promocode_campaign_image = R.id.promocode_campaign_image;
    public static final int promocode_campaign_title = R.id.promocode_campaign_title;
    public static final int promocode_campaign_to_date = R.id.promocode_campaign_to_date;
    public static final int ref_campaign_gift_present_image = R.id.ref_campaign_gift_present_image;
    public static final int ref_campaign_gift_text = R.id.ref_campaign_gift_text;
    public static final int ref_campaign_gift_title = R.id.ref_campaign_gift_title;
    public static final int referrer_btn_close = R.id.referrer_btn_close;
    public static final int referrer_btn_first = R.id.referrer_btn_first;
    public static final int referrer_invite_friend_button = R.id.referrer_invite_friend_button;
    public static final int reservation_start_time_title = R.id.reservation_start_time_title;
    public static final int search_places_actual_results = R.id.search_places_actual_results;
    public static final int search_places_layout_wrapper = R.id.search_places_layout_wrapper;
    public static final int search_places_results_get_location_panel = R.id.search_places_results_get_location_panel;
    public static final int search_places_toolbar = R.id.search_places_toolbar;
    public static final int shadow = R.id.shadow;
    public static final int view_places_header_clear_view = R.id.view_places_header_clear_view;
    public static final int view_places_header_edit_text = R.id.view_places_header_edit_text;
    public static final int view_search_places_error_button_retry = R.id.view_search_places_error_button_retry;
    /**
     * The x_ ids sort last, after view_search_places_error_button_retry, as the alphabetical order
     * requires.
     */
    public static final int x_order_organization_icon = R.id.x_order_organization_icon;
    public static final int x_view_toolbar_left_icon = R.id.x_view_toolbar_left_icon;

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class id {
        /**
         * The holder is named id like R.id; the R.id references in this file still mean the
         * generated class because they are qualified by R.
         */
        private id() {
        }

        public static final int activity_payment_result_gifts_pager_item_lottie = R.id.activity_payment_result_gifts_pager_item_lottie;
        public static final int activity_payment_result_gifts_pager_stamp_count = R.id.activity_payment_result_gifts_pager_stamp_count;
        public static final int activity_payment_result_gifts_pager_stamp_image = R.id.activity_payment_result_gifts_pager_stamp_image;
        public static final int activity_payment_result_gifts_pager_stamp_text = R.id.activity_payment_result_gifts_pager_stamp_text;
        public static final int campaigns_list_item_layout_date = R.id.campaigns_list_item_layout_date;
        public static final int campaigns_list_item_layout_image = R.id.campaigns_list_item_layout_image;
        public static final int campaigns_list_item_layout_image_organization = R.id.campaigns_list_item_layout_image_organization;
        public static final int campaigns_list_item_layout_name = R.id.campaigns_list_item_layout_name;
        public static final int expandable_group_indicator = R.id.expandable_group_indicator;
        public static final int payment_result_order_history_place_address = R.id.payment_result_order_history_place_address;
        public static final int payment_result_order_history_place_logo = R.id.payment_result_order_history_place_logo;
        public static final int payment_result_order_history_place_name = R.id.payment_result_order_history_place_name;
        /**
         * If used as a View.setTag(int, Object) key, tag_name meets that method's rule that keys
         * be resource ids.
         */
        public static final int tag_name = R.id.tag_name;
    }

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class Ids {
        private Ids() {
        }

        /**
         * Each name sits in only one holder of ViewIds, so the holder is part of the lookup:
         * ViewIds.Ids.profile_avatar_firstname compiles, while ViewIds.profile_avatar_firstname
         * does not.
         */
        public static final int include_payment_method_list_recycler = R.id.include_payment_method_list_recycler;
        public static final int profile_avatar_firstname = R.id.profile_avatar_firstname;
        public static final int profile_avatar_name_container = R.id.profile_avatar_name_container;
        public static final int profile_avatar_user_lastname = R.id.profile_avatar_user_lastname;
        public static final int profile_avatar_user_subtitle = R.id.profile_avatar_user_subtitle;
        public static final int profile_avatar_view_avatar = R.id.profile_avatar_view_avatar;
        public static final int profile_avatar_view_camera = R.id.profile_avatar_view_camera;
        /**
         * The profile_payment_card_view ids live in Ids, so moving one to another holder changes
         * every reference to it.
         */
        public static final int profile_payment_card_view_elipsize = R.id.profile_payment_card_view_elipsize;
        public static final int profile_payment_card_view_icon = R.id.profile_payment_card_view_icon;
        public static final int profile_payment_card_view_value = R.id.profile_payment_card_view_value;
    }

    /**
     * Attribute sets of the custom views, as R.styleable holds them; the index of an attribute
     * is its place in the set.
     */
    public static final class StyleableIds {
        /**
         * ViewIds.StyleableIds and ResourceIds.StyleableIds are two different classes; code names
         * the outer class to pick one.
         */
        private StyleableIds() {
        }

        /**
         * Holds the R.styleable.AvatarView array object itself, so a write into it changes what
         * obtainStyledAttributes reads for every user of that array.
         */
        public static final int[] AvatarView = R.styleable.AvatarView;
    }
}
