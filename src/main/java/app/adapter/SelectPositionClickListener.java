package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;

import java.util.Objects;

/**
 * Records the tapped row as selected and refreshes the list.
 */
public final class SelectPositionClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final SelectionAdapter.SelectionViewHolder holder;

    public SelectPositionClickListener(SelectionAdapter selectionAdapter, SelectionAdapter.SelectionViewHolder selectionViewHolder) {
        this.adapter = selectionAdapter;
        this.holder = selectionViewHolder;
    }

    @Override
    public void onClick(View it) {
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        LinearLayout itemLayout = this.holder.itemLayout;
        Context context = Objects.requireNonNull(this.adapter.context);
        itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification));
        // The full refresh is what removes the highlight from the row that was selected before.
        this.adapter.notifyDataSetChanged();
    }
}
