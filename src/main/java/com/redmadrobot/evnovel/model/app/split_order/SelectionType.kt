/*
 * Three selection states that a split-order list item carries in its selectionType field.
 */
package com.redmadrobot.evnovel.model.app.split_order

enum class SelectionType {
    NONE, PARTICIPANT, CURRENT_USER
}
