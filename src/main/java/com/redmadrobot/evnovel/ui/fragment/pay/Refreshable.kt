/*
 * Lets a parent trigger a reload without knowing the child's concrete type.
 */
package com.redmadrobot.evnovel.ui.fragment.pay

interface Refreshable {
  fun refresh()
}
