/*
 * Declares two constants, GALLERY and CAMERA, naming where an avatar image comes from.
 */
package com.redmadrobot.evnovel.model.app.profile

enum class AvatarMethod {
    GALLERY,
    CAMERA
}
