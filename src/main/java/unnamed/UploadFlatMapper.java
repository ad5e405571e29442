/*
 * Turns the TransferUtility emitted upstream into one Completable that uploads every entry of the
 * file-to-key map. The map's entry set becomes an Observable, and each entry passes through
 * UploadEntryMapper into its own upload Completable. ObservableFlatMapCompletableCompletable
 * subscribes to those Completables and completes once all of them have completed.
 */
package unnamed;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFlatMapper implements Function {
    public final Map fileToKeyUploads;
    public final UploadManager owner;
    public final String bucket;
	public final String prefix;
	public final String fileName;
	
	@Override
	public final Object apply(Object item) {
		TransferUtility client = (TransferUtility) item;
		Map fileToKeyUploads = this.fileToKeyUploads;
		UploadManager owner = this.owner;
		String bucket = this.bucket;
		String prefix = this.prefix;
		String fileName = this.fileName;
		Intrinsics.checkNotNullParameter(fileToKeyUploads, "$fileToKeyUploads");
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(fileName, "$fileName");
		
		// With an empty map the source emits nothing, so the result completes at once without any
		// upload.
		Set entries = fileToKeyUploads.entrySet();
		Objects.requireNonNull(entries, "source is null");
		// ObservableFromIterable iterates the entry set only when subscribed, so it sees the map
		// as it is at that moment.
		ObservableFromIterable source = new ObservableFromIterable<>(entries);
		UploadEntryMapper mapper = new UploadEntryMapper(owner, client, bucket, prefix, fileName);
		// The false flag means errors are not delayed: the first failing upload ends the combined
		// Completable with that error.
		return new ObservableFlatMapCompletableCompletable<>(source, mapper, false);
    }
    
    public UploadFlatMapper(Map fileToKeyUploads, UploadManager owner, String bucket, String prefix, String fileName) {
        this.fileToKeyUploads = fileToKeyUploads;
        this.owner = owner;
        this.bucket = bucket;
	    this.prefix = prefix;
	    this.fileName = fileName;
    }

}
