/*
 * Observer that hands each emitted list to the gallery adapter; submitList diffs the new list
 * against the current one, so only changed rows are updated.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.app.vedicstudents.fragments.GalleryFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryListObserver implements Observer {
     public final GalleryFragment.GalleryAdapter adapterHolder;

    @Override
    public final void onChanged(Object o) {
        ListAdapter adapter = adapterHolder;
        // The value is cast unchecked to List, so a value of any other type throws
        // ClassCastException here.
        List list = (List) o;
        int defaultValue = GalleryFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(adapter, "$galleryAdapter");
        adapter.submitList(list);
    }

    public GalleryListObserver(GalleryFragment.GalleryAdapter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }
}
