// Stand-in for the Login with Amazon SDK's app info decoded from an API key: the row AppInfoDao reads
// (columns in the order it reads them) and what ApiKeyValidator takes from the key (the key itself and
// its client id).
package auth.data;

import org.json.JSONObject;

import app.auth.client.sdk.core.model.ModelBase;

public class ApiKeyInfo extends ModelBase {
    public static final String TAG = "ApiKeyInfo";
    public static final String[] COLUMNS = {"rowid", "AppFamilyId", "PackageName", "AllowedScopes",
            "GrantedPermissions", "ClientId", "AppVariantId", "AuthzHost", "ExchangeHost", "Payload"};

    public long rowId;
    public String identifier;
    public String variant;
    public String name;
    public String[] values;
    public String[] extraValues;
    public String reference;
    public String address;
    public String alternateAddress;
    public JSONObject payload;
    public String apiKey;
    public String clientId;
}
