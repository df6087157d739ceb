/*
 * Describes one block of a feed template: an optional title, description and id list, plus a type
 * string naming what kind of block it is.
 */
package ru.evnovel.guestapp.model.feed

data class FeedTemplateItem(
    val title: String?,
    val description: String?,
    val type: String,
    val ids: List<String>?
) {
    /**
     * Known values for type, grouped by prefix into user info, content, filter, service and flow
     * blocks.
     */
    companion object {
        const val USER_INFO = "user_info"

        const val CONTENT_RESTAURANTS = "content_restaurants"
        const val CONTENT_COMPILATIONS = "content_compilations"
        const val CONTENT_OTHER_COMPILATIONS = "content_other_compilations"
        const val CONTENT_COMPILATION = "content_compilation"
        const val CONTENT_NEARBY_RESTAURANTS = "content_nearby_restaurants"
        const val CONTENT_MARKETING_CAMPAIGN = "content_marketing_campaign"
        const val CONTENT_MARKETING_CAMPAIGNS = "content_marketing_campaigns"

        const val FILTER_SERVICES = "filter_services"
        /**
         * The name says organizations but the value is filter_restaurants; the value, not the
         * name, is the string that type holds.
         */
        const val FILTER_ORGANIZATIONS = "filter_restaurants"

        const val SERVICE_PUSH = "service_push"
        const val SERVICE_GEO = "service_geo"

        const val FLOW_SELECT_CITY = "flow_select_city"
        const val FLOW_I_AM_HERE = "flow_iam_here"
        const val FLOW_CHECK_IN_BY_CODE = "flow_checkin_bycode"
    }
}
