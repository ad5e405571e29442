/*
 * View click listener that does nothing on any click; callers can reuse its static INSTANCE.
 */
package app.adapter;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {
    public static final NoOpViewClickListener INSTANCE = new NoOpViewClickListener();

    public NoOpViewClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
