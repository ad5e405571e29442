/*
 * Ignores the emitted item and calls AppUtils.postError on the owner's commonLiveData with 0 and
 * two nulls, once the owner passes a null check.
 */
package app.viewmodel;

import app.util.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public  final class RetrySignalConsumerK implements Consumer {
    public final CommonViewModel owner;


    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AppUtils.postError(owner.commonLiveData,0,null,null );
    }

    public RetrySignalConsumerK(CommonViewModel owner) {
        this.owner = owner;
    }

}
