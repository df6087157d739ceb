/*
 * Two values for SplitOrderParams.splitSource, whose default is TABLE.
 */
package com.redmadrobot.evnovel.i.split

enum class SplitSource {
    TABLE,
    INVITE
}
