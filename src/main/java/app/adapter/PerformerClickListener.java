/*
 * Opens the performer detail screen for the tapped row of a PerformerAdapter, but only while the
 * device has a network connection. It reads the performer's id, name and image from the adapter's
 * list at the bound position. It then passes them in a Bundle to the navigation controller held by
 * BaseActivity.
 */
package app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.model.Performer;

import java.util.List;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerClickListener implements View.OnClickListener {
    public final PerformerAdapter adapter;
    public final int position;

    public PerformerClickListener(PerformerAdapter performerAdapter, int position) {
        this.adapter = performerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PerformerAdapter performerAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(performerAdapter, "this$0");
        // The list is read three times, and each read fails the check that follows it when the
        // list is null.
        List<Performer> list = performerAdapter.getPerformers();
        Performer performer;
        if (list == null) {
            performer = null;
        } else {
            performer = list.get(position);
        }
        Intrinsics.checkNotNull(performer);
        // A null id becomes the text "null", while the name and image below must be non-null.
        String performerId = String.valueOf(performer.getId());
        List<Performer> list2 = performerAdapter.getPerformers();
        Performer performer2;
        if (list2 == null) {
            performer2 = null;
        } else {
            performer2 = list2.get(position);
        }
        Intrinsics.checkNotNull(performer2);
        String name = performer2.getName();
        Intrinsics.checkNotNull(name);
        List<Performer> list3 = performerAdapter.getPerformers();
        Performer performer3;
        if (list3 == null) {
            performer3 = null;
        } else {
            performer3 = list3.get(position);
        }
        Intrinsics.checkNotNull(performer3);
        String image = performer3.getImage();
        Intrinsics.checkNotNull(image);
        Activity activity = performerAdapter.getActivity();
        Intrinsics.checkNotNull(activity);
        // Without a connection the click does nothing and shows no message.
        if (AppUtils.isNetworkConnected(activity)) {
            Bundle bundle = new Bundle();
            // These three keys carry the performer to the destination, so they must match the
            // names the destination reads.
            bundle.putString("performerId", performerId);
            bundle.putString("performerName", name);
            bundle.putString("performerImage", image);
            BaseActivity.Companion.getNavController().navigate(R.id.performerDetailFragment, bundle, null);
        }
    }
}
