/*
 * Publishes each HomeNewDataModel the stream emits to the owner's homeDataLiveData as Resource(1,
 * model, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.homenewdata.HomeNewDataModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class HomeDataLoadedConsumer implements Consumer {
    public final AppShareViewModel owner;

    @Override
    public final void accept(Object it) {
        AppShareViewModel viewModel = this.owner;
        HomeNewDataModel model = (HomeNewDataModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.homeDataLiveData.setValue(new Resource(1, model, null));
    }

    public HomeDataLoadedConsumer(AppShareViewModel owner) {
        this.owner = owner;
    }



}
