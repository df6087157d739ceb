/*
 * Tells the MVP library how to create the fragment's single presenter and hand it back.
 * getPresenterFields returns one field descriptor: providePresenter builds a new
 * GenerateRpkPresenter, and bind stores it into the fragment's payRpkPresenter.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter

@Suppress("UNCHECKED_CAST")
class `RpkPayFragment$$PresentersBinder` : PresenterBinder<RpkPayFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<RpkPayFragment>> {
        val list = ArrayList<PresenterField<RpkPayFragment>>(1)
        list.add(payRpkPresenterBinder())
        return list
    }

    /**
     * Passes PresenterType.LOCAL, a null tag and the presenter class to the base PresenterField,
     * which uses them to decide how the presenter instance is scoped and looked up.
     */
    inner class payRpkPresenterBinder : PresenterField<RpkPayFragment>(
            "payRpkPresenter",
            PresenterType.LOCAL,
            null,
            GenerateRpkPresenter::class.java) {
        override fun bind(target: RpkPayFragment?, presenter: MvpPresenter<*>?) {
            // The !! and the cast throw unless the library passes a non-null fragment and the
            // presenter this field provided.
            target!!.payRpkPresenter = presenter as GenerateRpkPresenter
        }

        override fun providePresenter(component: RpkPayFragment?): MvpPresenter<*> {
            return GenerateRpkPresenter()
        }
    }
}
