/*
 * Serializable holder for a whole list of support options.
 */
package com.redmadrobot.evnovel.model.ui_data.profile

import java.io.Serializable

data class SupportListData(
    val list: List<SupportTypeData>,
) : Serializable
