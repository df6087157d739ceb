package com.redmadrobot.evnovel.presentation.presenter.organization.settings

/**
 * title holds the fully formatted confirmation alert text.
 */
class ConfirmationText(val title: String) {

  /** The alert text, as the rank progress row reads it. */
  val text: String get() = title
}
