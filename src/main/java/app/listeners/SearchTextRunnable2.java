/*
 * Deferred search step for the collections screen. Using the text it was given when it was posted,
 * it sets the visibility of the fragment's imageView and reloads temples. When there is text, a
 * Retrofit call that has not yet run or is still loading is cancelled and the loading flag is
 * reset before loadTemples runs. When there is no text, it hides the image and reloads.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import app.ui.binding.ContentListBinding;
import com.app.vedicstudents.fragments.CollectionsFragment;
import com.app.vedicstudents.model.temple.TempleResponse;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class SearchTextRunnable2 implements Runnable {
    public final CollectionsFragment fragment;
    public final Editable editable;

    public SearchTextRunnable2(Editable editable, CollectionsFragment collectionsFragment) {
        this.editable = editable;
        this.fragment = collectionsFragment;
    }

    @Override
    public final void run() {
        Integer num;
        Editable editable = this.editable;
        CollectionsFragment collectionsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(collectionsFragment, "this$0");
        if (editable == null) {
            num = null;
        } else {
            num = Integer.valueOf(editable.length());
        }
        // A null Editable gives null here and checkNotNull throws, so the later editable.length()
        // calls never see null.
        Intrinsics.checkNotNull(num);
        // For empty text the image is hidden here and hidden again in the else branch below.
        if (num.intValue() <= 0) {
            ContentListBinding contentListBinding = collectionsFragment.binding;
            if (contentListBinding != null) {
                contentListBinding.imageView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        boolean hasText = editable.length() > 0;
        if (hasText) {
            Call<TempleResponse> call = collectionsFragment.call;
            if (call == null) {
                // call is a late-initialised field; if this runs before the fragment has assigned
                // it, UninitializedPropertyAccessException is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("call");
                throw null;
            } else if (!call.isExecuted() || collectionsFragment.isLoading()) {
                Call<TempleResponse> call2 = collectionsFragment.call;
                if (call2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("call");
                    throw null;
                }
                call2.cancel();
                collectionsFragment.setLoading(false);
            }
            collectionsFragment.loadTemples();
            ContentListBinding contentListBinding2 = collectionsFragment.binding;
            if (contentListBinding2 != null) {
                contentListBinding2.imageView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ContentListBinding contentListBinding3 = collectionsFragment.binding;
            if (contentListBinding3 != null) {
                contentListBinding3.imageView.setVisibility(View.GONE);
                collectionsFragment.loadTemples();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
