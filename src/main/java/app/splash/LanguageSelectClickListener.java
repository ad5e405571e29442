/*
 * Click listener for one row of LanguageAdapter, bound at creation to the row's position, view
 * holder and context. A click stores that position as the adapter's selection, marks the row as
 * selected, and reports the language name and code at that position to the adapter's listener.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;

public final class LanguageSelectClickListener implements View.OnClickListener {

    public LanguageSelectClickListener(LanguageAdapter adapter, int position, LanguageAdapter.LanguageViewHolder holder, Context context) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.context = context;
    }

    public final LanguageAdapter adapter;
    public final int position;
    public final LanguageAdapter.LanguageViewHolder holder;
    public final Context context;

    @Override
    public final void onClick(View it) {
        // Only this row's check icon and background change here; this listener does not touch any
        // other row.
        adapter.selectedPosition = position;
        holder.getImgSelected().setVisibility(View.VISIBLE);
        holder.getLayoutLanguage().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification));
        adapter.listener.onLanguageSelected(adapter.languages.get(position).getLanguage(), adapter.languages.get(position).getLanguage_code());
    }
}
