/*
 * Observes one page load of sub-video categories and updates the sub-video fragment's list, header
 * spinner and footer loader to match each load state. The loadingMore flag is fixed per observer
 * and marks a request for a further page; only then is the footer frame in includedBinding shown
 * while loading and hidden afterwards. On success the page is appended to the fragment's
 * subcategory list, the list is handed to the adapter, the page number advances, and the scroll
 * listener's loading flag is cleared so another page can be requested. Paths that touch the views
 * throw if binding or scrollListener is not yet set.
 */
package app.listeners;

import android.view.View;
import com.app.vedicstudents.fragments.SubVideoFragment;
import com.app.vedicstudents.model.videomodel.videosub.Subcat;
import com.app.vedicstudents.model.videomodel.videosub.VideoSubModel;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import app.adapter.SubcatAdapter;
import app.ui.binding.RelativeRecyclerBinding;
import app.loadmore.EndlessScrollListener;
import app.resource.Resource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Raw Observer: onChanged casts each value to Resource, so any other type delivered to it throws
 * ClassCastException.
 */
public final class SubVideoPageObserver implements Observer {
    /**
     * True for a request for a further page; only then is the footer loader frame shown or hidden.
     */
    public final boolean loadingMore;
    public final SubVideoFragment fragment;

    public SubVideoPageObserver(boolean bl, SubVideoFragment subVideoFragment) {
        this.loadingMore = bl;
        this.fragment = subVideoFragment;
    }

    @Override
    public final void onChanged(Object o) {
        boolean loadingMore = this.loadingMore;
        SubVideoFragment fragment = this.fragment;
        Resource it = (Resource) o;
        int n = SubVideoFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Integer status = it.status;
        // A null status throws here; a value other than -1, 0 or 1 matches no case, and nothing is
        // updated.
        Intrinsics.checkNotNull(status);
        // -1: failed, 0: loading, 1: result arrived
        switch ((int) status) {
            // Failure: hides the list, shows the title text in its place, stops the header spinner
            // and clears the scroll listener's loading flag.
            case -1: {
                RelativeRecyclerBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.recyclerView.setVisibility(View.GONE);
                RelativeRecyclerBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.titleText.setVisibility(View.VISIBLE);
                RelativeRecyclerBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.headerBinding.progressBar.setVisibility(View.GONE);
                EndlessScrollListener scrollListener = fragment.scrollListener;
                if (scrollListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                    throw null;
                }
                // Clearing loading lets the endless scroll listener request again; the page number
                // is not advanced on this path.
                scrollListener.setLoading(false);
                if (loadingMore) {
                    RelativeRecyclerBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // includedBinding may be null and the fragment may already be detached when a
                    // late result arrives, so both are checked before touching the footer frame.
                    if (binding4.includedBinding != null && fragment.isAdded()) {
                        RelativeRecyclerBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding5.includedBinding.frameLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Loading: only a further-page load shows the footer frame; a first load changes
            // nothing here, and the header spinner is left as it is.
            case 0: {
                if (loadingMore) {
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (binding.includedBinding != null && fragment.isAdded()) {
                        RelativeRecyclerBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.includedBinding.frameLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 1: {
                // it.data may be null; a null model makes success null, and checkNotNull then
                // throws instead of treating it as a failure.
                VideoSubModel model = (VideoSubModel) it.data;
                Boolean success;
                if (model == null) {
                    success = null;
                } else {
                    success = model.getStatus();
                }
                Intrinsics.checkNotNull(success);
                if (success) {
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    RelativeRecyclerBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.titleText.setVisibility(View.GONE);
                    // The page number goes up only after a successful page, for example from 1 to
                    // 2, so the next request is for the following page.
                    fragment.setPageNumber(fragment.getPageNumber() + 1);
                    ArrayList<Subcat> subCategories = fragment.getSubCategories();
                    Object data = it.data;
                    Intrinsics.checkNotNull(data);
                    // Appends instead of replacing, so the list grows by each page's subcatList;
                    // if the same page is delivered twice, its items are added twice.
                    subCategories.addAll(((VideoSubModel) data).getData().getSubcatList());
                    SubcatAdapter videoAdapter = fragment.videoAdapter;
                    if (videoAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                        throw null;
                    }
                    ArrayList<Subcat> subCatList = fragment.getSubCategories();
                    Intrinsics.checkNotNullParameter(subCatList, "subCatList");
                    // The adapter gets the fragment's own list object and is told the whole data
                    // set changed, so every row is bound again.
                    videoAdapter.setSubcats(subCatList);
                    videoAdapter.notifyDataSetChanged();
                    EndlessScrollListener scrollListener = fragment.scrollListener;
                    if (scrollListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                        throw null;
                    }
                    scrollListener.setLoading(false);
                    int size = fragment.getSubCategories().size();
                    Object loadedData = it.data;
                    Intrinsics.checkNotNull(loadedData);
                    // When the accumulated count equals the server's totalItems, firstLoad is set
                    // to false; for example three pages of 10 with totalItems 30 gives 30 == 30.
                    // If the count overshoots or never matches exactly, the flag stays set.
                    if (size == ((VideoSubModel) loadedData).getData().getTotalItems()) {
                        fragment.setFirstLoad(false);
                    }
                } else {
                    // Server-reported failure: the list and title change the same way as on the -1
                    // path, and the header spinner is hidden below for both outcomes.
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.recyclerView.setVisibility(View.GONE);
                    RelativeRecyclerBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.titleText.setVisibility(View.VISIBLE);
                    EndlessScrollListener scrollListener = fragment.scrollListener;
                    if (scrollListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                        throw null;
                    }
                    scrollListener.setLoading(false);
                }
                // The footer frame is hidden after either outcome of a further-page load, behind
                // the same null and attachment guard as the other states.
                if (loadingMore) {
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (binding.includedBinding != null && fragment.isAdded()) {
                        RelativeRecyclerBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.includedBinding.frameLayout.setVisibility(View.GONE);
                    }
                }
                RelativeRecyclerBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The header spinner is hidden last on every result-arrived path, whether the
                // server reported success or not.
                binding.headerBinding.progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }
}
