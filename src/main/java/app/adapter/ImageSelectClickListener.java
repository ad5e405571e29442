/*
 * Lets an image list request one more image only while it is under a five-image limit, and shows a
 * toast otherwise.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.callback.CategorySelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ImageSelectClickListener(ImageListAdapter imageListAdapter, int position) {
        this.adapter = imageListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter imageListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(imageListAdapter, "this$0");
        // Example: a playlist of 5 entries gives 4, which is below 5, so the request goes out with
        // 4 as the count. A playlist of 6 entries gives 5, which shows the toast.
        if (imageListAdapter.getPlaylist().size() - 1 < 5) {
            CategorySelectionListener categorySelectionListener = imageListAdapter.getImageListener();
            // With no listener set, the click does nothing.
            if (categorySelectionListener != null) {
                categorySelectionListener.onImageSelectRequested(position, imageListAdapter.getPlaylist().size() - 1);
                return;
            }
            return;
        }
        Toast.makeText(imageListAdapter.getContext(), "You can select maximum 5 Images", Toast.LENGTH_SHORT).show();
    }
}
