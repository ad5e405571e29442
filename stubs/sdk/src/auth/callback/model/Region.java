// Stand-in for the Login with Amazon SDK's region of Amazon's endpoints: AUTO (chosen by the account) and
// NA, the ones RegionConfig names.
package auth.callback.model;

public enum Region {
    AUTO,
    NA
}
