/*
 * Gives a few R.id values and R.styleable arrays a home under nested holder classes, so
 * ResourceIds.ViewIds.view_circle_progress_counter and R.id.view_circle_progress_counter are the
 * same int.
 */
package com.redmadrobot.plazius;

/**
 * Resource ids of the custom views, copied from the generated R.
 */
public final class ResourceIds {

    /**
     * Private, so the holders serve only as namespaces of static fields.
     */
    private ResourceIds() {
    }

    /**
     * View ids of the layouts, as R.id holds them.
     */
    public static final class ViewIds {
        /**
         * Inside ResourceIds the simple name ViewIds means this nested class, not the top-level
         * com.redmadrobot.plazius.ViewIds.
         */
        private ViewIds() {
        }

        /**
         * A name missing from R.id stops the build here.
         */
        public static final int collage_view_left_image = R.id.collage_view_left_image;
        public static final int collage_view_right_bottom_image = R.id.collage_view_right_bottom_image;
        public static final int collage_view_right_image = R.id.collage_view_right_image;
        public static final int organization_info_support_feature_item_icon = R.id.organization_info_support_feature_item_icon;
        public static final int organization_info_support_feature_item_lottie = R.id.organization_info_support_feature_item_lottie;
        public static final int organization_info_support_feature_item_lottie_background = R.id.organization_info_support_feature_item_lottie_background;
        public static final int organization_info_support_feature_item_text = R.id.organization_info_support_feature_item_text;
        public static final int view_circle_progress_bitmap = R.id.view_circle_progress_bitmap;
        public static final int view_circle_progress_counter = R.id.view_circle_progress_counter;
        public static final int view_circle_progress_image_status = R.id.view_circle_progress_image_status;
        public static final int view_circle_progress_percent_text = R.id.view_circle_progress_percent_text;
    }

    /**
     * Attribute sets of the custom views, as R.styleable holds them; the index of an attribute
     * is its place in the set.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        /**
         * These fields hold R.styleable's own arrays, not copies, so writing into one changes the
         * attribute set that every reader of R.styleable sees.
         */
        public static final int[] CircleProgressView = R.styleable.CircleProgressView;
        public static final int[] DottedProgressView = R.styleable.DottedProgressView;
        public static final int[] FocusableEditText = R.styleable.FocusableEditText;
    }
}
