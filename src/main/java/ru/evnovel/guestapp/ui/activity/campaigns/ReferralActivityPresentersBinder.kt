/*
 * Tells Moxy how to fill ReferralActivity's presenter field. getPresenterFields reports one field.
 * Its binder creates the presenter through the activity's providePresenter and then writes it into
 * referralPresenter.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter

class `ReferralActivity$$PresentersBinder` : PresenterBinder<ReferralActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ReferralActivity>> {
        return ArrayList<PresenterField<ReferralActivity>>(1).also {
            it.add(referralPresenterBinder())
        }
    }

    /**
     * Describes the field by name, as a LOCAL presenter tied to this activity's own delegate, and
     * by the ReferralPresenter class.
     */
    inner class referralPresenterBinder :
        PresenterField<ReferralActivity>(
            "referralPresenter",
            PresenterType.LOCAL,
            null,
            ReferralPresenter::class.java
        ) {
        override fun bind(target: ReferralActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter, used by this same binder, returns a
            // ReferralPresenter.
            target.referralPresenter = presenter as ReferralPresenter
        }

        override fun providePresenter(delegated: ReferralActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
