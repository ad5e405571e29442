/*
 * Click listener whose handler has no effect, so a click does nothing; one shared instance serves
 * every caller.
 */
package app.setting.listener;

import android.view.View;

import com.app.vedicstudents.ui.setting.SettingFragment;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int i = SettingFragment.DEFAULT_ZERO;
    }
}
