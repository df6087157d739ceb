/*
 * Fragment and activity helpers: aliases over requireActivity and requireContext, lookups by tag,
 * and add and replace transactions on the activity's manager or a fragment's child manager. Every
 * path that adds without a container goes through addWithoutContainer, which chooses the commit
 * kind.
 */
package com.redmadrobot.plazius.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.redmadrobot.evnovel.extensions.SlideDirection

/**
 * The activity hosting the fragment, or null once it is no longer attached.
 */
fun hostActivityOf(fragment: Fragment): FragmentActivity? = fragment.activity

/**
 * The activity or context of an attached fragment; these throw when it is not attached.
 */
fun Fragment.nonNullActivity(): FragmentActivity = requireActivity()

/**
 * Same as nonNullActivity, and throws IllegalStateException when the fragment is detached.
 */
fun Fragment.activityOrThrow(): FragmentActivity = requireActivity()

/**
 * Property form of the same call; reading it on a detached fragment throws.
 */
val Fragment.activityOf: FragmentActivity
    get() = requireActivity()

/**
 * Non-extension form, for callers that hold the fragment as an argument.
 */
fun activityOf(fragment: Fragment): FragmentActivity = fragment.requireActivity()

/**
 * Same contract for the context: throws when the fragment is not attached.
 */
fun Fragment.nonNullContext(): Context = requireContext()

fun Fragment.contextOrThrow(): Context = requireContext()

/**
 * Unlike the nullable context property, this call throws instead of returning null.
 */
fun Fragment.context(): Context = requireContext()

fun Fragment.contextOf(): Context = requireContext()

/**
 * JvmName keeps this function's JVM signature apart from Fragment.contextOf, which compiles to a
 * static method that takes the same Fragment.
 */
@JvmName("contextOfFragment")
fun contextOf(fragment: Fragment): Context = fragment.requireContext()

/**
 * Whether a fragment (a dialog) with this tag is among the fragment's own children.
 */
fun Fragment.isDialogShown(tag: String): Boolean = childFragmentManager.findFragmentByTag(tag) != null

/**
 * Shows a dialog (or any fragment without a container) as a child of this fragment. With
 * allowStateLoss it is shown even after the state was saved, and is then lost on restore.
 */
fun Fragment.showDialog(dialog: Fragment, tag: String, allowStateLoss: Boolean = false) =
    childFragmentManager.addWithoutContainer(dialog, tag, allowStateLoss)

/**
 * Adds a fragment without a container (a dialog or a bottom sheet) to the activity.
 */
fun FragmentActivity.addFragment(fragment: Fragment, tag: String, allowStateLoss: Boolean = false) =
    supportFragmentManager.addWithoutContainer(fragment, tag, allowStateLoss)

/**
 * A plain commit runs later on the main thread and throws IllegalStateException once the activity
 * state is saved.
 */
fun FragmentActivity.addFragment(containerId: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .commit()
}

/**
 * Searches only the activity's manager, so fragments held in child managers are not found.
 */
fun FragmentActivity.hasFragment(tag: String): Boolean = supportFragmentManager.findFragmentByTag(tag) != null

fun FragmentActivity.isFragmentAdded(tag: String): Boolean = hasFragment(tag)

/**
 * Puts the fragment into the container in place of what it holds, without a back stack entry.
 */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
    // Without addToBackStack, Back does not bring the old fragment back. The commit is
    // asynchronous, so the new fragment is not findable right after this call.
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, tag)
        .commit()
}

/**
 * Takes its arguments in a different order from replaceWithSlide, and NONE is the default
 * direction.
 */
fun replaceFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    containerId: Int,
    slideDirection: SlideDirection = SlideDirection.NONE
) = activity.replaceWithSlide(fragment, containerId, slideDirection)

/**
 * The same replacement, animated the given way.
 */
fun FragmentActivity.replaceWithSlide(destination: Fragment, containerId: Int, slideDirection: SlideDirection) {
    // No tag is given, so hasFragment cannot find the destination.
    supportFragmentManager.beginTransaction()
        .applySlideDirection(slideDirection)
        .replace(containerId, destination)
        .commit()
}

/**
 * Returns whatever transaction applyTo gives back, so the chain continues on that transaction.
 */
fun FragmentTransaction.applySlideDirection(slideDirection: SlideDirection): FragmentTransaction =
    slideDirection.applyTo(this)

/**
 * The value itself; written after a `when` used as a statement, it makes the compiler require
 * every case.
 */
val <T> T.safe: T
    get() = this

internal fun FragmentManager.addWithoutContainer(fragment: Fragment, tag: String, allowStateLoss: Boolean) {
    // With no container id the fragment gets no view slot, which suits dialogs and sheets that
    // attach their own window.
    val transaction = beginTransaction().add(fragment, tag)
    // commitAllowingStateLoss does not throw after the state is saved, while a plain commit does.
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

