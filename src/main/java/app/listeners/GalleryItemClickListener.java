/*
 * Click handler for a gallery row that reads the MediaStoreImage stored in the holder's item view
 * tag and passes it to the supplied callback.
 */
package app.listeners;

import android.view.View;

import app.model.MediaStoreImage;

import com.app.vedicstudents.fragments.GalleryFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryFragment.GalleryViewHolder galleryHolder;
    public final Function1 callback;

    @Override
    public final void onClick(View view) {
        GalleryFragment.GalleryViewHolder galleryHolder = this.galleryHolder;
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(galleryHolder, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$onClick");
        // the bound item is kept in the view's tag
        Object tag = galleryHolder.itemView.getTag();
        MediaStoreImage item;
        // Any tag that is not a MediaStoreImage, including no tag at all, becomes null, and the
        // callback is then skipped, so clicks on an unbound row do nothing.
        if (tag instanceof MediaStoreImage) {
            item = (MediaStoreImage) tag;
        } else {
            item = null;
        }
        if (item != null) {
            callback.invoke(item);
        }
    }

    public GalleryItemClickListener(GalleryFragment.GalleryViewHolder galleryHolder, Function1 callback) {
        this.galleryHolder = galleryHolder;
        this.callback = callback;
    }
}
