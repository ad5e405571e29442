/*
 * Routes a tap on a sub-folder row to the adapter's listener. Folders that hold nested sub-folders
 * go to onSubFolderSelected, and all others go to onSubFolderAction.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.videosubfolder.videofolder.SubFolder;

import java.util.Collection;

public final class SubFolderClickListener implements View.OnClickListener {
    public final SubFolder playlistModel;
    public final SubFolderAdapter owner;

    public SubFolderClickListener(SubFolder subFolder, SubFolderAdapter subFolderAdapter) {
        this.playlistModel = subFolder;
        this.owner = subFolderAdapter;
    }

    @Override
    public void onClick(View it) {
        Collection<?> subFolders = this.playlistModel.getSub_folder();
        // A null collection counts the same as an empty one, so such a folder takes the action
        // path.
        if (subFolders != null && !subFolders.isEmpty()) {
            this.owner.getListener().onSubFolderSelected(this.playlistModel);
        } else {
            this.owner.getListener().onSubFolderAction(this.playlistModel);
        }
    }
}
