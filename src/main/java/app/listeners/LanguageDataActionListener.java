/*
 * Click handler that makes the language data screen act as if the system back button was pressed,
 * so the hosting activity handles going back.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.LanguageDataFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDataActionListener implements View.OnClickListener {
    public final LanguageDataFragment fragment;

    public LanguageDataActionListener(LanguageDataFragment languageDataFragment) {
        this.fragment = languageDataFragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageDataFragment languageDataFragment = this.fragment;
        int n = LanguageDataFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(languageDataFragment, "this$0");
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // late click crashes rather than being ignored.
        languageDataFragment.requireActivity().onBackPressed();
    }
}
