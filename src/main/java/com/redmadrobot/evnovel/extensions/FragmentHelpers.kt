/*
 * Gathers Fragment and FragmentActivity shortcuts: context, activity and argument getters that
 * throw when these are missing, container-less showing of dialogs, lookups by tag, and slide
 * animations delegated to SlideDirection.applyTo. The top-level extensions and FragmentUtils offer
 * the same calls with the fragment or activity as receiver or as parameter. Both routes of showing
 * end in the one private helper, which picks commit or commitAllowingStateLoss. Transactions are
 * only committed, not executed at once, so a tag lookup right after showing can still return null.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * The activity, context, arguments and resources of an attached fragment; these throw when it is
 * not attached (or was created without arguments).
 */
fun Fragment.fragmentContext(): Context = requireContext()

fun Fragment.requireNonNullContext(): Context = requireContext()

fun Fragment.getContextOrThrow(): Context = requireContext()

fun Fragment.asContext(): Context = requireContext()

fun Fragment.hostActivity(): FragmentActivity = requireActivity()

fun Fragment.requireHostActivity(): FragmentActivity = requireActivity()

fun Fragment.getActivityOrThrow(): FragmentActivity = requireActivity()

/**
 * Goes through requireContext, so it throws rather than return null when the fragment is detached.
 */
fun Fragment.requireResources(): Resources = requireContext().resources

/**
 * Shows a fragment without a container (a dialog or a bottom sheet) over the activity. With
 * allowStateLoss it is shown even after the state was saved, and is then lost on restore.
 */
fun FragmentActivity.showFragment(fragment: Fragment, tag: String, allowStateLoss: Boolean = false) =
    supportFragmentManager.showWithoutContainer(fragment, tag, allowStateLoss)

/**
 * Whether a fragment with this tag is in the activity (or, for a fragment, among its children, where
 * its dialogs are shown).
 */
fun FragmentActivity.isFragmentShown(tag: String): Boolean = supportFragmentManager.findFragmentByTag(tag) != null

/**
 * Looks only among the fragment's children, where FragmentUtils.showDialog puts its dialogs; a tag
 * shown on the activity is not found here.
 */
fun Fragment.isFragmentShown(tag: String): Boolean = childFragmentManager.findFragmentByTag(tag) != null

/**
 * The fragment added under the id (a tab id, say) as its tag.
 */
fun FragmentManager.findFragmentByTag(id: Int): Fragment? = findFragmentByTag(id.toString())

/**
 * Returns whatever applyTo gives back, so the call chains like the library's own
 * setCustomAnimations.
 */
fun FragmentTransaction.setCustomAnimations(slideDirection: SlideDirection): FragmentTransaction =
    slideDirection.applyTo(this)

private fun FragmentManager.showWithoutContainer(fragment: Fragment, tag: String, allowStateLoss: Boolean) {
    // No container id is given, so the fragment gets no place in the layout; a DialogFragment
    // shows itself in its own window instead.
    val transaction = beginTransaction().add(fragment, tag)
    // commit throws IllegalStateException once the host's state is saved; commitAllowingStateLoss
    // skips that check.
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

/**
 * The same fragment helpers for callers that pass the fragment or activity in.
 */
object FragmentUtils {

    fun requireContext(fragment: Fragment): Context = fragment.requireContext()

    fun getContext(fragment: Fragment): Context = fragment.requireContext()

    fun requireActivity(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    fun getActivity(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    fun getHostActivity(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    fun requireArguments(fragment: Fragment): Bundle = fragment.requireArguments()

    fun requireArgs(fragment: Fragment): Bundle = fragment.requireArguments()

    fun getArgs(fragment: Fragment): Bundle = fragment.requireArguments()

    /**
     * Shows a dialog as a child of the fragment.
     */
    fun showDialog(fragment: Fragment, dialog: Fragment, tag: String, allowStateLoss: Boolean = false) =
        fragment.childFragmentManager.showWithoutContainer(dialog, tag, allowStateLoss)

    fun findFragmentByTag(activity: FragmentActivity, tag: String): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(tag)

    /**
     * Puts the fragment into the container; with addToBackStack, Back takes it away again.
     */
    fun addFragment(
        activity: FragmentActivity,
        containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = false
    ) {
        // The tag doubles as the back stack entry name and is null when none is given; commit here
        // throws once the state is saved.
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .apply { if (addToBackStack) addToBackStack(tag) }
            .commit()
    }

    /**
     * Performs the same add with the container id last, with no tag and no back stack entry.
     */
    fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) =
        addFragment(activity, containerId, fragment)

    fun setSlideDirection(fragmentTransaction: FragmentTransaction, slideDirection: SlideDirection): FragmentTransaction =
        slideDirection.applyTo(fragmentTransaction)
}
