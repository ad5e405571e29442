// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request; the user's JSON itself
// comes as the first argument of the request's callback.
package com.facebook;

/**
 * It carries no JSON or error, unlike the SDK's GraphResponse.
 */
public class GraphResponse {
    GraphResponse() {
    }
}
