/*
 * An organization's id, name and address, compared by value.
 */
package com.redmadrobot.evnovel.model.app.reservation

data class Organization(val id: String, val name: String, val address: String)
