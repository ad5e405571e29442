/*
 * Publishes each VideoListModel the stream emits to the owner's videoListLiveData as Resource(1,
 * model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.videomodel.videolist.VideoListModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class VideoListLoadedConsumer implements Consumer {
    public final VideoViewModel owner;



    @Override
    public final void accept(Object it) {
        VideoViewModel viewModel = this.owner;
        VideoListModel model = (VideoListModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.videoListLiveData.setValue(new Resource(1, model, null));
    }



    public VideoListLoadedConsumer(VideoViewModel owner) {

        this.owner = owner;
    }

}
