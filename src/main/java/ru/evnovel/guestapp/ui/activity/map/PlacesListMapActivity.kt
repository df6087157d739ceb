/*
 * Hosts a single PlaceListMapFragment inside R.id.places_list_map_container. Callers build the
 * launch intent with getIntent, which stores the MapParams as an extra, and onCreate reads it back
 * and passes it to the fragment.
 */
package ru.evnovel.guestapp.ui.activity.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.ui.fragment.map.PlaceListMapFragment
import ru.evnovel.meyramgroup.R

class PlacesListMapActivity : BaseActivity() {

    companion object {

        private const val TAG = "PlacesListMapActivity"

        private const val KEY_BUNDLE_PARAMS = "${TAG}.params"

        fun getIntent(context: Context, params: MapParams): Intent =
            Intent(context, PlacesListMapActivity::class.java)
                .putExtra(KEY_BUNDLE_PARAMS, params)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_places_list_map)
        // Add the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The safe cast yields null when the extra is absent or of another type, and
            // newInstance then receives null.
            val args = intent.getSerializableExtra(KEY_BUNDLE_PARAMS) as? MapParams?
            FragmentUtils.addFragment(
                this,
                PlaceListMapFragment.newInstance(args),
                R.id.places_list_map_container
            )
        }
    }

}
