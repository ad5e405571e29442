/*
 * Inflates the qr_code_dialog layout, rooted at a CardView, and binds its QR image, close icon and
 * two text views in one step. There is no separate bind method: inflate does the lookups itself
 * and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.vedicstudents.R;

public final class QrCodeDialogBinding implements androidx.viewbinding.ViewBinding {
    public final CardView rootCard;

    public final ImageView ivQrCode;

    public final ImageView ivClose;

    public final TextView txtLink;

    public final TextView txtTitle;

    public QrCodeDialogBinding(
            CardView rootCard,
            ImageView ivQrCode,
            ImageView ivClose,
            TextView txtLink,
            TextView txtTitle) {
        this.rootCard = rootCard;
        this.ivQrCode = ivQrCode;
        this.ivClose = ivClose;
        this.txtLink = txtLink;
        this.txtTitle = txtTitle;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }

    public static QrCodeDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the view is detached and its root-level layout_ attributes
        // are not applied.
        View root = inflater.inflate(R.layout.qr_code_dialog, null, false);
        int id;
        // id is set before each lookup, so a break leaves it on the view that was missing.
        missingId:
        {
            id = R.id.idIVQrcode;
            // Uses View.findViewById, which can also match the root itself, unlike the
            // ViewBindings.findChildViewById lookups in the other bind methods.
            ImageView ivQrCode = root.findViewById(R.id.idIVQrcode);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = root.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.txt_link;
            TextView txtLink = root.findViewById(R.id.txt_link);
            if (txtLink == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = root.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a CardView, otherwise this cast throws ClassCastException.
            return new QrCodeDialogBinding((CardView) root, ivQrCode, ivClose, txtLink, txtTitle);
        }
        // Turns the failed id into its resource name; for example, a missing txt_link gives a
        // message ending in id/txt_link.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
