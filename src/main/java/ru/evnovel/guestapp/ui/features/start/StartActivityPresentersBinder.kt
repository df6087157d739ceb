/*
 * Connects StartActivity's presenter field to the Moxy MvpPresenter framework. It declares a
 * single local field named "presenter" of type StartPresenter. To get an instance, the framework
 * calls the activity's providePresenter, then hands the resulting presenter to bind, which writes
 * it into the activity's lateinit field.
 */
package ru.evnovel.guestapp.ui.features.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `StartActivity$$PresentersBinder` : PresenterBinder<StartActivity>() {
	public override fun getPresenterFields(): List<PresenterField<StartActivity>> {
		val presenterFields = ArrayList<PresenterField<StartActivity>>(1)
		
		presenterFields += presenterBinder()
		return presenterFields
	}
	
	inner class presenterBinder : PresenterField<StartActivity>("presenter", PresenterType.LOCAL, null,
			StartPresenter::class.java) {
		public override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
			target.presenter = presenter as StartPresenter
		}
		
		public override fun providePresenter(target: StartActivity): MvpPresenter<*> {
			return target.providePresenter()
		}
	}
}
