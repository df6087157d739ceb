/*
 * Sealed root, so a when over its cases can be exhaustive; subclasses inherit Serializable.
 */
package com.redmadrobot.evnovel.i.split

import java.io.Serializable

sealed class SplitReturnParams: Serializable
