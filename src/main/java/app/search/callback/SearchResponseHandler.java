/*
 * Runs after a search response arrives. It logs the status read from the response body, which is
 * cast to SearchResponse without a type check. It then empties the SearchFragment's song and album
 * lists and hides the album header and the more-albums footer.
 */
package app.search.callback;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.app.vedicstudents.model.SearchResponse;
import com.app.vedicstudents.ui.search.SearchFragment;

import retrofit2.Response;

public final class SearchResponseHandler implements Runnable {
    public final SearchFragment fragment;
    public final Response<?> response;

    public SearchResponseHandler(SearchFragment searchFragment, Response<?> response2) {
        this.fragment = searchFragment;
        this.response = response2;
    }

    @Override
    public final void run() {
        SearchFragment fragment = this.fragment;
        Response<?> response = this.response;
        Object body = response.body();
        Log.e(fragment.TAG, "===callSearchApi: getstatus= " + ((SearchResponse) body).getStatus() + ' ');
        fragment.songAdapter.clear();
        fragment.albumAdapter.clearItems();
        LinearLayout headerAlbum = fragment.llHeaderAlbum;
        // GONE rather than INVISIBLE, so the hidden header and footer take no layout space.
        headerAlbum.setVisibility(View.GONE);
        LinearLayout footerMoreAlbum = fragment.llFooterMoreAlbum;
        footerMoreAlbum.setVisibility(View.GONE);
    }
}
