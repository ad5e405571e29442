/*
 * Toggles one FAQ row open or closed with an animation and records the new state in the adapter's
 * FAQ list. It flips the item's expanded flag and rotates the arrow button. It then either
 * measures the hidden body and grows it from zero height, or shrinks it from its current height.
 * Finally it stores the flipped flag.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.animation.CollapseAnimation;
import app.animation.ExpandAnimation;

import com.app.vedicstudents.R;

import java.util.Objects;

public final class FaqClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FaqAdapter.FaqViewHolder holder;
    public final int position;

    public FaqClickListener(FaqAdapter faqAdapter, int position, FaqAdapter.FaqViewHolder holder) {
        this.adapter = faqAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View it) {
        // expanded holds the state after this click, the opposite of the stored one. The list and
        // position must still match, or get throws IndexOutOfBoundsException.
        boolean expanded = !Objects.requireNonNull(this.adapter.getFaqList()).get(this.position).getExpanded();
        ImageButton viewMoreBtn = (ImageButton) this.holder.itemView.findViewById(R.id.viewMoreBtn);
        LinearLayout layoutExpand = (LinearLayout) this.holder.itemView.findViewById(R.id.layoutExpand);
        // Turn the arrow to match the new state
        if (expanded) {
            viewMoreBtn.animate().setDuration(200L).rotation(90.0F);
        } else {
            viewMoreBtn.animate().setDuration(200L).rotation(0.0F);
        }
        if (expanded) {
            View parent = (View) layoutExpand.getParent();
            // The body is measured at exactly the parent's inner width with unbounded height,
            // which gives its full wrapped height even while it is hidden.
            layoutExpand.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = layoutExpand.getMeasuredHeight();
            // Height is set to zero before the body is made visible, so it starts collapsed and
            // ExpandAnimation grows it to the measured value.
            layoutExpand.getLayoutParams().height = 0;
            layoutExpand.setVisibility(View.VISIBLE);
            Animation animation = new ExpandAnimation(layoutExpand, measuredHeight);
            // Duration follows the height in dp
            animation.setDuration((long) (measuredHeight / layoutExpand.getContext().getResources().getDisplayMetrics().density));
            layoutExpand.startAnimation(animation);
            layoutExpand.startAnimation(animation);
        } else {
            // Collapse starts from the height of the most recent measure pass.
            int measuredHeight = layoutExpand.getMeasuredHeight();
            Animation animation = new CollapseAnimation(layoutExpand, measuredHeight);
            // Same dp-based duration: for example, 300 px at density 2.0 runs for 150 ms.
            animation.setDuration((long) (measuredHeight / layoutExpand.getContext().getResources().getDisplayMetrics().density));
            layoutExpand.startAnimation(animation);
        }
        // The flag is stored last, so the next click reads the state that was just shown.
        Objects.requireNonNull(this.adapter.getFaqList()).get(this.position).setExpanded(expanded);
    }
}
