/*
 * Item click listener that ignores every click; callers can reuse its static INSTANCE.
 */
package app.adapter;

import android.view.View;

public final class NoOpItemClickListener implements View.OnClickListener {
    public static final NoOpItemClickListener INSTANCE = new NoOpItemClickListener();

    public NoOpItemClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
