/*
 * Builds a lazy upload chain: a Single from TransferUtilityEmitter, flat-mapped by
 * UploadFlatMapper into one Completable over the file-to-key map.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Uploads files to an S3 bucket through TransferUtility: each File is sent under its key, and
 * result ends as the public URL (prefix, file name, extension) of the last finished upload.
 */
public final class UploadManager {
    /**
     * Shared by every instance and cleared before each use; only the copy kept in result survives.
     */
    public static final StringBuilder resultBuilder = new StringBuilder();

    /**
     * Empty until a completion is recorded.
     */
    public String result = "";

    public Completable upload(Map<File, String> fileToKeyUploads, String bucket, Context context,
            String poolId, String prefix, String fileName) {
        TransferUtilityEmitter source = new TransferUtilityEmitter(this, context, poolId);
        // Nothing runs until the returned Completable is subscribed.
        return Single.create(source::subscribe)
                .flatMapCompletable(new UploadFlatMapper(fileToKeyUploads, this, bucket, prefix, fileName));
    }
}
