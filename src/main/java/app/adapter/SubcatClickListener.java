/*
 * Opens VideoListActivity for a tapped video sub-category. It passes the sub-category's id, name,
 * temple flag and granted-user value as extras keyed cat_id, cat_name, is_temple and granted_user.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.app.vedicstudents.activity.VideoListActivity;
import com.app.vedicstudents.model.videomodel.videosub.Subcat;

public final class SubcatClickListener implements View.OnClickListener {
    public final Context context;
    public final Subcat playlistModel;

    /**
     * The context is kept both to build the intent and to start the activity.
     */
    public SubcatClickListener(Context context, Subcat subcat) {
        this.context = context;
        this.playlistModel = subcat;
    }

    @Override
    public void onClick(View it) {
        Intent intent = new Intent(this.context, VideoListActivity.class);
        intent.putExtra("cat_id", this.playlistModel.getId());
        intent.putExtra("cat_name", this.playlistModel.getName());
        intent.putExtra("is_temple", this.playlistModel.is_temple());
        intent.putExtra("granted_user", this.playlistModel.getGranted_user());
        this.context.startActivity(intent);
        // The temple flag is logged after the activity launch is requested.
        Log.e("===", "onBindViewHolder: " + this.playlistModel.is_temple());
    }
}
