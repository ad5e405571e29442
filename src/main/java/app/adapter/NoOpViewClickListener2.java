/*
 * View click listener that does nothing on any click; callers can reuse its static INSTANCE.
 */
package app.adapter;

import android.view.View;

public final class NoOpViewClickListener2 implements View.OnClickListener {
    public static final NoOpViewClickListener2 INSTANCE = new NoOpViewClickListener2();

    public NoOpViewClickListener2() {
    }

    @Override
    public void onClick(View view) {
    }
}
