/*
 * Adapts transfer callbacks to one CompletableEmitter. COMPLETED builds the URL in UploadManager's
 * shared static builder, copies it into owner.result and then completes; FAILED and onError end
 * the Completable with an error. Other states and progress reports are ignored, so the emitter
 * waits until one of those three arrives.
 */
package unnamed;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Ends one upload's Completable: on completion records the file's public URL (prefix, file name,
 * extension) in the owner's result, on failure passes the error on.
 */
public final class UploadTransferListener implements TransferListener {
    public final CompletableEmitter emitter;
    public final String prefix;
    public final String fileName;
    public final File file;
    public final UploadManager owner;

    public UploadTransferListener(CompletableEmitter emitter, String prefix, String fileName, File file, UploadManager owner) {
        this.emitter = emitter;
        this.prefix = prefix;
        this.fileName = fileName;
        this.file = file;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (state == TransferState.COMPLETED) {
            String name = file.getName();
            // Text after the last dot: photo.jpg gives jpg, and a name without a dot gives an
            // empty string; with prefix p/ and fileName f the result is p/f.jpg.
            String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
            // Cleared first because the builder is static and still holds the previous upload's
            // URL.
            UploadManager.resultBuilder.setLength(0);
            UploadManager.resultBuilder.append(prefix).append(fileName).append('.').append(extension);
            owner.result = UploadManager.resultBuilder.toString();
            // Completed only after result is set, so a doOnComplete downstream reads the new URL.
            emitter.onComplete();
        } else if (state == TransferState.FAILED) {
            // tryOnError drops the error silently once the emitter has ended, so FAILED and
            // onError both firing do not raise a second error.
            emitter.tryOnError(new Exception("Upload failed"));
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    @Override
    public void onError(int id, Exception ex) {
        emitter.tryOnError(ex);
    }
}
