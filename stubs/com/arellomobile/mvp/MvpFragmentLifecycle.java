// Part of the stand-ins for Moxy's app-compat fragments (com.arello-mobile:moxy-app-compat is built
// on the old support library): tells whether an AndroidX fragment that is being destroyed goes
// away for good, so that its presenters may be dropped, or only for a while (its state is saved,
// or it will come back with its activity).
package com.arellomobile.mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

final class MvpFragmentLifecycle {
    private MvpFragmentLifecycle() {
    }

    static boolean isGoingForGood(Fragment fragment, boolean stateSaved) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && activity.isFinishing()) return true;
        if (stateSaved) return false;
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f.isRemoving()) return true;
        }
        return false;
    }
}
