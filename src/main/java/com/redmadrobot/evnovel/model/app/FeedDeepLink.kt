/*
 * Deep link with no payload; being an object, every reference is the same instance.
 */
package com.redmadrobot.evnovel.model.app

object FeedDeepLink : DeepLink()
