package ru.evnovel.guestapp.ui.features.start

import com.mvp.core.MvpPresenter
import com.mvp.core.PresentersBinder
import com.mvp.core.binding.PresenterBinder

import java.util.ArrayList

/**
 * Returns a one-element list because the activity has exactly one presenter field.
 */
class `StartActivity$$PresentersBinder` : PresentersBinder<StartActivity>() {
	public override fun getPresenterFields(): List<PresenterBinder<StartActivity>> {
		val presenterFields = ArrayList<PresenterBinder<StartActivity>>(1)
		
		presenterFields += presenterBinder()
		return presenterFields
	}
	
	inner class presenterBinder : PresenterBinder<StartActivity>("presenter", null,
			StartPresenter::class.java) {
		public override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
			// Stores the presenter in the activity's field; any other presenter type fails with a
			// ClassCastException.
			target.presenter = presenter as StartPresenter
		}
		
		public override fun providePresenter(target: StartActivity): MvpPresenter<*> {
			// Supplies the injected instance, so it must be set before binding.
			return target.providePresenter()
		}
	}
}
