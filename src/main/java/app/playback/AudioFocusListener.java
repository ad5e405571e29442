/*
 * Reacts to audio focus changes for a MediaPlayerHolder. It stores a focus level in
 * audioFocusState and applies it to the holder's player: level 0 pauses, level 1 lowers the volume
 * to 0.2, and level 2 restores full volume. The holder's focusLost flag carries a transient loss
 * forward, so playback resumes once on a later gain or duck and the flag is then cleared.
 */
package app.playback;

import android.media.AudioManager;
import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MediaPlayerHolder service;

    public AudioFocusListener(MediaPlayerHolder mediaPlayerHolder) {
        this.service = mediaPlayerHolder;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        MediaPlayerHolder mediaPlayerHolder = this.service;
        Intrinsics.checkNotNullParameter(mediaPlayerHolder, "this$0");
        // -3, -2, -1 and 1 are AudioManager's AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
        // AUDIOFOCUS_LOSS_TRANSIENT, AUDIOFOCUS_LOSS and AUDIOFOCUS_GAIN. Any other code leaves
        // audioFocusState unchanged and only reapplies it below.
        if (i == -3) {
            mediaPlayerHolder.audioFocusState = 1;
        } else if (i == -2) {
            mediaPlayerHolder.audioFocusState = 0;
            // && binds tighter than ||, so focusLost becomes true when the holder is prepared with
            // playbackState 0, or whenever playbackState is 3.
            mediaPlayerHolder.focusLost = mediaPlayerHolder.isPrepared() && mediaPlayerHolder.playbackState == 0 || mediaPlayerHolder.playbackState == 3;
        } else if (i == -1) {
            // A permanent loss does not set focusLost, so a later gain restores the volume without
            // restarting playback unless focusLost was already true.
            mediaPlayerHolder.audioFocusState = 0;
        } else if (i == 1) {
            mediaPlayerHolder.audioFocusState = 2;
        }
        MediaPlayer mediaPlayer = mediaPlayerHolder.getMediaPlayer();
        // With no player nothing is applied, but audioFocusState and focusLost keep their new
        // values.
        if (mediaPlayer != null) {
            int i3 = mediaPlayerHolder.audioFocusState;
            if (i3 == 0) {
                mediaPlayerHolder.pause();
            } else {
                if (i3 == 1) {
                    Intrinsics.checkNotNull(mediaPlayer);
                    mediaPlayer.setVolume(0.2f, 0.2f);
                } else {
                    Intrinsics.checkNotNull(mediaPlayer);
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                if (mediaPlayerHolder.focusLost) {
                    mediaPlayerHolder.play();
                    mediaPlayerHolder.focusLost = false;
                }
            }
        }
    }
}
