/*
 * Hands a stream error to AppUtils.postCheckedError for the owner's vimeoLiveData, passing the
 * throwable twice along with "error", -1 and null.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public  final class ErrorConsumerP implements Consumer {
    public final VideoViewModel owner;

    @Override
    public final void accept(Object it) {
        AppUtils.postCheckedError(owner.vimeoLiveData,(Throwable) it, "error", -1, null, (Throwable) it);
    }


    public ErrorConsumerP(VideoViewModel owner) {
        this.owner = owner;
    }

}
