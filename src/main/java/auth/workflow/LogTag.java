/*
 * Holds the log tag for TokenExchangeCallback's warning messages.
 */
package auth.workflow;

public final class LogTag {
    /**
     * For logging.
     */
    public final static String TAG = "l.a.a.a.a.m.h";
}
