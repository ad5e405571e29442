package app.search.callback;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.app.vedicstudents.model.SearchResponse;
import com.app.vedicstudents.ui.search.SearchFragment;

import x.y;

public final class SearchResponseHandler implements Runnable {
    public final SearchFragment fragment;
    public final y response;

    public SearchResponseHandler(SearchFragment searchFragment, y response2) {
        this.fragment = searchFragment;
        this.response = response2;
    }

    @Override
    public final void run() {
        SearchFragment fragment = this.fragment;
        y response = this.response;
        // The body is cast to SearchResponse without a check, so any other body type throws here
        // before the lists are cleared.
        Object body = response.b;
        Log.e(fragment.TAG, "===callSearchApi: getstatus= " + ((SearchResponse) body).getStatus() + ' ');
        // Both adapters and the album header and footer are cleared together so no old results
        // stay visible.
        fragment.songAdapter.clear();
        fragment.songListAdapter.clear();
        LinearLayout headerAlbum = fragment.ll_header_album;
        headerAlbum.setVisibility(View.GONE);
        LinearLayout footerMoreAlbum = fragment.ll_footer_more_album;
        footerMoreAlbum.setVisibility(View.GONE);
    }
}
