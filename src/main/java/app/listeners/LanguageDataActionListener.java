package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.LanguageDataFragment;

/**
 * Forwards a click to the language data fragment, which holds the action logic.
 */
public final class LanguageDataActionListener implements View.OnClickListener {
    public final LanguageDataFragment fragment;

    public LanguageDataActionListener(LanguageDataFragment languageDataFragment) {
        this.fragment = languageDataFragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageDataFragment languageDataFragment = this.fragment;
        int n = LanguageDataFragment.classInit;
        r.u.c.j_2.e(languageDataFragment, "this$0");
        languageDataFragment.handleAction();
    }
}
