package app.splash;

import android.app.Activity;
import android.widget.TextView;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Restyles three text views so the third one stands out: it becomes bold in the audio_text colour,
 * while the first and second go to normal style in app_black. Colours come from BaseActivity's
 * shared context, which has to be set when this runs.
 */
public final class ThreeTextHighlightRunnable implements Runnable {
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;

   public ThreeTextHighlightRunnable(TextView firstText, TextView secondText, TextView thirdText) {
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   @Override
   public final void run() {
      TextView firstText = this.firstText;
      TextView secondText = this.secondText;
      TextView thirdText = this.thirdText;
      // Style 0 is Typeface.NORMAL and 1 is Typeface.BOLD; with a null typeface the default family
      // is kept.
      firstText.setTypeface(null, 0);
      secondText.setTypeface(null, 0);
      thirdText.setTypeface(null, 1);
      BaseActivity.Companion companion = BaseActivity.Companion;
      Activity activity = companion.getContext();
      // The context is fetched and checked once per colour; a null context throws after the
      // typefaces were already switched.
      Intrinsics.checkNotNull(activity);
      firstText.setTextColor(activity.getResources().getColor(R.color.app_black));
      Activity activity1 = companion.getContext();
      Intrinsics.checkNotNull(activity1);
      secondText.setTextColor(activity1.getResources().getColor(R.color.app_black));
      Activity activity2 = companion.getContext();
      Intrinsics.checkNotNull(activity2);
      thirdText.setTextColor(activity2.getResources().getColor(R.color.audio_text));
   }
}
