package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.vedicstudents.model.commonmodel.CommonModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource
import com.google.gson.JsonObject

/**
 * Both fetches write to the same commonLiveData, so a later call replaces the one returned
 * earlier.
 */
class CommonViewModel : ViewModel() {

    var commonLiveData: MutableLiveData<Resource<CommonModel>>? = null

    var apiService: ApiService = ApiClient.createApiService()
    var disposables: p.a.a.c.a = p.a.a.c.a()

    fun fetchAudioType(type: String, audioId: Int, accessToken: String): MutableLiveData<Resource<CommonModel>> {
        // A fresh composite per call; the old one is dropped without being cleared here.
        disposables = p.a.a.c.a()

        commonLiveData = MutableLiveData()
        // Request body carries the type string and the numeric audio id.
        val body = JsonObject()
        body.addProperty("type", type)
        body.addProperty("audio_id", audioId)
        disposables.b(apiService.postShareContributeCount(accessToken, body)
                .b(p.a.a.a.a.b.a())
                .f(p.a.a.i.a.b_3)
                .a(AudioTypeRetrySignalConsumer(this))
                .c(CommonLoadedConsumer(this), CommonErrorConsumer(this)))
        return commonLiveData as MutableLiveData<Resource<CommonModel>>
    }

    /**
     * Sends only the audio id, through a different endpoint than fetchAudioType, sharing the same
     * result consumers.
     */
    fun fetchAudioById(audioId: Int, accessToken: String): MutableLiveData<Resource<CommonModel>> {
        disposables = p.a.a.c.a()

        commonLiveData = MutableLiveData()
        val body = JsonObject()
        body.addProperty("audio_id", audioId)
        disposables.b(apiService.sendGuruDakshinaEmail(accessToken, body)
                .b(p.a.a.a.a.b.a())
                .f(p.a.a.i.a.b_3)
                .a(AudioIdRetrySignalConsumer(this))
                .c(CommonLoadedConsumer(this), CommonErrorConsumer(this)))
        return commonLiveData as MutableLiveData<Resource<CommonModel>>
    }

}
