/*
 * Observes one page load of the video list and updates state kept on VideoListActivity: page,
 * videoList, adapter, scrollListener.loading and isFirstLoad. On success the page is appended to
 * videoList. Public-account items get their Vimeo link through viewModel.fetchVimeoVideo and
 * VimeoLinkObserver2, and other items make the recycler view reload the whole list. isScrollToTop
 * decides whether the full-screen loading view is shown and hidden and whether the list scrolls
 * back up.
 */
package app.splash

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.Observer
import app.resource.Resource
import com.app.vedicstudents.activity.VideoListActivity
import com.app.vedicstudents.model.videomodel.videolist.VideoListModel

class VideoListObserver(private val isScrollToTop: Boolean,
                        private val activity: VideoListActivity,
                        private val prefs: SharedPreferences) : Observer<Resource<VideoListModel>> {
    override fun onChanged(resource: Resource<VideoListModel>) {
        val binding = activity.binding
        // status: 0 loading, 1 success, -1 error
        when (resource!!.status!!) {
            0 -> {
                if (isScrollToTop) {
                    binding.includedBinding.root?.visibility = View.VISIBLE
                }
            }
            1 -> {
                // activity.accessToken is refreshed from the user_id preference before it is
                // passed to setMediaData below.
                activity.accessToken = prefs.getString("user_id", "") as String
                if (resource.data!!.status) {
                    binding.playerRecyclerView.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                    // The page counter advances only when the response status is true, so a failed
                    // page keeps its page number.
                    activity.page += 1
                    activity.videoList.addAll(resource.data!!.data.videoslist)
                    // Index i walks the new page; items are taken from the new page itself, which
                    // videoList now holds as well.
                    for (i in resource.data!!.data.videoslist.indices) {
                        if (resource.data!!.data.videoslist[i].is_public_account) {
                            //returns vimeo video id
                            val vimeoId = resource.data!!.data.videoslist[i].video_url
                                .removePrefix("https://player.vimeo.com/video/")
                            // Keeps the whole id when the Vimeo URL has no "?".
                            val videoId = vimeoId.substringBefore("?")
                            activity.viewModel.fetchVimeoVideo(videoId).observe(activity,
                                VimeoLinkObserver2(resource.data!!.data.videoslist[i], activity) //fetch video link for vimeo api for each item playlist  //model must be in array so use index
                            )
                        } else {
                            // Each non-public item hands the whole videoList to setMediaData, once
                            // per granted user, so the last user in grantedUsers is the last call
                            // applied for that item.
                            if (!activity.grantedUsers.isNullOrEmpty()) {
                                for (user in activity.grantedUsers!!) {
                                    binding.playerRecyclerView.setMediaData(activity.videoList,
                                        activity.isTemple, activity.accessToken, user)

                                }
                            } else binding.playerRecyclerView.setMediaData(
                                activity.videoList,
                                activity.isTemple,
                                activity.accessToken,
                                ""
                            )
                        }
                    }
                    // The adapter gets the same videoList instance that was just extended, and it
                    // is then fully redrawn.
                    activity.adapter!!.mediaObjects = activity.videoList
                    activity.adapter!!.notifyDataSetChanged()
                    if (isScrollToTop) {
                        binding.playerRecyclerView.smoothScrollToPosition(1)
                    }
                    activity.scrollListener.loading = false
                    // With 10 items per page and totalItems 30, this becomes true after the third
                    // page, when videoList.size reaches 30.
                    if (activity.videoList.size == resource.data!!.data.totalItems) activity.isFirstLoad =
                        false
                } else {
                    binding.playerRecyclerView.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                }
                if (isScrollToTop) {
                    binding.includedBinding.root?.visibility = View.GONE
                }
                binding.paginationProgressLayout.progressBar.visibility = View.GONE
            }
            -1 -> {
                // On error the list is hidden in favour of titleText, and both progress indicators
                // are cleared.
                binding.playerRecyclerView.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
                binding.paginationProgressLayout.progressBar.visibility = View.GONE
                if (isScrollToTop) {
                    binding.includedBinding.root?.visibility = View.GONE
                }
            }
        }
    }

}
