/*
 * Immutable wrapper passing one Handler by reference; the field never changes after construction.
 */
package disposable;

import android.os.Handler;

/**
 * Holds the main-thread Handler that RunnableDisposable removes its pending task from.
 */
public final class HandlerHolder {
	public final Handler handler;

	public HandlerHolder(Handler handler) {
		this.handler = handler;
	}
}
