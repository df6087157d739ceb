package com.redmadrobot.evnovel;

/**
 * Resource ids of the gift screens, copied from the generated R.
 */
public final class AppResources {

    private AppResources() {
    }

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int activity_gift_info_gift_name_text = R.id.activity_gift_info_gift_name_text;
        public static final int activity_gift_info_marked_gift_view_text = R.id.activity_gift_info_marked_gift_view_text;
        public static final int activity_gift_info_status_image = R.id.activity_gift_info_status_image;
        public static final int activity_gift_info_title_text = R.id.activity_gift_info_title_text;
        public static final int gift_info_header = R.id.gift_info_header;
        public static final int layout_toolbar = R.id.layout_toolbar;
        public static final int view_gift_layout_subtitle = R.id.view_gift_layout_subtitle;
        public static final int view_toolbar_left_icon = R.id.view_toolbar_left_icon;
    }
}
