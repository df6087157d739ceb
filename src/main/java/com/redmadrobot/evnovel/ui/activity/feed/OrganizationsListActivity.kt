/*
 * Hosts a single AllPlacesFragment, configured for manually entered location, inside a generic
 * container layout. A toolbar with a back arrow and a fixed title sits above it.
 */
package com.redmadrobot.evnovel.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.plazius.location2.LocationTrackingType
import com.redmadrobot.evnovel.extensions.show
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.fragment.allplaces.AllPlacesFragment
import kotlinx.android.synthetic.main.view_toolbar.*
import ru.evnovel.meyramgroup.R

class OrganizationsListActivity : BaseActivity() {

    companion object {
        /**
         * Delegates to getIntent, so both factory methods produce identical intents.
         */
        fun createIntent(ctx: Context): Intent = getIntent(ctx = ctx)

        fun getIntent(ctx: Context): Intent = Intent(ctx, OrganizationsListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_host)

        // Must run after setContentView, because the synthetic toolbar views are looked up in the
        // inflated layout.
        setupToolbar()
        // After a recreation, the fragment manager restores the existing fragment itself. Adding
        // it again here would stack a duplicate on top.
        if (savedInstanceState == null) {
            // The fragment is tagged with AllPlacesFragment.logTag, so it can later be found by
            // that tag.
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.layout_activity_host_container,
                    AllPlacesFragment.newInstance(LocationTrackingType.ManuallyEntered),
                    AllPlacesFragment.logTag
                )
                .commit()
        }
    }

    fun setupToolbar() {
        view_toolbar_left_icon.show()
        // Routes through onBackPressed rather than finish, so the arrow behaves exactly like the
        // system Back button.
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        view_toolbar_text_view_title.text = getString(R.string.organizations_places_all_title)
    }
}
