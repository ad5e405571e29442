/*
 * Registers every observer wrapped in SingleEventObserver, which is given this instance, and
 * raises the public pending flag on each new value.
 */
package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each new value reaches one observer once, and a value already
 * delivered is not sent again when an observer subscribes later.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, SingleEventObserver(this, observer))
    }

    override fun setValue(value: T?) {
        // Set before super.setValue so that observers dispatched by that call already see the
        // flag.
        pending.set(true)
        super.setValue(value)
    }
}
