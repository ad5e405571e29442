/*
 * Starts a drag of a playlist-detail row as soon as a finger touches the view it is attached to,
 * by passing the row's holder to the adapter's drag listener.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTouchListener implements View.OnTouchListener {
    public final PlayListDetailAdapter adapter;
    public final PlayListDetailAdapter.SongViewHolder holder;

    public AudioTouchListener(PlayListDetailAdapter audioAdapter, PlayListDetailAdapter.SongViewHolder audioViewHolder) {
        this.adapter = audioAdapter;
        this.holder = audioViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayListDetailAdapter audioAdapter = this.adapter;
        PlayListDetailAdapter.SongViewHolder audioViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(audioViewHolder, "$holder");
        // Action code 0 is MotionEvent.ACTION_DOWN, so the drag begins on first contact.
        if (motionEvent.getActionMasked() == 0) {
            audioAdapter.getDragListner().onStartDrag(audioViewHolder);
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }
}
