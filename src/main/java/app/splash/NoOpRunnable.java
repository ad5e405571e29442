/*
 * A shared, stateless instance whose run() returns at once, usable wherever a Runnable is
 * required.
 */
package app.splash;

/*
 * Runnable that does nothing.
 */
public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
