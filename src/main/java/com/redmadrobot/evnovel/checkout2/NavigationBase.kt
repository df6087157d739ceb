/*
 * Declares an empty abstract class with no members or constructor parameters.
 */
package com.redmadrobot.evnovel.checkout2

abstract class NavigationBase
