/*
 * Adapts a CarouselItem to Glide's Headers interface, so an image request for that item carries
 * the item's header map. getHeaders asks the item for that map on every call rather than keeping
 * its own copy.
 */
package app.carousel.headers;

import java.util.Map;

import app.carousel2.CarouselItem;

import com.bumptech.glide.load.model.Headers;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderProvider implements Headers {
    public final CarouselItem item;

    public HeaderProvider(CarouselItem carouselItem) {
        this.item = carouselItem;
    }

    @Override
    public final Map getHeaders() {
        CarouselItem carouselItem = this.item;
        Intrinsics.checkNotNullParameter(carouselItem, "$item");
        return carouselItem.getHeaders();
    }
}
