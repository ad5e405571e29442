/*
 * Click handler that passes every click to the language selection fragment's handleSelection, so
 * the selection logic stays in the fragment.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.LanguageSelectingFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectingListener implements View.OnClickListener {
    public final LanguageSelectingFragment fragment;

    public LanguageSelectingListener(LanguageSelectingFragment languageSelectingFragment) {
        this.fragment = languageSelectingFragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageSelectingFragment languageSelectingFragment = this.fragment;
        int n = LanguageSelectingFragment.classInit;
        // Throws a Kotlin null-parameter exception if the constructor got a null fragment; the
        // clicked view is not passed on.
        Intrinsics.checkNotNullParameter(languageSelectingFragment, "this$0");
        languageSelectingFragment.handleSelection();
    }
}
