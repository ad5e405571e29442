/*
 * Marks the tapped language row as the single selection in a LanguageAdapter and styles it as
 * selected. If a click listener is set, it also reports the position with the language name and
 * code.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;

import app.callback.CategorySelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;
    public final int position;

    public LanguageItemClickListener(LanguageAdapter languageAdapter, int position, LanguageAdapter.LanguageViewHolder languageViewHolder) {
        this.adapter = languageAdapter;
        this.position = position;
        this.holder = languageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        int position = this.position;
        LanguageAdapter.LanguageViewHolder languageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(languageViewHolder, "$holder");
        languageAdapter.setSelectedPosition(position);
        // This rebinds every row against the new selected position before this holder is styled
        // directly.
        languageAdapter.notifyDataSetChanged();
        languageViewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
        Context context = languageAdapter.getContext();
        // The adapter's context must be non-null, or this check throws before the background is
        // set.
        Intrinsics.checkNotNull(context);
        languageViewHolder.getContainer().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification));
        CategorySelectionListener categorySelectionListener = languageAdapter.getClickListener();
        if (categorySelectionListener != null) {
            // Both values pass through String.valueOf, so a null name or code arrives as the text
            // "null".
            categorySelectionListener.onLanguageSelected(position, String.valueOf(languageAdapter.getLanguages().get(position).getLanguage()), String.valueOf(languageAdapter.getLanguages().get(position).getLanguage_code()));
        }
    }
}
