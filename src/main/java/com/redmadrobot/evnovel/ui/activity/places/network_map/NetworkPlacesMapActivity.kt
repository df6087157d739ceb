/*
 * Shows a map of a network's places. The intent carries the list of places as a serialized extra.
 * onCreate reads that list back and hands it to a NetworkPlacesMapFragment in the main container,
 * and onResume asks the injected LocationErrorHelper to check location each time the screen comes
 * back to the foreground. Injection runs in the init block, at construction, so the helper is
 * already set before any lifecycle method reads it.
 */
package com.redmadrobot.evnovel.ui.activity.places.network_map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.redmadrobot.evnovel.ModuleResources.ViewIds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.LocationErrorHelper
import com.redmadrobot.plazius.extensions.addFragment
import com.redmadrobot.evnovel.extensions.getSerializableList
import com.redmadrobot.evnovel.extensions.putSerializableList
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.fragment.networkplacesmap.NetworkPlacesMapFragment
import com.redmadrobot.plazius.ui.view.RippleImageView
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class NetworkPlacesMapActivity : BaseActivity() {

    companion object {

        private const val EXTRA_PLACES = "NetworkPlacesMapActivity.places"
        private const val EXTRA_SHOW_CAROUSEL = "NetworkPlacesMapActivity.show_carousel"

        /**
         * Builds the same intent as newIntent, and both default showCarousel to true.
         */
        fun createIntent(context: Context, placesOfNetwork: List<OrganizationMapInfo>, showCarousel: Boolean = true): Intent = newIntent(context = context, placesOfNetwork = placesOfNetwork, showCarousel = showCarousel)

        fun newIntent(context: Context, placesOfNetwork: List<OrganizationMapInfo>, showCarousel: Boolean = true): Intent {
            return Intent(context, NetworkPlacesMapActivity::class.java).apply {
                putExtra(EXTRA_SHOW_CAROUSEL, showCarousel)
                // The list is stored through putSerializableList so that onCreate can read it back
                // with getSerializableList under the same key.
                putSerializableList(EXTRA_PLACES, placesOfNetwork)
            }
        }
    }

    @Inject lateinit var locationErrorHelper: LocationErrorHelper

    init {
        ComponentRegistry.instance.componentManager.getMapInfoBuilderComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_details_map)
        setupToolbar()
        val places = intent.getSerializableList<OrganizationMapInfo>(EXTRA_PLACES)
        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation; otherwise a second map fragment would stack in the same
        // container.
        if (savedInstanceState == null) {
            addFragment(
                    R.id.main_container,
                    NetworkPlacesMapFragment.newInstance(places),
                    "NetworkPlacesMapActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        locationErrorHelper.checkLocation(this)
    }

    private fun setupToolbar() {
        val textViewTitle = findViewById<TextView>(ViewIds.view_toolbar_text_view_title)
        textViewTitle.text = getString(R.string.network_places_map_title)
        val imageLeftIcon = findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon)
        imageLeftIcon.visibility = View.VISIBLE
        // The toolbar's left icon acts as back.
        imageLeftIcon.setOnClickListener {
            onBackPressed()
        }
    }
}
