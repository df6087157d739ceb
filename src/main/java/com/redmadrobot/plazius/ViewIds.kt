package com.redmadrobot.plazius

/**
 * The view ids of the app's layouts, read as ViewIds.some_view_id.
 */
typealias ViewIds = R.id
