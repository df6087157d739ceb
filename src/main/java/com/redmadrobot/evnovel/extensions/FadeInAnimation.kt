/*
 * Glide view animator that makes the view fully transparent, then fades its alpha to opaque over
 * 200 ms each time it is applied.
 */
package com.redmadrobot.evnovel.extensions

import android.animation.ObjectAnimator
import android.view.View
import com.bumptech.glide.request.animation.ViewPropertyAnimation

object FadeInAnimation : ViewPropertyAnimation.Animator {

    override fun animate(view: View) {
        view.alpha = 0f
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = 200
            start()
        }
    }
}
