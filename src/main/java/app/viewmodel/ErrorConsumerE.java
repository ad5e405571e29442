/*
 * Hands a stream error to AppUtils.postCheckedError for the owner's performerLiveData, passing the
 * throwable twice along with "error", -1 and null.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public  final class ErrorConsumerE implements Consumer {
    public final VideoFolderViewModel owner;

    @Override
    public final void accept(Object it) {
        AppUtils.postCheckedError(owner.performerLiveData, (Throwable) it, "error", -1, null, (Throwable) it);
    }

    public ErrorConsumerE(VideoFolderViewModel owner) {
        this.owner = owner;
    }
}
