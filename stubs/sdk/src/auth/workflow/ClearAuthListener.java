// Stand-in for the Login with Amazon SDK's service link that CleanupTask hands to ClearAuthTask: the
// DeviceConfig under the name CleanupTask gives it.
package auth.workflow;

public class ClearAuthListener extends DeviceConfig {
}
