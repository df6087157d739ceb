/*
 * Wraps a vertical list of avatar method items: on construction it inflates its layout and hands
 * avatarMethodsData.list to an AvatarTypeAdapter, whose item clicks go straight to
 * onClickListener. bindDelegate attaches an MvpDelegate under the given id through BaseView.
 */
package com.redmadrobot.plazius.ui.view.profile.paymentmethods

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.ui_data.profile.AvatarMethodsData
import com.redmadrobot.evnovel.model.ui_data.profile.AvatarTypeData
import com.redmadrobot.plazius.ui.adapters.profile.AvatarTypeAdapter
import com.redmadrobot.evnovel.ui.view.mvp.BaseView
import ru.evnovel.meyramgroup.R

class PaymentMethodListView(
    val activity: AppCompatActivity,
    val avatarMethodsData: AvatarMethodsData,
    val onClickListener: (AvatarTypeData) -> Unit
) : BaseView(activity) {

    init {
        LayoutInflater.from(context).inflate(R.layout.include_avatar_method_list, this, true)
        // Runs after inflation because setupList finds the RecyclerView by id; the constructor
        // properties are already set by then.
        setupList()
    }

    fun bindDelegate(delegate: MvpDelegate<*>, id: String) {
        attachMvpDelegate(delegate, id)
    }

    private fun setupList() {
        findViewById<RecyclerView>(ViewIds.Ids.include_payment_method_list_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AvatarTypeAdapter(avatarMethodsData.list) {
                onClickListener(it)
            }
        }
    }
}
