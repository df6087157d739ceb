/*
 * Closed family of deep links placed under the external action hierarchy.
 */
package com.redmadrobot.evnovel.model.app

sealed class DeepLink : ExternalAction()
