package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a drag of the row as soon as a finger touches down on the view.
 */
public final class AudioTouchListener implements View.OnTouchListener {
    public final AudioAdapter adapter;
    public final AudioAdapter.AudioViewHolder holder;

    public AudioTouchListener(AudioAdapter audioAdapter, AudioAdapter.AudioViewHolder audioViewHolder) {
        this.adapter = audioAdapter;
        this.holder = audioViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AudioAdapter audioAdapter = this.adapter;
        AudioAdapter.AudioViewHolder audioViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(audioViewHolder, "$holder");
        // Action 0 is ACTION_DOWN, so the drag starts at the first touch rather than after a long
        // press.
        if (motionEvent.getActionMasked() == 0) {
            audioAdapter.dragListener.startDrag(audioViewHolder);
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
