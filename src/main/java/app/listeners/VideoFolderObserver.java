/*
 * LiveData observer that applies a Resource result for the video folder list to the views of
 * VideoFolderFragment. The integer status picks the branch: -1 is handled as a failure using
 * resource.error, 0 shows the included overlay frame, and 1 reads the VideoFolderModel; any other
 * value changes nothing. On success with a true model status, the fragment's adapter receives the
 * whole folder list with the fragment as its listener; otherwise the list is hidden and titleText
 * is shown. Both outcomes then hide the overlay and the header spinner. Every binding access
 * throws UninitializedPropertyAccessException if the fragment's binding is unset.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.adapter.VideoFolderAdapter;
import app.ui.binding.RelativeTextBinding;
import app.resource.Resource;
import com.app.vedicstudents.fragments.VideoFolderFragment;
import com.app.vedicstudents.model.videosubfolder.videofolder.Data;
import com.app.vedicstudents.model.videosubfolder.videofolder.VideoFolderModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoFolderObserver implements Observer {
    public final VideoFolderFragment fragment;

    public VideoFolderObserver(VideoFolderFragment videoFolderFragment) {
        this.fragment = videoFolderFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoFolderFragment videoFolderFragment = this.fragment;
        Resource resource = (Resource) obj;
        int i = VideoFolderFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(videoFolderFragment, "this$0");
        // A Resource with a null status throws here, before any view changes.
        Integer num = resource.status;
        Intrinsics.checkNotNull(num);
        int intValue = num.intValue();
        if (intValue != -1) {
            if (intValue != 0) {
                if (intValue == 1) {
                    VideoFolderModel videoFolderModel = (VideoFolderModel) resource.data;
                    // A null model and a null status inside the model both give null, which
                    // checkNotNull turns into an exception; only an explicit false reaches the
                    // empty-state branch.
                    Boolean status = videoFolderModel == null ? null : videoFolderModel.getStatus();
                    Intrinsics.checkNotNull(status);
                    if (status.booleanValue()) {
                        RelativeTextBinding relativeTextBinding2 = videoFolderFragment.binding;
                        if (relativeTextBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // With a true status the list is shown and the empty-state titleText is
                        // hidden before the data is bound.
                        relativeTextBinding2.recyclerView.setVisibility(View.VISIBLE);
                        RelativeTextBinding relativeTextBinding3 = videoFolderFragment.binding;
                        if (relativeTextBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        relativeTextBinding3.titleText.setVisibility(View.GONE);
                        // videoAdapter is a late-initialised field and must be assigned before a
                        // successful result arrives, or this throws.
                        VideoFolderAdapter videoFolderAdapter = videoFolderFragment.videoAdapter;
                        if (videoFolderAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                            throw null;
                        }
                        Object obj2 = resource.data;
                        Intrinsics.checkNotNull(obj2);
                        // The full list from the response goes to the adapter together with the
                        // fragment as its click listener, then notifyDataSetChanged redraws every
                        // row.
                        ArrayList<Data> data = ((VideoFolderModel) obj2).getData();
                        Intrinsics.checkNotNullParameter(data, "subCatList");
                        Intrinsics.checkNotNullParameter(videoFolderFragment, "videoFolderInterface");
                        videoFolderAdapter.setUserList(data);
                        videoFolderAdapter.setListener(videoFolderFragment);
                        videoFolderAdapter.notifyDataSetChanged();
                    } else {
                        RelativeTextBinding relativeTextBinding4 = videoFolderFragment.binding;
                        if (relativeTextBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A false server status hides the list and shows titleText in its place.
                        relativeTextBinding4.recyclerView.setVisibility(View.GONE);
                        RelativeTextBinding relativeTextBinding5 = videoFolderFragment.binding;
                        if (relativeTextBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        relativeTextBinding5.titleText.setVisibility(View.VISIBLE);
                    }
                    RelativeTextBinding relativeTextBinding6 = videoFolderFragment.binding;
                    if (relativeTextBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The overlay is changed only when the included layout exists and the fragment
                    // is still added to its activity; the same check guards every branch that
                    // touches it.
                    if (relativeTextBinding6.includedBinding != null && videoFolderFragment.isAdded()) {
                        RelativeTextBinding relativeTextBinding7 = videoFolderFragment.binding;
                        if (relativeTextBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        relativeTextBinding7.includedBinding.frameLayout.setVisibility(View.GONE);
                    }
                    RelativeTextBinding relativeTextBinding8 = videoFolderFragment.binding;
                    if (relativeTextBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        // The header spinner is hidden whatever the model status was.
                        relativeTextBinding8.headerBinding.progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                // Status 0 only shows the overlay; the list, the title and the header spinner are
                // left as they are.
                RelativeTextBinding relativeTextBinding9 = videoFolderFragment.binding;
                if (relativeTextBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (relativeTextBinding9.includedBinding != null && videoFolderFragment.isAdded()) {
                    RelativeTextBinding relativeTextBinding10 = videoFolderFragment.binding;
                    if (relativeTextBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    relativeTextBinding10.includedBinding.frameLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // stringPlus concatenates, so null data logs the label followed by "null".
            Log.e("===", Intrinsics.stringPlus("callAPIFolderVideoModel: ", resource.data));
            Throwable th = resource.error;
            // A failure Resource with no error throws here, which skips the view updates below.
            Intrinsics.checkNotNull(th);
            Log.e("===", Intrinsics.stringPlus("callAPIFolderVideo: ", th.getMessage()));
            RelativeTextBinding relativeTextBinding11 = videoFolderFragment.binding;
            if (relativeTextBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Failure is shown like the false-status case: list hidden, titleText shown, and both
            // the header spinner and the overlay hidden.
            relativeTextBinding11.recyclerView.setVisibility(View.GONE);
            RelativeTextBinding relativeTextBinding12 = videoFolderFragment.binding;
            if (relativeTextBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            relativeTextBinding12.titleText.setVisibility(View.VISIBLE);
            RelativeTextBinding relativeTextBinding13 = videoFolderFragment.binding;
            if (relativeTextBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            relativeTextBinding13.headerBinding.progressBar.setVisibility(View.GONE);
            RelativeTextBinding relativeTextBinding14 = videoFolderFragment.binding;
            if (relativeTextBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (relativeTextBinding14.includedBinding != null && videoFolderFragment.isAdded()) {
                RelativeTextBinding relativeTextBinding15 = videoFolderFragment.binding;
                if (relativeTextBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                relativeTextBinding15.includedBinding.frameLayout.setVisibility(View.GONE);
            }
        }
    }
}
