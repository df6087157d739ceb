package com.redmadrobot.evnovel.ui.dialog.exit

import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import ru.evnovel.meyramgroup.R

/**
 * Окно диалогового окна выхода из Приложения.
 */
class LogoutDialog : BaseDialogFragment() {

    /**
     * Событие для получения выбранного действия между Фрагментом и Диалоговым окном.
     */
    interface LogoutDialogListener {
        /**
         * Вызывается при нажатии кнопки подтверждения выхода из Приложения.
         */
        fun onConfirmLogoutClicked()

        /**
         * Вызывается при нажатии кнопки отмены выхода из Приложения.
         */
        fun onCancelLogoutClicked()
    }

    companion object Factory {

        var tag = "LogoutDialog"

        fun newInstance() = LogoutDialog()
    }

    override val titleId = R.string.profile_x_dialog_logout_title
    /**
     * Every one of activity, targetFragment and parentFragment that implements
     * LogoutDialogListener is notified, so a host present in two roles gets the call twice. Null
     * entries are dropped by filterIsInstance.
     */
    override val buttons = listOf(
            DialogButton(R.string.profile_x_dialog_logout_button_cancel) {
                // Сообщаем внешним Листенерам об этом событии
                listOf(activity, targetFragment, parentFragment)
                        .filterIsInstance<LogoutDialogListener>().forEach { it.onCancelLogoutClicked() }

                // Listeners are called before the dismiss, while the fragment is still attached.
                dismiss()
            },
            DialogButton(R.string.profile_x_dialog_logout_button_ok) {
                // Сообщаем внешним Листенерам об этом событии
                listOf(activity, targetFragment, parentFragment)
                        .filterIsInstance<LogoutDialogListener>().forEach { it.onConfirmLogoutClicked() }

                dismiss()
            }
    )
}
