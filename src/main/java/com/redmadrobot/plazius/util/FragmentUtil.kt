/*
 * Thin Fragment and FragmentActivity wrappers that forward to AndroidX calls and to the showDialog
 * and replaceWithSlide extensions, adding nothing of their own.
 */
package com.redmadrobot.plazius.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.redmadrobot.evnovel.extensions.SlideDirection
import com.redmadrobot.plazius.extensions.replaceWithSlide
import com.redmadrobot.plazius.extensions.showDialog

/**
 * The activity or context of an attached fragment; these throw when it is not attached.
 */
fun Fragment.requireActivityNotNull(): FragmentActivity = requireActivity()

fun Fragment.requireContextNotNull(): Context = requireContext()

/**
 * Shows a dialog as a child of this fragment (see showDialog).
 */
fun Fragment.showDialogFragment(dialog: Fragment, tag: String, allowStateLoss: Boolean = false) =
    showDialog(dialog, tag, allowStateLoss)

/**
 * Forwards all three arguments unchanged; the replace and its slide animation are done by
 * replaceWithSlide.
 */
fun FragmentActivity.replaceFragmentWithAnimation(fragment: Fragment, containerId: Int, slideDirection: SlideDirection) =
    replaceWithSlide(fragment, containerId, slideDirection)
