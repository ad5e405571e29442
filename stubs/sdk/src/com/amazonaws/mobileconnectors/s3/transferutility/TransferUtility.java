// Stand-in for the AWS S3 TransferUtility (Amazon S3 can't be reached from here). An upload sends the
// file to the backend stand-in's media store: PUT <app.media.url><key> (the system property that
// ApiServer.pointApp sets), so the server serves it back at that URL; the bucket is not part of the
// URL. The transfer runs on its own thread; on the main looper it then reports COMPLETED (after a
// progress report of all bytes), or onError and FAILED.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Both arguments are ignored, whereas the SDK's utility would take credentials and its
     * transfer store from them.
     */
    public TransferUtility(AmazonS3Client s3, Context context) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(nextId.getAndIncrement());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The whole file goes in one PUT, unlike the SDK, which splits large files into
                // multipart uploads and reports progress as parts go.
                long length = put(key, file);
                main.post(() -> observer.end(length, null));
            } catch (IOException e) {
                main.post(() -> observer.end(0, e));
            }
        }, "transfer-" + key).start();
        return observer;
    }

    /** Sends the file's bytes to the media store under the key; returns the bytes sent. */
    private static long put(String key, File file) throws IOException {
        String base = System.getProperty("app.media.url");
        if (base == null) throw new IOException("No media store: the system property app.media.url is not set");
        StringBuilder path = new StringBuilder();
        for (String segment : key.split("/")) {
            if (path.length() > 0) path.append('/');
            path.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("Upload of " + key + " refused: HTTP " + code);
            return bytes.length;
        } finally {
            connection.disconnect();
        }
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
