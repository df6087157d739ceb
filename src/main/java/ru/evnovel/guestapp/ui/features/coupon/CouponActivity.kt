/*
 * Shows one coupon in a bottom sheet. getIntent wraps the coupon in CouponScreenData and stores it
 * as an intent extra. The injector reads that extra back, builds the coupon component and injects
 * the presenter. Once the views are set up, the button forwards clicks to the presenter, and the
 * presenter fills the three text views through showCoupon. Injection and the presenter binder both
 * write the same presenter field.
 */
package ru.evnovel.guestapp.ui.features.coupon

import android.content.Context
import android.content.Intent
import android.view.View
import com.redmadrobot.plazius.di.ComponentHolder
import kotlinx.android.synthetic.main.activity_coupon.*
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.meyramgroup.R

class CouponActivity: BottomSheetActivity(), CouponView {
    companion object {
        private const val KEY_SCREEN_DATA = "CouponActivity.key_screen_data"
        /**
         * This is the only place that writes KEY_SCREEN_DATA, so it is how the injector finds its
         * coupon.
         */
        fun getIntent(context: Context, coupon: Coupon): Intent = Intent(context, CouponActivity::class.java).apply {
            putExtra(KEY_SCREEN_DATA, CouponScreenData(coupon))
        }

        private const val TAG = "CouponActivity"
    }

    /**
     * This field is set by the component's inject call and again by the MVP presenter binder.
     */
    internal lateinit var presenter: CouponPresenter

    fun providePresenter(): CouponPresenter = presenter

    override val contentViewId: Int? = R.layout.activity_coupon

    /**
     * The controller must be a ComponentHolder, or the cast throws. The screen data comes from the
     * extra that getIntent stored.
     */
    override val injector: (ComponentController) -> Unit = { di ->
        (di as ComponentHolder).getCouponComponent(
            couponScreenData = intent.getParcelableExtra(
                KEY_SCREEN_DATA
            )
        ).inject(this@CouponActivity)
    }

    override fun initViews(view: View) {
        coupon_show_places_button.setOnClickListener {
            presenter.switchToPlaces()
        }
    }

    /**
     * The presenter's view state calls this, including on replay to a re-created view.
     */
    override fun showCoupon(title: String, expirationDates: String, howToWork: String) {
        coupon_title.text = title
        coupon_expiration_date.text = expirationDates
        coupon_info.text = howToWork
    }

}
