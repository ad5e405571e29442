/*
 * Asks for confirmation before a picture is removed from an image list. A tap on a row's close
 * control builds an alert that a touch outside cannot dismiss. Its delete button hands off to
 * DeletePicConfirmListener, and its cancel button does nothing.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.vedicstudents.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeletePicClickListener implements View.OnClickListener {
    public final ImageListAdapter.BaseImageViewHolder holder;
    public final ImageListAdapter adapter;

    public DeletePicClickListener(ImageListAdapter.BaseImageViewHolder baseImageViewHolder, ImageListAdapter imageListAdapter) {
        this.holder = baseImageViewHolder;
        this.adapter = imageListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The holder is cast to ImageViewHolder here and in DeletePicConfirmListener, so only that
        // subtype may be passed.
        ImageListAdapter.BaseImageViewHolder baseImageViewHolder = this.holder;
        ImageListAdapter imageListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(baseImageViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(imageListAdapter, "this$0");
        ((ImageListAdapter.ImageViewHolder) baseImageViewHolder).getCloseButton().requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(imageListAdapter.getContext());
        builder.setTitle(imageListAdapter.getContext().getString(R.string.delete_pic));
        builder.setMessage(imageListAdapter.getContext().getString(R.string.delete_pic_warning));
        // The confirm listener gets the same holder, so the row removed is the one at that
        // holder's position when delete is pressed.
        builder.setPositiveButton(imageListAdapter.getContext().getString(R.string.delete), new DeletePicConfirmListener(imageListAdapter, baseImageViewHolder));
        builder.setNegativeButton(imageListAdapter.getContext().getString(R.string.cancel), NoOpDialogClickListener.INSTANCE);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog.create()");
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
