/*
 * Scrolls an ImageCarousel's RecyclerView to a position deep inside its large virtual range and
 * then records that the initial scroll was made. run reads the carousel's itemCount, recyclerView
 * and alignment, and measures the view now laid out at adapter position 0. It then passes a target
 * position and a pixel offset to the carousel's CarouselLinearLayoutManager. It does nothing when
 * there are no items or the layout manager is of another type. When position 0 has no view it
 * returns early, so initialScrollDone is set true only after a scroll was requested.
 */
package app.carousel;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel2.CarouselAlignment;

import com.app.vedicstudents.imageslider.ImageCarousel;
import com.app.vedicstudents.imageslider.utils.CarouselLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselCenterTask implements Runnable {
    public final ImageCarousel carousel;

    public CarouselCenterTask(ImageCarousel imageCarousel) {
        this.carousel = imageCarousel;
    }

    @Override
    public final void run() {
        int offset;
        ImageCarousel imageCarousel = this.carousel;
        Intrinsics.checkNotNullParameter(imageCarousel, "this$0");
        int itemCount = imageCarousel.itemCount;
        if (itemCount != 0) {
            LinearLayoutManager layoutManager;
            // Start near the middle of the virtual range, on a position that maps to the first item.
            int middlePosition = 1073741823 - 1073741823 % itemCount;
            RecyclerView recyclerView = imageCarousel.recyclerView;
            // A null recyclerView ends the run with UninitializedPropertyAccessException instead
            // of a scroll.
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
            if (layoutManager2 instanceof CarouselLinearLayoutManager) {
                CarouselLinearLayoutManager carouselLinearLayoutManager = (CarouselLinearLayoutManager) layoutManager2;
                // Only this view's width feeds the CENTER offset, and that width is applied to the
                // item at middlePosition. findViewByPosition returns null when position 0 is not
                // laid out, for example before the first layout pass.
                View view = carouselLinearLayoutManager.findViewByPosition(0);
                if (view == null) {
                    Log.e("ImageCarousel", "The first view is not found! Maybe the app is in the background.");
                    // Returning here leaves initialScrollDone unchanged.
                    return;
                }
                CarouselAlignment alignment = imageCarousel.alignment;
                // CENTER starts from half the RecyclerView's width. Any other alignment uses
                // offset 0, which puts the item's leading edge at the start.
                if (alignment == CarouselAlignment.CENTER) {
                    layoutManager = carouselLinearLayoutManager;
                    ViewGroup viewGroup = imageCarousel.recyclerView;
                    if (viewGroup != null) {
                        offset = viewGroup.getWidth() / 2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                } else {
                    layoutManager = carouselLinearLayoutManager;
                    offset = 0;
                }
                if (alignment == CarouselAlignment.CENTER) {
                    // Subtracting half the item's width centres the item. For example, a 1080 px
                    // RecyclerView and an 800 px item give 540 - 400 = 140 px.
                    offset -= view.getWidth() / 2;
                }
                // Jumps to middlePosition without animation and places the item offset pixels from
                // the RecyclerView's start edge.
                layoutManager.scrollToPositionWithOffset(middlePosition, offset);
                imageCarousel.initialScrollDone = true;
            }
        }
    }
}
