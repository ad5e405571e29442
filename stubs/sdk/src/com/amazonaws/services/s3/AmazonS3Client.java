// Stand-in for the AWS SDK's AmazonS3Client (Amazon S3 can't be reached from here): the client that
// TransferUtility is built with, holding the credentials provider it was given.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

public class AmazonS3Client {
    private final CognitoCachingCredentialsProvider credentialsProvider;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}
