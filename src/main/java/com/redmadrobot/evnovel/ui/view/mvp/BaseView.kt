/*
 * LinearLayout base that gives a nested view its own MvpDelegate bound to a parent delegate, plus
 * an id-keyed cache of child views.
 */
package com.redmadrobot.evnovel.ui.view.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.arellomobile.mvp.MvpDelegate

/**
 * Базовый класс View с поддерживаемым процессом выполнения MVP.
 */
abstract class BaseView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private lateinit  var mMvpDelegate: MvpDelegate<*>
    private lateinit var viewCache: HashMap<Int, View?>

    fun attachMvpDelegate(delegate:MvpDelegate<*>,id:String) {
        // Each call replaces any earlier delegate and immediately runs onCreate and onAttach.
        this.mMvpDelegate = MvpDelegate(this)
        this.mMvpDelegate.setParentDelegate(delegate,id)
        this.mMvpDelegate.onCreate()
        this.mMvpDelegate.onAttach()
    }

    open fun getChildView(id: Int): View? {
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }

        var viewFromCache = viewCache[id]
        // A cached view is returned without re-checking the hierarchy; a miss is looked up again
        // on the next call.
        if (viewFromCache == null) {
            viewFromCache = findViewById(id)
            viewCache[id] = viewFromCache
        }

        return viewFromCache
    }
}
