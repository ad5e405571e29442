package app.appinfo.db;

/**
 * Checked exception that wraps another throwable
 */
public class AuthWrapperException extends Exception
{
    /**
     * Keeps the wrapped throwable as the cause.
     */
    public AuthWrapperException(Throwable th)
    {
        super(th);
    }
}
