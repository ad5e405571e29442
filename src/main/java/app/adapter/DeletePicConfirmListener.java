/*
 * Removes the confirmed picture from the image list adapter's playlist at the holder's current
 * position, then refreshes the list.
 */
package app.adapter;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DeletePicConfirmListener implements DialogInterface.OnClickListener {
    public final ImageListAdapter adapter;
    public final ImageListAdapter.BaseImageViewHolder holder;

    public DeletePicConfirmListener(ImageListAdapter imageListAdapter, ImageListAdapter.BaseImageViewHolder baseImageViewHolder) {
        this.adapter = imageListAdapter;
        this.holder = baseImageViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ImageListAdapter imageListAdapter = this.adapter;
        ImageListAdapter.BaseImageViewHolder baseImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(imageListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(baseImageViewHolder, "$holder");
        // The position is read when delete is pressed, not when the dialog was opened.
        imageListAdapter.getPlaylist().remove(((ImageListAdapter.ImageViewHolder) baseImageViewHolder).getAdapterPosition());
        // A full refresh rebinds every row, because all items after the removed one shift up by
        // one.
        imageListAdapter.notifyDataSetChanged();
    }
}
