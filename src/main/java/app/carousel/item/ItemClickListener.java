/*
 * Forwards a click on a carousel item view to ItemAdapter.onItemClicked, together with the item
 * and position that were captured when the listener was created.
 */
package app.carousel.item;

import android.view.View;

import app.carousel.adapter.ItemAdapter;
import app.carousel2.CarouselItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final CarouselItem item;
    public final int position;

    /**
     * The position is stored here and not re-read at click time, so a click reports the position
     * the item had when this listener was built.
     */
    public ItemClickListener(ItemAdapter itemAdapter, int i, CarouselItem carouselItem) {
        this.adapter = itemAdapter;
        this.position = i;
        this.item = carouselItem;
    }

    @Override
    public final void onClick(View view) {
        ItemAdapter itemAdapter = this.adapter;
        int i = this.position;
        CarouselItem carouselItem = this.item;
        Intrinsics.checkNotNullParameter(itemAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(carouselItem, "$item");
        itemAdapter.onItemClicked(i, carouselItem);
    }
}
