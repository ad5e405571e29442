/*
 * Shared click handler whose clicks change nothing.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.LanguageDataFragment;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Single shared instance; the class holds no state, so one object serves every caller.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int n = LanguageDataFragment.DEFAULT_INDEX;
    }
}
