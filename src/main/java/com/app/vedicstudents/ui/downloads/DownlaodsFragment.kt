/*
 * Shows the user's downloaded songs in a list and lets them ask the server for their download list
 * again. onCreateView checks the stored login flag, wires the toolbar sync icon and the "sync now"
 * text to onClick, sets up the adapter and starts DownloadsMusicLoader. onClick uses the syncing
 * flag to stop overlapping syncs, spins the icon and enqueues a Retrofit call handled by
 * DownloadListCallback. showLoader, set only by the sync-now text, decides whether the loader
 * overlay appears. downloadImageToCache fetches a song's image into the cache directory through an
 * RxJava chain that ends in SaveAudioTask with a freshly generated AES key.
 */
package com.app.vedicstudents.ui.downloads

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.GetDownloadListApiResponse
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adapter.DownloadsAdapter as SongAdapter
import app.db.SongEntity
import app.download.FileDownloader
import app.callback.ItemClickListener
import app.network.ApiClient
import app.download.tasks.SongListCallback as DownloadListCallback
import app.download.tasks.DownloadsMusicLoader
import app.download.tasks.ErrorToastConsumer
import app.download.tasks.ProgressLogger
import app.download.tasks.SaveAudioTask
import app.util2.AppUtils
import okhttp3.OkHttpClient
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.KeyGenerator
import retrofit2.Call
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers

class DownlaodsFragment : Fragment(), View.OnClickListener {


    lateinit var toolbarImage: ImageView
    lateinit var rvDownloads: RecyclerView
    lateinit var loaderLayout: FrameLayout
    lateinit var rootView: View
    /**
     * True only while a click from the sync-now text is being handled; onClick resets it to false
     * at the end of every sync-icon click, so a direct tap on the icon never shows the loader
     * overlay.
     */
    var showLoader = false
    /**
     * Set to true when a sync request starts; while it stays true, further taps on the sync icon
     * only show a toast instead of sending a second request.
     */
    var syncing = false

    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var toolbarTitle: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarText: TextView
    lateinit var syncNow: TextView
    var backCallback: OnBackPressedCallback? = null
    lateinit var errorText: TextView
    lateinit var adapter: SongAdapter
    lateinit var songList: MutableList<SongEntity>
    lateinit var db: AppDb

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_downlaods, container, false)
        rootView = view
         val loginBool =
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(
                "logged_in",
                false
            )
        // When the login flag is missing or false, LoginActivity is opened and this destination is
        // popped. The rest of onCreateView still runs, so the views are still set up and returned.
        if (!loginBool) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            NavHostFragment.findNavController(this@DownlaodsFragment).navigateUp()
        }


        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        db = AppDb.getInstance(requireContext())
        songList = ArrayList()
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        toolbarBack = view.findViewById(R.id.toolbar_back)
        toolbarImage = view.findViewById(R.id.toolbar_image)
        toolbarText = view.findViewById(R.id.toolbar_text)
        rvDownloads = view.findViewById(R.id.rv_downloads)
        errorText = view.findViewById(R.id.tv_error_text)
        syncNow = view.findViewById(R.id.tv_sync_now)
        loaderLayout = view.findViewById(R.id.download_indicator_layout)


        toolbarTitle.text = getString(R.string.downloads)
        toolbarBack.visibility = View.INVISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE
        // The toolbar image ends up visible as the sync button, and its clicks go to onClick
        // together with those of the sync-now text.
        toolbarImage.setImageResource(R.drawable.ic_sync)
        toolbarImage.visibility = View.VISIBLE

        toolbarImage.setOnClickListener(this@DownlaodsFragment)
        syncNow.setOnClickListener(this@DownlaodsFragment)

        // The listener object overrides nothing, so only the interface's default members are used
        // for item clicks.
        adapter = SongAdapter(requireContext(),rvDownloads,object : ItemClickListener{},)
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvDownloads.layoutManager = linearLayoutManager
        // The !! throws if the RecyclerView has no item animator. A plain RecyclerView starts with
        // DefaultItemAnimator, which is a SimpleItemAnimator.
        val itemAnimator = rvDownloads.itemAnimator!!
        // Turning off change animations stops the cross-fade when a row is rebound after
        // notifyItemChanged, so rows that update in place do not flicker.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        rvDownloads.adapter = adapter

        // The rows are read on a background coroutine by DownloadsMusicLoader, which hands them to
        // the adapter on the main thread; GlobalScope is not tied to this fragment.
        if (isAdded) {
            GlobalScope.launch {
                DownloadsMusicLoader(this@DownlaodsFragment).load()
            }
        }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consumes every back press. It navigates up only when the network is connected, and it
        // disables itself first so it does not catch the next press. Offline, back does nothing.
        backCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isAdded) {
                        if (AppUtils.isNetworkConnected(requireActivity())) {
                            backCallback!!.isEnabled = false //System backpressed
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        // Registered without a lifecycle owner, so the callback stays active until onDestroyView
        // removes it by hand.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback as OnBackPressedCallback)

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_image -> {
                // Guards against a second request while one is in flight; syncing is set true just
                // before the request is enqueued.
                if (syncing) //for prevent clicking btnSync repeatedly
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.sync_already_start),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                else {
                    // Offline taps skip the request and go to the final else branch, which shows
                    // the no-internet snackbar without checking isVisible.
                    if (AppUtils.isNetworkConnected(requireContext())) {
                        if (showLoader)
                            loaderLayout.visibility = View.VISIBLE
                        syncing = true

                        val rotateAnimation =
                            AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
                        // Overrides the duration from the animation resource, so each turn of the
                        // icon takes 2000 ms.
                        rotateAnimation.duration = 2000
                        toolbarImage.startAnimation(rotateAnimation)

                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                            requireContext()
                        )

                        // A missing token becomes an empty string; the !! only settles the
                        // platform type returned by getString.
                        val accessToken = sharedPreferences.getString("access_token", "")!!

                        // A second connectivity check. Its else branch also hides the loader
                        // overlay and shows the snackbar only while the fragment is visible.
                        if (AppUtils.isNetworkConnected(requireContext())) {
                            val sendDownload: Call<GetDownloadListApiResponse> =
                                ApiClient.createApiService().getDownloadList(accessToken)!!

                            // The fragment itself is passed to the callback, so the response
                            // handler can reach its views and flags when the reply arrives.
                            sendDownload.enqueue(DownloadListCallback(this))
                        } else {
                            loaderLayout.visibility = View.GONE
                            if (isVisible) {
                                // Builds a custom snackbar: the default text is hidden and the
                                // floating toast layout is inserted at index 0 of the snackbar
                                // view, with the padding set to zero. Colour -1 is opaque white
                                // (0xFFFFFFFF).
                                val snackBar = Snackbar
                                    .make(
                                        rootView.findViewById<View>(R.id.downloads_layout)!!,
                                        "",
                                        Snackbar.LENGTH_SHORT
                                    )
                                (snackBar.view.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                                    View.INVISIBLE
                                (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                    R.layout.snackbar_toast_floating,
                                    null
                                )
                                    .apply {
                                        snackBar.view.setPadding(0, 0, 0, 0)

                                        (findViewById<View>(R.id.snackbar_toast_text) as TextView).apply {
                                            text = requireContext().getString(R.string.no_internet)
                                            setTextColor(-1)
                                        }

                                        (snackBar.view as Snackbar.SnackbarLayout).addView(
                                            this, 0
                                        )
                                    }
                                snackBar.show()
                            }
                        }
                    } else{
                        // Same custom snackbar as the inner offline branch, but it is shown even
                        // when the fragment is not visible, and the loader overlay is left as it
                        // was.
                        val snackBar = Snackbar
                            .make(
                                rootView.findViewById<View>(R.id.downloads_layout)!!,
                                "",
                                Snackbar.LENGTH_SHORT
                            )
                        (snackBar.view.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                            View.INVISIBLE
                        (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                            R.layout.snackbar_toast_floating,
                            null
                        )
                            .apply {
                                snackBar.view.setPadding(0, 0, 0, 0)

                                (findViewById<View>(R.id.snackbar_toast_text) as TextView).apply {
                                    text = requireContext().getString(R.string.no_internet)
                                    setTextColor(-1)
                                }

                                (snackBar.view as Snackbar.SnackbarLayout).addView(
                                    this, 0
                                )
                            }
                        snackBar.show()
                    }
                }
                // Runs on every path of the icon click, so the overlay request from sync-now
                // applies to one click only.
                showLoader = false
            }


            R.id.tv_sync_now -> {
                // Sync-now reuses the icon's handler through a synthetic click, with showLoader
                // raised so the overlay appears.
                showLoader = true
                toolbarImage.callOnClick()
            }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The !! relies on onViewCreated having created the callback. Removing it here keeps a
        // stale callback from navigating from a destroyed view.
        backCallback!!.remove()
    }

    /**
     * Downloads the song's image into the app cache and hands the finished file, a new key, the
     * database and this fragment to SaveAudioTask. NewApi lint warnings are suppressed for the
     * whole method.
     */
    @SuppressLint("NewApi")
    fun downloadImageToCache(context: Context, playlistModel: Song) {

        val db = AppDb.getInstance(context)
        // The local delegate is lazy, so the OkHttp client is built on first use, when
        // downloadFile is called.
        val downloader by lazy { FileDownloader(OkHttpClient()) }


        val secureRandom = SecureRandom()
        val keyGenerator = KeyGenerator.getInstance(
            "AES"
        )
        // Each call makes a new 256-bit AES key, seeded from SecureRandom. It is passed only to
        // SaveAudioTask.
        keyGenerator.init(256, secureRandom)
        val secretKey = keyGenerator.generateKey()

        // The name comes from the song id. For example, id 42 gives cacheDir/42.png, so
        // downloading the same song again writes to the same file.
        val fileName = playlistModel.id + ".png"
        val cacheDir = context.cacheDir
        val cacheFile = File(cacheDir, fileName)
        // This only asks the runtime to delete the file when the VM exits normally; it does not
        // delete it after saving.
        cacheFile.deleteOnExit()

        // throttleFirst lets through only the first progress event in each 2-second window. LATEST
        // keeps the newest event under backpressure. Downloading runs on the io scheduler and the
        // handlers run on the main thread. The three arguments are onNext, onError and onComplete,
        // so SaveAudioTask runs only after the stream completes successfully, and a failure goes
        // to ErrorToastConsumer instead.
        downloader.downloadFile(
            playlistModel.image.toString(),
            cacheFile
        ).throttleFirst(
            2L,
            TimeUnit.SECONDS
        ).toFlowable(
            BackpressureStrategy.LATEST
        ).subscribeOn(
            Schedulers.io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                ProgressLogger.INSTANCE,
                ErrorToastConsumer(context),
                SaveAudioTask(playlistModel, context, cacheFile, secretKey, db,this)
            )


    }


}
