// Stand-in for the Login with Amazon SDK's API key loader: the ApiKeyValidator under the name its
// holders (ApiKeyManager, AuthorizationTask) give it.
package auth.apikey;

public class ApiKeyLoader extends ApiKeyValidator {
}
