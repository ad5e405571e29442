/*
 * Abstract data-binding base that exposes the progress bar of the pagination_progressbar layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.vedicstudents.R;

public abstract class PaginationProgressBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public PaginationProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public static PaginationProgressBinding bind(View view) {
    // Delegates to ViewDataBinding.bind with the default component for that layout. The cast
    // expects the returned binding to be a subclass of this type.
    return (PaginationProgressBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pagination_progressbar);
  }
}
