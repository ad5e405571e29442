/*
 * Publishes each VideoFolderModel the stream emits to the owner's folderLiveData as Resource(1,
 * model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.videosubfolder.videofolder.VideoFolderModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class VideoFolderLoadedConsumer implements Consumer {
    public final VideoFolderViewModel owner;

    @Override
    public final void accept(Object it) {
        VideoFolderViewModel viewModel = this.owner;
        VideoFolderModel model = (VideoFolderModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.folderLiveData.setValue(new Resource(1, model, null));
    }

    public VideoFolderLoadedConsumer(VideoFolderViewModel owner) {
        this.owner = owner;
    }


}
