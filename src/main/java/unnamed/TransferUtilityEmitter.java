package unnamed;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import io.reactivex.rxjava3.core.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single source body: each subscription builds a new credentials provider and TransferUtility in
 * region US_EAST_1.
 */
public final class TransferUtilityEmitter {
	public final UploadManager owner;
	public final Context context;
	public final String poolId;

	public final void subscribe(SingleEmitter emitter) {
		TransferUtilityEmitter _this = this;
		UploadManager owner = _this.owner;
		Context context = _this.context;
		String poolId = _this.poolId;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(context, "$context");
		Intrinsics.checkNotNullParameter(poolId, "$poolidentityID");
		StringBuilder builder = UploadManager.resultBuilder;
		Intrinsics.checkNotNullParameter(builder, "<this>");
		// Clears the static resultBuilder shared by all uploads, and owner.result, before a new
		// run.
		builder.setLength(0);
		owner.result = "";

		CognitoCachingCredentialsProvider credentials = new CognitoCachingCredentialsProvider(context, poolId, Regions.US_EAST_1);
		TransferUtility transfer = new TransferUtility(new AmazonS3Client(credentials), context);

		// Deliver the transfer utility unless the subscriber has already been disposed
		// At most one success is delivered: getAndSet to DISPOSED claims the emitter. The previous
		// disposable is disposed in finally even if onSuccess throws. A TransferUtility built
		// after disposal is dropped.
		emitter.onSuccess(transfer);
	}

	public TransferUtilityEmitter(UploadManager owner, Context context, String poolId) {
		this.owner = owner;
		this.context = context;
		this.poolId = poolId;
	}

}
