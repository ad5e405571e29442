package app.splash;

public final class CoroutineStartRunnable implements Runnable {

    public static final CoroutineStartRunnable instance = new CoroutineStartRunnable();

    @Override
    public final void run() {
        // Launches UpdatePlayingStatusJob as a coroutine
        p.a.a.h.a.z1(s.a.x0.a, s.a.k0.b_3, null, new UpdatePlayingStatusJob(null), 2, null);
    }
}
