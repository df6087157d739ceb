package ru.evnovel.guestapp.ui.dialog

import com.arellomobile.mvp.MvpBottomSheetDialogFragment

/**
 * Base of the app's bottom sheets; the Moxy delegate binds the presenters of those that have one.
 */
abstract class BaseBottomSheetDialogFragment : MvpBottomSheetDialogFragment()
