/*
 * Turns one file-to-key map entry into a Completable that uploads that file under that key with
 * the shared TransferUtility. Each apply builds a new Uploader from the entry's File key and
 * String value plus the bucket, prefix and fileName fixed at construction. The Uploader is wrapped
 * in CompletableCreate, so the upload starts only when the Completable is subscribed.
 * RxJavaPlugins.onAssembly lets any installed assembly hook see or replace the result.
 */
package unnamed;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UploadEntryMapper implements Function {
    public final UploadManager owner;
    public final TransferUtility transferUtility;
    public final String bucket;
	public final String prefix;
	public final String fileName;
	
	@Override
	public final Object apply(Object item) {
		Map.Entry entry;
        entry = (Map.Entry) item;
		UploadManager owner = this.owner;
        TransferUtility transferUtility = this.transferUtility;
        String bucket = this.bucket;
	    String prefix = this.prefix;
	    String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        // A null TransferUtility fails here with a NullPointerException before any Uploader is
        // built.
        Intrinsics.checkNotNull(transferUtility);
        File file = (File) entry.getKey();
        String key = (String) entry.getValue();
        
        Uploader uploadedFile = new Uploader(transferUtility, bucket, key, file, prefix, fileName, owner);
        
        // Every subscription to this Completable runs Uploader.subscribe again, which starts a new
        // upload.
        return RxJavaPlugins.onAssembly(new CompletableCreate(uploadedFile));
    }
   
    public UploadEntryMapper(UploadManager owner, TransferUtility transferUtility, String bucket, String prefix, String fileName) {
        this.owner = owner;
        this.transferUtility = transferUtility;
        this.bucket = bucket;
	    this.prefix = prefix;
	    this.fileName = fileName;
    }

}
