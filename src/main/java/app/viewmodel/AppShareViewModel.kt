/*
 * Runs three independent server requests (an app-share count post, the home skeleton and the home
 * sections), each publishing into its own LiveData field. Every fetch replaces the shared
 * composite and the matching LiveData with fresh instances, then returns that new instance, so
 * observers must attach to what each call returns. Each subscriber and hook receives this view
 * model.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.app.vedicstudents.model.appshare.AppShareModel
import com.app.vedicstudents.model.homenewdata.HomeNewDataModel
import com.app.vedicstudents.model.homenewdata.skeltone.SkelotonModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource

class AppShareViewModel : ViewModel() {

    @JvmField var homeDataLiveData: MutableLiveData<Resource<HomeNewDataModel>>? = null
    @JvmField var skeletonLiveData: MutableLiveData<Resource<SkelotonModel>>? = null
    @JvmField var appShareLiveData: MutableLiveData<Resource<AppShareModel>>? = null

    /**
     * Created once during construction; every fetch in this class goes through this one service.
     */
    var apiService: ApiService = ApiClient.createApiService()
    var disposables: CompositeDisposable = CompositeDisposable()

    fun fetchAppShare(accessToken: String, userId: String): MutableLiveData<Resource<AppShareModel>> {
        // After this assignment the composite tracks only the request started below.
        disposables = CompositeDisposable()
        appShareLiveData = MutableLiveData()
        // Subscribed on the IO scheduler with results observed on the Android main thread, so the
        // loaded and error consumers run on the main thread.
        disposables.add(apiService.postAppShareCount(accessToken, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerG(this))
                .subscribe(AppShareLoadedConsumer(this), ErrorConsumerI(this)))
        // The cast cannot fail because the field was set above. Observers of a LiveData from an
        // earlier call receive nothing from this request.
        return appShareLiveData as MutableLiveData<Resource<AppShareModel>>
    }

    /** Loads the home screen's skeleton sections (no auth) into a fresh skeletonLiveData. */
    fun getSkeltoneListResponse(): MutableLiveData<Resource<SkelotonModel>> {
        disposables = CompositeDisposable()
        skeletonLiveData = MutableLiveData()
        disposables.add(apiService.getSkeletonDashboard()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerH(this))
                .subscribe(SkeletonLoadedConsumer(this), ErrorConsumerB(this)))
        return skeletonLiveData as MutableLiveData<Resource<SkelotonModel>>
    }

    /** Loads the home screen's sections (first page of 10) into a fresh homeDataLiveData. */
    fun getHomeNewData(accessToken: String): MutableLiveData<Resource<HomeNewDataModel>> {
        disposables = CompositeDisposable()
        homeDataLiveData = MutableLiveData()
        disposables.add(apiService.getHomeDashboard(accessToken, 10, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(RetrySignalConsumerC(this))
                .subscribe(HomeDataLoadedConsumer(this), ErrorConsumerD(this)))
        return homeDataLiveData as MutableLiveData<Resource<HomeNewDataModel>>
    }



}
