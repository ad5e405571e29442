/*
 * Publishes each VideoSubModel the stream emits to the owner's videoSubLiveData as Resource(1,
 * model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.videomodel.videosub.VideoSubModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class VideoSubLoadedConsumer implements Consumer {
    public final VideoViewModel owner;



    @Override
    public final void accept(Object it) {
        VideoViewModel viewModel = this.owner;
        VideoSubModel model = (VideoSubModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.videoSubLiveData.setValue(new Resource(1, model, null));
    }



    public VideoSubLoadedConsumer(VideoViewModel owner) {

        this.owner = owner;
    }

}
