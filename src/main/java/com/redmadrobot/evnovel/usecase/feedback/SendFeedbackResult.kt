/*
 * Result of one feedback send: success, a network failure or any other failure.
 */
package com.redmadrobot.evnovel.usecase.feedback

sealed class SendFeedbackResult {

    object Success : SendFeedbackResult()

    object NetworkError : SendFeedbackResult()

    object UnknownError : SendFeedbackResult()
}
