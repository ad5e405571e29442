package token;

import java.util.Date;

import lib.auth.client.sdk.api.token.Token;

public class AccessToken extends Token {
    /**
     * The data argument is ignored, and the creation time is taken when the constructor runs.
     */
    public AccessToken(String appId, String token, String userId, long expiresIn, byte[] data) {
        this(new Date(), appId, token, userId, expiresIn);
    }

    // Uses one creation time for both the creation and the expiry date
    private AccessToken(Date creationTime, String appId, String token, String userId, long expiresIn) {
        // Expiry is creation time plus expiresIn, so expiresIn must be in milliseconds: 3600000
        // gives an expiry one hour after creation.
        super(appId, token, userId, creationTime, new Date(creationTime.getTime() + expiresIn), null, Type.ACCESS);
    }

    public AccessToken() {
        tokenType = Type.ACCESS;
    }
}
