// Stand-in for the Login with Amazon SDK's response of an interactive request, which ListenerRegistry keeps
// per listener and a StateObserver receives.
package auth.callback.response;

public class Response {
}
