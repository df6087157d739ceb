/*
 * Mirrors four R.id view ids as static final fields of the nested ViewIds holder, read as
 * ViewResources.ViewIds.x. Both classes are final and have private constructors, so they only
 * group the constants and are never instantiated.
 */
package com.redmadrobot.evnovel;

/**
 * Resource ids of the map views, copied from the generated R.
 */
public final class ViewResources {

    private ViewResources() {
    }

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int map_marker_expanded_check = R.id.map_marker_expanded_check;
        public static final int map_marker_expanded_divider = R.id.map_marker_expanded_divider;
        public static final int map_marker_expanded_rating = R.id.map_marker_expanded_rating;
        public static final int map_marker_expanded_title = R.id.map_marker_expanded_title;
    }
}
