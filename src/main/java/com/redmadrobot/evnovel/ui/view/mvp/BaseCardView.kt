/*
 * CardView base that gives a nested view its own MvpDelegate linked to a parent delegate, and
 * caches child lookups by id.
 */
package com.redmadrobot.evnovel.ui.view.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView

import com.arellomobile.mvp.MvpDelegate

/**
 * Базовый класс CardView с поддерживаемым процессом выполнения MVP.
 *
 */
abstract class BaseCardView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CardView(context, attrs, defStyle) {

    private lateinit var mMvpDelegate: MvpDelegate<*>
    private lateinit var viewCache: HashMap<Int, View?>

    fun initMvpDelegate(delegate:MvpDelegate<*>, id:String) {
        // Each call creates a fresh delegate, registers it under the parent with id, then runs
        // onCreate and onAttach right away.
        this.mMvpDelegate = MvpDelegate(this)
        this.mMvpDelegate.setParentDelegate(delegate,id)
        this.mMvpDelegate.onCreate()
        this.mMvpDelegate.onAttach()
    }

    open fun findCachedView(id: Int): View? {
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }

        var viewFromCache = viewCache[id]
        // Null is not kept as a hit, so an id that is not found is searched again on every call.
        if (viewFromCache == null) {
            viewFromCache = findViewById(id)
            viewCache[id] = viewFromCache
        }

        return viewFromCache
    }

}
