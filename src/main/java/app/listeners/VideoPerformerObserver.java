/*
 * LiveData observer that applies one page of the performer list for VideoPerformerFragment, paging
 * by adding each result to lists kept on the fragment. showProgress, fixed for each observer,
 * decides whether the included overlay frame is shown while loading and hidden afterwards; the
 * header spinner is hidden on every finished result regardless. Status -1 is handled as a failure,
 * 0 as in progress, and 1 as a response whose model status decides between appending rows and
 * showing titleText; other values change nothing. An appended page updates the fragment's
 * currentPage, subcats, scrollListener and hasMorePages together, so these fields are state the
 * fragment shares with this observer.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.adapter.VideoPerformerAdapter;
import app.ui.binding.RelativeListBinding;
import app.loadmore.EndlessScrollListener;
import app.resource.Resource;
import com.app.vedicstudents.fragments.VideoPerformerFragment;
import com.app.vedicstudents.model.videosubfolder.videoperformer.Subcat;
import com.app.vedicstudents.model.videosubfolder.videoperformer.VideoPerformerModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoPerformerObserver implements Observer {
    public final VideoPerformerFragment fragment;
    /**
     * When false, this observer never changes the overlay frame in any branch.
     */
    public final boolean showProgress;

    public VideoPerformerObserver(boolean showProgress, VideoPerformerFragment videoPerformerFragment) {
        this.showProgress = showProgress;
        this.fragment = videoPerformerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean showProgress = this.showProgress;
        VideoPerformerFragment videoPerformerFragment = this.fragment;
        Resource resource = (Resource) obj;
        RelativeLayout relativeLayout = VideoPerformerFragment.rootLayout;
        Intrinsics.checkNotNullParameter(videoPerformerFragment, "this$0");
        Integer num = resource.status;
        // A null status throws before any view or paging state changes.
        Intrinsics.checkNotNull(num);
        int intValue = num.intValue();
        if (intValue != -1) {
            if (intValue != 0) {
                if (intValue == 1) {
                    VideoPerformerModel videoPerformerModel = (VideoPerformerModel) resource.data;
                    Boolean status = videoPerformerModel == null ? null : videoPerformerModel.getStatus();
                    // A null model, or a null status inside it, throws; only an explicit false
                    // goes to the empty-state branch.
                    Intrinsics.checkNotNull(status);
                    if (status.booleanValue()) {
                        RelativeListBinding relativeListBinding2 = videoPerformerFragment.binding;
                        if (relativeListBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        relativeListBinding2.recyclerView.setVisibility(View.VISIBLE);
                        RelativeListBinding relativeListBinding3 = videoPerformerFragment.binding;
                        if (relativeListBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        relativeListBinding3.titleText.setVisibility(View.GONE);
                        // currentPage advances only on a successful page with a true status, so
                        // failures and false statuses leave it unchanged.
                        videoPerformerFragment.currentPage++;
                        ArrayList<Subcat> arrayList = videoPerformerFragment.subcats;
                        Object obj2 = resource.data;
                        Intrinsics.checkNotNull(obj2);
                        // Rows are appended to the fragment's cumulative subcats list; the adapter
                        // then gets that whole list and redraws every row through
                        // notifyDataSetChanged.
                        arrayList.addAll(((VideoPerformerModel) obj2).getData().getSubcatList());
                        VideoPerformerAdapter videoPerformerAdapter = videoPerformerFragment.videoAdapter;
                        if (videoPerformerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                            throw null;
                        }
                        ArrayList<Subcat> arrayList2 = videoPerformerFragment.subcats;
                        Intrinsics.checkNotNullParameter(arrayList2, "subCatList");
                        videoPerformerAdapter.setSubcats(arrayList2);
                        videoPerformerAdapter.notifyDataSetChanged();
                        EndlessScrollListener endlessScrollListener = videoPerformerFragment.scrollListener;
                        if (endlessScrollListener != null) {
                            // The scroll listener's loading flag is cleared only on this path;
                            // failures and false-status results leave it as it was.
                            endlessScrollListener.setLoading(false);
                            int size = videoPerformerFragment.subcats.size();
                            Object obj3 = resource.data;
                            Intrinsics.checkNotNull(obj3);
                            // Paging stops once the accumulated count equals totalItems. Example:
                            // totalItems 25 with pages of 10, 10 and 5 gives sizes 10, 20 and 25,
                            // and the third page sets hasMorePages to false. Only exact equality
                            // counts, so a count that goes past totalItems without matching it
                            // leaves the flag unchanged.
                            if (size == ((VideoPerformerModel) obj3).getData().getTotalItems()) {
                                videoPerformerFragment.hasMorePages = false;
                            }
                        } else {
                            // scrollListener is late-initialised; if a successful page arrives
                            // before it is set, this throws after the rows were already appended
                            // and the adapter refreshed.
                            Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                            throw null;
                        }
                    } else {
                        RelativeListBinding relativeListBinding4 = videoPerformerFragment.binding;
                        if (relativeListBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A false model status hides the list and shows titleText, while rows from
                        // earlier pages stay in subcats.
                        relativeListBinding4.recyclerView.setVisibility(View.GONE);
                        RelativeListBinding relativeListBinding5 = videoPerformerFragment.binding;
                        if (relativeListBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        relativeListBinding5.titleText.setVisibility(View.VISIBLE);
                    }
                    // The overlay is hidden only for showProgress observers, and only while the
                    // included layout exists and the fragment is still added.
                    if (showProgress) {
                        RelativeListBinding relativeListBinding6 = videoPerformerFragment.binding;
                        if (relativeListBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (relativeListBinding6.includedBinding != null && videoPerformerFragment.isAdded()) {
                            RelativeListBinding relativeListBinding7 = videoPerformerFragment.binding;
                            if (relativeListBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            relativeListBinding7.includedBinding.frameLayout.setVisibility(View.GONE);
                        }
                    }
                    RelativeListBinding relativeListBinding8 = videoPerformerFragment.binding;
                    if (relativeListBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        // The header spinner is hidden for every status-1 result.
                        relativeListBinding8.headerBinding.progressBar.setVisibility(View.GONE);
                    }
                }
            } else if (showProgress) {
                RelativeListBinding relativeListBinding9 = videoPerformerFragment.binding;
                if (relativeListBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (relativeListBinding9.includedBinding != null && videoPerformerFragment.isAdded()) {
                    RelativeListBinding relativeListBinding10 = videoPerformerFragment.binding;
                    if (relativeListBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    relativeListBinding10.includedBinding.frameLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            RelativeListBinding relativeListBinding11 = videoPerformerFragment.binding;
            if (relativeListBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // On failure the list is hidden and titleText shown even if earlier pages had loaded;
            // the header spinner is hidden, and the overlay too for showProgress observers.
            relativeListBinding11.recyclerView.setVisibility(View.GONE);
            RelativeListBinding relativeListBinding12 = videoPerformerFragment.binding;
            if (relativeListBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            relativeListBinding12.titleText.setVisibility(View.VISIBLE);
            RelativeListBinding relativeListBinding13 = videoPerformerFragment.binding;
            if (relativeListBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            relativeListBinding13.headerBinding.progressBar.setVisibility(View.GONE);
            if (showProgress) {
                RelativeListBinding relativeListBinding14 = videoPerformerFragment.binding;
                if (relativeListBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (relativeListBinding14.includedBinding != null && videoPerformerFragment.isAdded()) {
                    RelativeListBinding relativeListBinding15 = videoPerformerFragment.binding;
                    if (relativeListBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    relativeListBinding15.includedBinding.frameLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
