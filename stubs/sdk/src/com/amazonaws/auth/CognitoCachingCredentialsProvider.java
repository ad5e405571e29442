// Stand-in for the AWS SDK's CognitoCachingCredentialsProvider (Amazon Cognito can't be reached from
// here): it names the identity pool and region an S3 client would get credentials from; the S3 stand-in
// needs none, as it stores uploads locally (see TransferUtility).
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/**
 * The context goes unused here, unlike the SDK's provider, which keeps its cached identity with
 * it.
 */
public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
