/*
 * Hands a stream error to AppUtils.postCheckedError for the owner's folderLiveData, passing the
 * throwable twice along with "error", -1 and null.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public  final class ErrorConsumerZ implements Consumer {
    public final VideoFolderViewModel owner;



    @Override
    public final void accept(Object it) {
        AppUtils.postCheckedError(owner.folderLiveData,(Throwable) it, "error", -1, null, (Throwable) it);
    }


    public ErrorConsumerZ(VideoFolderViewModel owner) {
        this.owner = owner;
    }

}
