package com.redmadrobot.evnovel.extensions

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The drawable of [context]'s theme, in the two-argument form some screens call; throws when the
 * resource cannot be loaded, like Context.getDrawableCompat.
 */
fun getDrawableCompat(context: Context, id: Int): Drawable = context.getDrawableCompat(id)
