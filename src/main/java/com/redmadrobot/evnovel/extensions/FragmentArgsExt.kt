/*
 * Provides aliases for requireArguments and requireActivity, each throwing IllegalStateException
 * as those Fragment methods do when there are no arguments or no host.
 */
package com.redmadrobot.evnovel.extensions

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The arguments a fragment was created with; throws when it was created without any.
 */
fun Fragment.requireArgs(): Bundle = requireArguments()

/**
 * The JVM name keeps this from clashing with the extension requireArgs, which compiles to the same
 * static requireArgs(Fragment).
 */
@JvmName("requireArgsOf")
fun requireArgs(fragment: Fragment): Bundle = fragment.requireArguments()

fun getArguments(fragment: Fragment): Bundle = fragment.requireArguments()

/**
 * Inside the getter the call binds to Fragment's member function, since members win over
 * extensions, so it does not recurse.
 */
val Fragment.requireArguments: Bundle
    get() = requireArguments()

/**
 * The activity the fragment is attached to; throws when it is not attached.
 */
val Fragment.requireActivity: FragmentActivity
    get() = requireActivity()

fun Fragment.safeActivity(): FragmentActivity = requireActivity()

fun Fragment.safeContext(): Context = requireContext()

fun Fragment.args(): Bundle = requireArguments()

fun Fragment.safeArguments(): Bundle = requireArguments()
