/*
 * Publishes each VideoPerformerModel the stream emits to the owner's performerLiveData as
 * Resource(1, model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.videosubfolder.videoperformer.VideoPerformerModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class VideoPerformerLoadedConsumer implements Consumer {
    public final VideoFolderViewModel owner;

    @Override
    public final void accept(Object it) {
        VideoFolderViewModel viewModel = this.owner;
        VideoPerformerModel model = (VideoPerformerModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.performerLiveData.setValue(new Resource(1, model, null));
    }

    public VideoPerformerLoadedConsumer(VideoFolderViewModel owner) {
        this.owner = owner;
    }


}
