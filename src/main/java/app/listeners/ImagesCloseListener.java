package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.ImagesFragment;

/**
 * Click handler that closes the images screen, applying the panel-close animation before
 * navigating back.
 */
public final class ImagesCloseListener implements View.OnClickListener {
    public final ImagesFragment fragment;

    public ImagesCloseListener(ImagesFragment imagesFragment) {
        this.fragment = imagesFragment;
    }

    @Override
    public final void onClick(View view) {
        ImagesFragment imagesFragment = this.fragment;
        int n = ImagesFragment.classInit;
        r.u.c.j_2.e(imagesFragment, "this$0");
        Activity lifecycleActivity = imagesFragment.getLifecycleActivity();
        if (lifecycleActivity != null) {
            // Only the enter animation is overridden; the 0 leaves the exit at no animation.
            // Skipped when the fragment is detached from its activity.
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        r.u.c.j_2.f(imagesFragment, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(imagesFragment);
        r.u.c.j_2.b(navController, "NavHostFragment.findNavController(this)");
        // Pops the back stack of the fragment's own navigation host.
        navController.k();
    }
}
