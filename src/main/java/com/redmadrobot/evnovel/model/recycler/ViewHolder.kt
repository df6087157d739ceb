package com.redmadrobot.evnovel.model.recycler

import android.view.View

/**
 * Базовый холдер. Можно посмотреть BaseViewHolder.kt.
 */
class ViewHolder(view: View): BaseViewHolder(view)
