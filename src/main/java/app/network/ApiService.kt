/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. ApiClient.createApiService builds
 * its implementation, so every relative path here resolves under that base URL, and every call
 * goes through the shared OkHttpClient with its 120-second timeouts and header logging. Methods
 * returning Call hand back an unsent request that the caller runs with execute or enqueue. Methods
 * returning Observable go through the RxJava3 call adapter and send their request only when
 * subscribed. Gson parses each reply into the model named as the type argument. Authenticated
 * methods take the Authorization value as a parameter, so the caller supplies it on every call and
 * nothing here stores it.
 */
package app.network

import com.app.vedicstudents.model.AboutUsResponse
import com.app.vedicstudents.model.AddAudioPercentageResponse
import com.app.vedicstudents.model.AddAudioToPlaylistResponse
import com.app.vedicstudents.model.AddSongtoRecentResponse
import com.app.vedicstudents.model.AddUserEmailResponse
import com.app.vedicstudents.model.AgreementResponse
import com.app.vedicstudents.model.ApplicationVersionResponse
import com.app.vedicstudents.model.AudioAlbumImagesResponse
import com.app.vedicstudents.model.AudioDetailResponse
import com.app.vedicstudents.model.AudioPaymentResponse
import com.app.vedicstudents.model.AudioPlayCountResponse
import com.app.vedicstudents.model.AudioPlayedResponse
import com.app.vedicstudents.model.CategoryResponse
import com.app.vedicstudents.model.CreateBookmarkResponse
import com.app.vedicstudents.model.CreatePlaylistResponse
import com.app.vedicstudents.model.CreateSubCategoryResponse
import com.app.vedicstudents.model.DeletePlaylistResponse
import com.app.vedicstudents.model.DownloadMusicResponse
import com.app.vedicstudents.model.FeaturedAudioListResponse
import com.app.vedicstudents.model.FeaturedListResponse
import com.app.vedicstudents.model.GenreResponse
import com.app.vedicstudents.model.GetAllMusicResponse
import com.app.vedicstudents.model.GetDownloadListApiResponse
import com.app.vedicstudents.model.GetIsPerformerResponse
import com.app.vedicstudents.model.GetPriceResponse
import com.app.vedicstudents.model.IFrameRequestResponse
import com.app.vedicstudents.model.LanguageResponse
import com.app.vedicstudents.model.LoginResponse
import com.app.vedicstudents.model.MoreAlbumResponse
import com.app.vedicstudents.model.MoreSongResponse
import com.app.vedicstudents.model.NotificationListResponse
import com.app.vedicstudents.model.NumberOfAudioPlayCountResponse
import com.app.vedicstudents.model.PerformerDetailResponse
import com.app.vedicstudents.model.PerformerResponse
import com.app.vedicstudents.model.PlayListAudioListResponse
import com.app.vedicstudents.model.PopularAlbumResponse
import com.app.vedicstudents.model.RecentUploadedAudioResponse
import com.app.vedicstudents.model.RecentlyPlayedResponse
import com.app.vedicstudents.model.ReportIssueResponse
import com.app.vedicstudents.model.ResetPasswordResponse
import com.app.vedicstudents.model.SearchResponse
import com.app.vedicstudents.model.SettingResponse
import com.app.vedicstudents.model.SignedUrlResponse
import com.app.vedicstudents.model.SongsListResponse
import com.app.vedicstudents.model.SubCategoryResponse
import com.app.vedicstudents.model.UpdateProfileResponse
import com.app.vedicstudents.model.UploadAudioResponse
import com.app.vedicstudents.model.UploadedSongResponse
import com.app.vedicstudents.model.UserPlayListResponse
import com.app.vedicstudents.model.appshare.AppShareModel
import com.app.vedicstudents.model.commonmodel.CommonModel
import com.app.vedicstudents.model.homenewdata.HomeNewDataModel
import com.app.vedicstudents.model.homenewdata.skeltone.SkelotonModel
import com.app.vedicstudents.model.languagelist.LanguageListModel
import com.app.vedicstudents.model.languageselectmodel.LanguageSelectedModel
import com.app.vedicstudents.model.temple.TempleAudioListResponse
import com.app.vedicstudents.model.temple.TempleResponse
import com.app.vedicstudents.model.temple.UploadTempleAudioResponse
import com.app.vedicstudents.model.trendingmodel.TrendingDataModel
import com.app.vedicstudents.model.videomodel.videodetail.VideoDetailModel
import com.app.vedicstudents.model.videomodel.videolist.VideoListModel
import com.app.vedicstudents.model.videomodel.videosub.VideoSubModel
import com.app.vedicstudents.model.videosubfolder.videofolder.VideoFolderModel
import com.app.vedicstudents.model.videosubfolder.videoperformer.VideoPerformerModel
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @FormUrlEncoded
    @POST("auth/google-login")
    fun googleLogin(
        @Field("firstname") firstName: String?,
        @Field("lastname") lastName: String?,
        @Field("email") email: String?,
        @Field("google_id") googleId: String?,
        @Field("fcm_token") fcmToken: String,
        @Field("device_type") deviceType: String,
        @Field("timezone") timezone: String,
        @Field("profile_pic") profilePic: String?
    ): Call<LoginResponse>

    /**
     * Sends the same field set as googleLogin, with facebook_id in place of google_id. fcmToken,
     * deviceType and timezone are non-null Kotlin types, so those three keys are always present.
     */
    @FormUrlEncoded
    @POST("auth/facebook-login")
    fun facebookLogin(
        @Field("firstname") firstName: String?,
        @Field("lastname") lastName: String?,
        @Field("email") email: String?,
        @Field("facebook_id") facebookId: String?,
        @Field("fcm_token") fcmToken: String,
        @Field("device_type") deviceType: String,
        @Field("timezone") timezone: String,
        @Field("profile_pic") profilePic: String?
    ): Call<LoginResponse>

    /**
     * Unlike the Google and Facebook logins, this method has no profile_pic field, so this path
     * never sends a picture key.
     */
    @FormUrlEncoded
    @POST("auth/amazon-login")
    fun amazonLogin(
        @Field("firstname") firstName: String?,
        @Field("lastname") lastName: String?,
        @Field("email") email: String?,
        @Field("amazon_id") amazonId: String?,
        @Field("fcm_token") fcmToken: String,
        @Field("device_type") deviceType: String,
        @Field("timezone") timezone: String
    ): Call<LoginResponse>

    /**
     * All three password fields are non-null and sent as given. Nothing here compares new_password
     * with new_password_confirmation; that check happens only wherever the caller or server does
     * it. The header value shows in the request log only as redacted.
     */
    @FormUrlEncoded
    @POST("change-password")
    fun changePassword(
        @Header("Authorization") authToken: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Field("new_password_confirmation") newPasswordConfirmation: String
    ): Call<ResetPasswordResponse>

    @FormUrlEncoded
    @POST("add-performer-permission")
    fun addPerformerPermission(
        @Header("Authorization") authToken: String?,
        @Field("sub_category_id") subCategoryId: String,
        @Field("email") email: String
    ): Call<AddUserEmailResponse>

    /**
     * profile_pic is the only field, so a null value leaves a form body with no keys at all.
     */
    @FormUrlEncoded
    @POST("update-profile")
    fun updateProfile(
        @Header("Authorization") authToken: String,
        @Field("profile_pic") profile_pic: String?

    ): Call<UpdateProfileResponse>

    @GET("language")
    fun getLanguage() : Call<LanguageResponse>

    /**
     * Uses a different endpoint and model from getLanguage, so the two replies cannot be parsed
     * into each other's class.
     */
    @GET("languageList")
    fun getLanguageList() : Call<LanguageListModel>

    @GET("languageAudioList")
    fun getLanguageAudioList(
        @Header("Authorization") authToken: String,
        @Query("language_code") languageCode: String,
        @Query("page") page: Int
    ): Call<LanguageSelectedModel>


    /**
     * The Gson converter serializes the JsonObject into a JSON request body, not a form. A non-2xx
     * status makes the Observable signal an HttpException instead of emitting a CommonModel.
     */
    @POST("sendGuruDakshinaEmail")
    fun sendGuruDakshinaEmail(@Header("Authorization") authToken: String, @Body s_body: JsonObject): Observable<CommonModel>


    /**
     * Takes no Authorization header. Because the result is an Observable, each new subscription
     * sends a fresh request.
     */
    @GET("skeloton_dashboard")
    fun getSkeletonDashboard():Observable<SkelotonModel>

    /**
     * The Int values become query strings through toString. For example, limit 10 and page 1 give
     * home_dashboard?limit=10&page=1.
     */
    @GET("home_dashboard")
    fun getHomeDashboard(
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int): Observable<HomeNewDataModel>

    /**
     * The query key here is sub_category_id and its value is a String. getVideosBySubCategory uses
     * subcategory_id with an Int, so the two keys cannot be swapped when copying a call.
     */
    @GET("vimeo/getAllVideosSubCat")
    fun getSubCategoryVideos(
        @Header("Authorization") authToken: String,
        @Query("page") page_name: Int,
        @Query("limit") limit: Int,
        @Query("sub_category_id") sub_category_id:String):Observable<VideoSubModel>


    @GET("vimeo/getVideosBySubCat")
    fun getVideosBySubCategory(
        @Header("Authorization") authToken: String,
        @Query("page") page_name: Int,
        @Query("limit") limit: Int,
        @Query("subcategory_id") subcategory_id: Int
    ):Observable<VideoListModel>

    /**
     * Paged by page and limit alone; there is no filter parameter.
     */
    @GET("vimeo/getAllVideosPerformers")
    fun getVideoPerformers(
        @Header("Authorization") authToken: String,
        @Query("page") page_name: Int,
        @Query("limit") limit: Int): Observable<VideoPerformerModel>


    /**
     * Takes one performer_id and no page or limit, so the whole folder list for that performer
     * comes back in a single VideoFolderModel.
     */
    @GET("folderManagemt/get-folders")
    fun getVideoFolders(
        @Header("Authorization") authToken: String,
        @Query("performer_id") performer_id: Int
    ):Observable<VideoFolderModel>

    /**
     * video_id is an Int query value, sent as its decimal text.
     */
    @GET("vimeo/getVideoDetailsById")
    fun getVideoDetails(
        @Header("Authorization") authToken: String,
        @Query("video_id") video_id:Int
    ):Observable<VideoDetailModel>

    /**
     * Returns a Call, so unlike the Observable video calls above, a non-2xx reply does not throw.
     * The caller must check Response.isSuccessful, since body() is null on failure.
     */
    @GET("trendingAudioList")
    fun getTrendingAudio(@Header("Authorization") authToken: String): Call<TrendingDataModel>

    /**
     * The {id} placeholder is filled from videoId and URL-encoded, so a "/" inside the id becomes
     * %2F rather than a new path segment. The template has no leading slash, so it resolves under
     * the base URL's path. The reply stays a raw Gson JsonObject, and callers read its fields by
     * name.
     */
    @GET("{id}/config")
    fun getConfig(@Path("id") videoId: String): Observable<JsonObject>


    /**
     * The RequestBody is sent unchanged and bypasses the Gson converter, so the caller sets both
     * the bytes and the media type.
     */
    @POST("multi-audio-complete")
    fun markMultiAudioComplete(
        @Header("Authorization") authToken: String,
        @Body body: RequestBody
    ): Call<AudioPlayedResponse>

    /**
     * Uses the same raw RequestBody handling as markMultiAudioComplete, and its reply is parsed
     * into the same AudioPlayedResponse model.
     */
    @POST("swap-playlist-audio")
    fun swapPlaylistAudio(
        @Header("Authorization") authToken: String,
        @Body body: RequestBody
    ): Call<AudioPlayedResponse>

    /**
     * A null authToken sends the request without the header. audio_id and type are non-null, so
     * both keys are always posted.
     */
    @FormUrlEncoded
    @POST("audio-complete")
    fun markAudioComplete(
        @Header("Authorization") authToken: String?,
        @Field("audio_id") audio_id: String,
        @Field("type") type: String
    ): Call<AudioPlayedResponse>

    /**
     * Posts only audio_id. As in markAudioComplete, the header is dropped when authToken is null.
     */
    @FormUrlEncoded
    @POST("audio-played")
    fun markAudioPlayed(
        @Header("Authorization") authToken: String?,
        @Field("audio_id") audio_id: String
    ): Call<AudioPlayedResponse>


    /**
     * The JsonObject is serialized by Gson as a JSON body. The caller builds the keys, since this
     * interface defines none.
     */
    @POST("share_contriubute_count")
    fun postShareContributeCount(
        @Header("Authorization") authToken: String,
        @Body receted_body: JsonObject
    ):Observable<CommonModel>

    /**
     * A form post returned as an Observable: user_id travels in the body while the token travels
     * in the header.
     */
    @FormUrlEncoded
    @POST("app_share_count")
    fun postAppShareCount(
        @Header("Authorization") authToken: String,
        @Field("user_id") userId: String
    ): Observable<AppShareModel>

    /**
     * All three fields are non-null Strings, so domain and type are always sent exactly as the
     * caller formats them.
     */
    @FormUrlEncoded
    @POST("iframRequestCreate")
    fun createIFrameRequest(
        @Header("Authorization") authToken: String,
        @Field("audio_id") audio_id: String,
        @Field("domain") domain: String,
        @Field("type") type: String
    ): Call<IFrameRequestResponse>


    /**
     * seconds is a String, so the caller formats the number, for example "3600". A null url drops
     * the url key and sends only seconds.
     */
    @FormUrlEncoded
    @POST("getSignUrlNew")
    fun getSignedUrl(
        @Header("Authorization") authToken: String,
        @Field("url") url: String?,
        @Field("seconds") seconds: String
    ): Call<SignedUrlResponse>

    /**
     * Needs no token and no parameters.
     */
    @GET("get-version")
    fun getApplicationVersion(): Call<ApplicationVersionResponse>

    @GET("about-us")
    fun getAboutUs(): Call<AboutUsResponse>

    /**
     * Parses into the same AboutUsResponse model as getAboutUs, so both endpoints must return that
     * JSON shape for Gson to fill it.
     */
    @GET("faqs")
    fun getFaqs(): Call<AboutUsResponse>

    @GET("numberOfAudioPlay")
    fun getNumberOfAudioPlay(): Call<NumberOfAudioPlayCountResponse>

    /**
     * Parses into the same CategoryResponse model that getTempleCategories uses.
     */
    @GET("category")
    fun getCategories(): Call<CategoryResponse>

    @GET("is-performer")
    fun getIsPerformer(@Header("Authorization") authToken: String): Call<GetIsPerformerResponse>

    /**
     * page and limit are posted as form fields here. getPopularAlbums sends the same pair as URL
     * query parameters instead.
     */
    @FormUrlEncoded
    @POST("featured-list")
    fun getFeaturedList(
        @Field("page") page: String,
        @Field("limit") limit: String
    ): Call<FeaturedListResponse>

    /**
     * id, page and limit are all form strings. The header is optional and omitted when authToken
     * is null.
     */
    @FormUrlEncoded
    @POST("featuredlist-audiolist")
    fun getFeaturedAudioList(
        @Header("Authorization") authToken: String?,
        @Field("id") id: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): Call<FeaturedAudioListResponse>

    /**
     * Shares FeaturedAudioListResponse with getFeaturedAudioList, so changing that model affects
     * both endpoints.
     */
    @FormUrlEncoded
    @POST("audio-performers")
    fun getAudioPerformers(
        @Header("Authorization") authToken: String?,
        @Field("performer_id") performerId: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): Call<FeaturedAudioListResponse>


    /**
     * Unauthenticated GET. Its paging values appear in the URL, for example
     * popular-album?page=1&limit=20.
     */
    @GET("popular-album")
    fun getPopularAlbums(
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Call<PopularAlbumResponse>

    /**
     * search is non-null, so the key is always sent, even when its value is an empty string.
     */
    @FormUrlEncoded
    @POST("more-albums")
    fun getMoreAlbums(
        @Header("Authorization") authToken: String?,
        @Field("search") search: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): Call<MoreAlbumResponse>

    /**
     * Mirrors getMoreAlbums field for field but parses into MoreSongResponse.
     */
    @FormUrlEncoded
    @POST("more-songs")
    fun getMoreSongs(
        @Header("Authorization") authToken: String?,
        @Field("search") search: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): Call<MoreSongResponse>

    /**
     * Sends only the search term, with no page or limit fields.
     */
    @FormUrlEncoded
    @POST("search-music")
    fun searchMusic(
        @Header("Authorization") authToken: String,
        @Field("search") search: String
    ): Call<SearchResponse>

    /**
     * searchString is nullable: null drops the search key, while an empty string still sends
     * search= with no value.
     */
    @FormUrlEncoded
    @POST("audio-play-count")
    fun getAudioPlayCount(
        @Header("Authorization") authToken: String,
        @Field("page") page: String,
        @Field("limit") limit: String,
        @Field("search") searchString: String?
    ): Call<AudioPlayCountResponse>

    @FormUrlEncoded
    @POST("audio-details")
    fun getAudioDetails(
        @Header("Authorization") authToken: String?,
        @Field("audio_id") audio_id: String
    ): Call<AudioDetailResponse>

    /**
     * Looks a bookmark up by audio_id together with bookmark_type. Both are always sent, and the
     * header is dropped when authToken is null.
     */
    @FormUrlEncoded
    @POST("get-bookmark")
    fun getBookmark(
        @Header("Authorization") authToken: String?,
        @Field("audio_id") audio_id: String,
        @Field("bookmark_type") bookmark_type: String
    ): Call<CreateBookmarkResponse>


    /**
     * bookmark_slot_time is passed as a String, so the caller decides its text format.
     */
    @FormUrlEncoded
    @POST("create-bookmark")
    fun createBookmark(
        @Header("Authorization") authToken: String,
        @Field("bookmark_slot_time") bookmark_slot_time: String,
        @Field("audio_id") audio_id: String,
        @Field("bookmark_type") bookmark_type: String
    ): Call<CreateBookmarkResponse>

    /**
     * Sends bookmark_slot_time alongside bookmark_id and reuses CreateBookmarkResponse for the
     * reply.
     */
    @FormUrlEncoded
    @POST("delete-bookmark")
    fun deleteBookmark(
        @Header("Authorization") authToken: String,
        @Field("bookmark_id") bookmark_id: String,
        @Field("bookmark_slot_time") bookmark_slot_time: String
    ): Call<CreateBookmarkResponse>


    @GET("settings")
    fun getSettings(
        @Header("Authorization") authToken: String,
    ): Call<SettingResponse>

    /**
     * A Boolean field is sent through toString, so true becomes is_push_notification=true. A null
     * value omits the key and leaves an empty form body.
     */
    @FormUrlEncoded
    @POST("update-settings")
    fun updateSettings(
        @Header("Authorization") authToken: String,
        @Field("is_push_notification") is_push_notification: Boolean?
    ): Call<SettingResponse>


    /**
     * All three paging and selection values go in the query string as Strings.
     */
    @GET("playlist-audio-list")
    fun getPlaylistAudioList(
        @Header("Authorization") authToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("playlist_id") playlist_id: String
    ): Call<PlayListAudioListResponse>

    @FormUrlEncoded
    @POST("create-play-list")
    fun createPlaylist(
        @Header("Authorization") authToken: String,
        @Field("name") name: String
    ): Call<CreatePlaylistResponse>

    @FormUrlEncoded
    @POST("delete-playlist")
    fun deletePlaylist(
        @Header("Authorization") authToken: String,
        @Field("playlist_id") playlist_id: String
    ): Call<DeletePlaylistResponse>


    /**
     * Parses into CreatePlaylistResponse, the same model as createPlaylist.
     */
    @FormUrlEncoded
    @POST("rename-play-list")
    fun renamePlaylist(
        @Header("Authorization") authToken: String,
        @Field("name") name: String,
        @Field("playlist_id") playlist_id: String
    ): Call<CreatePlaylistResponse>

    @GET("get-agreement")
    fun getAgreement(
        @Header("Authorization") authToken: String,
    ): Call<AgreementResponse>


    /**
     * audioId and subCategoryId are nullable, and each is left out of the form when null. amount
     * and currency are always sent as the caller formatted them, for example amount "10.00".
     */
    @FormUrlEncoded
    @POST("audio-payment")
    fun makeAudioPayment(
        @Header("Authorization") authToken: String?,
        @Field("audio_id") audioId: String?,
        @Field("sub_category_id") subCategoryId: String?,
        @Field("amount") amount: String,
        @Field("currency") currency: String,
    ): Call<AudioPaymentResponse>

    /**
     * payment_status is a nullable Boolean, sent as true or false and omitted when null. The reply
     * shares the AudioPaymentResponse model with makeAudioPayment.
     */
    @FormUrlEncoded
    @POST("update-transaction")
    fun updateTransaction(
        @Header("Authorization") authToken: String?,
        @Field("audio_id") audioId: String?,
        @Field("sub_category_id") subCategoryId: String?,
        @Field("payment_status") payment_status: Boolean?,
        @Field("payment_id") payment_id: String?
    ): Call<AudioPaymentResponse>


    /**
     * Takes no Authorization header, and both fields are dropped when null.
     */
    @FormUrlEncoded
    @POST("get-price")
    fun getPrice(
        @Field("audio_id") audio_id: String?,
        @Field("sub_category_id") subCategoryId: String?
    ): Call<GetPriceResponse>

    /**
     * Sends no limit field, unlike most paged calls here. A null language omits that key.
     */
    @FormUrlEncoded
    @POST("musics")
    fun getSongs(
        @Header("Authorization") authToken: String?,
        @Field("sub_category_id") subCategoryId: String,
        @Field("language") language: String?,
        @Field("page") page: String,
    ): Call<SongsListResponse>


    @FormUrlEncoded
    @POST("sub-categories")
    fun getSubCategories(
        @Header("Authorization") authToken: String,
        @Field("category_id") categoryId: String
    ): Call<SubCategoryResponse>

    @FormUrlEncoded
    @POST("temple-category-list")
    fun getTempleCategories(
        @Header("Authorization") authToken: String,
        @Field("temple_id") templeId: String
    ): Call<CategoryResponse>


    /**
     * Both category_id and temple_id are required. The reply reuses SubCategoryResponse from
     * getSubCategories.
     */
    @FormUrlEncoded
    @POST("temple-sub-category-list")
    fun getTempleSubCategories(
        @Header("Authorization") authToken: String,
        @Field("category_id") categoryId: String,
        @Field("temple_id") templeId: String
    ): Call<SubCategoryResponse>

    /**
     * image is a String field, so the caller sends a reference or encoded text rather than a file
     * part.
     */
    @FormUrlEncoded
    @POST("temple-sub-category-create")
    fun createTempleSubCategory(
        @Header("Authorization") authToken: String,
        @Field("name") name: String,
        @Field("category_id") categoryId: String,
        @Field("image") image: String,
        @Field("temple_id") templeId: String
    ): Call<CreateSubCategoryResponse>

    /**
     * The value of the templeId parameter is what goes out under the sub_category_id key. The
     * server receives the key, not the Kotlin name.
     */
    @FormUrlEncoded
    @POST("temple-audio-list")
    fun getTempleAudioList(
        @Header("Authorization") authToken: String,
        @Field("sub_category_id") templeId: String,
        @Field("limit") limit: String,
        @Field("page") page: String
    ): Call<TempleAudioListResponse>


    /**
     * search is non-null, so the key is always present even when empty.
     */
    @FormUrlEncoded
    @POST("temple-list")
    fun getTempleList(
        @Header("Authorization") authToken: String,
        @Field("page") page: String,
        @Field("limit") limit: String,
        @Field("search") search: String
    ): Call<TempleResponse>

    /**
     * Every audio and image reference is a String form field, so no multipart file parts are sent.
     * is_audio_collection goes out as true or false, and a null image drops only that key.
     */
    @FormUrlEncoded
    @POST("temple-audio-upload")
    fun uploadTempleAudio(
        @Header("Authorization") authToken: String,
        @Field("title") title: String,
        @Field("artist_name") artist_name: String,
        @Field("is_agree_terms") is_agree_terms: String,
        @Field("category_id") category_id: String,
        @Field("sub_category_id") sub_category_id: String,
        @Field("language") language: String,
        @Field("image") image: String?,
        @Field("full_audio") full_audio: String,
        @Field("half_audio") half_audio: String,
        @Field("quarterly_audio") quarterly_audio: String,
        @Field("temple_id") temple_id: String,
        @Field("is_audio_collection") is_audio_collection: Boolean
    ): Call<UploadTempleAudioResponse>


    /**
     * Same pattern as uploadTempleAudio, minus sub_category_id, temple_id and is_audio_collection.
     * is_agree_terms is a String, so the caller chooses its text form.
     */
    @FormUrlEncoded
    @POST("upload-audio")
    fun uploadAudio(
        @Header("Authorization") authToken: String,
        @Field("title") title: String,
        @Field("artist_name") artist_name: String,
        @Field("is_agree_terms") is_agree_terms: String,
        @Field("category_id") category_id: String,
        @Field("full_audio") full_audio: String,
        @Field("half_audio") half_audio: String,
        @Field("quarterly_audio") quarterly_audio: String,
        @Field("language") language: String,
        @Field("image") image: String?,
    ): Call<UploadAudioResponse>


    @FormUrlEncoded
    @POST("get-subcategory-images")
    fun getSubCategoryImages(
        @Header("Authorization") authToken: String,
        @Field("page") page: String,
        @Field("limit") limit: String,
        @Field("search") search: String?
    ): Call<AudioAlbumImagesResponse>

    /**
     * Takes the same fields and reply model as getSubCategoryImages but posts to a different path.
     */
    @FormUrlEncoded
    @POST("get-images")
    fun getImages(
        @Header("Authorization") authToken: String,
        @Field("page") page: String,
        @Field("limit") limit: String,
        @Field("search") search: String?
    ): Call<AudioAlbumImagesResponse>


    /**
     * Paged by page alone, sent as a query string.
     */
    @GET("my-music")
    fun getMyMusic(
        @Header("Authorization") authToken: String,
        @Query("page") page: String
    ): Call<UploadedSongResponse>

    @FormUrlEncoded
    @POST("get-all-music-with-search")
    fun searchAllMusic(
        @Header("Authorization") authToken: String,
        @Field("search") search: String,
        @Field("page") page: String,
        @Field("playlist_id") playlist_id: String
    ): Call<GetAllMusicResponse>

    /**
     * Posts to the same path as searchAllMusic but never sends a search key, so the server sees
     * only page and playlist_id.
     */
    @FormUrlEncoded
    @POST("get-all-music-with-search")
    fun searchMusicInPlaylist(
        @Header("Authorization") authToken: String,
        @Field("page") page: String,
        @Field("playlist_id") playlist_id: String
    ): Call<GetAllMusicResponse>


    @POST("auth/logout")
    fun logout(@Header("Authorization") authToken: String): Call<AudioPlayedResponse>

    @FormUrlEncoded
    @POST("download-music")
    fun downloadMusic(
        @Header("Authorization") authToken: String,
        @Field("audio_id") audio_id: String,
    ): Call<DownloadMusicResponse>


    @FormUrlEncoded
    @POST("add-to-recent")
    fun addSongToRecent(
        @Header("Authorization") authToken: String,
        @Field("audio_id") audio_id: String
    ): Call<AddSongtoRecentResponse>

    /**
     * Adds one audio to one playlist. Both ids are required.
     */
    @FormUrlEncoded
    @POST("add-audio-to-playlist")
    fun addAudioToPlaylist(
        @Header("Authorization") authToken: String,
        @Field("playlist_id") playlist_id: String,
        @Field("audio_id") audio_id: String
    ): Call<AddAudioToPlaylistResponse>

    /**
     * Identifies the entry by a single id, not by the playlist_id and audio_id pair that
     * addAudioToPlaylist takes.
     */
    @FormUrlEncoded
    @POST("remove-audio-from-playlist")
    fun removeAudioFromPlaylist(
        @Header("Authorization") authToken: String,
        @Field("id") id: String
    ): Call<DeletePlaylistResponse>

    @GET("playlist")
    fun getUserPlaylists(
        @Header("Authorization") authToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Call<UserPlayListResponse>


    /**
     * audio_time and play_time are nullable Ints, and each is omitted when null. For example,
     * audio_time 120 with a null play_time posts audio_time=120 plus user_id and audio_id.
     */
    @FormUrlEncoded
    @POST("timing")
    fun updateAudioTiming(
        @Header("Authorization") authToken: String,
        @Field("audio_time") audio_time: Int?,
        @Field("play_time") play_time: Int?,
        @Field("user_id") user_id: String,
        @Field("audio_id") audio_id: String
    ): Call<AddAudioPercentageResponse>

    /**
     * page and limit are Strings placed in the query.
     */
    @GET("homePerformerList")
    fun getHomePerformers(
        @Header("Authorization") authToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Call<PerformerResponse>


    @FormUrlEncoded
    @POST("performerDetail") // Sending 'performer_id' in the body
    fun getPerformerDetail(
        @Header("Authorization") authToken: String,
        @Field("performer_id") performerId: String
    ): Call<PerformerDetailResponse>

    @GET("genres")
    fun getGenres(
        @Header("Authorization") authToken: String
    ): Call<GenreResponse>

    /**
     * Posts to recent-upload and parses into RecentUploadedAudioResponse. search, page and limit
     * are all required.
     */
    @FormUrlEncoded
    @POST("recent-upload")
    fun getSearchMusic(
        @Header("Authorization") authToken: String?,
        @Field("search") search: String,
        @Field("page") page: String,
        @Field("limit") limit: String,


    ): Call<RecentUploadedAudioResponse>

    /**
     * A GET with page and limit in the query string.
     */
    @GET("recent-play-list")
    fun getRecentlyPlayed(
        @Header("Authorization") authToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
    ): Call<RecentlyPlayedResponse>

    /**
     * image is a String field, so any picture must already be encoded as text by the caller.
     */
    @FormUrlEncoded
    @POST("report-issue")
    fun reportIssue(
        @Header("Authorization") authToken: String,
        @Field("report_text") report_text: String,
        @Field("image") imageData: String
    ): Call<ReportIssueResponse>

    /**
     * Paged by page alone, posted as a form field.
     */
    @FormUrlEncoded
    @POST("notification-list")
    fun getNotificationList(
        @Header("Authorization") authToken: String,
        @Field("page") page: String
    ): Call<NotificationListResponse>


    /**
     * Takes no paging parameters, so the whole download list arrives in one reply.
     */
    @GET("download-music-list")
    fun getDownloadList(
        @Header("Authorization") authToken: String
    ): Call<GetDownloadListApiResponse>
}
