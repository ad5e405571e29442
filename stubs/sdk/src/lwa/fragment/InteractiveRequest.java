// Stand-in for the Login with Amazon SDK's interactive request (a sign-in that leaves the app for a page and
// comes back), which a UriHandler is given with the response URI.
package lwa.fragment;

public interface InteractiveRequest {
}
