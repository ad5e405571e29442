/*
 * Click handler that returns from the FAQ screen by calling navigateUp on the NavController that
 * hosts the held FAQFragment; it plays no custom transition.
 */
package app.setting.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.ui.setting.FAQFragment;

public final class FaqBackListener implements View.OnClickListener {
    public final FAQFragment fragment;

    public FaqBackListener(FAQFragment fAQFragment) {
        this.fragment = fAQFragment;
    }

    @Override
    public final void onClick(View view) {
        NavController controller = NavHostFragment.findNavController(this.fragment);
        controller.navigateUp();
    }
}
