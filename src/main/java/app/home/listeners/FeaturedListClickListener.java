/*
 * Click handler for a featured carousel item. It opens the featured list details screen, passing
 * the item's id, caption and image URL in a Bundle, but only when the navigation controller is
 * currently at the home destination.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.home.HomeNewFragment;

import app.carousel2.CarouselItem;

import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedListClickListener implements View.OnClickListener {
  public final HomeNewFragment fragment;
  public final CarouselItem item;
    
    public FeaturedListClickListener(HomeNewFragment fragment, CarouselItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        HomeNewFragment fragment = this.fragment;
        CarouselItem item = this.item;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");

        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        NavDestination destination = controller.getCurrentDestination();

        // The action used below starts from the home destination. Checking first means a tap that
        // arrives after the controller has moved elsewhere is simply ignored, instead of making
        // navigate throw.
        boolean isOnHome = false;
        if (destination != null && destination.getId() == R.id.navigation_home) {
            isOnHome = true;
        }

        if (isOnHome) {
            Bundle bundle = new Bundle();
            Integer num = item.getItemId();
            // An item without an id throws NullPointerException here, before any navigation
            // happens.
            Intrinsics.checkNotNull(num);

            // These three keys are the only arguments passed; the caption and image URL may be
            // null, since putString accepts null values.
            bundle.putInt("featureListID", num.intValue());
            bundle.putString("featureListName", item.getCaption());
            bundle.putString("featureListImage", item.getImageUrl());

            Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
            NavController controller2 = NavHostFragment.findNavController(fragment);
            Intrinsics.checkNotNullExpressionValue(controller2, "NavHostFragment.findNavController(this)");
            controller2.navigate(R.id.action_navigation_home_to_featuredListDetailsFragment, bundle, null);
        }
    }
}
