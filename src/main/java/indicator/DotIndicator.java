/*
 * Shows a row or column of dot views with one dot marked as selected. The constructor reads sizes,
 * drawables, animators, orientation and gravity from styled attributes, falling back to 5dp and
 * built-in resources. setIndicatorCount adds or removes child dots and snaps each one to its
 * selected or unselected look with zero-duration animators. selectPosition then moves the
 * selection with timed animators, and selectedPosition tells it which dot to revert. An optional
 * listener sees every dot each time the count is set.
 */
package indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.app.vedicstudents.R;

public class DotIndicator extends LinearLayout {
	
	public int dotMargin;
	public int dotWidth;
	public int dotHeight;
	public int unselectedDrawableRes;
	public int selectedDrawableRes;
	/**
	 * -1 means no dot is selected, so the first selectPosition call has nothing to deselect.
	 */
	public int selectedPosition;
	
	/**
	 * The timed animators serve selectPosition. The instant copies share the same animation but
	 * have zero duration, so setIndicatorCount can jump dots straight to their final state.
	 */
	public Animator selectAnimator;
	public Animator deselectAnimator;
	public Animator selectInstantAnimator;
	public Animator deselectInstantAnimator;
	
	
	public DotIndicator.OnIndicatorCreatedListener indicatorCreatedListener;
	
	public void setIndicatorCreatedListener(DotIndicator.OnIndicatorCreatedListener listener) {
		indicatorCreatedListener = listener;
	}
	
	public DotIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		dotMargin = -1;
		dotWidth = -1;
		dotHeight = -1;
		selectedPosition = -1;
		
		int orientation = LinearLayout.HORIZONTAL;
		int gravity = Gravity.CENTER;
		int dotSize = -1;
		int dotHeightData = -1;
		int dotMarginData = -1;
		int selectAnimatorId = R.animator.scale_with_alpha;
		int deselectAnimatorId = 0;
		int selectedDrawableId = R.drawable.white_radius;
		int unselectedDrawableId = 0;
		
		if (attrs != null) {
			// Loading the xml attributes specified in the declaration of the indicator
			TypedArray typedArray = context.obtainStyledAttributes(attrs, IndicatorAttrs.ATTRS);
			// Indices are positions in IndicatorAttrs.ATTRS. A missing attribute keeps the -1 or
			// resource default set above.
			dotSize = typedArray.getDimensionPixelSize(8, dotSize);
			dotHeightData = typedArray.getDimensionPixelSize(5, dotHeightData);
			dotMarginData = typedArray.getDimensionPixelSize(6, dotMarginData);
			selectAnimatorId = typedArray.getResourceId(0, selectAnimatorId);
			deselectAnimatorId = typedArray.getResourceId(1, deselectAnimatorId);
			selectedDrawableId = typedArray.getResourceId(2, selectedDrawableId);
			// The fallback is the selected drawable, so without this attribute both states use the
			// same background.
			unselectedDrawableId = typedArray.getResourceId(3, selectedDrawableId);
			// Missing orientation or gravity reads as -1. Below, orientation 1 becomes VERTICAL
			// and anything else HORIZONTAL, and a negative gravity becomes CENTER.
			orientation = typedArray.getInt(7, -1);
			gravity = typedArray.getInt(4, -1);
			typedArray.recycle();
		}
		
		// 5dp rounded to the nearest pixel. At density 1.5 this is 7.5 + 0.5 = 8px, and at density
		// 2.0 it is 10.5, truncated to 10px.
		int defaultSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) + 0.5f);
		dotWidth = dotSize < 0 ? defaultSize : dotSize;
		dotHeight = dotHeightData < 0 ? defaultSize : dotHeightData;
		dotMargin = dotMarginData < 0 ? defaultSize : dotMarginData;
		
		selectAnimator = AnimatorInflater.loadAnimator(getContext(), selectAnimatorId);
		selectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), selectAnimatorId);
		selectInstantAnimator.setDuration(0);
		// Without a deselect animator, the select animator is reused with ReverseInterpolator, so
		// deselection plays the select animation backwards.
		if (deselectAnimatorId == 0) {
			deselectAnimator = AnimatorInflater.loadAnimator(getContext(), selectAnimatorId);
			deselectAnimator.setInterpolator(new ReverseInterpolator());
		} else {
			deselectAnimator = AnimatorInflater.loadAnimator(getContext(), deselectAnimatorId);
		}
		if (deselectAnimatorId == 0) {
			this.deselectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), selectAnimatorId);
			this.deselectInstantAnimator.setInterpolator(new ReverseInterpolator());
		} else {
			this.deselectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), deselectAnimatorId);
		}
		this.deselectInstantAnimator.setDuration(0);
		
		this.selectedDrawableRes = selectedDrawableId != 0 ? selectedDrawableId : R.drawable.white_radius;
		this.unselectedDrawableRes = unselectedDrawableId != 0 ? unselectedDrawableId : selectedDrawableId;
		
		this.setOrientation(orientation == 1 ? VERTICAL : HORIZONTAL);
		this.setGravity(gravity < 0 ? Gravity.CENTER : gravity);
		
		// The layout editor preview shows three dots with the middle one selected.
		if (this.isInEditMode()) {
			this.setIndicatorCount(3, 1);
		}
	}
	
	/**
	 * Sets the current indicator dot
	 */
	public void selectPosition(int position) {
		// Reselecting the current dot does nothing and restarts no animation.
		if (selectedPosition == position) {
			return;
		}
		
		// end() jumps a running animation to its final values before cancel(), so a dot that was
		// still animating is not left half-scaled.
		if (this.deselectAnimator.isRunning()) {
			this.deselectAnimator.end();
			this.deselectAnimator.cancel();
		}
		if (this.selectAnimator.isRunning()) {
			this.selectAnimator.end();
			this.selectAnimator.cancel();
		}
		View selectedView;
		if (this.selectedPosition >= 0 && (selectedView = this.getChildAt(selectedPosition)) != null) {
			this.setDotBackground(selectedView, this.unselectedDrawableRes, null);
			this.deselectAnimator.setTarget(selectedView);
			this.deselectAnimator.start();
		}
		
		// getChildAt returns null for an index outside the children, so such a position is still
		// stored but changes no dot.
		if ((selectedView = this.getChildAt(position)) != null) {
			this.setDotBackground(selectedView, this.selectedDrawableRes, null);
			this.selectAnimator.setTarget(selectedView);
			this.selectAnimator.start();
		}
		
		this.selectedPosition = position;
	}
	
	public final void setDotBackground(View target, int backgroundId, ColorStateList color) {
		target.setBackgroundResource(backgroundId);
	}
	
	/**
	 * Sets the number of indicator dots to show in the view
	 */
	public void setIndicatorCount(int count, int selectedPosition) {
		// Any running instant animation is finished first, because its target is about to be
		// reassigned.
		if (this.selectInstantAnimator.isRunning()) {
			this.selectInstantAnimator.end();
			this.selectInstantAnimator.cancel();
		}
		
		if (this.deselectInstantAnimator.isRunning()) {
			this.deselectInstantAnimator.end();
			this.deselectInstantAnimator.cancel();
		}
		int curChildCount = this.getChildCount();
		if (count < curChildCount) {
			// Extra dots are removed from the end, so the first count dots keep their views.
			this.removeViews(count, curChildCount - count);
		} else if (count > curChildCount) {
			int diff = count - curChildCount;
			int orientation = this.getOrientation();
			
			for (int i = 0; i < diff; ++i) {
				View dot = new View(this.getContext());
				LinearLayout.LayoutParams params = this.generateDefaultLayoutParams();
				params.width = this.dotWidth;
				params.height = this.dotHeight;
				// Orientation 0 is horizontal, so margins go along the main axis. Each dot gets
				// the margin on both sides, which leaves 2 × dotMargin between neighbours.
				if (orientation == 0) {
					params.leftMargin = dotMargin;
					params.rightMargin = dotMargin;
				} else {
					params.topMargin = dotMargin;
					params.bottomMargin = dotMargin;
				}
				
				this.addView(dot, params);
			}
		}
		
		// Every dot, old or new, is reset here. start() then end() on a zero-duration animator
		// applies its end state at once, and the listener is called for each dot, not only for
		// newly added ones.
		for (int i = 0; i < count; ++i) {
			View child = this.getChildAt(i);
			
			if (selectedPosition == i) {
				this.setDotBackground(child, this.selectedDrawableRes, null);
				this.selectInstantAnimator.setTarget(child);
				this.selectInstantAnimator.start();
				this.selectInstantAnimator.end();
			} else {
				this.setDotBackground(child, this.unselectedDrawableRes, null);
				this.deselectInstantAnimator.setTarget(child);
				this.deselectInstantAnimator.start();
				this.deselectInstantAnimator.end();
			}
			
			if (this.indicatorCreatedListener != null) {
				this.indicatorCreatedListener.onIndicatorCreated(child, i);
			}
		}
		
		// The parameter shadows the field. A later selectPosition with this same value returns
		// early without animating.
		this.selectedPosition = selectedPosition;
	}
	
	
	public interface OnIndicatorCreatedListener {
		
		/**
		 * Called for each indicator dot while setting count
		 */
		void onIndicatorCreated(View indicator, int index);
	}
	
	public static class ReverseInterpolator implements Interpolator {
		@Override
		public float getInterpolation(float input) {
			// Mirrors time: 0 → 1, 0.25 → 0.75, 1 → 0. The absolute value keeps any input above 1
			// non-negative.
			return Math.abs(1.0F - input);
		}
	}
}
