/*
 * Host callbacks choosing camera or gallery as the avatar source.
 */
package com.redmadrobot.evnovel.ui.fragment.profile

interface OnAvatarVariantsClickListener {
    fun onClickCamera()
    fun onClickGallery()
}
