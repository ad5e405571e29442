/*
 * Copies the caller's OkHttpClient with 60-second call and connect timeouts, and hands out cold
 * Observables that each download one URL into a file.
 */
package app.download

import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

class FileDownloader(okHttpClient: OkHttpClient) {

    var httpClient: OkHttpClient

    fun downloadFile(url: String, file: File): Observable<Int> {
        val downloadTask = DownloadTask(url, this, file)
        // Each subscription runs the download again from the start.
        return Observable.create<Int>(downloadTask::download)
    }

    init {
        val builder = okHttpClient.newBuilder()
        builder.callTimeout(60L, TimeUnit.SECONDS)
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        this.httpClient = builder.build()
    }
}
