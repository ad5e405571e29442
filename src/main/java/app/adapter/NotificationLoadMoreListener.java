/*
 * Turns on a NotificationAdapter2's load-more flag and redraws its last notification row, so that
 * row is rebound with the flag set.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.NotificationListDataClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationLoadMoreListener implements View.OnClickListener {
    public final NotificationAdapter2 adapter;

    public NotificationLoadMoreListener(NotificationAdapter2 notificationAdapter2) {
        this.adapter = notificationAdapter2;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter2 notificationAdapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(notificationAdapter2, "this$0");
        notificationAdapter2.setLoadMoreVisible(true);
        List<NotificationListDataClass> list = notificationAdapter2.getNotifications();
        Intrinsics.checkNotNull(list);
        // This targets index size minus one, for example 4 for five notifications; a null list has
        // already failed the check above.
        notificationAdapter2.notifyItemChanged(list.size() - 1);
    }
}
