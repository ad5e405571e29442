/*
 * Runs when the performer detail fragment's media player finishes playing. It releases the player,
 * shuts down the fragment's scheduler if there is one, and turns the share icon back into a play
 * icon. It writes the fragment's mediaPlayer, scheduler and scheduledTask fields directly and
 * leaves them null afterwards.
 */
package app.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.PerformerDetailFragment;

import java.util.concurrent.ScheduledExecutorService;

import app.ui.binding.ActivityDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PerformerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PerformerDetailFragment fragment;

    public PerformerCompletionListener(PerformerDetailFragment performerDetailFragment) {
        this.fragment = performerDetailFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PerformerDetailFragment performerDetailFragment = this.fragment;
        int n = PerformerDetailFragment.classInit;
        Intrinsics.checkNotNullParameter(performerDetailFragment, "this$0");
        MediaPlayer player = performerDetailFragment.mediaPlayer;
        // Throws if the fragment's player field is already null when completion arrives.
        Intrinsics.checkNotNull(player);
        player.release();
        // Cleared after release because a released MediaPlayer cannot be played again and must not
        // be reused.
        performerDetailFragment.mediaPlayer = null;
        ScheduledExecutorService scheduler = performerDetailFragment.scheduler;
        if (scheduler != null) {
            Intrinsics.checkNotNull(scheduler);
            // shutdownNow interrupts a running task and drops queued ones, so no scheduled work
            // runs after playback ends.
            scheduler.shutdownNow();
            performerDetailFragment.scheduler = null;
            performerDetailFragment.scheduledTask = null;
        }
        ActivityDetailBinding binding = performerDetailFragment.binding;
        // binding is null until the fragment's view has been set up; in that case this throws and
        // the icon is not updated.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView shareIcon2 = binding.shareIcon;
        Context context = performerDetailFragment.getContext();
        // With no context, for example after detachment, the icon's drawable is cleared instead of
        // being set to the play icon.
        shareIcon2.setImageDrawable((context != null ? context.getDrawable(R.drawable.ic_play) : null));
    }
}
