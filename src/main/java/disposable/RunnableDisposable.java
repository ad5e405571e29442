/*
 * Lets a coroutine DisposableHandle cancel a scheduled Runnable: disposing removes the stored task
 * from the callbacks of the holder's handler.
 */
package disposable;

import kotlinx.coroutines.DisposableHandle;

public final class RunnableDisposable implements DisposableHandle {
	public final HandlerHolder handler;
	public final Runnable removeTask;
	
	@Override
	public final void dispose() {
		HandlerHolder handler = this.handler;
		Runnable removeTask = this.removeTask;
		handler.handler.removeCallbacks(removeTask);
	}
	
	public RunnableDisposable(HandlerHolder handler, Runnable removeTask) {
		super();
		this.handler = handler;
		this.removeTask = removeTask;
	}
	
}
