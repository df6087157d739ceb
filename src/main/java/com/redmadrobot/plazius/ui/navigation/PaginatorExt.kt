package com.redmadrobot.plazius.ui.navigation

import com.redmadrobot.plazius.navigation.Paginator

/**
 * Loads the first page again for the paginator's current reload data (for a LocationPaginator, the
 * last location it was given), dropping the pages loaded so far.
 */
fun <Entity : Any, ReloadConditionData : Any?> Paginator<Entity, ReloadConditionData>.fetchFirstPage() = reload()
