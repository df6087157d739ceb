/*
 * A deep link with no data; as an object, every use shares one instance.
 */
package com.redmadrobot.evnovel.model.app

object ProfileDeepLink : DeepLink()
