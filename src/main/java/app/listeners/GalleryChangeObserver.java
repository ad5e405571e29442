/*
 * Forwards each value from an observed lifecycle source to the audio adapter through submitList,
 * so the adapter's rows follow the latest list. Each value is cast to List before it is passed on.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.app.vedicstudents.fragments.AudioFragment;

import java.util.List;

public final class GalleryChangeObserver implements Observer {

    public final AudioFragment.AudioAdapter galleryHolder;

    public GalleryChangeObserver(AudioFragment.AudioAdapter audioAdapter) {
        this.galleryHolder = audioAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        this.galleryHolder.submitList((List) obj);
    }
}
