/*
 * Marks the tapped row of a NotificationAdapter as the single selection and shows its icon. If the
 * adapter has a listener, it reports the row's genre name and id to it. Finally it paints the
 * row's highlight background.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;

import app.callback.CategorySelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;
    public final int position;

    public NotificationItemClickListener(NotificationAdapter notificationAdapter, int position, NotificationAdapter.NotificationViewHolder notificationViewHolder) {
        this.adapter = notificationAdapter;
        this.position = position;
        this.holder = notificationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter notificationAdapter = this.adapter;
        // The position was captured when the listener was built, and it indexes the adapter's
        // genre list.
        int position = this.position;
        NotificationAdapter.NotificationViewHolder notificationViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
        Intrinsics.checkNotNullParameter(notificationViewHolder, "$holder");
        // The clicked holder is restyled here; the adapter is notified so rows showing the
        // previous selection are rebound.
        notificationAdapter.setSelectedPosition(position);
        notificationAdapter.notifyDataSetChanged();
        // Only the icon is set here; the highlight background waits until after the listener call.
        notificationViewHolder.getIcon().setVisibility(View.VISIBLE);
        CategorySelectionListener categorySelectionListener = notificationAdapter.getListener();
        if (categorySelectionListener != null) {
            // A null name becomes the text "null"; a null id fails the check below before the
            // callback runs.
            String name = String.valueOf(notificationAdapter.getGenres().get(position).getName());
            Integer id = notificationAdapter.getGenres().get(position).getId();
            Intrinsics.checkNotNull(id);
            categorySelectionListener.onCategorySelected(position, name, id);
        }
        Activity activity = notificationAdapter.getActivity();
        // The background needs a non-null activity, and it is applied only after the callback has
        // returned.
        Intrinsics.checkNotNull(activity);
        notificationViewHolder.getLayout().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_notification));
    }
}
