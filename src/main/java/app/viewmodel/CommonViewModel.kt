/*
 * Posts two audio-related requests whose JSON bodies carry an audio id, and both results land in
 * the one commonLiveData field. Each call swaps in a new composite and a new LiveData before
 * subscribing, so only the instance returned by the latest call gets that call's result. Both
 * calls share the same loaded and error consumer types.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.app.vedicstudents.model.commonmodel.CommonModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource
import com.google.gson.JsonObject

class CommonViewModel : ViewModel() {

    @JvmField var commonLiveData: MutableLiveData<Resource<CommonModel>>? = null

    var apiService: ApiService = ApiClient.createApiService()
    var disposables: CompositeDisposable = CompositeDisposable()

    fun fetchAudioType(type: String, audioId: Int, accessToken: String): MutableLiveData<Resource<CommonModel>> {
        disposables = CompositeDisposable()

        commonLiveData = MutableLiveData()
        // Example: type "t" and audioId 7 produce the body {"type":"t","audio_id":7}.
        val body = JsonObject()
        body.addProperty("type", type)
        body.addProperty("audio_id", audioId)
        // Network work runs on the IO scheduler and the consumers run on the main thread.
        disposables.add(apiService.postShareContributeCount(accessToken, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerK(this))
                .subscribe(CommonLoadedConsumer(this), ErrorConsumerJ(this)))
        return commonLiveData as MutableLiveData<Resource<CommonModel>>
    }

    fun fetchAudioById(audioId: Int, accessToken: String): MutableLiveData<Resource<CommonModel>> {
        disposables = CompositeDisposable()

        commonLiveData = MutableLiveData()
        val body = JsonObject()
        // Only the id is sent here, with no type field, unlike fetchAudioType.
        body.addProperty("audio_id", audioId)
        disposables.add(apiService.sendGuruDakshinaEmail(accessToken, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerL(this))
                .subscribe(CommonLoadedConsumer(this), ErrorConsumerJ(this)))
        return commonLiveData as MutableLiveData<Resource<CommonModel>>
    }

}
