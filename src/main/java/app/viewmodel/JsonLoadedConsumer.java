/*
 * Publishes each Gson JsonObject the stream emits to the owner's vimeoLiveData as Resource(1,
 * json, null).
 */
package app.viewmodel;

import app.resource.Resource;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.functions.Consumer;

public  final class JsonLoadedConsumer implements Consumer {
    public final VideoViewModel owner;



    @Override
    public final void accept(Object it) {
        VideoViewModel viewModel = this.owner;
        JsonObject json = (JsonObject) it;
        // setValue must run on the main thread, and a non-JsonObject item fails the cast before
        // it.
        viewModel.vimeoLiveData.setValue(new Resource(1, json, null));
    }

    public JsonLoadedConsumer(VideoViewModel owner) {
        this.owner = owner;
    }



}
