// Stand-in for the Login with Amazon SDK's base of the rows its local database holds (the app info of an
// API key, a granted scope); the DAOs in app/appinfo/db read rows into it.
package app.auth.client.sdk.core.model;

public abstract class ModelBase {
}
