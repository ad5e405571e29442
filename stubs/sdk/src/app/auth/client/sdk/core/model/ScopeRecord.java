// Stand-in for the Login with Amazon SDK's row of a granted scope, as ScopeCache reads it: the columns in
// the order ScopeCache reads them, and their fields.
package app.auth.client.sdk.core.model;

public class ScopeRecord extends ModelBase {
    public static final String[] columns = {"rowid", "Scope", "AccountName", "Email", "CreatedAt", "UpdatedAt"};

    public long id;
    public String scope;
    public String accountName;
    public String email;
    public long createdAt;
    public long updatedAt;
}
