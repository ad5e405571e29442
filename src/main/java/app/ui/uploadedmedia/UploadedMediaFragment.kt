/*
 * Shows the user's uploaded songs in a paged RecyclerView, or a prompt to create one when the
 * stored login flag is false. onCreateView inflates the layout and keeps its root in a companion
 * field. onViewCreated builds the SongAdapter and an endless scroll listener, and onResume then
 * empties the list and fetches page 0. Each later page is requested by the scroll listener through
 * loadUploadedSongs. The paging state lives in the companion object, so every instance shares it,
 * and onResume and reload both reset it.
 */
package app.ui.uploadedmedia

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.preference.PreferenceManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.UploadedSongResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import app.adapter.SongAdapter
import app.network.ApiClient
import app.callback.PlaybackCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadedMediaFragment : Fragment(), PlaybackCallback, View.OnClickListener {

    /**
     * Set in onViewCreated, so it exists before onResume reads it, because the fragment lifecycle
     * always runs onViewCreated before onResume.
     */
    lateinit var adapter: SongAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var rv_medialists: RecyclerView

    /**
     * Holds the most recent request; each load or reload overwrites it before enqueueing.
     */
    var uploadedSongCall: Call<UploadedSongResponse>? = null

    /**
     * The scroll listener reads these through the class name, and loadUploadedSongs, onResume and
     * reload all write them, so one shared set of paging flags covers every instance of the
     * fragment.
     */
    companion object {
        var isLoading = false
        var isLastPage = false

        /**
         * Stored so loadUploadedSongs can find the layout that anchors the offline snackbar.
         */
        @SuppressLint("StaticFieldLeak")
        var rootView: View? = null

        /**
         * Index of the last page requested. It is sent to the server as a string and multiplied by
         * pageSize to decide whether more rows remain.
         */
        var currentPage = 0
    }

    lateinit var btn_add_media: Button
    lateinit var fab_add_media: FloatingActionButton

    /**
     * Fetches the page numbered currentPage and appends it to the adapter. The scroll listener
     * calls it only after it has raised isLoading and advanced currentPage.
     */
    private fun loadUploadedSongs() {
        //getting access_token from central preferences
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        //checking internet connection
        if (AppUtils.isNetworkConnected(requireContext())) {
            //fetching recent uploaded songs
            val apiService = ApiClient.createApiService()

            // A missing access_token is sent as the default value that getString returns.
            uploadedSongCall = apiService.getMyMusic(prefs.getString("access_token", "")!!, currentPage.toString())!!
            uploadedSongCall!!.enqueue(object : Callback<UploadedSongResponse> {
                override fun onResponse(call: Call<UploadedSongResponse>, response: Response<UploadedSongResponse>) {
                    // The loader row is removed and isLoading is cleared for any response,
                    // successful or not. A non-2xx reply does not step currentPage back, unlike
                    // onFailure, so the next scroll asks for the following page.
                    adapter.removeLoadMore()
                    isLoading = false

                    if (response.isSuccessful) {

                        adapter.removeLoadMore()
                        isLoading = false

                        val uploadedSongResponse: UploadedSongResponse = response.body()!!
                        if (uploadedSongResponse.status!!) {
                            val data = uploadedSongResponse.data
                            if (data != null) {
                                adapter.addSongs(data)
                            }

                            val totalCount = uploadedSongResponse.totalCount
                            // Counts rows covered so far. For example, with pageSize 10 and
                            // totalCount 25, page 2 gives 20 < 25, so another page is offered,
                            // while page 3 gives 30, which is not below 25, so isLastPage stops
                            // further loads.
                            val p2 = uploadedSongResponse.pageSize!! * currentPage

                            // When totalCount is null, neither branch runs. No loader row is added
                            // and isLastPage stays false.
                            if (totalCount != null) {
                                if (totalCount > p2) {
                                    adapter.loadMoreVisible = true
                                    // An empty Song is appended as the extra row shown while
                                    // loadMoreVisible is set. removeLoadMore runs at the top of
                                    // the next response, before new data is added.
                                    adapter.addSong(Song())
                                } else {
                                    isLastPage = true
                                }
                            }
                        }
                    } else if (response.code() == 401) {
                        // The error body is read as JSON and its "msg" field is shown in a dialog.
                        // Other failing status codes are not reported to the user.
                        val message = JSONObject(
                            response.errorBody()!!.string())
                            .getString("msg")
                            .toString()
                        AppUtils.showErrorDialog(message, context)
                    }
                }

                // A network failure leaves the loader row for the next response to remove, clears
                // isLoading and steps currentPage back, so the next scroll requests the same page
                // again.
                override fun onFailure(call: Call<UploadedSongResponse>, t: Throwable) {
                    Log.d("TAG", "onFailure: ")
                    isLoading = false
                    if (currentPage > 0) currentPage = currentPage - 1
                }
            })
        } else {
            //creating snackbar
            val snackbar = Snackbar.make(
                rootView?.findViewById<View>(R.id.uploaded_media_fragment_layout)!!,
                "",
                Snackbar.LENGTH_SHORT
            )

            // Builds a custom offline snackbar. The default text is hidden, a separate white-text
            // layout is inserted at index 0, and the padding is removed so that layout fills the
            // bar.
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            //getting text view from root view of snackbar
            val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            //setting text visibility
            textView.visibility = View.INVISIBLE
            //instantiating inflater
            val mInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)

            val textViewToast =
                snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textViewToast.text = requireContext().getString(R.string.no_internet)
            textViewToast.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_uploaded_media, container, false)

        // Each view lookup reads the companion rootView that was just inflated, so these must
        // follow the inflate.
        btn_add_media = rootView!!.findViewById<Button>(R.id.btn_add_media)
        rv_medialists = rootView!!.findViewById<RecyclerView>(R.id.rv_medialists)
        fab_add_media = rootView!!.findViewById<FloatingActionButton>(R.id.fab_add_media)

        //setting click listeners
        btn_add_media.setOnClickListener(this)
        fab_add_media.setOnClickListener(this)

        return rootView!!
    }

    /**
     * Runs on every return to the fragment. When logged in, it discards the current list and
     * paging state and starts again from page 0.
     */
    override fun onResume() {
        super.onResume()

        //getting preferences
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        val logged_in = prefs.getBoolean("logged_in", false)
        if(!logged_in){
            // Without a login, the prompt include is shown and the list is hidden;
            // onActivityResult reverses this when it receives result code 1.
            requireView().findViewById<View>(R.id.include_create_new_playlist).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.include_medialist).visibility = View.GONE
        }else{
            //setting variables from companion object
            currentPage = 0
            isLoading = false
            isLastPage = false
            adapter.loadMoreVisible = false

            // Each pass removes the head of songs and reports that single removal. indexOf of the
            // first element resolves to 0, and the loop ends once itemCount reaches zero.
            while (adapter.itemCount > 0) {
                val position = adapter.songs!!.indexOf(adapter.songs!!.get(0))
                if (position > -1) {
                    adapter.songs!!.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }

            //getting access_token from central preferences
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

            //checking internet connection
            if (AppUtils.isNetworkConnected(requireContext())) {

                // The loading indicator is shown only while the fragment is attached and visible.
                if(isAdded && isVisible) {
                    requireView().findViewById<View>(R.id.uploaded_media_indicator_view).visibility = View.VISIBLE
                }

                val apiService = ApiClient.createApiService()

                //fetching recent uploaded songs
                uploadedSongCall = apiService.getMyMusic(prefs.getString("access_token", "")!!, currentPage.toString())!!
                // Page 0 is handed to UploadCallback, not to the inline callback that
                // loadUploadedSongs uses for later pages.
                uploadedSongCall!!.enqueue(UploadCallback(this))
            } else
                if(isVisible) {
                    //creating snackbar
                    val snackbar = Snackbar.make(
                        rootView?.findViewById<View>(R.id.uploaded_media_fragment_layout)!!,
                        "",
                        Snackbar.LENGTH_SHORT
                    )

                    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    //getting text view from root view of snackbar
                    val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                    //setting text visibility
                    textView.visibility = View.INVISIBLE
                    //instantiating inflater
                    val mInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)

                    val textViewToast =
                        snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    textViewToast.text = requireContext().getString(R.string.no_internet)
                    textViewToast.setTextColor(Color.WHITE)
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)
                    snackbar.show()
                }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //setup adapter
        adapter = SongAdapter(requireContext())
        linearLayoutManager = LinearLayoutManager(requireContext())
        rv_medialists.layoutManager = linearLayoutManager
        rv_medialists.itemAnimator = DefaultItemAnimator()
        rv_medialists.adapter = adapter
        // Paging is driven by the shared companion flags, so a load in flight or a reached last
        // page suppresses further loadMore calls.
        rv_medialists.addOnScrollListener(object: EndlessScrollListener(linearLayoutManager) {
            override fun isLoading(): Boolean {
                return UploadedMediaFragment.isLoading
            }

            override fun isLastPage(): Boolean {
                return UploadedMediaFragment.isLastPage
            }

            override fun loadMore() {
                // isLoading is raised before the request, so repeated scroll events do not start a
                // second fetch. currentPage is advanced first because loadUploadedSongs reads it
                // when building the call.
                UploadedMediaFragment.isLoading = true
                UploadedMediaFragment.currentPage = UploadedMediaFragment.currentPage + 1
                loadUploadedSongs()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result code 1 swaps back to the list view. Any other result leaves the visibility
        // unchanged.
        if (resultCode == 1) {
            requireView().findViewById<View>(R.id.include_create_new_playlist).visibility = View.GONE
            requireView().findViewById<View>(R.id.include_medialist).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        //getting preferences
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Both add controls behave alike. A logged-in user goes to the first upload step, and
        // anyone else is sent to LoginActivity.
        when (v?.id) {
            R.id.fab_add_media -> {
                val logged_in = prefs.getBoolean("logged_in", false)
                if (logged_in)
                    findNavController().navigate(R.id.step_1_Fragment)
                else
                    startActivity(Intent(context, LoginActivity::class.java))
            }
            R.id.btn_add_media -> {
                val logged_in = prefs.getBoolean("logged_in", false)
                if (logged_in)
                    findNavController().navigate(R.id.step_1_Fragment)
                else
                    startActivity(Intent(context, LoginActivity::class.java))
            }

        }
    }

    /**
     * Reload clears the list and paging state, then fetches page 0 again through the first page's
     * callback.
     */
    override fun reload() {
        currentPage = 0
        isLoading = false
        isLastPage = false
        adapter.loadMoreVisible = false
        // Unlike onResume, the list is emptied in one step and the whole adapter is refreshed with
        // a single notification.
        adapter.songs?.clear()
        adapter.notifyDataSetChanged()
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        uploadedSongCall = ApiClient.createApiService().getMyMusic(prefs.getString("access_token", "")!!, currentPage.toString())!!
        uploadedSongCall!!.enqueue(UploadCallback(this))
    }
}
