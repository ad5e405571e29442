/*
 * Loads a video's details from the app's API and a video's player config through a second Retrofit
 * service aimed at the Vimeo player host. The constructor makes sure ApiClient's shared HTTP
 * client exists and builds that second service on it, with Gson conversion and RxJava 3 call
 * adapters. Both fetches then follow the same pattern: a fresh composite and a fresh LiveData on
 * each call, with results delivered on the main thread.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.app.vedicstudents.model.videomodel.videodetail.VideoDetailModel
import com.app.vedicstudents.model.videomodel.videolist.VideoListModel
import com.app.vedicstudents.model.videomodel.videosub.VideoSubModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class VideoViewModel : ViewModel() {

    @JvmField var videoSubLiveData: MutableLiveData<Resource<VideoSubModel>>? = null
    @JvmField var videoListLiveData: MutableLiveData<Resource<VideoListModel>>? = null
    @JvmField var videoDetailLiveData: MutableLiveData<Resource<VideoDetailModel>>? = null
    @JvmField var vimeoLiveData: MutableLiveData<Resource<JsonObject>>? = null

    var apiService: ApiService = ApiClient.createApiService()
    /**
     * lateinit, but assigned in init, so it is set before any fetch can run.
     */
    lateinit var vimeoService: ApiService
    /**
     * Has no initializer, so Kotlin requires the init block to assign it, which happens at the end
     * of init.
     */
    var disposables: CompositeDisposable


    init {
        // Creates the shared client when it is absent, because the builder below reads it through
        // a non-null assertion.
        if (ApiClient.httpClient == null)
            ApiClient.initHttpClient()
        // Second service on the Vimeo player host, sharing the app's HTTP client
        val builder = Retrofit.Builder()
        // A system property can override the base URL. Retrofit rejects a base URL whose path does
        // not end in a slash, so an override needs the trailing slash too.
        builder.baseUrl(System.getProperty("app.video.url", "https://player.vimeo.com/video/"))
        val callAdapterFactory = RxJava3CallAdapterFactory.create()
        builder.addCallAdapterFactory(callAdapterFactory)
        val gson = Gson()
        val converterFactory = GsonConverterFactory.create(gson)
        builder.addConverterFactory(converterFactory)
        builder.client(ApiClient.httpClient!!)
        val service = builder.build()

        // Uses the same ApiService interface as apiService, but paths resolve against the player
        // host; fetchVimeoVideo only calls getConfig on it.
        vimeoService = service.create(ApiService::class.java)
        disposables = CompositeDisposable()
    }

    fun fetchVideoDetail(videoId: Int, accessToken: String):
            MutableLiveData<Resource<VideoDetailModel>> {
        disposables = CompositeDisposable()
        videoDetailLiveData = MutableLiveData()
        disposables.add(apiService.getVideoDetails(accessToken, videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerX(this))
                .subscribe(VideoDetailLoadedConsumer(this), ErrorConsumerW(this)))
        return videoDetailLiveData as MutableLiveData<Resource<VideoDetailModel>>
    }

    fun fetchVimeoVideo(vimeoId: String): MutableLiveData<Resource<JsonObject>> {
        disposables = CompositeDisposable()
        vimeoLiveData = MutableLiveData()
        // The config arrives as an untyped JsonObject for the caller to read.
        disposables.add(vimeoService.getConfig(vimeoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerT(this))
                .subscribe(JsonLoadedConsumer(this), ErrorConsumerP(this)))
        return vimeoLiveData as MutableLiveData<Resource<JsonObject>>
    }

}
