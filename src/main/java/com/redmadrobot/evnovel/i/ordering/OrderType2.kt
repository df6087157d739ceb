/*
 * Two order kinds, each carrying a lowercase string value.
 */
package com.redmadrobot.evnovel.i.ordering

enum class OrderType2(val value: String) {
    SPLIT_ORDER("split"),
    REGULAR_ORDER("regular");
}
