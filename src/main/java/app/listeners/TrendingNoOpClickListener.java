/*
 * Provides one shared click listener whose onClick does nothing, so a view can take taps without
 * any effect.
 */
package app.listeners;

import android.view.View;

public final class TrendingNoOpClickListener implements View.OnClickListener {
    public static final TrendingNoOpClickListener INSTANCE = new TrendingNoOpClickListener();

    @Override
    public final void onClick(View v) {
        // Clicks are consumed without any action.
    }
}
