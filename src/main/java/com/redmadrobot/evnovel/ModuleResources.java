/*
 * Holds nine view ids under ModuleResources.ViewIds, each read from the R.id field of the same
 * name. Private constructors keep both classes from being instantiated.
 */
package com.redmadrobot.evnovel;

/**
 * Resource ids of the place screens, copied from the generated R.
 */
public final class ModuleResources {

    private ModuleResources() {
    }

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * Every name here also exists in the top-level ViewIds class, which reads the same R.id
         * field. Both holders therefore always give the same value for a name, and removing one
         * copy breaks only the callers of that holder.
         */
        public static final int activity_ranks_toolbar = R.id.activity_ranks_toolbar;
        public static final int place_rank_last_message = R.id.place_rank_last_message;
        public static final int place_rank_notification_container = R.id.place_rank_notification_container;
        public static final int place_rank_notification_text = R.id.place_rank_notification_text;
        public static final int place_rank_notification_title = R.id.place_rank_notification_title;
        public static final int place_rank_recycler = R.id.place_rank_recycler;
        public static final int view_toolbar_left_icon = R.id.view_toolbar_left_icon;
        public static final int view_toolbar_right_icon = R.id.view_toolbar_right_icon;
        public static final int view_toolbar_text_view_title = R.id.view_toolbar_text_view_title;
    }
}
