/*
 * Turns a tap on an audio list row into a call to the supplied callback, passing the
 * MediaStoreAudio stored as the row container's tag.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.AudioFragment;

import app.model.MediaStoreAudio;
import kotlin.jvm.functions.Function1;

public final class AudioItemClickListener implements View.OnClickListener {

    public final AudioFragment.AudioViewHolder itemHolder;
    public final Function1 onClick;

    public AudioItemClickListener(AudioFragment.AudioViewHolder audioViewHolder, Function1 onItemClick) {
        this.itemHolder = audioViewHolder;
        this.onClick = onItemClick;
    }

    @Override
    public final void onClick(View v) {
        AudioFragment.AudioViewHolder audioViewHolder = this.itemHolder;
        Function1 onItemClick = this.onClick;
        MediaStoreAudio audioItem = null;
        Object object = audioViewHolder.container
                .getTag();
        // The tag is read at click time, so it matches whatever item the holder is bound to now. A
        // null tag or a tag of another type leaves audioItem null, and the callback is not
        // invoked.
        if (object instanceof MediaStoreAudio) {
            audioItem = (MediaStoreAudio) object;
        }
        MediaStoreAudio it = audioItem;
        if (it != null) {
            onItemClick.invoke(it);
        }
    }
}
