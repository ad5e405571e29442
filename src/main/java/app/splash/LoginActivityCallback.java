package app.splash;

import com.app.vedicstudents.activity.LoginActivity;

/**
 * Holds the login activity for callbacks of the implemented interface; it keeps no other state.
 */
public final class LoginActivityCallback implements l.e.q_2.e {
    public LoginActivityCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;
}
