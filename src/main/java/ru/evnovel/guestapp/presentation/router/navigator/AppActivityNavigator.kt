package ru.evnovel.guestapp.presentation.router.navigator

import androidx.fragment.app.FragmentActivity

import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command

/**
 * Changes only how BackTo is handled. Every other command goes to SupportAppNavigator unchanged.
 */
class AppActivityNavigator(
    private val currentActivity: FragmentActivity,
    containerId: Int
) : SupportAppNavigator(currentActivity, containerId) {

    override fun applyCommand(command: Command) {
        if (command is BackTo) {
            // Используем кастомный backTo метод только для команды BackTo
            customBackTo(command)
        } else {
            // Все остальные команды используем все так же, как и раньше
            super.applyCommand(command)
        }
    }

    /**
     * Chooses between closing the affinity stack and the library's usual backTo.
     */
    private fun customBackTo(backToCommand: BackTo) {
        // Если у команды backTo нет экрана, закрываем текущую activity
        // вместе с activity под ней, у которых та же affinity.
        // Если экран есть, то используем стандартный метод
        if (backToCommand.screen == null) {
            currentActivity.finishAffinity()
        } else {
            // A non-null screen keeps the library's usual search back through the stack for that
            // screen.
            super.backTo(backToCommand)
        }
    }
}
