package ru.evnovel.guestapp.ui.fragment.pay

import com.b.a.a.a_2
import com.registry.g_2
import com.registry.j_2
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter

@Suppress("UNCHECKED_CAST")
class `RpkPayFragment$$PresentersBinder` : j_2<RpkPayFragment>() {

    /**
     * One entry per presenter field; the capacity of 1 matches the single payRpkPresenter binding.
     */
    override fun getPresenterFields(): MutableList<a_2<RpkPayFragment>> {
        val list = ArrayList<a_2<RpkPayFragment>>(1)
        list.add(payRpkPresenterBinder())
        return list
    }

    inner class payRpkPresenterBinder : a_2<RpkPayFragment>(
            "payRpkPresenter",
            null,
            GenerateRpkPresenter::class.java) {
        override fun bind(target: RpkPayFragment?, presenter: g_2<*>?) {
            // The presenter is always the GenerateRpkPresenter that providePresenter creates, so
            // this cast holds.
            target!!.payRpkPresenter = presenter as GenerateRpkPresenter
        }

        override fun providePresenter(component: RpkPayFragment?): g_2<*> {
            // A fresh presenter instance is returned on every call.
            return GenerateRpkPresenter()
        }
    }
}
