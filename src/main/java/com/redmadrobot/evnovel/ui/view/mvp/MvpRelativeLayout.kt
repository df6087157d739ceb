/*
 * Abstract RelativeLayout with only the id-keyed child cache and no MVP delegate; subclasses
 * create it through the protected constructor.
 */
package com.redmadrobot.evnovel.ui.view.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 *  RelativeLayout с ленивым поиском вьюх
 */

abstract class MvpRelativeLayout protected constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {


    private lateinit var viewCache: HashMap<Int, View?>



    open fun findCachedView(id: Int): View? {
        // The map is created on the first lookup, found views are kept for later calls, and misses
        // are retried.
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }

        var viewFromCache = viewCache[id]
        if (viewFromCache == null) {
            viewFromCache = findViewById(id)
            viewCache[id] = viewFromCache
        }

        return viewFromCache
    }
}
