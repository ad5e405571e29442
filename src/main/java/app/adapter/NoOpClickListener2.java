/*
 * Click handler that does nothing, shared through the single INSTANCE.
 */
package app.adapter;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
