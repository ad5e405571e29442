package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View holder for a profile row: an avatar and a name.
 */
public final class ProfileItemBinding implements i.d0.a {
    public final LinearLayout rootLayout;

    public final CircleImageView civAvatar;

    public final TextView tvName;

    /**
     * Values are stored as passed, with no null checks.
     */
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

}
