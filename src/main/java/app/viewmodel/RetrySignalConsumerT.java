/*
 * Ignores the emitted item and calls AppUtils.postError on the owner's vimeoLiveData with 0 and
 * two nulls, once the owner passes a null check.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public  final class RetrySignalConsumerT implements Consumer {
    public final VideoViewModel owner;



    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AppUtils.postError(owner.vimeoLiveData,0,null,null);
    }



    public RetrySignalConsumerT(VideoViewModel owner) {

        this.owner = owner;
    }

}
