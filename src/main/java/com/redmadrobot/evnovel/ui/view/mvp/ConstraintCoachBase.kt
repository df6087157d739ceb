/*
 * ConstraintLayout base with the same delegate attachment and cached child lookup as BaseView and
 * BaseCardView.
 */
package com.redmadrobot.evnovel.ui.view.mvp

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.arellomobile.mvp.MvpDelegate

abstract class ConstraintCoachBase constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var mMvpDelegate: MvpDelegate<*>
    private lateinit var viewCache: HashMap<Int, View?>


    fun attachMvpDelegate(delegate:MvpDelegate<*>, id:String) {
        // The new delegate is registered under the parent by id and taken through onCreate and
        // onAttach in that order.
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
        // Only a found view is reused; a null result triggers another findViewById next time.
        if (viewFromCache == null) {
            viewFromCache = findViewById(id)
            viewCache[id] = viewFromCache
        }

        return viewFromCache
    }

}
