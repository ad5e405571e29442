/*
 * Publishes each SkelotonModel the stream emits to the owner's skeletonLiveData as Resource(1,
 * model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.homenewdata.skeltone.SkelotonModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class SkeletonLoadedConsumer implements Consumer {
    public final AppShareViewModel owner;


    @Override
    public final void accept(Object it) {
        AppShareViewModel viewModel = this.owner;
        SkelotonModel model = (SkelotonModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.skeletonLiveData.setValue(new Resource(1, model, null));
    }

    public SkeletonLoadedConsumer(AppShareViewModel owner) {
        this.owner = owner;
    }



}
