// Stand-in for the AWS S3 TransferUtility (Amazon S3 can't be reached from here). An upload stores the
// file under the directory named by the system property "apiserver.uploads" (default: <java.io.tmpdir>/uploads),
// at the object key as its relative path; the bucket is not part of the path. The api-server serves that
// directory at /uploads/<key>. The copy runs on the main looper, after the call that started it, and the
// transfer then reports COMPLETED (after a progress report of all bytes), or onError and FAILED.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public TransferUtility(AmazonS3Client s3, Context context) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(nextId.getAndIncrement());
        new Handler(Looper.getMainLooper()).post(() -> {
            File uploads = new File(System.getProperty("apiserver.uploads",
                    new File(System.getProperty("java.io.tmpdir"), "uploads").getPath()));
            File target = new File(uploads, key);
            try {
                File parent = target.getParentFile();
                if (parent != null) Files.createDirectories(parent.toPath());
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                observer.end(target.length(), null);
            } catch (IOException e) {
                observer.end(0, e);
            }
        });
        return observer;
    }

    public static class Builder {
        private Context context;
        private AmazonS3Client s3Client;

        Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public TransferUtility build() {
            if (context == null) throw new IllegalArgumentException("Context is required please set using .context(applicationContext)");
            if (s3Client == null) throw new IllegalArgumentException("AmazonS3 client is required please set using .s3Client(yourAmazonS3Client)");
            return new TransferUtility(s3Client, context);
        }
    }
}
