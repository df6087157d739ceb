/*
 * Unchecked exception that BaseFragment throws when a required argument is missing or null.
 */
package com.redmadrobot.plazius.ui.fragment

internal class InvalidCreationException : RuntimeException()
