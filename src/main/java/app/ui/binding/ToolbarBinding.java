/*
 * Binds a toolbar view tree rooted at a RelativeLayout. Other screen bindings call bind on the
 * view they find under R.id.toolbar, so a missing id here also becomes their failure. bind uses
 * plain findViewById, which can match the root itself, and checks ten ids in order, throwing on
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vedicstudents.R;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * Holds the view with id count.
     */
    public final ImageView ivCount;

    /**
     * Holds share_icon.
     */
    public final ImageView ivShare;

    /**
     * ivBack holds toolbar_back, ivImage holds toolbar_image, tvText holds toolbar_text and
     * tvTitle holds toolbar_title.
     */
    public final ImageView ivBack;

    public final ImageView ivImage;

    public final TextView tvText;

    public final TextView tvTitle;

    /**
     * Holds view_bg as a plain View, so only View methods are available without a cast.
     */
    public final View viewBackground;

    public final ImageView ivAction;

    /**
     * Holds notification_badge, also as a plain View.
     */
    public final View notificationBadge;

    /**
     * Stores ten of its arguments; flRight and toolbarRoot are accepted but kept in no field.
     */
    public ToolbarBinding(
            RelativeLayout rootLayout,
            ImageView ivCount,
            FrameLayout flRight,
            RelativeLayout toolbarRoot,
            ImageView ivShare,
            ImageView ivBack,
            ImageView ivImage,
            TextView tvText,
            TextView tvTitle,
            View viewBackground,
            ImageView ivAction,
            View notificationBadge) {
        this.rootLayout = rootLayout;
        this.ivCount = ivCount;
        this.ivShare = ivShare;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.viewBackground = viewBackground;
        this.ivAction = ivAction;
        this.notificationBadge = notificationBadge;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ToolbarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.count;
            // id is assigned before each search so that a break leaves it on the missing view.
            ImageView ivCount = rootView.findViewById(R.id.count);
            if (ivCount == null) {
                break missingId;
            }

            id = R.id.fl_right;
            FrameLayout flRight = rootView.findViewById(R.id.fl_right);
            if (flRight == null) {
                break missingId;
            }

            // The cast comes after the first two lookups, so a root of another type throws
            // ClassCastException only once count and fl_right have been found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.share_icon;
            ImageView ivShare = rootView.findViewById(R.id.share_icon);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            ImageView ivBack = rootView.findViewById(R.id.toolbar_back);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.toolbar_image;
            ImageView ivImage = rootView.findViewById(R.id.toolbar_image);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.toolbar_text;
            TextView tvText = rootView.findViewById(R.id.toolbar_text);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView tvTitle = rootView.findViewById(R.id.toolbar_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBackground = rootView.findViewById(R.id.view_bg);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.iv_action;
            ImageView ivAction = rootView.findViewById(R.id.iv_action);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.notification_badge;
            View notificationBadge = rootView.findViewById(R.id.notification_badge);
            if (notificationBadge == null) {
                break missingId;
            }

            // rootLayout is passed twice, once as rootLayout and once as toolbarRoot.
            return new ToolbarBinding(rootLayout, ivCount, flRight, rootLayout, ivShare, ivBack, ivImage, tvText, tvTitle, viewBackground,
                    ivAction, notificationBadge);
        }
        // Only reached by a break; for example, a missing iv_action gives a message ending in
        // id/iv_action.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
