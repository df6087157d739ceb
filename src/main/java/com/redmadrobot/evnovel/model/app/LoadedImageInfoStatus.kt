/*
 * Status values that the LoadedImageInfo subclasses pass to their base constructor.
 */
package com.redmadrobot.evnovel.model.app

enum class LoadedImageInfoStatus {
    LOADING, LOADED, NONE, PRE_FETCHING
}
