/*
 * Opens the performer's group chat link in an external viewer, and falls back to a fixed chat URL
 * when there is no performer or no link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.app.vedicstudents.model.Performer;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerTelegramClickListener implements View.OnClickListener {
    public final Performer performer;
    public final PerformerDetailFragment fragment;

    public PerformerTelegramClickListener(Performer performer, PerformerDetailFragment fragment) {
        this.performer = performer;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        Performer $performer = performer;
                        Fragment this$0 = fragment;
                        int flag = PerformerDetailFragment.FLAG;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        String telegram_link;
                        // The assignment inside the condition gives telegram_link the performer's
                        // own link when both the performer and its link are non-null. An empty
                        // link is not caught and is passed on unchanged.
                        if ($performer == null || (telegram_link = (String) $performer.getTelegram_link()) == null) {
                            telegram_link = "https://chat.whatsapp.com/INVITE_CODE_PLACEHOLDER";
                        }
                        // Uri.parse does no validation, and startActivity throws
                        // ActivityNotFoundException if no app handles a VIEW intent for this URI.
                        this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(telegram_link)));
    }
}
