/*
 * Fills each SongEntity row with its text, and shows either a progress bar or a download button
 * depending on the entity's download flags. On a full bind it also decrypts the row's cover image
 * off the main thread and hands it to Glide. downloadAudio asks the API for a signed URL, then
 * streams the audio into the cache directory through a FileDownloader, passing progress, failure
 * and completion to three separate callback objects. Progress comes back through
 * updateVisibleProgress, which rebinds only a row that is on screen. DownloadCounter.count is
 * shared by all downloads, and each failure path in downloadAudio decrements it.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadCounter
import app.db.SongEntity
import app.download.FileDownloader
import app.callback.ItemClickListener
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.FileHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.SignedUrlResponse
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists downloaded and downloadable songs. Each row shows the song's decrypted cover image; a
 * tap plays a downloaded song and the download button starts the song's download.
 */
class DownloadsAdapter(
    val context: Context,
    recyclerView: RecyclerView,
    onClickLister: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val clickListener: ItemClickListener = onClickLister
    @JvmField
    val logTag = DownloadsAdapter::class.java.simpleName

    /**
     * The returned database instance is not kept; downloadAudio fetches it again with its own
     * context argument.
     */
    init {
        AppDb.getInstance(context)
    }

    private val recyclerView = recyclerView

    /**
     * Nullable by type but initialised non-null; getItemCount, addSong and updateVisibleProgress
     * dereference it with !!, so setting it to null makes them throw.
     */
    @JvmField
    var songEntityList: ArrayList<SongEntity>? = ArrayList()

    companion object {
        // One FileDownloader per process, built on first access with a default OkHttpClient;
        // downloadAudio creates its own lazy instance instead.
        val sharedDownloader by lazy {
            FileDownloader(OkHttpClient.Builder().build())
        }
    }

    /**
     * Looks up each view once when a download_list_item row is inflated, so rebinding only assigns
     * values.
     */
    class DownloadsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_music_icon: ImageView = itemView.findViewById(R.id.iv_music_icon)
        val titleView: TextView = itemView.findViewById(R.id.tv_music_title)
        val genreView: TextView = itemView.findViewById(R.id.tv_music_genre)
        val performerView: TextView = itemView.findViewById(R.id.tv_performer_name)
        val playLayout: LinearLayout = itemView.findViewById(R.id.ll_download_adapter_play_music)
        val downloadButton: Button = itemView.findViewById(R.id.btn_download_song)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val tv_label_performer: TextView = itemView.findViewById(R.id.tv_label_performer)
    }


    override fun getItemCount(): Int {
        return songEntityList!!.size
    }

    /**
     * Reads the song at holder.getAdapterPosition() rather than the position argument, and always
     * asks for a full bind that includes the cover image.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DownloadsViewHolder

        if (songEntityList != null && !songEntityList!!.isEmpty()) {
            val songEntity = songEntityList!![holder.getAdapterPosition()]
            bindSong(songEntity, viewHolder, true)
        }
    }

    /**
     * fromViewHolder is true from onBindViewHolder and false from updateVisibleProgress; in the
     * false case texts, visibility and progress are refreshed and listeners reattached, but the
     * cover image is not decrypted again.
     */
    private fun bindSong(
        songEntity: SongEntity,
        holder: DownloadsViewHolder,
        fromViewHolder: Boolean
    ) {
        holder.titleView.text = songEntity.title
        holder.performerView.text = songEntity.performerName
        var genreName = songEntity.genresName
        // A null or empty genre falls back to the genre_slash string.
        if (genreName == null || genreName == "") genreName = context.getString(R.string.genre_slash)
        holder.genreView.text = genreName

        // The performer label uses the activity held statically by BaseActivity, not this
        // adapter's context.
        val activityContext: Activity = BaseActivity.context
        AppUtils.setPerformerLabel(activityContext, holder.tv_label_performer, songEntity.performerId)

        // Three row states: download in progress shows the bar at downloadProgress, which must be
        // non-null here; downloaded hides both; otherwise only the button shows. For example,
        // isDownloadProgressStart true with downloadProgress 40 shows the bar at 40 and hides the
        // button.
        if (songEntity.isDownloadProgressStart == true) {
            holder.progressBar.visibility = View.VISIBLE
            holder.downloadButton.visibility = View.GONE
            holder.progressBar.progress = songEntity.downloadProgress!!
        } else {
            if (songEntity.isDownload) {
                holder.downloadButton.visibility = View.GONE
                holder.progressBar.visibility = View.GONE
            } else {
                holder.downloadButton.visibility = View.VISIBLE
                holder.progressBar.visibility = View.GONE
            }
        }
        if (fromViewHolder) {
            val musicIcon = holder.iv_music_icon
            val encryKeyString = songEntity.imageKey
            val fileName = songEntity.imageName
            val id = holder.adapterPosition
            // Decrypt the stored cover image into a temp file and show it
            GlobalScope.launch(Dispatchers.IO) {
                // An empty imageKey skips decryption entirely, so nothing here sets the ImageView
                // for that row.
                if (encryKeyString.isNotEmpty()) {
                    val key = AppUtils.buildSecretKey(encryKeyString)

                    // Encrypted covers are read from the vedic_Idata folder under filesDir, by the
                    // song's imageName.
                    val f = File(
                        context.filesDir.toString() + File.separator + "vedic_Idata",
                        fileName
                    )
                    val encrypted = AppUtils.readFileBytes(f)
                    var decrypted: ByteArray? = null
                    // Any exception from cipher setup or doFinal is logged and ends the coroutine,
                    // leaving the row's image untouched.
                    try {
                        val cipher = Cipher.getInstance("AES")
                        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ByteArray(cipher.blockSize)))
                        decrypted = cipher.doFinal(encrypted)
                    } catch (e: Exception) {
                        Log.e(logTag, "Cover image could not be decrypted", e)
                        return@launch
                    }
                    // The decrypted bytes are written to a uniquely named png in cacheDir so
                    // Drawable.createFromPath can decode them from a path.
                    val tempFile = File.createTempFile("cache_image", ".png", context.cacheDir)
                    tempFile.deleteOnExit()
                    val fos = FileOutputStream(tempFile)
                    fos.write(decrypted)
                    fos.close()
                    val fileUri = Uri.fromFile(tempFile)
                    val filePath: String? = FileHelper.getPath(context, fileUri)
                    val bitmapImage = Drawable.createFromPath(filePath)
                    // Glide is started on the main thread because it sets the ImageView;
                    // DiskCacheStrategy.NONE keeps the decrypted cover out of Glide's disk cache.
                    launch(Dispatchers.Main) {
                        Glide.with(context).load(bitmapImage)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.app_icon_mini).into(musicIcon)

                    }
                    // The drawable was already decoded before the main-thread load was queued, so
                    // deleting the temp file here does not affect what Glide shows.
                    tempFile.delete()
                }
            }
        }
        // Both listeners get the song and this adapter; the download one also gets the holder.
        holder.playLayout.setOnClickListener(SongClickListener2(songEntity, this))
        holder.downloadButton.setOnClickListener(SongItemClickListener(this, holder, songEntity))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(this.context).inflate(R.layout.download_list_item, parent, false)
        return DownloadsViewHolder(itemView)
    }

    /**
     * Appends at the end and notifies only that new last index; a null argument throws at the !!.
     */
    fun addSong(songEntity: SongEntity?) {
        songEntityList?.add(songEntity!!)
        notifyItemInserted(songEntityList!!.size - 1)
    }


    /**
     * Each call makes its own signed-URL request and download. position names the row that the
     * progress, failure and completion callbacks report on, and playlistModel and the three from
     * flags are passed unchanged to DownloadCompleteRunnable.
     */
    fun downloadAudio(
        context: Context,
        audio_id: String,
        url: String,
        fromRelatedMedia: Boolean,
        fromDownload: Boolean,
        fromRecentOrFavourite: Boolean,
        playlistModel: Any,
        position: Int
    ) {

        val mDb = AppDb.getInstance(context)

        // Starts as an already-disposed placeholder and is replaced by the real subscription once
        // the signed URL arrives.
        var downloadDisposable: Disposable = Disposable.disposed()

        val downloader by lazy {
            FileDownloader(OkHttpClient.Builder().build())
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing token reads as the empty default and is still sent as authToken.
        val token = prefs.getString("access_token", "")!!
        val expiryTime = System.currentTimeMillis() + 3600000

        val uriString = expiryTime.toString()
        val seconds = "3600"
        // When offline, no request is made, and the counter is decremented just as on a failed
        // request.
        if (AppUtils.isNetworkConnected(context)) {
            val call: Call<SignedUrlResponse> =
                ApiClient.createApiService().getSignedUrl(authToken = token, url, seconds)!!
            // On Android, Retrofit delivers both callbacks on the main thread, so the toasts and
            // broadcasts below run there.
            call.enqueue(object : Callback<SignedUrlResponse> {
                override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                    // The counter is decremented and then checked with <= 0. For example, with two
                    // downloads pending, the first failure leaves 1 and changes nothing; the
                    // second reaches 0, unfreezes the screen and re-allows back presses.
                    DownloadCounter.count = DownloadCounter.count - 1
                    if (DownloadCounter.count <= 0) {
                        AppUtils.sendBackPressBroadcast(context, true)
                        Log.e(
                            logTag,
                            "===ondownloadAudio onFailure: no of down: " + DownloadCounter.count
                        )
                        AppUtils.sendFreezeScreenBroadcast(context, false)
                    }

                    Toast.makeText(context, "${t.message}", Toast.LENGTH_SHORT).show()
                }

                @SuppressLint("NewApi")
                override fun onResponse(
                    call: Call<SignedUrlResponse>,
                    response: Response<SignedUrlResponse>
                ) {
                    // A fresh 256-bit AES key is generated for every response, even one that then
                    // fails the status check; on success it goes to DownloadCompleteRunnable
                    // together with the downloaded file.
                    val sr = SecureRandom()
                    val kg = KeyGenerator.getInstance("AES")
                    // AES Keys can be sized to 128 / 192 / 256 bits
                    kg.init(256, sr)
                    val key: SecretKey = kg.generateKey()
                    // A false status in a successful body decrements the counter, as does an
                    // unsuccessful HTTP response.
                    if (response.isSuccessful && response.body()!!.status!!) {
                        val res = response.body()!!
                        // The target is cacheDir/<audio_id>cache.mp3, so downloading the same id
                        // twice writes to the same file.
                        val mAudioFile = File(context.cacheDir, "$audio_id" + "cache" + ".mp3")

                        // throttleFirst lets through the first progress event and ignores the rest
                        // for 2 seconds, and LATEST keeps only the newest pending item.
                        // Downloading runs on the io scheduler and every callback runs on the main
                        // thread. Each callback object gets this adapter and the row position.
                        downloadDisposable = downloader
                            .downloadFile("${res.signedUrl}", mAudioFile)
                            .throttleFirst(2L, TimeUnit.SECONDS)
                            .toFlowable(BackpressureStrategy.LATEST)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DownloadProgressCallback(this@DownloadsAdapter, position),
                                DownloadFailureCallback(
                                    context, this@DownloadsAdapter, mDb,
                                    audio_id, mAudioFile, position
                                ), DownloadCompleteRunnable(
                                    this@DownloadsAdapter, audio_id, context,
                                    mAudioFile, key, playlistModel, fromRelatedMedia, mDb, position,
                                    fromDownload,
                                    fromRecentOrFavourite
                                )
                            )
                    } else {
                        DownloadCounter.count = DownloadCounter.count - 1
                        if (DownloadCounter.count <= 0) {
                            AppUtils.sendBackPressBroadcast(context, true)
                            Log.e(
                                logTag,
                                "===ondownloadAudio onResponse Failed: no of down: " + DownloadCounter.count
                            )
                            AppUtils.sendFreezeScreenBroadcast(context, false)
                        }

                        Toast.makeText(context, "Error Loading Audio", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
        } else {
            DownloadCounter.count = DownloadCounter.count - 1
            if (DownloadCounter.count <= 0) {
                AppUtils.sendFreezeScreenBroadcast(context, false)
                AppUtils.sendBackPressBroadcast(context, true)

                Log.e(
                    logTag,
                    "===ondownloadAudio No Internet: no of down: " + DownloadCounter.count
                )
            }
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Without a LinearLayoutManager, both bounds stay 0. For example, with rows 3 to 8 visible,
     * position 5 rebinds row 5, while position 10 is only logged.
     */
    fun updateVisibleProgress(position: Int) {
        var firstVisibleAdapterPosition = 0
        var lastVisibleAdapterPosition = 0

        recyclerView?.let {
            val layoutManager = it.layoutManager!!
            if (layoutManager is LinearLayoutManager) {
                firstVisibleAdapterPosition = layoutManager.findFirstVisibleItemPosition()
                lastVisibleAdapterPosition = layoutManager.findLastVisibleItemPosition()
            }
        }
        Log.e(logTag, "===first position: $firstVisibleAdapterPosition")
        Log.e(logTag, "===last position: $lastVisibleAdapterPosition")
        Log.e(logTag, "===adapter position: $position")

        if (position >= firstVisibleAdapterPosition && position <= lastVisibleAdapterPosition) {
            // Rebinding with fromViewHolder false avoids decrypting the cover again on every
            // progress tick.
            val positionView = recyclerView.layoutManager?.findViewByPosition(position)
            val mediumItem = songEntityList!![position]
            val viewHolder = recyclerView.getChildViewHolder(positionView!!)
            bindSong(mediumItem, viewHolder as DownloadsViewHolder, false)
        } else {
            Log.e(logTag, "===recycler view position not visible: ")
        }
    }
}
