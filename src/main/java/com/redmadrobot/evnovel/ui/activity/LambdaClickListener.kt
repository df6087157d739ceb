package com.redmadrobot.evnovel.ui.activity

import android.view.View

/**
 * Обертка для [View.OnClickListener], упрощающая настройку обработчика с помощью лямбд.
 *
 * Пример использования:
 *
 * button.setOnClickListener(LambdaClickListener { handleClick(it) })
 */
class LambdaClickListener(private val handler: (view: View) -> Unit) : View.OnClickListener {

    /**
     * The clicked view is passed through unchanged, so one lambda can serve several views and tell
     * them apart.
     */
    override fun onClick(view: View) {
        handler(view)
    }
}
