/*
 * Observer that turns Step3Fragment upload results into UI updates and drives a chain of uploads.
 * Progress results update the percentage label. Success results store the result message on the
 * fragment and start the next pending upload in the order rendition, about, lesson, calling
 * submitAudio after the last. A failure re-enables next, hides the progress indicator and shows a
 * toast.
 */
package app.listeners;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.binding.EditScreenBinding;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.Step3Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class UploadStateObserver implements Observer {
    public final Step3Fragment fragment;

    @Override
    public final void onChanged(Object o) {
        Step3Fragment fragment = this.fragment;
        Step3Fragment.UploadResult result = (Step3Fragment.UploadResult) o;
        int zeroValue = Step3Fragment.zeroValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result instanceof Step3Fragment.UploadResult.ProgressResult) {
            String progress = (String) result.getValue();
            Integer integer;
            if (progress == null) {
                integer = null;
            } else {
                // parseInt throws NumberFormatException for text that is not a whole number, such
                // as "45.5"; a null value reaches checkNotNull below, which throws.
                integer = Integer.parseInt(progress);
            }
            Intrinsics.checkNotNull(integer);
            // Values above 100 are ignored: "45" sets the label to the formatted progress plus "
            // %", while "120" leaves it unchanged.
            if (integer.intValue() <= 100) {
                EditScreenBinding binding = fragment.binding;
                // binding is a late-initialised property, so reading it before it is set throws
                // UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress runnable is posted to the UI thread only while the error layout's
                // visibility code is nonzero; the percentage text below is set either way.
                if (binding.includedProgress.llError.getVisibility() != 0) {
                    ThreadUtils.runOnUiThread(new DownloadingStateRunnable(fragment, progress));
                }
                EditScreenBinding screenBinding = fragment.binding;
                if (screenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                screenBinding.includedProgress.tvProgress.setText(Intrinsics.stringPlus(fragment.getString(R.string.progress, progress), " %"));
            }
        } else if (result instanceof Step3Fragment.UploadResult.SuccessResult) {
            String kind = result.getKind();
            if (kind != null) {
                // each finished upload starts the next pending one, the last one submits
                int hashCode = kind.hashCode();
                if (hashCode != -1106203336) {
                    if (hashCode != 92611469) {
                        if (hashCode == 1843408244 && kind.equals("rendition")) {
                            // Every success kind needs a message, because checkNotNull throws
                            // before the fragment is changed if it is null. Here the message
                            // becomes the genre id.
                            String message = result.getMessage();
                            Intrinsics.checkNotNull(message);
                            fragment.setGenreId(message);
                            Uri aboutUri = fragment.getAboutUri();
                            if (aboutUri != null) {
                                Intrinsics.checkNotNull(aboutUri);
                                // Absent URIs are skipped: a run with rendition and lesson but no
                                // about goes from rendition straight to lesson, then to
                                // submitAudio.
                                fragment.uploadRenditionAudio(aboutUri, "about");
                            } else {
                                Uri lessonUri = fragment.getLessonUri();
                                if (lessonUri != null) {
                                    Intrinsics.checkNotNull(lessonUri);
                                    fragment.uploadRenditionAudio(lessonUri, "lesson");
                                } else {
                                    Log.e(fragment.getTAG(), Intrinsics.stringPlus("===onCreateView:rendition success: ", result.getMessage()));
                                    fragment.submitAudio();
                                }
                            }
                        }
                    } else if (kind.equals("about")) {
                        // The about message becomes the veda name; lesson is the only upload that
                        // can still follow.
                        String message = result.getMessage();
                        Intrinsics.checkNotNull(message);
                        fragment.setVedaName(message);
                        Uri lessonUri = fragment.getLessonUri();
                        if (lessonUri != null) {
                            Intrinsics.checkNotNull(lessonUri);
                            fragment.uploadRenditionAudio(lessonUri, "lesson");
                        } else {
                            Log.e(fragment.getTAG(), Intrinsics.stringPlus("===onCreateView:about success: ", result.getMessage()));
                            fragment.submitAudio();
                        }
                    }
                } else if (kind.equals("lesson")) {
                    // Lesson is always last in the chain, so its success stores the veda id and
                    // submits without checking for further URIs.
                    Log.e(fragment.getTAG(), Intrinsics.stringPlus("===onCreateView:lesson success: ", result.getMessage()));
                    String message = result.getMessage();
                    Intrinsics.checkNotNull(message);
                    fragment.setVedaId(message);
                    fragment.submitAudio();
                }
            }
        } else if (result instanceof Step3Fragment.UploadResult.FailureResult) {
            // On failure, next is re-enabled, the toast uses the application context, and the
            // progress indicator is hidden.
            fragment.setNextEnabled(true);
            Activity lifecycleActivity = fragment.getActivity();
            Toast.makeText(lifecycleActivity == null ? null : lifecycleActivity.getApplicationContext(), "Uploading Failed", Toast.LENGTH_SHORT).show();
            fragment.setProgressVisible(false);
        }
    }

    public UploadStateObserver(Step3Fragment fragment) {
        this.fragment = fragment;
    }
}
