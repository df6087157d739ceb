/*
 * A single stateless deep link that opens the map, with no parameters.
 */
package com.redmadrobot.evnovel.model.app

object MapDeepLink : DeepLink()
