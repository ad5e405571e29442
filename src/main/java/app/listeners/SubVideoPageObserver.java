package app.listeners;

import com.app.vedicstudents.fragments.SubVideoFragment;
import com.app.vedicstudents.model.videomodel.videosub.Subcat;
import com.app.vedicstudents.model.videomodel.videosub.VideoSubModel;

import java.util.ArrayList;

import app.adapter.SubcatAdapter;
import app.ui.binding.RelativeRecyclerBinding;
import app.loadmore.EndlessScrollListener;
import app.resource.Resource;

/**
 * Observes one page request for the sub-video list and updates the list, empty text, loaders and
 * paging state.
 */
public final class SubVideoPageObserver implements i.q.k0 {
    /**
     * True when this request fetches a later page, which shows the footer progress view rather
     * than only the header loader.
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
        int n = SubVideoFragment.classInit;
        r.u.c.j_2.e(fragment, "this$0");
        Integer status = it.status;
        // A resource without a status throws here; other status values fall through and change
        // nothing.
        r.u.c.j_2.c(status);
        // -1: failed, 0: loading, 1: result arrived
        switch ((int) status) {
            case -1: {
                RelativeRecyclerBinding binding = fragment.binding;
                if (binding == null) {
                    r.u.c.j_2.l("binding");
                    throw null;
                }
                // On failure the list is hidden and the title text shown in its place.
                binding.binding.setVisibility(8);
                RelativeRecyclerBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    r.u.c.j_2.l("binding");
                    throw null;
                }
                binding2.titleText.setVisibility(0);
                RelativeRecyclerBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    r.u.c.j_2.l("binding");
                    throw null;
                }
                binding3.headerBinding.loadingView.setVisibility(8);
                if (loadingMore) {
                    RelativeRecyclerBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    // The footer view may be absent or the fragment detached by the time the
                    // result lands, so both are checked.
                    if (binding4.includedBinding != null && fragment.isAdded()) {
                        RelativeRecyclerBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            r.u.c.j_2.l("binding");
                            throw null;
                        }
                        binding5.includedBinding.progressView.setVisibility(8);
                    }
                }
                return;
            }
            // Loading only changes the footer progress; the header loader is left to its current
            // state.
            case 0: {
                if (loadingMore) {
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    if (binding.includedBinding != null && fragment.isAdded()) {
                        RelativeRecyclerBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            r.u.c.j_2.l("binding");
                            throw null;
                        }
                        binding2.includedBinding.progressView.setVisibility(0);
                    }
                }
                return;
            }
            case 1: {
                VideoSubModel model = (VideoSubModel) it.data;
                Boolean success;
                if (model == null) {
                    success = null;
                } else {
                    success = model.getStatus();
                }
                // A result with no model or no status flag throws here rather than being treated
                // as failure.
                r.u.c.j_2.c(success);
                if (success) {
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    binding.binding.setVisibility(0);
                    RelativeRecyclerBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    binding2.titleText.setVisibility(8);
                    // The page number advances only on a successful page, so a failed page is
                    // requested again next time.
                    ++fragment.pageNumber;
                    ArrayList<Subcat> subCategories = fragment.subCategories;
                    Object data = it.data;
                    r.u.c.j_2.c(data);
                    // Pages are appended, so the adapter always receives the full list gathered so
                    // far.
                    subCategories.addAll(((VideoSubModel) data).getData().getSubcatList());
                    SubcatAdapter videoAdapter = fragment.videoAdapter;
                    if (videoAdapter == null) {
                        r.u.c.j_2.l("videoAdapter");
                        throw null;
                    }
                    ArrayList<Subcat> subCatList = fragment.subCategories;
                    r.u.c.j_2.e(subCatList, "subCatList");
                    videoAdapter.subCatList = subCatList;
                    videoAdapter.notifyDataSetChanged();
                    EndlessScrollListener scrollListener = fragment.scrollListener;
                    if (scrollListener == null) {
                        r.u.c.j_2.l("scrollListener");
                        throw null;
                    }
                    // Clearing this lets the scroll listener ask for the next page.
                    scrollListener.loading = false;
                    int size = fragment.subCategories.size();
                    Object loadedData = it.data;
                    r.u.c.j_2.c(loadedData);
                    // When the gathered count equals the server total, for example 40 of 40,
                    // isFirstLoad is cleared; an unequal count keeps it set.
                    if (size == ((VideoSubModel) loadedData).getData().getTotalItems()) {
                        fragment.isFirstLoad = false;
                    }
                } else {
                    // A result with a false status is shown like a failure: list hidden, title
                    // text shown.
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    binding.binding.setVisibility(8);
                    RelativeRecyclerBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    binding2.titleText.setVisibility(0);
                }
                if (loadingMore) {
                    RelativeRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        r.u.c.j_2.l("binding");
                        throw null;
                    }
                    if (binding.includedBinding != null && fragment.isAdded()) {
                        RelativeRecyclerBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            r.u.c.j_2.l("binding");
                            throw null;
                        }
                        binding2.includedBinding.progressView.setVisibility(8);
                    }
                }
                RelativeRecyclerBinding binding = fragment.binding;
                if (binding == null) {
                    r.u.c.j_2.l("binding");
                    throw null;
                }
                // Every delivered result, success or not, ends by hiding the header loader.
                binding.headerBinding.loadingView.setVisibility(8);
                return;
            }
        }
    }
}
