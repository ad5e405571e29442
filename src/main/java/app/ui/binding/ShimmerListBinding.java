/*
 * Binds a list section rooted at a LinearLayout to a recycler view, a SkeletonLayout placeholder
 * from the faltenreich library, a title container and a title text. Callers inflate the layout and
 * pass its root to bind. bind checks four ids in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class ShimmerListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;

    /**
     * Holds rv_guided_lesson.
     */
    public final RecyclerView recyclerList;

    /**
     * Holds the skeleton_layout view.
     */
    public final SkeletonLayout skeletonLayout;

    /**
     * Holds title_lay.
     */
    public final RelativeLayout containerLayout;

    /**
     * Holds txt_category_name.
     */
    public final TextView tvTitle;

    public ShimmerListBinding(
            LinearLayout rootLayout,
            ImageView ivBack,
            CardView cardOne,
            RecyclerView recyclerList,
            SkeletonLayout skeletonLayout,
            RelativeLayout containerLayout,
            TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.recyclerList = recyclerList;
        this.skeletonLayout = skeletonLayout;
        this.containerLayout = containerLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShimmerListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The recycler view is checked first, so it is the one reported if every view is
            // missing.
            id = R.id.rv_guided_lesson;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.skeleton_layout;
            SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }

            id = R.id.title_lay;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.txt_category_name;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new ShimmerListBinding((LinearLayout) rootView, null, null, recyclerList,
                skeletonLayout, containerLayout, tvTitle);
        }
        // Builds the message from the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
