/*
 * Publishes each CommonModel the stream emits to the owner's commonLiveData as Resource(1, model,
 * null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.app.vedicstudents.model.commonmodel.CommonModel;

import io.reactivex.rxjava3.functions.Consumer;

public  final class CommonLoadedConsumer implements Consumer {
    public final CommonViewModel owner;



    @Override
    public final void accept(Object it) {
        CommonViewModel viewModel = this.owner;
        CommonModel model = (CommonModel) it;
        // setValue must run on the main thread, and an item of any other type fails the cast
        // before it.
        viewModel.commonLiveData.setValue(new Resource(1, model, null));
    }



    public CommonLoadedConsumer(CommonViewModel owner) {

        this.owner = owner;
    }

}
