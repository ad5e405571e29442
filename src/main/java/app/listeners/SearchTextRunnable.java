/*
 * Works on the Editable captured at construction, so the length is checked when the runnable runs,
 * not when it was created. The reset icon ends up visible only when text is present. In every case
 * loadFirstPage is called once.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import com.app.vedicstudents.fragments.AddSongsPlaylistFragment;

/**
 * Runs when the search text changes: cancels the running music call when needed
 * and loads the first page of results again.
 */
public final class SearchTextRunnable implements Runnable {

    public final Editable text;
    public final AddSongsPlaylistFragment fragment;

    public SearchTextRunnable(Editable s, AddSongsPlaylistFragment addSongsPlaylistFragment) {
        this.text = s;
        this.fragment = addSongsPlaylistFragment;
    }

    @Override
    public final void run() {
        AddSongsPlaylistFragment fragment = this.fragment;
        Editable s = this.text;
        Integer num = null;
        if (s != null) {
            num = Integer.valueOf(s.length());
        }
        if (num <= 0) {
            fragment.getIvResetSearch()
                    .setVisibility(View.GONE);
        }
        // Example: the text "ra" has length 2, so the call may be cancelled, page one reloads and
        // the reset icon shows. Clearing the text to length 0 hides the icon and still reloads
        // page one.
        if (this.text.length() > 0) {
            // The call is cancelled when it has not executed yet or isREquesting is set. Clearing
            // the flag before loadFirstPage keeps the old request from being treated as active
            // alongside the new one.
            if (!fragment.musicCall.isExecuted() || fragment.isREquesting) {
                fragment.musicCall.cancel();
                fragment.isREquesting = false;
            }
            fragment.loadFirstPage();
            fragment.getIvResetSearch()
                    .setVisibility(View.VISIBLE);
        } else {
            fragment.getIvResetSearch()
                    .setVisibility(View.GONE);
            fragment.loadFirstPage();
        }
    }
}
