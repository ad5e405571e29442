/*
 * Marks the tapped image row as the single selection in an ImageAdapter and styles it as selected.
 * It then reports the row's position and image value to the adapter's selection listener, if one
 * is set.
 */
package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.Image;

import java.util.List;

import app.callback.CategorySelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageAdapter.ImageViewHolder holder;
    public final int position;

    public ImageItemClickListener(ImageAdapter imageAdapter, int position, ImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapter = imageAdapter;
        this.position = position;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ImageAdapter imageAdapter = this.adapter;
        // The position was captured when the listener was built, unlike an adapter position read
        // at click time.
        int position = this.position;
        ImageAdapter.ImageViewHolder imageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(imageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(imageViewHolder, "$holder");
        imageAdapter.setSelectedPosition(position);
        // The full refresh rebinds the other rows against the new selected position; this row is
        // then styled directly below.
        imageAdapter.notifyDataSetChanged();
        imageViewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
        imageViewHolder.getContainer().setBackground(ContextCompat.getDrawable(imageAdapter.getActivity(), R.drawable.bg_notification));
        CategorySelectionListener categorySelectionListener = imageAdapter.getListener();
        if (categorySelectionListener != null) {
            List<Image> list = imageAdapter.getImages();
            Intrinsics.checkNotNull(list);
            // String.valueOf turns a null image into the text "null", while the second read below
            // must be non-null or its check throws. The images list must also be non-null for both
            // reads.
            String imageText = String.valueOf(list.get(position).getImage());
            List<Image> list2 = imageAdapter.getImages();
            Intrinsics.checkNotNull(list2);
            String image = list2.get(position).getImage();
            Intrinsics.checkNotNull(image);
            categorySelectionListener.onImageSelected(position, imageText, image);
        }
    }
}
