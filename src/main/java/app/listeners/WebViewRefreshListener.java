/*
 * Reloads the page when the user pulls to refresh the web view screen, using the fragment's wv1
 * WebView.
 */
package app.listeners;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.vedicstudents.fragments.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebViewFragment fragment;

    public WebViewRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
                        WebViewFragment this$0 = this.fragment;
                        int defaultValue = WebViewFragment.DEFAULT_VALUE;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        WebView webView = this$0.wv1;
                        // wv1 must already be assigned. A null value throws
                        // UninitializedPropertyAccessException naming wv1, so the throw null after
                        // it never runs.
                        if (webView != null) {
                            // Reloads the current URL, and the refresh indicator is left untouched
                            // here.
                            webView.reload();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("wv1");
                            throw null;
                        }

    }
}
