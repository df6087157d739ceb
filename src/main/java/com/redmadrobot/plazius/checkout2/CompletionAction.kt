/*
 * Both outcomes are stateless singletons, and because the class is sealed, a when over them needs
 * no else branch.
 */
package com.redmadrobot.plazius.checkout2

/**
 * What the check screen does once its order state is known: a completed order goes on to its
 * completion, any other order stays as it is.
 */
sealed class CompletionAction {
    object Completed : CompletionAction()
    object NoAction : CompletionAction()
}
