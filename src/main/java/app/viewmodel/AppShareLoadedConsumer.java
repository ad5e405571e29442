/*
 * Publishes each AppShareModel the stream emits to the owner's appShareLiveData as Resource(1,
 * model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.appshare.AppShareModel;

import io.reactivex.rxjava3.functions.Consumer;

public final class AppShareLoadedConsumer implements Consumer {
    public final AppShareViewModel owner;

    @Override
    public final void accept(Object it) {
        AppShareViewModel viewModel = this.owner;
        AppShareModel model = (AppShareModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.appShareLiveData.setValue(new Resource(1, model, null));
    }


    public AppShareLoadedConsumer(AppShareViewModel owner) {
        this.owner = owner;
    }
}
