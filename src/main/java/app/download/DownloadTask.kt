/*
 * Streams an HTTP GET body into a file and reports whole-number percent progress through an RxJava
 * emitter. FileDownloader supplies the configured client and wraps download in Observable.create.
 * Because of that, any exception thrown here reaches subscribers as onError. This includes the
 * IllegalArgumentException for a non-2xx status or a missing body.
 */
package app.download

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class DownloadTask(private val url: String, private val downloader: FileDownloader, private val file: File) {
    @Throws(IOException::class)
    fun download(e: ObservableEmitter<Int>) {
        val call = this.downloader.httpClient.newCall(Request.Builder().url(this.url).build())
        val response = FirebasePerfOkHttpClient.execute(call)
        val responseBody = response.body
        if (response.code < 200 || response.code >= 300 || responseBody == null) {
            throw IllegalArgumentException("Error occurred when do http get $url")
        }
        val length = responseBody.contentLength()
        val inputStream = responseBody.byteStream()
        FileOutputStream(this.file).use { output ->
            val buffer = ByteArray(3 * 1024)
            var total = 0
            var count = inputStream.read(buffer)
            while (count >= 0) {
                output.write(buffer, 0, count)
                total += count
                count = inputStream.read(buffer)
                // progress is only reported when the server sent a content length
                if (length > 0) {
                    // With length 1000 and total 300, both formulas give 30. Only progress is sent
                    // on the stream; the integer-arithmetic value is just logged.
                    val lengthProgress = ((total * 100) / length).toInt()
                    val progress = ((total * 1.0f / length) * 100).toInt()
                    e.onNext(progress)
                    Log.e("====", "download: " + lengthProgress)
                }
            }
        }
        // Completion is skipped once the subscriber has disposed.
        if (!e.isDisposed) {
            e.onComplete()
        }
    }
}
