package com.redmadrobot.evnovel.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for a row whose view is bound once, when it is inflated.
 */
class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
