/*
 * Shows the songs of one featured list, fetched page by page from the server, and only while the
 * user is logged in. onCreateView builds a ScrollableListBinding from the inflated views, reads
 * the list id, name and image from the arguments, attaches the click, scroll and back handlers,
 * and sets up the RecyclerView. onResume then either restarts loading from page 0, or opens
 * LoginActivity and sets the shared loginLaunched flag so the next resume leaves the screen.
 * loadSongs requests the page at currentPage and appends its songs, adding a load-more row while
 * pages remain. This class only resets currentPage to 0 and never advances it, and navigateBack is
 * the single exit used by both the back callback and the post-login resume.
 */
package com.app.vedicstudents.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StrictMode
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.FeaturedAudioListResponse
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import androidx.cardview.widget.CardView
import app.adapter.SongAdapter2
import app.download.DownloadCounter
import app.listeners.FeaturedAudioCallback
import app.listeners.FeaturedListBackClickListener
import app.listeners.FeaturedListScrollListener
import app.listeners.QrCodeDialogClickListener
import app.listeners.PerformerImageClickListener
import app.network.ApiClient
import app.callback.PlaybackCallback
import app.ui.binding.ProgressStatusBinding
import app.ui.binding.ScrollableListBinding
import app.util2.AppUtils
import app.viewmodel.AppShareViewModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PlaybackCallback through reload and loadSongs, and is handed as `this` to each
 * listener it creates, so those objects can call back into it.
 */
class FeaturedListDetailsFragment : Fragment(), PlaybackCallback {
    /**
     * Companion state is shared by every instance, so a login started from one instance decides
     * what the next resume of any instance does.
     */
    companion object {
        // Set while the login screen is shown, so returning without logging in leaves this screen
        var loginLaunched: Boolean = false
    }

    /**
     * Registered in onCreateView and removed in onDestroyView; navigateBack disables it before
     * leaving so it stops intercepting back presses.
     */
    lateinit var backCallback: OnBackPressedCallback
    lateinit var adapter: SongAdapter2
    lateinit var layoutManager: LinearLayoutManager
    var loading = false
    var currentPage = 0
    /**
     * Sent as a string query value together with the stringified id and page number.
     */
    val pageSize = "15"
    var lastPageReached = false
    /**
     * Stays -1 when no arguments are supplied; it is sent as a string in every request and in the
     * share link.
     */
    @JvmField var featureListId = -1
    @JvmField var featureListName = ""
    lateinit var prefs: SharedPreferences
    @JvmField var imageUrl = ""
    /**
     * Holds only the most recent request, which is the one onDestroyView cancels.
     */
    var audioListCall: Call<FeaturedAudioListResponse>? = null
   lateinit var binding: ScrollableListBinding

    lateinit var viewModel: AppShareViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = layoutInflater.inflate(R.layout.fragment_featured_list_details, container, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without one of these ids fails here rather than later inside the binding.
        val nestedScrollView = v.findViewById<NestedScrollView>(R.id.NestedScrollView)
            ?: throw missingView(v, R.id.NestedScrollView)
        val cvPerformerImage = v.findViewById<CardView>(R.id.cvPerformerImage)
            ?: throw missingView(v, R.id.cvPerformerImage)
        val indicatorView = v.findViewById<View>(R.id.feature_detail_indicator_view)
            ?: throw missingView(v, R.id.feature_detail_indicator_view)
        val progressBinding = ProgressStatusBinding.bind(indicatorView)
        val featureListTitle = v.findViewById<TextView>(R.id.featureListTitle)
            ?: throw missingView(v, R.id.featureListTitle)
        val ivPerformerImage = v.findViewById<ImageView>(R.id.ivPerformerImage)
            ?: throw missingView(v, R.id.ivPerformerImage)
        val iv_seperator = v.findViewById<ImageView>(R.id.iv_seperator)
            ?: throw missingView(v, R.id.iv_seperator)
        val recyclerView = v.findViewById<RecyclerView>(R.id.rc_songs_list)
            ?: throw missingView(v, R.id.rc_songs_list)
        val toolbar_back = v.findViewById<ImageView>(R.id.toolbar_back)
            ?: throw missingView(v, R.id.toolbar_back)
        val toolbar_share = v.findViewById<ImageView>(R.id.toolbar_share)
            ?: throw missingView(v, R.id.toolbar_share)
        val tv_error_text= v.findViewById<TextView>(R.id.tv_error_text)
            ?: throw missingView(v, R.id.tv_error_text)
        val tvPopularListen = v.findViewById<TextView>(R.id.tvPopularListen)
            ?: throw missingView(v, R.id.tvPopularListen)
        // The cast requires the layout's root to be a FrameLayout, otherwise it throws
        // ClassCastException.
        binding = ScrollableListBinding(
            v as android.widget.FrameLayout,
            nestedScrollView,
            cvPerformerImage,
            progressBinding,
            featureListTitle,
            ivPerformerImage,
            iv_seperator,
            recyclerView,
            toolbar_back,
            toolbar_share,
            tv_error_text,
            tvPopularListen
        )
        viewModel = ViewModelProvider(this).get(AppShareViewModel::class.java)
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())


        // The `!!` calls throw when arguments exist but lack the name or image key; with no
        // arguments the fields keep their defaults.
        if (arguments != null) {
            featureListId = requireArguments().getInt("featureListID")
            featureListName = requireArguments().getString("featureListName")!!
            imageUrl = requireArguments().getString("featureListImage")!!
        }
        binding.firstIcon.setOnClickListener(FeaturedListBackClickListener(this))
        binding.secondIcon.setOnClickListener(PerformerImageClickListener(this@FeaturedListDetailsFragment))
        binding.imageView.setOnClickListener(QrCodeDialogClickListener(this))
        Glide.with(requireActivity()).load(imageUrl).into(binding.imageView)
        binding.titleText.text = featureListName

        adapter = SongAdapter2(requireActivity(), null)
        layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // Scroll events come from the outer NestedScrollView, not from the RecyclerView.
        binding.scrollView.setOnScrollChangeListener(FeaturedListScrollListener(this@FeaturedListDetailsFragment))
        // Enabled from creation, so every back press reaches navigateBack; when that method
        // declines to leave, the press is still consumed and nothing happens.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()

            }
        }

        // Added without a lifecycle owner, so onDestroyView has to remove it by hand.
        requireActivity().getOnBackPressedDispatcher().addCallback(backCallback);
        return binding.rootLayout
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        backCallback.remove()
        // Cancelling keeps a late response from touching views that no longer exist.
        audioListCall?.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 101 with its first result granted triggers the share; a denial or any
        // other code is just passed on to super.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.shareFeatureLink(
                requireActivity(),
                featureListId.toString(),
                featureListName,
                imageUrl,
                binding.imageView
            )
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Three paths: logged in with no pending login reloads from page 0; not logged in opens
        // the login screen and sets the flag; flag already set clears it and leaves. For example,
        // a logged-out user opens the screen, the first resume launches login, and the resume
        // after LoginActivity closes navigates back even if the login succeeded.
        if(!loginLaunched)
           {
               if (prefs.getBoolean("logged_in", false)){

                   // The flag is already false here; the resume-after-login branch below clears it
                   // before navigating away.
                   loginLaunched = false
                   // Resetting the paging state and clearing the adapter makes every resume,
                   // including returning from another screen, reload the list from the first page.
                   currentPage = 0
                   loading = false
                   lastPageReached = false
                   adapter.clearSongs()


                   val tv_error_text = requireView().findViewById<TextView>(R.id.tv_error_text)
                   if (AppUtils.isNetworkConnected(requireActivity())) {
                       if (isAdded) {
                           binding.progressBinding.frameLayout.visibility = View.VISIBLE
                       }

                       val apiService = ApiClient.createApiService()
                       // Inside this branch logged_in is already true, so the token is read,
                       // defaulting to an empty string when none is stored.
                       val accessToken = if (PreferenceManager.getDefaultSharedPreferences(
                               requireActivity()
                           )
                               .getBoolean("logged_in", false)
                       ) PreferenceManager.getDefaultSharedPreferences(requireActivity())
                           .getString("access_token", "") else null
                       audioListCall = apiService.getFeaturedAudioList(
                           accessToken,
                           featureListId.toString(),
                           currentPage.toString(),
                           pageSize
                       )

                       // The first page is handled by FeaturedAudioCallback, not by the inline
                       // callback that loadSongs uses for later requests.
                       audioListCall!!.enqueue(FeaturedAudioCallback(this, tv_error_text))

                   }else
                   {
                       // Hides the Snackbar's own text, inflates a custom layout carrying the
                       // no-internet string, removes the default padding and inserts the layout as
                       // the first child. The same pattern is repeated twice in loadSongs.
                       Snackbar.make(requireView(),"",Snackbar.LENGTH_SHORT).also {
                           (it.view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text).visibility = View.INVISIBLE
                           val snackBarView: View = LayoutInflater.from(requireActivity()).inflate(R.layout.snackbar_toast_floating,null)

                           snackBarView.findViewById<TextView>(R.id.snackbar_toast_text).text = getString((R.string.no_internet))
                           it.view.setPadding(0,0,0,0)
                           (it.view as Snackbar.SnackbarLayout).addView(snackBarView,0)
                       }.show()
                   }

               }
               else{
                   loginLaunched = true
                   startActivity(Intent(requireActivity(), LoginActivity::class.java))
                   requireActivity().overridePendingTransition(
                       R.anim.slide_in_up,
                       R.anim.slide_out_up
                   )
               }
           }else{
               loginLaunched = false
               navigateBack()
       }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the process-wide VM policy with a builder default that enables no checks,
        // affecting the whole app, not just this fragment.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * Loads whatever page currentPage points to; nothing is reset first.
     */
    override fun reload() {
        loadSongs()
    }

    override fun loadSongs() {
        // The `!!` throws if the fragment is detached and has no context.
        if (AppUtils.isNetworkConnected(context?.applicationContext!!)) {
            val apiService = ApiClient.createApiService()
            audioListCall = apiService.getFeaturedAudioList(
                if (PreferenceManager.getDefaultSharedPreferences(
                        requireActivity()
                    )
                        .getBoolean("logged_in", false)
                ) PreferenceManager.getDefaultSharedPreferences(requireActivity())
                    .getString(
                        "access_token",
                        ""
                    ) else null, featureListId.toString(), currentPage.toString(),
                pageSize
            )
            audioListCall!!.enqueue(object : Callback<FeaturedAudioListResponse> {
                override fun onResponse(
                    call: Call<FeaturedAudioListResponse>,
                    response: Response<FeaturedAudioListResponse>
                ) {
                    // The adapter is cleared for the first page before anything is checked, so even
                    // a failed or unauthorised first-page response empties the current list; a later
                    // page only drops the load-more row.
                    if (currentPage == 0) adapter.clearSongs() else if (adapter.loading) adapter.removeLoadingItem()
                    // Cleared once any response arrives, whatever its outcome; onFailure leaves it
                    // unchanged.
                    loading=false
                    if (response.isSuccessful) {
                        // Both `!!` calls throw if a successful response has no body or no status.
                        val body = response.body()!!
                        if (body.status!!) {
                            val featureListSongs =
                                body.data?.audioList?.let { AppUtils.filterSongs(requireActivity(),it) }
                            if (featureListSongs != null) {
                                adapter.addSongs(featureListSongs)
                            }
                            val totalPages = body.data?.totalPages
                            val totalSongsInFeatureList = body.data?.totalItems
                            // With totalPages 3, page 0 gives 1 < 3, so a loading row is added;
                            // page 2 gives 3 < 3, which is false, so lastPageReached is set. When
                            // totalItems is null neither happens, and totalPages!! throws if it is
                            // null while totalItems is present.
                            if (totalSongsInFeatureList != null) {
                                if (currentPage + 1 < totalPages!!) {
                                    adapter.addLoadingItem()
                                } else {
                                    lastPageReached = true
                                }
                            }
                        }else{
                            // A false status shows the same no-internet message as a missing
                            // connection.
                            Snackbar.make(requireView(),"",Snackbar.LENGTH_SHORT).also {
                                (it.view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text).visibility = View.INVISIBLE
                                val snackBarView: View = LayoutInflater.from(requireActivity()).inflate(
                                    R.layout.snackbar_toast_floating,null)

                                snackBarView.findViewById<TextView>(R.id.snackbar_toast_text).text = getString((R.string.no_internet))
                                it.view.setPadding(0,0,0,0)
                                (it.view as Snackbar.SnackbarLayout).addView(snackBarView,0)
                            }.show()
                        }
                    } else if (response.code() == 401) {

                        // Expects a JSON error body with a "msg" field; JSONObject or getString
                        // throws if the body is not JSON or the field is absent. Status codes
                        // other than 401 are silently ignored.
                        val errorBody = response.errorBody()!!
                        val errorResponseBody = JSONObject(
                            errorBody
                                .string()
                        )
                        val errorMessage =
                            errorResponseBody.getString("msg").toString()
                        AppUtils.showErrorDialog(errorMessage, context)
                    }
                }

                // Only the progress overlay is hidden; the adapter and paging fields keep their
                // values.
                override fun onFailure(call: Call<FeaturedAudioListResponse>, t: Throwable) {
                    Log.d(
                        "TAG",
                        "onFailure: "
                    )
                    binding.progressBinding.frameLayout.visibility = View.GONE
                }
            })
        } else {
            Snackbar.make(requireView(),"",Snackbar.LENGTH_SHORT).also {
                (it.view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text).visibility = View.INVISIBLE
                val snackBarView: View = LayoutInflater.from(requireActivity()).inflate(R.layout.snackbar_toast_floating,null)

                snackBarView.findViewById<TextView>(R.id.snackbar_toast_text).text = getString((R.string.no_internet))
                it.view.setPadding(0,0,0,0)
                (it.view as Snackbar.SnackbarLayout).addView(snackBarView,0)
            }.show()
        }
    }

    /**
     * Leaves only when the fragment is visible and DownloadCounter.count is zero or less; with a
     * count of 2, for example, the call does nothing.
     */
    fun navigateBack() {
        if (isVisible) {
            if (DownloadCounter.count <= 0) {
                activity?.overridePendingTransition(0, 0)
                // Disabling before navigateUp means later back presses go to the dispatcher's
                // other handlers rather than back to this method.
                backCallback.isEnabled=false
                NavHostFragment.findNavController(this@FeaturedListDetailsFragment).navigateUp()
            }
        }
    }
}
