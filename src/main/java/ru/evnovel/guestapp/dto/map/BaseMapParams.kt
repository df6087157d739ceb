/*
 * A marker interface with no members, whose only effect is to make implementers Serializable.
 */
package ru.evnovel.guestapp.dto.map

import java.io.Serializable

interface BaseMapParams : Serializable
