/*
 * A plain view holder that adds nothing to BaseViewHolder.
 */
package com.redmadrobot.plazius.ui.adapter

import android.view.View
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder

class ItemViewHolder(view: View) : BaseViewHolder(view)
