/*
 * Starts one upload of a file to a bucket and key each time its Completable is subscribed.
 * Progress and the result go to an UploadTransferListener that holds the emitter, the content
 * type, the file-name field, the file and the owner. subscribe calls no emitter method itself, so
 * only the listener signals completion.
 */
package unnamed;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class Uploader implements CompletableOnSubscribe {
	public final TransferUtility transferUtility;
    public final String bucket;
    public final String key;
    public final File file;
	public final String contentType;
	public final String fileNameField;
    public final UploadManager owner;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(transferUtility, "$transferUtility");
        Intrinsics.checkNotNullParameter(fileNameField, "$fileName");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The listener is attached to the observer that upload() returns, after the transfer has
        // been requested.
        transferUtility.upload(bucket, key, file)
                .setTransferListener(new UploadTransferListener(emitter, contentType, fileNameField, file, owner));
    }

    public Uploader(TransferUtility transferUtility, String bucket, String key, File file, String contentType, String fileNameField, UploadManager _owner) {
		this.transferUtility = transferUtility;
		this.bucket = bucket;
		this.key = key;
		this.file = file;
	    this.contentType = contentType;
		this.fileNameField = fileNameField;
		owner = _owner;
    }
}
