/*
 * Hands a stream error to AppUtils.postCheckedError for the owner's skeletonLiveData, passing the
 * throwable twice along with "error", -1 and null.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public  final class ErrorConsumerB implements Consumer {
    public final AppShareViewModel owner;

    @Override
    public final void accept(Object it) {
        AppUtils.postCheckedError(owner.skeletonLiveData, (Throwable) it, "error", -1, null, (Throwable) it);
    }

    public ErrorConsumerB(AppShareViewModel owner) {
        this.owner = owner;
    }
}
