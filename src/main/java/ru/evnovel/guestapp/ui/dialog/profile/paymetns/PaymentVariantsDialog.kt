/*
 * Bottom sheet listing the account's payment methods in a vertical RecyclerView. Picking one
 * reports it to each host, among the activity, target fragment and parent fragment, that
 * implements PaymentVariantsCallback, then closes the sheet. The method list travels in the
 * fragment arguments as a Serializable, set by newInstance and read lazily when the view is built.
 */
package ru.evnovel.guestapp.ui.dialog.profile.paymetns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.plazius.ui.paymentmethods.adapters.PaymentMethodAdapter
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

/**
 * Выбор варианта оплаты из всего возможного аккаунта
 */
class PaymentVariantsDialog : BaseBottomSheetDialogFragment() {

	companion object {
		private const val ARG_PAYMENT_DATA = "arg.paymentRespone.data"
		fun newInstance(data: PaymentMethodsData): PaymentVariantsDialog {
			return PaymentVariantsDialog().also {
				it.arguments = Bundle().apply {
					putSerializable(ARG_PAYMENT_DATA, data)
				}
			}
		}
	}

	/**
	 * Falls back to an empty list when the arguments are missing or hold another type, so the list
	 * shows no rows rather than failing.
	 */
	private val paymentMethodsData: PaymentMethodsData by lazy {
		(arguments?.getSerializable(ARG_PAYMENT_DATA) as? PaymentMethodsData)
			?: PaymentMethodsData(emptyList())
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.include_payment_method_list, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<RecyclerView>(R.id.include_payment_method_list_recycler).apply {
			layoutManager = LinearLayoutManager(this@PaymentVariantsDialog.context)
		}.adapter = PaymentMethodAdapter(paymentMethodsData.list) { variant ->
			listOf(activity, targetFragment, parentFragment).filterIsInstance<PaymentVariantsCallback>()
				.forEach { it.onPaymentMethodSelected(variant) }
			// Runs after the callbacks, so they fire while the sheet is still attached.
			dismiss()
		}
	}
}
