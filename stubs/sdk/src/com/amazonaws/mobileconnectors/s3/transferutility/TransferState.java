// Stand-in for the AWS S3 TransferUtility's TransferState: how a transfer ended.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * The SDK's enum has many more states, such as IN_PROGRESS, PAUSED and CANCELED.
 */
public enum TransferState {
    COMPLETED,
    FAILED
}
