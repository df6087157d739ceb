/*
 * Outcome of checking the feedback form: an email error first, otherwise an empty or filled
 * message.
 */
package com.redmadrobot.evnovel.usecase.feedback

sealed class FeedbackValidation {

    data class EmailError(val isEmpty: Boolean) : FeedbackValidation()
    object FeedbackEmpty : FeedbackValidation()
    object FeedbackFilled : FeedbackValidation()
}
