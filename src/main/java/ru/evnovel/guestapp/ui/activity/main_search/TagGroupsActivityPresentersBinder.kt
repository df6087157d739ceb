/*
 * Binds TagGroupsActivity's presenter field for the Moxy library. The binder registers one local
 * presenter field named "presenter". It creates the presenter through the activity's
 * provideSearchTagsPresenter() and then casts and assigns it to that field.
 */
package ru.evnovel.guestapp.ui.activity.main_search

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder

import java.util.ArrayList

import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter

class `TagGroupsActivity$$PresentersBinder` : PresenterBinder<TagGroupsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<TagGroupsActivity>> {
        val result: MutableList<PresenterField<TagGroupsActivity>> = ArrayList(1)
        result.add(presenterBinder())
        return result
    }

    /**
     * The null tag and the LOCAL type tie this presenter to this activity alone, so no other view
     * shares it.
     */
    inner class presenterBinder :
            PresenterField<TagGroupsActivity>("presenter", PresenterType.LOCAL, null, TagGroupsPresenter::class.java) {

        override fun bind(target: TagGroupsActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TagGroupsPresenter
        }

        override fun providePresenter(delegateTarget: TagGroupsActivity): MvpPresenter<*> {
            return delegateTarget.provideSearchTagsPresenter()
        }
    }
}
