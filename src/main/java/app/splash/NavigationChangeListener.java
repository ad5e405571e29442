/*
 * Shared destination-change listener whose callback is empty, so registering it with a
 * NavController leaves navigation unchanged.
 */
package app.splash;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Listener for navigation destination changes; takes no action.
 */
public final class NavigationChangeListener implements NavController.OnDestinationChangedListener {

    public static final NavigationChangeListener instance = new NavigationChangeListener();

    @Override
    public final void onDestinationChanged(NavController nc, NavDestination navDestination, Bundle bundle) {
    }
}
