/*
 * Shows a list of payment methods in a RecyclerView inflated into this view. Each row comes from
 * the given PaymentMethodsData, and a tap passes the chosen PaymentTypeData to the caller's
 * callback.
 */
package com.redmadrobot.plazius.ui.view.paymentmethod

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.ui.paymentmethods.adapters.PaymentMethodAdapter
import com.redmadrobot.evnovel.ui.view.mvp.BaseView
import kotlinx.android.synthetic.main.include_payment_method_list.view.*
import ru.evnovel.meyramgroup.R

class PaymentMethodListView(
        activity: AppCompatActivity,
        private val paymentMethodsData: PaymentMethodsData,
        private val onClickListener: (PaymentTypeData) -> Unit)
    : BaseView(activity) {

    init {
        // attachToRoot is true, so the layout's views become children of this view. The synthetic
        // recycler lookup in setupRecycler depends on that, so inflation must come before
        // setupRecycler.
        LayoutInflater.from(context).inflate(R.layout.include_payment_method_list, this, true)

        setupRecycler()
    }

    fun bindDelegate(delegate: MvpDelegate<*>, id: String) {
        // Passes the caller's MVP delegate and id on to BaseView's attachMvpDelegate.
        attachMvpDelegate(delegate, id)
    }

    private fun setupRecycler() {
        include_payment_method_list_recycler.layoutManager = LinearLayoutManager(context)
        // The adapter gets the list only once, here at construction. Later changes to
        // paymentMethodsData are not picked up by this code.
        include_payment_method_list_recycler.adapter = PaymentMethodAdapter(paymentMethodsData.list) {
            onClickListener.invoke(it)
        }
    }
}
