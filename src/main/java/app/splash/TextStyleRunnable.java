/*
 * Runnable that styles three text views as a highlighted entry: the title becomes bold in the
 * audio_text color, and the other two become normal in app_black.
 */
package app.splash;

import android.graphics.Typeface;
import android.widget.TextView;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;

public final class TextStyleRunnable implements Runnable {
    public TextStyleRunnable(TextView titleView, TextView subtitleView, TextView detailView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    @Override
    public final void run() {
        titleView.setTypeface(null, Typeface.BOLD);
        subtitleView.setTypeface(null, Typeface.NORMAL);
        detailView.setTypeface(null, Typeface.NORMAL);
        // The colors come from the context held by BaseActivity's companion, not from the views'
        // own context, so that context must be set before this runs.
        titleView.setTextColor(BaseActivity.Companion.getContext().getResources().getColor(R.color.audio_text));
        subtitleView.setTextColor(BaseActivity.Companion.getContext().getResources().getColor(R.color.app_black));
        detailView.setTextColor(BaseActivity.Companion.getContext().getResources().getColor(R.color.app_black));
    }
}
