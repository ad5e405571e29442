/*
 * Play/pause toggle for a performer's audio clip, driven by the MediaPlayer kept on the fragment.
 * With a network connection and a non-empty audio URL, the first click creates and configures a
 * player and launches SignedAudioUrlLoader in the fragment's lifecycle scope. Later clicks pause a
 * playing player or resume a paused one; before resuming, BaseActivity's restorePlayback is called
 * if the shared playback controller is prepared and playing. Every other case shows a no-audio
 * toast.
 */
package app.listeners;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.playback.Playback;
import app.util2.AppUtils;

import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.app.vedicstudents.model.Performer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PerformerAudioClickListener implements View.OnClickListener {
    public final PerformerDetailFragment fragment;
    public final Performer performer;

    @Override
    public final void onClick(View view) {
        PerformerDetailFragment fragment = this.fragment;
        Performer performer = this.performer;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Without a network connection the whole block is skipped, and the user gets the same
        // no-audio toast as for a missing URL.
        boolean connected = AppUtils.isNetworkConnected(activity);
        int zero = 0;
        if (connected) {
            String audioUrl;
            int hasAudio;
            // hasAudio is 1 only when the performer is non-null and its audio URL is non-null and
            // non-empty; for example, an empty string gives 0.
            if (performer != null &&
                    (audioUrl = performer.getPerformer_audio()) != null &&
                    (audioUrl.length() > 0 ? 1 : 0) == 1) {
                hasAudio = 1;
            } else {
                hasAudio = 0;
            }
            if (hasAudio != 0) {
                MediaPlayer existing = fragment.mediaPlayer;
                if (existing != null) {
                    Intrinsics.checkNotNull(existing);
                    // A playing player is paused and the click ends; the player is kept for a
                    // later resume.
                    if (existing.isPlaying()) {
                        fragment.pauseAudio();
                        return;
                    }
                    // the app-wide player is stopped first when it is playing
                    BaseActivity.Companion companion = BaseActivity.Companion;
                    Playback playbackController = BaseActivity.playbackController;
                    // The static controller may be null; restorePlayback runs only when the
                    // controller is both prepared and currently playing.
                    if ((playbackController == null || !playbackController.isPrepared() ? 0 : 1) != 0) {
                        Playback playback = BaseActivity.playbackController;
                        if ((playback != null && playback.isPlaying() ? 1 : zero) != 0) {
                            companion.restorePlayback();
                        }
                    }
                    fragment.resumeAudio();
                    return;
                }
                // First-click path: the prepared and completion listeners are attached before the
                // URL load is launched, so both events reach the fragment.
                MediaPlayer player = new MediaPlayer();
                fragment.mediaPlayer = player;
                Intrinsics.checkNotNull(player);
                player.setAudioStreamType(3);
                MediaPlayer typedPlayer = fragment.mediaPlayer;
                Intrinsics.checkNotNull(typedPlayer);
                typedPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build());
                MediaPlayer listenerPlayer = fragment.mediaPlayer;
                Intrinsics.checkNotNull(listenerPlayer);
                listenerPlayer.setOnPreparedListener(new MediaPreparedListener(fragment));
                MediaPlayer completionPlayer = fragment.mediaPlayer;
                Intrinsics.checkNotNull(completionPlayer);
                completionPlayer.setOnCompletionListener(new PerformerCompletionListener(fragment));
                // The URL load runs in the fragment's lifecycle scope and is cancelled with it;
                // the click returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    new SignedAudioUrlLoader(fragment, performer).load();
                    return Unit.INSTANCE;
                });
                return;
            }
        }
        // Reached when offline or when there is no audio URL; performerName is joined by string
        // concatenation, so a null name shows as the text null.
        Toast.makeText(fragment.requireActivity(), Intrinsics.stringPlus("No audio found for ", fragment.performerName), Toast.LENGTH_SHORT).show();
    }

    public PerformerAudioClickListener(PerformerDetailFragment fragment, Performer performer) {
        this.fragment = fragment;
        this.performer = performer;
    }
}
