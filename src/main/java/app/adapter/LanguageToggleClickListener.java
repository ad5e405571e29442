/*
 * Toggles a language row in or out of a multi-selection kept in
 * LanguageListAdapter.selectedLanguageCodes, a static list shared by every row and adapter
 * instance. A code found in the list is removed, and the row hides its icon and gets a transparent
 * background. A code not found is added, and the row shows its icon and the highlight background.
 * The shared isChanged flag records whether a removal happened on this click.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.LanguageDataClass;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class LanguageToggleClickListener implements View.OnClickListener {
    public final LanguageListAdapter adapter;
    /**
     * Reset to false on every click and set true only when a matching code is removed.
     */
    public final Ref.BooleanRef isChanged;
    public final LanguageListAdapter.LanguageListViewHolder holder;
    public final LanguageDataClass languageDataClass;

    public LanguageToggleClickListener(Ref.BooleanRef isChanged, LanguageDataClass languageDataClass, LanguageListAdapter.LanguageListViewHolder languageListViewHolder, LanguageListAdapter languageListAdapter) {
        this.isChanged = isChanged;
        this.languageDataClass = languageDataClass;
        this.holder = languageListViewHolder;
        this.adapter = languageListAdapter;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef isChanged = this.isChanged;
        LanguageDataClass languageDataClass = this.languageDataClass;
        LanguageListAdapter.LanguageListViewHolder languageListViewHolder = this.holder;
        LanguageListAdapter languageListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(isChanged, "$isChanged");
        Intrinsics.checkNotNullParameter(languageDataClass, "$languageDataClass");
        Intrinsics.checkNotNullParameter(languageListViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(languageListAdapter, "this$0");
        isChanged.element = false;
        // An empty list skips the search and goes straight to adding the code below.
        if (LanguageListAdapter.selectedLanguageCodes.size() > 0) {
            // A selected language is deselected; otherwise it gets added to the selection
            for (String code : LanguageListAdapter.selectedLanguageCodes) {
                // The language code is compared with each stored code, case-sensitively.
                if (!StringsKt.equals(languageDataClass.getLanguage_code(), code, false)) {
                    continue;
                }
                isChanged.element = true;
                languageListViewHolder.getSelectedIcon().setVisibility(View.GONE);
                Context context = languageListAdapter.getContext();
                Intrinsics.checkNotNull(context);
                languageListViewHolder.getLayout().setBackground(ContextCompat.getDrawable(context, android.R.color.transparent));
                // Example: with ["en", "hi"] and this row's code "hi", the loop matches the second
                // entry and leaves ["en"].
                LanguageListAdapter.selectedLanguageCodes.remove(code);
                // Breaking right after the removal is required, because continuing a for-each loop
                // over a list that was just changed can throw ConcurrentModificationException.
                break;
            }
            if (!isChanged.element) {
                languageListViewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
                Context context = languageListAdapter.getContext();
                Intrinsics.checkNotNull(context);
                languageListViewHolder.getLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification));
                ArrayList<String> arrayList = LanguageListAdapter.selectedLanguageCodes;
                String languageCode = languageDataClass.getLanguage_code();
                // The code must be non-null to be added; a null code fails this check.
                Intrinsics.checkNotNull(languageCode);
                arrayList.add(languageCode);
            }
            return;
        }
        // This gives the same result as the not-found branch above: the icon is shown, the code is
        // added and the highlight is set.
        languageListViewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
        ArrayList<String> arrayList = LanguageListAdapter.selectedLanguageCodes;
        String languageCode2 = languageDataClass.getLanguage_code();
        Intrinsics.checkNotNull(languageCode2);
        arrayList.add(languageCode2);
        Context context = languageListAdapter.getContext();
        Intrinsics.checkNotNull(context);
        languageListViewHolder.getLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification));
    }
}
