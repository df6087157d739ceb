/*
 * Gathers view ids and attribute arrays under fixed names. The top-level fields, the nested id
 * holder and the two styleable holders each copy one field of R into a static final field with the
 * same name. Callers read a value through the holder, as ViewIds.title or
 * ViewIds.id.large_place_title, and no instance ever exists because every constructor is private.
 * The int arrays are the very array objects that R.styleable refers to, so they are shared. Each
 * holder is looked at on its own when used, so the order in which callers touch them does not
 * matter.
 */
package com.redmadrobot.evnovel;

/**
 * The view ids the app reads, as ViewIds.some_id or through the nested holders. Each one is
 * the id of the generated R.
 */
public final class ViewIds {

    /**
     * Private so that the class is used only for its static fields; each nested holder does the
     * same.
     */
    private ViewIds() {
    }

    /**
     * Fields are kept in alphabetical order, and each name matches its R.id name letter for
     * letter. A new id belongs at its alphabetical place. Renaming a field here leaves the R.id
     * name as it is, and callers that use the old name stop compiling.
     */
    public static final int abonement_date_info = R.id.abonement_date_info;
    public static final int abonement_how_to_work = R.id.abonement_how_to_work;
    public static final int abonement_show_places_button = R.id.abonement_show_places_button;
    public static final int abonement_title = R.id.abonement_title;
    public static final int activity_history_detail_content_recycler = R.id.activity_history_detail_content_recycler;
    public static final int activity_history_detail_loading_container = R.id.activity_history_detail_loading_container;
    public static final int activity_history_detail_toolbar = R.id.activity_history_detail_toolbar;
    public static final int activity_history_list_active_status = R.id.activity_history_list_active_status;
    public static final int activity_history_list_btn_organization_call = R.id.activity_history_list_btn_organization_call;
    public static final int activity_history_list_date_time = R.id.activity_history_list_date_time;
    public static final int activity_history_list_image_organization = R.id.activity_history_list_image_organization;
    public static final int activity_history_list_items_container = R.id.activity_history_list_items_container;
    public static final int activity_history_list_simple_item_order_number = R.id.activity_history_list_simple_item_order_number;
    public static final int activity_history_list_simple_item_order_number_info = R.id.activity_history_list_simple_item_order_number_info;
    public static final int activity_history_list_text_organization_name = R.id.activity_history_list_text_organization_name;
    /**
     * This field reads the same R.id field as ModuleResources.ViewIds.activity_ranks_toolbar, so
     * both names always give one value. The same holds for the five place_rank ids and the three
     * view_toolbar ids further down.
     */
    public static final int activity_ranks_toolbar = R.id.activity_ranks_toolbar;
    /**
     * A field here is a compile-time constant only if the R.id field it copies is one. Only then
     * can it serve as a case label in a switch. Java also copies such a constant's value into the
     * classes that use it, so a changed value reaches them only when they are compiled again. If
     * the R.id field is not a constant, the value is read when this class is initialized.
     */
    public static final int button_done = R.id.button_done;
    public static final int campaign_image = R.id.campaign_image;
    public static final int campaign_organization_image = R.id.campaign_organization_image;
    public static final int campaign_title = R.id.campaign_title;
    public static final int campaign_to_date = R.id.campaign_to_date;
    public static final int cash_back = R.id.cash_back;
    public static final int change_city_button = R.id.change_city_button;
    public static final int change_city_title = R.id.change_city_title;
    public static final int check_in_by_code_card = R.id.check_in_by_code_card;
    public static final int clear_button = R.id.clear_button;
    public static final int dialog_error_text = R.id.dialog_error_text;
    public static final int dialog_error_title = R.id.dialog_error_title;
    public static final int dialog_layout_button_left = R.id.dialog_layout_button_left;
    public static final int dialog_layout_button_right = R.id.dialog_layout_button_right;
    /**
     * distance_to_place, place_with_services_distance and short_place_distance read three
     * different R.id fields. Using one where another is meant still compiles but looks up a
     * different view.
     */
    public static final int distance_to_place = R.id.distance_to_place;
    public static final int empty_button = R.id.empty_button;
    public static final int empty_campaigns_button = R.id.empty_campaigns_button;
    public static final int empty_title = R.id.empty_title;
    public static final int enable_geolocation_switch = R.id.enable_geolocation_switch;
    public static final int feed_compilations_section_title = R.id.feed_compilations_section_title;
    public static final int feed_places_section_title = R.id.feed_places_section_title;
    public static final int full_place_tab_services_parent = R.id.full_place_tab_services_parent;
    public static final int general_error_stub_action_button = R.id.general_error_stub_action_button;
    public static final int gift_accessibility_info = R.id.gift_accessibility_info;
    public static final int gift_description = R.id.gift_description;
    public static final int gift_info_description = R.id.gift_info_description;
    public static final int gift_info_how_to_get = R.id.gift_info_how_to_get;
    public static final int gift_info_image = R.id.gift_info_image;
    public static final int gift_info_name = R.id.gift_info_name;
    public static final int gift_info_show_places_button = R.id.gift_info_show_places_button;
    /**
     * gift_info_show_places_button and gift_info_show_places_group differ only in their last word
     * and read different R.id fields. Swapping them compiles without complaint but finds a
     * different view.
     */
    public static final int gift_info_show_places_group = R.id.gift_info_show_places_group;
    public static final int gift_info_title = R.id.gift_info_title;
    public static final int gift_name = R.id.gift_name;
    public static final int gift_progress = R.id.gift_progress;
    public static final int group_title = R.id.group_title;
    public static final int items_list = R.id.items_list;
    /**
     * The spellings cachback and achive match the R.id names. Correcting the spelling on only one
     * side fails to compile, because the right-hand name must name an existing field.
     */
    public static final int layout_rank_item_current_layout_cachback_label = R.id.layout_rank_item_current_layout_cachback_label;
    public static final int layout_rank_item_current_layout_cash_back = R.id.layout_rank_item_current_layout_cash_back;
    public static final int layout_rank_item_current_layout_rank_achive_sum = R.id.layout_rank_item_current_layout_rank_achive_sum;
    public static final int layout_rank_item_current_layout_rank_name = R.id.layout_rank_item_current_layout_rank_name;
    public static final int layout_rank_item_progress_layout_progress_view = R.id.layout_rank_item_progress_layout_progress_view;
    public static final int line_above = R.id.line_above;
    public static final int line_below = R.id.line_below;
    /**
     * loading_group and loading_view_group are two separate fields with two separate R.id sources.
     * A caller that picks the wrong one gets a valid id for another view, not an error.
     */
    public static final int loading_group = R.id.loading_group;
    public static final int loading_view_group = R.id.loading_view_group;
    public static final int location_selection_search_holder = R.id.location_selection_search_holder;
    public static final int more_count = R.id.more_count;
    public static final int next_rank_name = R.id.next_rank_name;
    public static final int place_name = R.id.place_name;
    /**
     * These five ids are also in ModuleResources.ViewIds. A caller may use either holder, and both
     * give the same value because they read the same R.id field.
     */
    public static final int place_rank_last_message = R.id.place_rank_last_message;
    public static final int place_rank_notification_container = R.id.place_rank_notification_container;
    public static final int place_rank_notification_text = R.id.place_rank_notification_text;
    public static final int place_rank_notification_title = R.id.place_rank_notification_title;
    public static final int place_rank_recycler = R.id.place_rank_recycler;
    public static final int place_tab_active_bubbles_container = R.id.place_tab_active_bubbles_container;
    public static final int place_tab_address_card_view = R.id.place_tab_address_card_view;
    public static final int place_tab_address_map_view = R.id.place_tab_address_map_view;
    public static final int place_tab_address_metro = R.id.place_tab_address_metro;
    public static final int place_tab_address_string = R.id.place_tab_address_string;
    public static final int place_tab_bonuses = R.id.place_tab_bonuses;
    public static final int place_tab_days_container = R.id.place_tab_days_container;
    /**
     * The days container and its wrapper have separate ids. Code that looks up one of them gets
     * that view only, not the other.
     */
    public static final int place_tab_days_container_wrapper = R.id.place_tab_days_container_wrapper;
    public static final int place_tab_open_hours_container = R.id.place_tab_open_hours_container;
    public static final int place_tab_services_container = R.id.place_tab_services_container;
    public static final int place_tab_text_content = R.id.place_tab_text_content;
    public static final int place_tab_text_title = R.id.place_tab_text_title;
    public static final int place_tab_title_text = R.id.place_tab_title_text;
    public static final int place_with_services_check_in = R.id.place_with_services_check_in;
    public static final int place_with_services_distance = R.id.place_with_services_distance;
    public static final int place_with_services_favorite_button = R.id.place_with_services_favorite_button;
    public static final int place_with_services_favorite_progress = R.id.place_with_services_favorite_progress;
    public static final int place_with_services_image = R.id.place_with_services_image;
    public static final int place_with_services_preorder = R.id.place_with_services_preorder;
    public static final int place_with_services_price_rating = R.id.place_with_services_price_rating;
    public static final int place_with_services_rating = R.id.place_with_services_rating;
    public static final int place_with_services_reservation = R.id.place_with_services_reservation;
    public static final int place_with_services_reservation_with_time = R.id.place_with_services_reservation_with_time;
    public static final int place_with_services_title = R.id.place_with_services_title;
    public static final int place_with_services_works_up_to = R.id.place_with_services_works_up_to;
    public static final int profile_payment_card_view_icon = R.id.profile_payment_card_view_icon;
    public static final int profile_payment_card_view_value = R.id.profile_payment_card_view_value;
    public static final int promocode_campaign_activate_button = R.id.promocode_campaign_activate_button;
    public static final int promocode_campaign_activate_progress = R.id.promocode_campaign_activate_progress;
    public static final int promocode_campaign_activate_success = R.id.promocode_campaign_activate_success;
    public static final int rank_achive_sum = R.id.rank_achive_sum;
    public static final int rank_name = R.id.rank_name;
    public static final int ranks_about = R.id.ranks_about;
    public static final int ranks_title_text = R.id.ranks_title_text;
    /**
     * Generic names such as recycler_view, search_field, title and web_view each hold one id.
     * Every caller that looks up a view by one of them passes the same number, so which view it
     * finds depends only on the view hierarchy it searches.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int search_field = R.id.search_field;
    public static final int search_tags_edit_text = R.id.search_tags_edit_text;
    public static final int selection_appbar = R.id.selection_appbar;
    public static final int service_filter_card_view = R.id.service_filter_card_view;
    public static final int service_filter_count = R.id.service_filter_count;
    public static final int service_filter_image = R.id.service_filter_image;
    public static final int service_filter_title = R.id.service_filter_title;
    public static final int service_full_image_container = R.id.service_full_image_container;
    public static final int service_full_image_title = R.id.service_full_image_title;
    /**
     * The short_avatar fields are single int view ids, while StyleableIds.ShortAvatarView is an
     * int array. The types differ, so one cannot be passed where the other is expected.
     */
    public static final int short_avatar_counter = R.id.short_avatar_counter;
    public static final int short_avatar_icon = R.id.short_avatar_icon;
    public static final int short_avatar_title = R.id.short_avatar_title;
    public static final int short_place_distance = R.id.short_place_distance;
    public static final int short_place_icon = R.id.short_place_icon;
    public static final int short_place_image = R.id.short_place_image;
    public static final int short_place_location = R.id.short_place_location;
    public static final int short_place_option_booking = R.id.short_place_option_booking;
    public static final int short_place_option_cashbox = R.id.short_place_option_cashbox;
    public static final int short_place_option_favorite = R.id.short_place_option_favorite;
    public static final int short_place_option_pre_order = R.id.short_place_option_pre_order;
    public static final int short_place_price_rating = R.id.short_place_price_rating;
    public static final int short_place_rating = R.id.short_place_rating;
    public static final int short_place_title = R.id.short_place_title;
    public static final int short_place_works_up_to = R.id.short_place_works_up_to;
    /**
     * The split_invite ids are top-level fields, while the split_order ids are in ViewIds.id. A
     * caller must use the holder that actually declares the name it needs.
     */
    public static final int split_invite_button_close = R.id.split_invite_button_close;
    public static final int split_invite_loading_container = R.id.split_invite_loading_container;
    public static final int split_invite_main_button = R.id.split_invite_main_button;
    public static final int split_invite_organization_logo = R.id.split_invite_organization_logo;
    public static final int split_invite_title_with_organization = R.id.split_invite_title_with_organization;
    public static final int stamps_recycler = R.id.stamps_recycler;
    public static final int support_chooser_recycler = R.id.support_chooser_recycler;
    public static final int tab_info_expand_button = R.id.tab_info_expand_button;
    public static final int tag_more_view = R.id.tag_more_view;
    public static final int tag_text = R.id.tag_text;
    public static final int tag_view = R.id.tag_view;
    public static final int text_description = R.id.text_description;
    /**
     * title, title_about and title_text are three fields, each reading its own R.id field. A field
     * and a nested class may share a holder without clashing, because Java keeps field names and
     * type names apart.
     */
    public static final int title = R.id.title;
    public static final int title_about = R.id.title_about;
    public static final int title_text = R.id.title_text;
    public static final int view_place_short_info_view_organization_address = R.id.view_place_short_info_view_organization_address;
    public static final int view_rank_progress_alert_title = R.id.view_rank_progress_alert_title;
    public static final int view_rank_progress_with_alert_notification_wrapper = R.id.view_rank_progress_with_alert_notification_wrapper;
    public static final int view_rank_progress_with_alert_progress_wrapper = R.id.view_rank_progress_with_alert_progress_wrapper;
    public static final int view_toolbar_left_icon = R.id.view_toolbar_left_icon;
    public static final int view_toolbar_right_icon = R.id.view_toolbar_right_icon;
    public static final int view_toolbar_text_view_title = R.id.view_toolbar_text_view_title;
    public static final int view_zero_text_view_action = R.id.view_zero_text_view_action;
    /**
     * The wallet_ ids are top-level fields, while the profile_wallet_ ids are in ViewIds.id, even
     * though their names are close.
     */
    public static final int wallet_cashback_value = R.id.wallet_cashback_value;
    public static final int wallet_header_image = R.id.wallet_header_image;
    public static final int wallet_place_bonuses = R.id.wallet_place_bonuses;
    public static final int wallet_place_bonuses_title = R.id.wallet_place_bonuses_title;
    public static final int wallet_place_icon = R.id.wallet_place_icon;
    public static final int wallet_place_name = R.id.wallet_place_name;
    public static final int wallet_place_type = R.id.wallet_place_type;
    public static final int wallet_rank_name = R.id.wallet_rank_name;
    public static final int wallet_rank_title = R.id.wallet_rank_title;
    public static final int web_view = R.id.web_view;
    public static final int zero_title = R.id.zero_title;

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class id {
        /**
         * The holder is named id, like R.id. Inside ViewIds, or wherever ViewIds.id is imported, a
         * bare id.x names this class rather than R.id, so R.id must be written with its R there.
         */
        private id() {
        }

        /**
         * No name in this holder also appears among the top-level fields, so each name occurs once
         * in ViewIds. Like the others, this holder is initialized on its own when one of its
         * non-constant fields is first read, not when a top-level field is read.
         */
        public static final int adapter_places_error_button_retry = R.id.adapter_places_error_button_retry;
        public static final int adapter_places_error_container_error = R.id.adapter_places_error_container_error;
        public static final int adapter_places_error_container_loading = R.id.adapter_places_error_container_loading;
        public static final int bonuses_about = R.id.bonuses_about;
        public static final int choose_location_item_text = R.id.choose_location_item_text;
        public static final int item_split_order_overall_amount = R.id.item_split_order_overall_amount;
        public static final int large_place_closing_soon_view = R.id.large_place_closing_soon_view;
        public static final int large_place_cost_and_address_divider = R.id.large_place_cost_and_address_divider;
        public static final int large_place_description = R.id.large_place_description;
        public static final int large_place_favorite_button = R.id.large_place_favorite_button;
        public static final int large_place_favorite_progress = R.id.large_place_favorite_progress;
        public static final int large_place_image = R.id.large_place_image;
        public static final int large_place_metro = R.id.large_place_metro;
        public static final int large_place_new = R.id.large_place_new;
        public static final int large_place_option_booking = R.id.large_place_option_booking;
        public static final int large_place_option_cashbox = R.id.large_place_option_cashbox;
        public static final int large_place_option_pre_order = R.id.large_place_option_pre_order;
        public static final int large_place_price_rating = R.id.large_place_price_rating;
        public static final int large_place_rating = R.id.large_place_rating;
        public static final int large_place_title = R.id.large_place_title;
        public static final int large_place_works_up_to = R.id.large_place_works_up_to;
        public static final int modifier_name = R.id.modifier_name;
        public static final int modifier_price = R.id.modifier_price;
        public static final int modifier_quantity = R.id.modifier_quantity;
        public static final int nearby_place_icon = R.id.nearby_place_icon;
        public static final int nearby_place_name = R.id.nearby_place_name;
        public static final int nearby_places_viewpager = R.id.nearby_places_viewpager;
        public static final int nearby_places_viewpager_hint = R.id.nearby_places_viewpager_hint;
        public static final int profile_wallet_bonus_title = R.id.profile_wallet_bonus_title;
        public static final int profile_wallet_bonus_value = R.id.profile_wallet_bonus_value;
        public static final int profile_wallet_cashback_title = R.id.profile_wallet_cashback_title;
        public static final int profile_wallet_cashback_value = R.id.profile_wallet_cashback_value;
        public static final int profile_wallet_icon = R.id.profile_wallet_icon;
        public static final int profile_wallet_layout_viewpager = R.id.profile_wallet_layout_viewpager;
        public static final int profile_wallet_layout_zero = R.id.profile_wallet_layout_zero;
        public static final int profile_wallet_network_or_organization = R.id.profile_wallet_network_or_organization;
        public static final int profile_wallet_promobonus_expire = R.id.profile_wallet_promobonus_expire;
        public static final int profile_wallet_range = R.id.profile_wallet_range;
        public static final int profile_wallet_range_value = R.id.profile_wallet_range_value;
        public static final int profile_wallet_rank_warning_text = R.id.profile_wallet_rank_warning_text;
        public static final int profile_wallet_title = R.id.profile_wallet_title;
        /**
         * The search_places_results ids are in this holder, while search_field and
         * search_tags_edit_text are top-level fields.
         */
        public static final int search_places_results_appbar = R.id.search_places_results_appbar;
        public static final int search_places_results_error = R.id.search_places_results_error;
        public static final int search_places_results_get_location_panel = R.id.search_places_results_get_location_panel;
        public static final int search_places_results_header = R.id.search_places_results_header;
        public static final int search_places_results_progress = R.id.search_places_results_progress;
        public static final int search_places_results_recycler = R.id.search_places_results_recycler;
        public static final int search_places_results_zero = R.id.search_places_results_zero;
        public static final int split_order_item_name = R.id.split_order_item_name;
        public static final int split_order_modifiers_layout = R.id.split_order_modifiers_layout;
        public static final int split_order_panel_expanded_amount_over_split_button = R.id.split_order_panel_expanded_amount_over_split_button;
        public static final int split_order_panel_expanded_recycler = R.id.split_order_panel_expanded_recycler;
        public static final int split_order_panel_expanded_split_button = R.id.split_order_panel_expanded_split_button;
        public static final int split_order_panel_expanded_title = R.id.split_order_panel_expanded_title;
        public static final int split_order_panel_folded_amount = R.id.split_order_panel_folded_amount;
        public static final int split_order_panel_folded_count = R.id.split_order_panel_folded_count;
        public static final int split_order_sum = R.id.split_order_sum;
    }

    /**
     * Attribute sets of the custom views, as R.styleable holds them; the index of an attribute
     * is its place in the set.
     */
    public static final class StyleableIds {
        /**
         * StyleableIds and Styleable both hold R.styleable arrays, and no name is in both, so each
         * array is reached through one holder only.
         */
        private StyleableIds() {
        }

        /**
         * Assigning an array copies only its reference, so each field is the very array that
         * R.styleable holds. final stops the field from being reassigned but not its elements from
         * being written. A write through any holder changes the array for every reader.
         */
        public static final int[] ChequeEditText = R.styleable.ChequeEditText;
        /**
         * A valid index into one of these arrays runs from zero to length minus one. Reading past
         * that throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] LoaderView = R.styleable.LoaderView;
        public static final int[] ShortAvatarView = R.styleable.ShortAvatarView;
        public static final int[] UploadingViewGroup = R.styleable.UploadingViewGroup;
    }

    /**
     * Attribute sets of the custom views, as R.styleable holds them; the index of an attribute
     * is its place in the set.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * This is the only array in this holder, read as ViewIds.Styleable.DottedSmsView. An array
         * added to StyleableIds is not visible under this holder's name.
         */
        public static final int[] DottedSmsView = R.styleable.DottedSmsView;
    }
}
