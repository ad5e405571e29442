/*
 * Shows one performer: name and cover from the arguments, the details reply handed to
 * PerformerDetailCallback2, and a song list loaded 10 at a time through PerformerDetailCallback.
 * The intro clip's MediaPlayer, scheduler and task sit in public fields that this class only uses
 * and clears. showPlayer, pauseAudio, resumeAudio and refreshAudio keep the play icon in step with
 * the player. Paging state is currentPage, isLastPage and the visibility of the load-more bar.
 * onViewCreated resets the page and requests details, then songs, and onDestroyView releases the
 * player.
 */
package com.app.vedicstudents.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SongAdapter2
import app.listeners.PerformerDetailCallback
import app.listeners.PerformerDetailCallback2
import app.listeners.PerformerScrollListener
import app.network.ApiClient
import app.ui.binding.ActivityDetailBinding
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.bumptech.glide.Glide
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * A performer's page: the performer's details with the intro clip, gratitude, QR and Telegram
 * actions (wired by PerformerDetailCallback2), and the performer's songs page by page.
 */
class PerformerDetailFragment : Fragment() {

    companion object {
        const val DEFAULT_ID = 0
        const val DEFAULT_INDEX = 0
        const val FLAG = 0
        const val classInit = 0
    }

    /**
     * Songs per page, a string because getAudioPerformers takes its paging values as strings.
     */
    private val pageSize = "10"
    val logTag: String = PerformerDetailFragment::class.java.simpleName
    lateinit var binding: ActivityDetailBinding
    lateinit var adapter: SongAdapter2
    /**
     * Never given a player in this class. Every use here goes through ?., so play, pause and
     * resume leave the player alone while it is null and only change the icon.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * refreshAudio shuts it down with shutdownNow and sets it to null, so a later clip needs a new
     * scheduler.
     */
    @JvmField var scheduler: ScheduledExecutorService? = null
    @JvmField var positionRunnable: Runnable? = null
    @JvmField var scheduledTask: ScheduledFuture<*>? = null
    @JvmField var performerId: String? = null
    @JvmField var performerName: String? = null
    @JvmField var performerImage: String? = null
    /** The id the shared performer link names. */
    @JvmField var shareLink: String? = null
    var shareTitle: String? = null
    var imageUrl: String? = null
    /**
     * Zero-based, and reset to 0 in onViewCreated. loadSongs sends whatever value it holds, so a
     * caller asking for the next page must move it on first.
     */
    var currentPage = 0
    var isLastPage = false
    /** A page is on its way while the load-more bar shows; PerformerDetailCallback hides it with the reply. */
    val loading get() = binding.loadMore.progressBar.visibility == View.VISIBLE
    var isRequestingUrl = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDetailBinding.inflate(inflater, container, false)
        // A missing argument stays null, and a null performerName leaves the title text empty.
        performerId = arguments?.getString("performerId")
        performerName = arguments?.getString("performerName")
        performerImage = arguments?.getString("performerImage")
        // The share fields start as copies of the arguments: the link is the performer id, the
        // title is the name, and the image is the cover URL.
        shareLink = performerId
        shareTitle = performerName
        imageUrl = performerImage
        binding.titleText.text = performerName
        // Glide ties this load to the fragment's lifecycle, so the load is dropped if the fragment
        // goes away first.
        Glide.with(this).load(performerImage).into(binding.coverImage)
        adapter = SongAdapter2(requireActivity(), null)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerList.adapter = adapter
        // Scroll changes of the outer container go to PerformerScrollListener along with this
        // fragment; the RecyclerView itself gets no scroll listener.
        binding.scrollContainer.setOnScrollChangeListener(PerformerScrollListener(this))
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view made again (back from another screen) starts over with a fresh list.
        currentPage = 0
        isLastPage = false
        // Details are fetched only when online, but songs are requested either way, and loadSongs
        // shows the no-internet snackbar itself.
        if (AppUtils.isNetworkConnected(requireContext())) {
            binding.includedLayout.frameLayout.visibility = View.VISIBLE
            val accessToken = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("access_token", "")!!
            ApiClient.createApiService().getPerformerDetail(accessToken, performerId.toString())
                .enqueue(PerformerDetailCallback2(this))
        }
        loadSongs()
    }

    override fun onDestroyView() {
        // The clip must not play on, nor its position updates run, without this page.
        refreshAudio()
        super.onDestroyView()
    }

    /** Plays the clip once it is prepared. */
    fun showPlayer() {
        // With no player this only switches the icon to pause.
        mediaPlayer?.start()
        binding.shareIcon.setImageResource(R.drawable.ic_pause)
    }

    /**
     * pauseAudio and resumeAudio change the player's state and the shareIcon image, which serves
     * as the play/pause button.
     */
    fun pauseAudio() {
        mediaPlayer?.pause()
        binding.shareIcon.setImageResource(R.drawable.ic_play)
    }

    fun resumeAudio() {
        mediaPlayer?.start()
        binding.shareIcon.setImageResource(R.drawable.ic_pause)
    }

    /** Back from the performer page. */
    fun performAction() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /** Stops a clip left playing, so the audio bar starts again from idle. */
    fun refreshAudio() {
        // shutdownNow cancels queued position updates before the player is released. Both fields
        // are then set to null, so later ?. calls skip them.
        scheduler?.shutdownNow()
        scheduler = null
        mediaPlayer?.release()
        mediaPlayer = null
        binding.shareIcon.setImageResource(R.drawable.ic_play)
        // The seek bar returns to 0 and the icon to play, matching a player that no longer exists.
        binding.seekBar.progress = 0
    }

    /** Shows the gratitude (payment) button only for a performer with payment options. */
    fun setPaymentVisible(visible: Boolean) {
        // GONE, unlike INVISIBLE, also gives up the button's space.
        binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Loads page currentPage of the performer's songs. */
    fun loadSongs() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            // The previous page's placeholder row gives way to the load-more bar, so the new songs
            // follow the last song.
            if (adapter.loading) adapter.removeLoadingItem()
            // The loading property reads this visibility, so the page counts as in flight until
            // the callback hides the bar.
            binding.loadMore.progressBar.visibility = View.VISIBLE
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Only a logged-in user sends the stored token; otherwise the token argument is null.
            val accessToken = if (prefs.getBoolean("logged_in", false)) prefs.getString("access_token", "") else null
            ApiClient.createApiService()
                .getAudioPerformers(accessToken, performerId.toString(), currentPage.toString(), pageSize)
                .enqueue(PerformerDetailCallback(this, binding.subtitleText))
        } else {
            // Offline, the bar is never shown, so loading stays false.
            AppUtils.showSnackBar(requireContext(), binding.rootLayout, R.string.no_internet)
        }
    }
}
