// Stand-in for SupportAppScreen of Cicerone (ru.terrakok.cicerone:cicerone), which the registry
// does not serve: a screen is either an activity (its intent) or a fragment for a container.
package ru.terrakok.cicerone.android.support;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class SupportAppScreen {

    /** The name the screen's fragment is kept under in the back stack. */
    public String getScreenKey() {
        // Cicerone keys by getCanonicalName, which differs for nested classes.
        return getClass().getName();
    }

    public Fragment getFragment() {
        return null;
    }

    public Intent getActivityIntent(Context context) {
        return null;
    }
}
