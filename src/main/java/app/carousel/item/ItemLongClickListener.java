/*
 * Forwards a long press on a carousel item view to ItemAdapter.onItemLongClicked, with the item
 * and position that were stored when the listener was built.
 */
package app.carousel.item;

import android.view.View;

import app.carousel.adapter.ItemAdapter;
import app.carousel2.CarouselItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter adapter;
    public final CarouselItem item;
    public final int position;

    public ItemLongClickListener(ItemAdapter itemAdapter, int i, CarouselItem carouselItem) {
        this.adapter = itemAdapter;
        this.position = i;
        this.item = carouselItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemAdapter itemAdapter = this.adapter;
        int i = this.position;
        CarouselItem carouselItem = this.item;
        Intrinsics.checkNotNullParameter(itemAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(carouselItem, "$item");
        itemAdapter.onItemLongClicked(i, carouselItem);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for the same press.
        return true;
    }
}
