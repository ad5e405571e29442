/*
 * Routes a tap on a video folder row to the adapter's folder listener. A folder with a non-empty
 * sub-folder collection reports those sub-folders and its folder name. An empty or missing
 * collection reports the folder itself as selected.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.videosubfolder.videofolder.Data;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFolderClickListener implements View.OnClickListener {
    public final Data data;
    public final VideoFolderAdapter adapter;

    public VideoFolderClickListener(Data data, VideoFolderAdapter adapter) {
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Data data1 = this.data;
        VideoFolderAdapter adapter1 = this.adapter;
        Intrinsics.checkNotNullParameter(data1, "$playlistModel");
        Intrinsics.checkNotNullParameter(adapter1, "this$0");
        Collection data = data1.getSub_folder();
        VideoFolderAdapter.FolderListener videoFolderListener;
        // For example, a folder with three sub-folders goes to onSubFoldersLoaded, while one whose
        // getSub_folder() returns null or an empty collection goes to onFolderSelected.
        if (!(data == null || data.isEmpty())) {
            videoFolderListener = adapter1.getListener();
            if (videoFolderListener != null) {
                videoFolderListener.onSubFoldersLoaded(data1.getSub_folder(), data1.getFolder_name());
            } else {
                // In either branch a null listener throws an uninitialized-property exception
                // naming "listener". The adapter's listener must therefore be set before any row
                // is tapped.
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
        } else {
            videoFolderListener = adapter1.getListener();
            if (videoFolderListener != null) {
                videoFolderListener.onFolderSelected(data1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
        }
    }
}
