/*
 * Hands a stream error to AppUtils.postCheckedError for the owner's commonLiveData, passing the
 * throwable twice along with "error", -1 and null.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public  final class ErrorConsumerJ implements Consumer {
    public final CommonViewModel owner;

    @Override
    public final void accept(Object it) {
        AppUtils.postCheckedError(owner.commonLiveData,(Throwable) it, "error", -1, null, (Throwable) it);
    }

    public ErrorConsumerJ(CommonViewModel owner) {
        this.owner = owner;
    }
}
