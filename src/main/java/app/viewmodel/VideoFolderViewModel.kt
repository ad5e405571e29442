/*
 * Fetches a page of video performers and a given performer's folders through a service from
 * ApiClient, delivering results on the main thread. The two fetches are independent: each writes
 * its own LiveData field, but both reassign the one shared composite. Each returns the LiveData it
 * just created for the caller to observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.app.vedicstudents.model.videosubfolder.videofolder.VideoFolderModel
import com.app.vedicstudents.model.videosubfolder.videoperformer.VideoPerformerModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource

/**
 * Loads the video performers and a performer's folders; each fetch starts a fresh LiveData and
 * composite, so the fields stay null until the first fetch.
 */
class VideoFolderViewModel : ViewModel() {


    @JvmField var performerLiveData: MutableLiveData<Resource<VideoPerformerModel>>? = null
    @JvmField var folderLiveData: MutableLiveData<Resource<VideoFolderModel>>? = null

    /**
     * Created during construction, once per view model instance.
     */
    var apiService: ApiService = ApiClient.createApiService()
    var disposables: CompositeDisposable = CompositeDisposable()

    /** One page of the video category's performers, posted into performerLiveData. */
    fun fetchPerformers(accessToken: String, page: Int, limit: Int):
            MutableLiveData<Resource<VideoPerformerModel>> {
        disposables = CompositeDisposable()
        performerLiveData = MutableLiveData()
        // page and limit pass straight through with no bounds check, so zero or negative values
        // reach the service unchanged.
        disposables.add(apiService.getVideoPerformers(accessToken, page, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerB(this))
                .subscribe(VideoPerformerLoadedConsumer(this), ErrorConsumerE(this)))
        return performerLiveData as MutableLiveData<Resource<VideoPerformerModel>>
    }

    /** A performer's top-level video folders, posted into folderLiveData. */
    fun fetchFolders(accessToken: String, performerId: Int): MutableLiveData<Resource<VideoFolderModel>> {
        // The composite is shared with fetchPerformers, so after this line it tracks only the
        // folder request.
        disposables = CompositeDisposable()
        folderLiveData = MutableLiveData()
        disposables.add(apiService.getVideoFolders(accessToken, performerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerD(this))
                .subscribe(VideoFolderLoadedConsumer(this), ErrorConsumerZ(this)))
        // The cast to non-null holds because the field was assigned just above.
        return folderLiveData as MutableLiveData<Resource<VideoFolderModel>>
    }

}
