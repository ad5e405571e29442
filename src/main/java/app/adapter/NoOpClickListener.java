/*
 * Click listener that ignores every click; callers can share its static INSTANCE.
 */
package app.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
