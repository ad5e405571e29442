/*
 * Shared runnable that starts an UpdatePlayingStatusJob in a coroutine on the global scope with
 * the IO dispatcher, then returns without waiting for the job to finish.
 */
package app.splash;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class CoroutineStartRunnable implements Runnable {

    public static final CoroutineStartRunnable instance = new CoroutineStartRunnable();

    @Override
    public final void run() {
        // Launches UpdatePlayingStatusJob as a coroutine
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> { new UpdatePlayingStatusJob(scope).run(); return Unit.INSTANCE; });
    }
}
