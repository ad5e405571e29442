/*
 * Publishes each VideoDetailModel the stream emits to the owner's videoDetailLiveData as
 * Resource(1, model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.videomodel.videodetail.VideoDetailModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class VideoDetailLoadedConsumer implements Consumer {
    public final VideoViewModel owner;



    @Override
    public final void accept(Object it) {
        VideoViewModel viewModel = this.owner;
        VideoDetailModel model = (VideoDetailModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.videoDetailLiveData.setValue(new Resource(1, model, null));
    }



    public VideoDetailLoadedConsumer(VideoViewModel owner) {

        this.owner = owner;
    }

}
