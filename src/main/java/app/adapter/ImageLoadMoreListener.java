/*
 * Turns on an ImageAdapter's loading-more flag and redraws its last row, so that row is rebound
 * with the flag set.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Image;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadMoreListener implements View.OnClickListener {
    public final ImageAdapter adapter;

    public ImageLoadMoreListener(ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public final void onClick(View view) {
        ImageAdapter imageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(imageAdapter, "this$0");
        imageAdapter.setLoadingMore(true);
        List<Image> list = imageAdapter.getImages();
        Intrinsics.checkNotNull(list);
        // The index is size minus one; a null list has already failed the check above.
        imageAdapter.notifyItemChanged(list.size() - 1);
    }
}
