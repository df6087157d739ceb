/*
 * Decides whether Google Pay can be offered, turns a payment response into a Base64 token, and
 * hands order and tip payment requests to the gateway. The availability check calls the gateway
 * only when the feature toggle is on; otherwise it resolves to false at once. The gateway reports
 * availability through a callback, and a subject bridges that callback into the returned Single.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.session.FeatureToggles
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.evnovel.guestapp.repository.payment.GooglePayGateway

class GooglePayUseCase(
        private val googlePayGateway: GooglePayGateway,
        private val appConfigManager: FeatureToggles,
        private val crashReporter: CrashReporter,
) : BaseViewModel() {
    fun getGooglePayState(): Single<Boolean> {
        return if (!appConfigManager.isGooglePayEnabled()) Single.just(false)
        else {
            val mainSubject = BehaviorSubject.create<Boolean>()
            try {
                // An exception thrown by this call is pushed into the subject, so it takes the
                // same error path below as an emitted failure.
                googlePayGateway.getGooglePayState { isAvailable ->
                    mainSubject.onNext(isAvailable)
                    mainSubject.onComplete()
                }
            } catch (t: Throwable) {
                mainSubject.onError(t)
            }
            // Any failure while resolving the state is reported and treated as unavailable
            mainSubject.firstOrError().onErrorReturn {
                crashReporter.logMessage("Exception while getting GooglePay state")
                crashReporter.recordException(it)
                // Because of this fallback, callers get false rather than an error when the check
                // fails.
                false
            }
        }
    }

    fun getTokenFromResponseData(responseData: String): Single<String> {
        // The conversion runs inside map, so a gateway exception becomes an error of the returned
        // Single instead of being thrown at the call site.
        return Single.just(responseData).map {
            // The response text becomes bytes and then Base64.DEFAULT text, which wraps lines and
            // ends with a newline; for example "abc" becomes "YWJj" plus a newline.
            Base64.encodeToString(googlePayGateway.getTokenFromResponse(responseData).toByteArray(), Base64.DEFAULT)
        }
    }

    fun getOrderPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        // Price and currency reach the gateway unchanged as strings; the tips method below differs
        // only in which gateway request it asks for.
        return googlePayGateway.getOrderPaymentTask(price, currencyName)
    }

    fun getTipsPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        return googlePayGateway.getTipsPaymentTask(price, currencyName)
    }

    companion object {
        private const val TAG = "GooglePayUseCase"
    }
}
