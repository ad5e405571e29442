// Stand-in for the Login with Amazon SDK's token (access or refresh): the app it was issued to, its value,
// its user, when it was made and when it expires, and any data that came with it.
package lib.auth.client.sdk.api.token;

import java.util.Date;

public class Token {
    public enum Type {
        ACCESS,
        REFRESH
    }

    public String appId;
    public String token;
    public String userId;
    public Date creationTime;
    public Date expirationTime;
    public byte[] data;
    public Type tokenType;

    public Token() {
    }

    public Token(String appId, String token, String userId, Date creationTime, Date expirationTime, byte[] data, Type tokenType) {
        this.appId = appId;
        this.token = token;
        this.userId = userId;
        this.creationTime = creationTime;
        this.expirationTime = expirationTime;
        this.data = data;
        this.tokenType = tokenType;
    }
}
