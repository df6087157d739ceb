/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.redmadrobot.placeholder

class EmptyPlaceholder
