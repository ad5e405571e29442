// Stand-in for AVLoadingIndicatorView (the library isn't served here): a loading indicator drawn as three
// dots pulsing one after another in the accent colour, animated while the view is shown and attached.
// Layouts use it as a plain view (no custom attributes).
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's attributes are ignored and the colour comes from the theme's colorAccent,
        // with white if the theme has none. The library's view reads its own indicatorColor
        // attribute instead, which defaults to white.
        TypedArray accent = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(accent.getColor(0, 0xFFFFFFFF));
        accent.recycle();
        pulse.setDuration(750);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = getWidth() / 3f;
        float maxRadius = Math.min(spacing, getHeight()) / 2f;
        float phase = (Float) pulse.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // Each dot is a third of a cycle behind the one before it.
            float t = (phase + 1f - i / 3f) % 1f;
            float scale = 0.4f + 0.6f * (1f - Math.abs(2f * t - 1f));
            canvas.drawCircle(spacing * (i + 0.5f), getHeight() / 2f, maxRadius * scale, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        pulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /**
     * Only attachment and visibility start or stop the pulse; this class lacks the library's
     * show() and hide() methods.
     */
    private void updateAnimation() {
        // View's constructor reports a visibility set in the layout before this view's fields exist.
        if (pulse == null) return;
        if (isAttachedToWindow() && isShown()) {
            if (!pulse.isStarted()) pulse.start();
        } else {
            pulse.cancel();
        }
    }
}
