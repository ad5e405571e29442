package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.home.HomeNewFragment;

import app.client.core.carousel.featured.FeaturedItem;

import i.u.m_2;

import r.u.c.j_2;

public final class FeaturedListClickListener implements View.OnClickListener {
  public final HomeNewFragment fragment;
  public final FeaturedItem item;
    
    public FeaturedListClickListener(HomeNewFragment fragment, FeaturedItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        HomeNewFragment fragment = this.fragment;
        FeaturedItem item = this.item;

        j_2.e(fragment, "this$0");
        j_2.e(item, "$item");

        j_2.f(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.H(fragment);
        j_2.b(controller, "NavHostFragment.findNavController(this)");
        m_2 destination = controller.e();

        boolean isOnHome = false;
        if (destination != null && destination.c == R.id.navigation_home) {
            isOnHome = true;
        }

        if (isOnHome) {
            Bundle bundle = new Bundle();
            Integer num = item.id;
            j_2.c(num);

            bundle.putInt("featureListID", num.intValue());
            bundle.putString("featureListName", item.name);
            bundle.putString("featureListImage", item.image);

            j_2.f(fragment, "$this$findNavController");
            NavController controller2 = NavHostFragment.H(fragment);
            j_2.b(controller2, "NavHostFragment.findNavController(this)");
            controller2.g(R.id.action_navigation_home_to_featuredListDetailsFragment, bundle, null);
        }
    }
}
