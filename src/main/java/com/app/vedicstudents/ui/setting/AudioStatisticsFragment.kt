/*
 * Shows a paged list of audio play-count statistics in a settings screen and fetches each page
 * from the API with the access token stored in default shared preferences. onCreateView binds and
 * configures the toolbar. onViewCreated builds the adapter and the endless scroll listener, resets
 * paging, and requests page zero. Each later page is requested by loadStatistics when the scroll
 * listener calls loadMore. currentPage, isLoading, isLastPage and a trailing placeholder Song row
 * in the adapter are shared between the listener and the response handlers, and tell the listener
 * whether another page may be fetched.
 */
package com.app.vedicstudents.ui.setting

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SongListAdapter
import app.network.ApiClient
import app.callback.PlaybackCallback
import app.setting.listener.AudioStatisticsBackListener
import app.setting.listener.AudioPlayCountCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AudioPlayCountResponse
import com.app.vedicstudents.model.Song
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioStatisticsFragment  : Fragment(), PlaybackCallback, View.OnClickListener {
    private lateinit var mediaLists: RecyclerView
    private lateinit var addMediaButton:FloatingActionButton
    /**
     * The scroll listener reads this flag and stays quiet while it is true. loadMore sets it, and
     * the inline response handlers clear it.
     */
    var isLoading: Boolean = false
    /**
     * Set once the server reports no page beyond currentPage, so the scroll listener stops asking
     * for more.
     */
    var isLastPage: Boolean = false

    private lateinit var  toolbarBack :ImageView
    private lateinit var  toolbarText :TextView
    private lateinit var  toolbarTitle :TextView
    private lateinit var  toolbarImage:ImageView
    private var rootView: View? = null
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: SongListAdapter
    /**
     * Zero-based page index sent to the API; it is raised before each scroll-triggered request and
     * lowered again on failure.
     */
    var currentPage = 0
    /**
     * Kept as a String because the API call takes both the page number and the page size as
     * strings.
     */
    private val pageSize:String = "15"


    /**
     * Holds only the most recently enqueued request; each new request overwrites it.
     */
    private var pendingCall: Call<AudioPlayCountResponse>? = null


    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_audio_statistics, container, false).apply {
        }
        rootView = root

        mediaLists = root.findViewById(R.id.rv_medialists)
        toolbarTitle = root.findViewById(R.id.toolbar_title)
        toolbarBack = root.findViewById(R.id.toolbar_back)
        toolbarImage = root.findViewById(R.id.toolbar_image)
        toolbarText = root.findViewById(R.id.toolbar_text)
        addMediaButton = root.findViewById(R.id.fab_add_media)
        addMediaButton.visibility = View.GONE

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        toolbarTitle.text = getString(R.string.title_home)
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE
        toolbarTitle.text = getString(R.string.settings_audio_statistics)
        // The back listener gets this fragment so it can act on it when the toolbar back arrow is
        // tapped.
        toolbarBack.setOnClickListener(AudioStatisticsBackListener(this))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SongListAdapter(requireContext(), view)
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mediaLists.layoutManager = layoutManager
        mediaLists.itemAnimator = DefaultItemAnimator()
        mediaLists.adapter = adapter



        mediaLists.addOnScrollListener(object :EndlessScrollListener(layoutManager){
            override fun isLoading(): Boolean
                = this@AudioStatisticsFragment.isLoading


            override fun isLastPage(): Boolean
                = this@AudioStatisticsFragment.isLastPage

            // isLoading is set before the page is raised, so that onFailure, which lowers the page
            // only while isLoading is true, undoes exactly this increment.
            override fun loadMore() {
                this@AudioStatisticsFragment.isLoading = true
                currentPage ++
                loadStatistics()
            }
        })

        // Paging state is reset each time the view is created, so a recreated view starts again
        // from page zero with no last-page flag.
        currentPage = INITIAL_PAGE
        isLoading = false
        isLastPage = false
        adapter.showLoader = false


        // Removes the first song on each pass and notifies the adapter for each removal. The loop
        // ends once the adapter reports no items.
        while (adapter.itemCount > 0) {
            val item = adapter.songs!![0]
            val index = adapter.songs!!.indexOf(item)
            if(index > -1) {
                adapter.songs!!.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        if (AppUtils.isNetworkConnected(requireContext())) {
            // The progress indicator is shown only while the fragment is visible; the request is
            // sent either way.
            if(isVisible)
                requireView().findViewById<View>(R.id.setting_audios_indicator_view).visibility = View.VISIBLE
            val statusTextView = rootView!!.findViewById<TextView>(R.id.tv_error_text)
            val apiService = ApiClient.createApiService()
            // The first page is handled by AudioPlayCountCallback with the error text view, not by
            // the inline callback that loadStatistics uses for later pages.
            pendingCall = apiService.getAudioPlayCount(prefs.getString("access_token", "")!!, currentPage.toString(), pageSize, null )
            pendingCall!!.enqueue(AudioPlayCountCallback(this, statusTextView))
        } else {
            if(isVisible) {
                val context = requireContext()
                val layoutView = rootView?.findViewById<View>(R.id.setting_audios_fragment_layout)
                // The snackbar is made with empty text. Its own text view is hidden, and a custom
                // floating layout is inserted at index 0 with the padding removed, so only the
                // custom message shows.
                val snackbar = Snackbar.make(layoutView!!, "", Snackbar.LENGTH_SHORT)

                val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                val snackTextView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                snackTextView.visibility = View.INVISIBLE
                val mInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val toastView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val toastTextView = toastView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                toastTextView.text = context.getString(R.string.no_internet)
                toastTextView.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(toastView, 0)
                snackbar.show()
            }
        }
    }

    override fun onClick(view: View?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        view?.id
    }

    /**
     * Requests currentPage with the same token and page size as the first load. It appends the
     * result to the adapter and decides whether another page may follow.
     */
    fun loadStatistics() {

        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())

        if (AppUtils.isNetworkConnected(requireContext())) {
            val apiService = ApiClient.createApiService()
            pendingCall = apiService.getAudioPlayCount(prefs.getString("access_token", "")!!, currentPage.toString(), pageSize, null )
            pendingCall!!.enqueue(object : Callback<AudioPlayCountResponse> {
                override fun onResponse(call: Call<AudioPlayCountResponse>, response: Response<AudioPlayCountResponse>) {
                    isLoading = false
                    if (response.isSuccessful) {
                        // drop the trailing loader item
                        adapter.showLoader = false
                        // The trailing row is removed only when it is non-null, before new songs
                        // are appended; a placeholder row is added back below if more pages
                        // remain.
                        val lastIndex = adapter.songs!!.size - 1
                        if (adapter.songs!![lastIndex] != null) {
                            adapter.songs!!.removeAt(lastIndex)
                            adapter.notifyItemRemoved(lastIndex)
                        }
                        isLoading = false
                        // A successful response is assumed to carry a body with a non-null status.
                        // When status is false, nothing is appended and isLastPage is left
                        // unchanged.
                        val body = response.body()!!
                        if (body.status!!) {
                            val data = body.data
                            if (data != null) {
                                adapter.addSongs(data.audioList!!)
                            }
                            // Pages are zero-based. With totalPages 3 and currentPage 1, 3 > 2, so
                            // a placeholder Song is added for the next scroll. With currentPage 2,
                            // 3 > 3 is false, so isLastPage becomes true.
                            if(data?.totalPages!! > (currentPage+1) ) {
                                adapter.showLoader = true
                                adapter.addSong(Song())
                            } else {
                                isLastPage = true
                            }
                        }
                    } else if (response.raw().code == 401) {
                        //unauthorized access token
                        val errorBody = response.errorBody()!!.string()
                        // On 401, the error body is parsed as JSON and its "msg" field is shown in
                        // a dialog. Any other failed status code only clears isLoading.
                        val msg = JSONObject(errorBody).getString("msg").toString()
                        AppUtils.showErrorDialog(msg, context)
                    }
                }

                // The loader row stays, and the page is stepped back so scrolling asks for it
                // again.
                override fun onFailure(call: Call<AudioPlayCountResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: " + t.message)
                    // When this request came from retryLoad rather than loadMore, isLoading was
                    // never set. In that case the page is left as it is.
                    if (isLoading) {
                        isLoading = false
                        currentPage--
                    }
                }
            })
        } else {
            // Unlike the first load, this offline message is shown without checking whether the
            // fragment is visible.
            val context = requireContext()
            val layoutView = rootView?.findViewById<View>(R.id.setting_audios_fragment_layout)
            val snackbar = Snackbar.make(layoutView!!, "", Snackbar.LENGTH_SHORT)

            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val snackTextView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            snackTextView.visibility = View.INVISIBLE
            val mInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val toastView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val toastTextView = toastView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastTextView.text = context.getString(R.string.no_internet)
            toastTextView.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(toastView, 0)
            snackbar.show()
        }
    }

    /**
     * Asks again for the current page without changing currentPage or isLoading.
     */
    override fun retryLoad() {
        loadStatistics()
    }

}
