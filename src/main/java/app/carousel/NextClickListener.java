/*
 * Moves an ImageCarousel forward one step per click: it reads the current virtual position and
 * writes back that value plus one through setCurrentVirtualPosition.
 */
package app.carousel;

import android.view.View;

import com.app.vedicstudents.imageslider.ImageCarousel;

import kotlin.jvm.internal.Intrinsics;

public final class NextClickListener implements View.OnClickListener {
    public final ImageCarousel carousel;

    public NextClickListener(ImageCarousel imageCarousel) {
        this.carousel = imageCarousel;
    }

    @Override
    public final void onClick(View view) {
        ImageCarousel imageCarousel = this.carousel;
        Intrinsics.checkNotNullParameter(imageCarousel, "this$0");
        imageCarousel.setCurrentVirtualPosition(imageCarousel.getCurrentVirtualPosition() + 1);
    }
}
