package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.vedicstudents.model.appshare.AppShareModel
import com.app.vedicstudents.model.homenewdata.HomeNewDataModel
import com.app.vedicstudents.model.homenewdata.skeltone.SkelotonModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource

class AppShareViewModel : ViewModel() {

    var homeDataLiveData: MutableLiveData<Resource<HomeNewDataModel>>? = null
    var skeletonLiveData: MutableLiveData<Resource<SkelotonModel>>? = null
    var appShareLiveData: MutableLiveData<Resource<AppShareModel>>? = null

    var apiService: ApiService = ApiClient.createApiService()
    var disposables: p.a.a.c.a = p.a.a.c.a()

    /**
     * Each call replaces the composite and the LiveData, so observers of an earlier call get no
     * result from this one.
     */
    fun fetchAppShare(accessToken: String, userId: String): MutableLiveData<Resource<AppShareModel>> {
        disposables = p.a.a.c.a()
        appShareLiveData = MutableLiveData()
        // The retry consumer is attached before subscribing; the loaded and error consumers
        // receive the viewmodel to post into appShareLiveData.
        disposables.b(apiService.postAppShareCount(accessToken, userId)
                .b(p.a.a.a.a.b.a())
                .f(p.a.a.i.a.b_3)
                .a(AppShareRetrySignalConsumer(this))
                .c(AppShareLoadedConsumer(this), AppShareErrorConsumer(this)))
        // Cast is sound because the field was assigned just above.
        return appShareLiveData as MutableLiveData<Resource<AppShareModel>>
    }



}
