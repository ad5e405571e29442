/*
 * Creates refresh-type tokens stamped with the current time, which serves as both creation and
 * expiry date.
 */
package token;

import java.util.Date;

import lib.auth.client.sdk.api.token.Token;

public class RefreshToken extends Token {
    public RefreshToken(String appId, String token, String userId, byte[] data) {
        this(new Date(), appId, token, userId);
    }

    // The same date instance serves as creation and expiry date
    private RefreshToken(Date creationTime, String appId, String token, String userId) {
        super(appId, token, userId, creationTime, creationTime, null, Type.REFRESH);
    }

    /**
     * The no-argument form sets only the token type and leaves the parent's other fields at their
     * defaults.
     */
    public RefreshToken() {
        tokenType = Type.REFRESH;
    }
}
