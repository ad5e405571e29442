package app.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds one shared OkHttpClient; each createApiService call builds a new Retrofit on top of it.
 */
object ApiClient {
    var httpClient: OkHttpClient? = null

    fun createApiService(): ApiService {
        // Lazy setup; this check is not synchronized, so first calls on two threads at once may
        // each build a client.
        if (httpClient == null) {
            initHttpClient()
        }

        // The base URL ends in "/" so relative paths in ApiService resolve under "production/".
        // The system property app.api.url points it at another server.
        val retrofit =Retrofit.Builder()
            .baseUrl(System.getProperty("app.api.url", "https://api.service.example/production/"))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(httpClient!!)
            .build()

        return retrofit.create(ApiService::class.java)
    }

    fun initHttpClient() {
        // 120 s limits let slow uploads and large bodies finish before a timeout.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply {
                // HEADERS level logs request and response lines and headers, without bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
                // Keep the auth token out of the request log
                redactHeader("Authorization")
            })

        httpClient = okHttpClientBuilder.build()
    }
}
