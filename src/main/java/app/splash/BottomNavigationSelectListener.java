package app.splash;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Listener for the selection of items in the bottom navigation menu.
 */
public final class BottomNavigationSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        // Returning true marks every item as selected; no item triggers any other action here.
        return true;
    }

    /**
     * Shared stateless instance; one listener serves every navigation view.
     */
    public static final BottomNavigationSelectListener instance = new BottomNavigationSelectListener();
}
