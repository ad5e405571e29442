// Stand-in for the AWS SDK's Regions: the region a Cognito identity pool lives in.
package com.amazonaws.regions;

/**
 * The SDK's enum lists every AWS region, but only this one exists here.
 */
public enum Regions {
    US_EAST_1
}
