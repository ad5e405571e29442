package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.vedicstudents.model.videomodel.videodetail.VideoDetailModel
import com.app.vedicstudents.model.videomodel.videolist.VideoListModel
import com.app.vedicstudents.model.videomodel.videosub.VideoSubModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource
import com.google.gson.Gson
import com.google.gson.JsonObject

class VideoViewModel : ViewModel() {

    var videoSubLiveData: MutableLiveData<Resource<VideoSubModel>>? = null
    var videoListLiveData: MutableLiveData<Resource<VideoListModel>>? = null
    var videoDetailLiveData: MutableLiveData<Resource<VideoDetailModel>>? = null
    var vimeoLiveData: MutableLiveData<Resource<JsonObject>>? = null

    var apiService: ApiService = ApiClient.createApiService()
    /**
     * Assigned in init, so it is ready before any fetch.
     */
    lateinit var vimeoService: ApiService
    var disposables: p.a.a.c.a


    init {
        // The shared client must exist before it is handed to the second builder, or the forced
        // unwrap below throws.
        if (ApiClient.httpClient == null)
            ApiClient.initHttpClient()
        // Second service on the Vimeo player host, sharing the app's HTTP client
        val builder = x.z.b()
        builder.a("https://player.vimeo.com/video/")
        // Call adapter and Gson converter are added so this service returns the same stream types
        // as apiService.
        val callAdapterFactory = x.e0.a.g(null, true)
        builder.e.add(callAdapterFactory)
        val gson = Gson()
        val converterFactory = x.f0.a.a(gson)
        builder.d.add(converterFactory)
        // Reuses the app-wide client, so its interceptors and timeouts apply to the Vimeo host
        // too.
        builder.b = ApiClient.httpClient!!
        val service = builder.b()

        // Same ApiService interface, but only getConfig is called on this host.
        vimeoService = service.b(ApiService::class.java)
        disposables = p.a.a.c.a()
    }

    fun fetchVideoDetail(videoId: Int, accessToken: String):
            MutableLiveData<Resource<VideoDetailModel>> {
        disposables = p.a.a.c.a()
        videoDetailLiveData = MutableLiveData()
        disposables.b(apiService.getVideoDetails(accessToken, videoId)
                .b(p.a.a.a.a.b.a())
                .f(p.a.a.i.a.b_3)
                .a(VideoDetailRetrySignalConsumer(this))
                .c(VideoDetailLoadedConsumer(this), VideoDetailErrorConsumer(this)))
        return videoDetailLiveData as MutableLiveData<Resource<VideoDetailModel>>
    }

    /**
     * The result is raw JSON rather than a model, posted into vimeoLiveData.
     */
    fun fetchVimeoVideo(vimeoId: String): MutableLiveData<Resource<JsonObject>> {
        disposables = p.a.a.c.a()
        vimeoLiveData = MutableLiveData()
        disposables.b(vimeoService.getConfig(vimeoId)
                .b(p.a.a.a.a.b.a())
                .f(p.a.a.i.a.b_3)
                .a(VimeoRetrySignalConsumer(this))
                .c(JsonLoadedConsumer(this), VimeoErrorConsumer(this)))
        return vimeoLiveData as MutableLiveData<Resource<JsonObject>>
    }

}
