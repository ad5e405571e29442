/*
 * Handles a tap on a category row. In notification mode it marks the row as the selected one and
 * highlights it. In any mode it then reports the row's position, name and id to the adapter's
 * listener, if one is set.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.callback.CategorySelectionListener;

import com.app.vedicstudents.R;

import java.util.Objects;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;
    public final int position;

    public ItemSelectClickListener(CategoryAdapter categoryAdapter, int position, CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.position = position;
        this.holder = categoryViewHolder;
    }

    @Override
    public void onClick(View it) {
        // Outside notification mode nothing on screen changes here, and only the listener is told.
        if (this.adapter.is_notification()) {
            this.adapter.setSelectedPosition(this.position);
            // Rebinding all rows lets the other rows drop their selected look. This row's check
            // mark and background are then set right away.
            this.adapter.notifyDataSetChanged();
            this.holder.getImgSelectedLanguage().setVisibility(View.VISIBLE);
            LinearLayout itemLayout = this.holder.getLayoutLanguage();
            Activity activity = Objects.requireNonNull(this.adapter.getActivity());
            itemLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_notification));
        }
        CategorySelectionListener listener = this.adapter.getListener();
        if (listener != null) {
            // String.valueOf turns a null name into the text "null", while a null id throws.
            String name = String.valueOf(this.adapter.getCategoryList().get(this.position).getName());
            Integer id = Objects.requireNonNull(this.adapter.getCategoryList().get(this.position).getId());
            listener.onCategorySelected(this.position, name, id);
        }
    }
}
