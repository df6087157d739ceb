/*
 * Connects one CompilationActivity to a single CompilationPresenter. getPresenterFields returns
 * one field descriptor. That descriptor creates the presenter through the activity's own factory
 * method and then writes the result into the activity's compilationPresenter property. The
 * presenter is registered as PresenterType.LOCAL under the name "compilationPresenter".
 */
package ru.evnovel.guestapp.ui.activity.compilation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter
import java.util.ArrayList

class `CompilationActivity$$PresentersBinder` : PresenterBinder<CompilationActivity>() {

    override fun getPresenterFields(): List<PresenterField<CompilationActivity>> =
        ArrayList<PresenterField<CompilationActivity>>(1).apply {
            add(compilationPresenterBinder())
        }

    inner class compilationPresenterBinder :
        PresenterField<CompilationActivity>(
            "compilationPresenter",
            PresenterType.LOCAL,
            null,
            CompilationPresenter::class.java
        ) {

        override fun bind(target: CompilationActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if the presenter handed in is of any
            // other type.
            target.compilationPresenter = presenter as CompilationPresenter
        }

        /**
         * Creation is delegated to the activity, so which constructor runs depends on the intent
         * extras the activity was started with.
         */
        override fun providePresenter(delegateProvider: CompilationActivity) =
            delegateProvider.provideCompilationPresenter()
    }

}
