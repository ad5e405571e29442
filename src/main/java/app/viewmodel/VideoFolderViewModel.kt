package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.vedicstudents.model.videosubfolder.videofolder.VideoFolderModel
import com.app.vedicstudents.model.videosubfolder.videoperformer.VideoPerformerModel
import app.network.ApiClient
import app.network.ApiService
import app.resource.Resource

/**
 * Holds LiveData fields and a composite but defines no fetch methods, so the fields stay null.
 */
class VideoFolderViewModel : ViewModel() {


    var performerLiveData: MutableLiveData<Resource<VideoPerformerModel>>? = null
    var folderLiveData: MutableLiveData<Resource<VideoFolderModel>>? = null

    var apiService: ApiService = ApiClient.createApiService()
    var disposables: p.a.a.c.a = p.a.a.c.a()


}
