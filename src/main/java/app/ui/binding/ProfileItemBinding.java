/*
 * Binds a list-row style view tree, rooted at a LinearLayout, to a circular avatar image and a
 * name text. Callers pass an inflated root to bind, which checks both ids and throws naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class ProfileItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;

    /**
     * Holds img_profile_image, a CircleImageView from the hdodenhof library.
     */
    public final CircleImageView civAvatar;

    /**
     * Holds txt_performer_name.
     */
    public final TextView tvName;

    public ProfileItemBinding(
            LinearLayout rootLayout,
            CircleImageView civAvatar,
            TextView tvName) {
        this.rootLayout = rootLayout;
        this.civAvatar = civAvatar;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The avatar is checked first, so when both views are missing the message names
            // img_profile_image.
            id = R.id.img_profile_image;
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.txt_performer_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a different root type throws ClassCastException.
            return new ProfileItemBinding((LinearLayout) rootView, civAvatar, tvName);
        }
        // Builds the message from the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
