/*
 * Ignores the emitted item and calls AppUtils.postError on the owner's folderLiveData with 0 and
 * two nulls, once the owner passes a null check.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public  final class RetrySignalConsumerD implements Consumer {
    public final VideoFolderViewModel owner;

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AppUtils.postError(owner.folderLiveData, 0, null, null);
    }

    public RetrySignalConsumerD(VideoFolderViewModel owner) {
        this.owner = owner;
    }
}
