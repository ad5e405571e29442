/*
 * Marks a tapped notification row as the adapter's selected row, paints it with the notification
 * background, and asks the adapter to rebind every row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;

import java.util.Objects;

public final class SelectPositionClickListener implements View.OnClickListener {
    public final NotificationAdapter2 adapter;
    public final NotificationAdapter2.NotificationViewHolder holder;

    public SelectPositionClickListener(NotificationAdapter2 selectionAdapter, NotificationAdapter2.NotificationViewHolder selectionViewHolder) {
        this.adapter = selectionAdapter;
        this.holder = selectionViewHolder;
    }

    @Override
    public void onClick(View it) {
        // The position is read from the holder at click time, so it follows the row after inserts
        // or moves.
        this.adapter.setSelectedPosition(this.holder.getAdapterPosition());
        LinearLayout itemLayout = this.holder.getLayout();
        Context context = Objects.requireNonNull(this.adapter.getContext());
        itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification));
        // A full rebind lets the adapter redraw the other rows against the new selected position.
        this.adapter.notifyDataSetChanged();
    }
}
