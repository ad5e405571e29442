package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * View holder for a list shown behind a skeleton placeholder while content loads.
 */
public final class ShimmerListBinding implements i.d0.a {
    public final LinearLayout rootLayout;

    public final RecyclerView recyclerList;

    public final SkeletonLayout skeletonLayout;

    public final RelativeLayout containerLayout;

    public final TextView tvTitle;

    /**
     * Parameters are positional; the RecyclerView and SkeletonLayout must stay in this order.
     */
    public ShimmerListBinding(
            LinearLayout rootLayout,
            ImageView ivBack,
            CardView cardOne,
            RecyclerView recyclerList,
            SkeletonLayout skeletonLayout,
            RelativeLayout containerLayout,
            TextView tvTitle) {
        // References are stored without null checks.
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

}
