/*
 * Tab entry with a title and optional styled text, null by default.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.text.SpannableStringBuilder

data class TextBlock(
    val title: String,
    val span: SpannableStringBuilder? = null
) : PlaceTabData()
