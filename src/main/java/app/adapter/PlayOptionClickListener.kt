/*
 * Handles a tap on one entry of the song options sheet by comparing option.title with localized
 * strings for download, add to playlist, share, view album, playback speed and embed iframe. Each
 * branch works on owner.currentSong, which is treated as either a Song or a SongEntity. Most
 * branches check the network first and show owner's no-internet dialog when it is down. They then
 * close the sheet through owner.collapseBottomSheet. The checks are separate if statements rather
 * than an else chain, so each comparison runs on every tap.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.SongEntity
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.PlayOption
import com.app.vedicstudents.model.Song
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PlayOptionClickListener(
    private val option: PlayOption,
    private val owner: SongOptionsController,
    private val holder: SongOptionsController.OptionHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // When owner.context is null the right side is null, so a non-null title matches no branch
        // and nothing happens.
        if (option.title == owner.context?.getString(R.string.play_option_download)) {

            val network = AppUtils.isNetworkConnected(owner.context)

            if (network) {

                val preferences = PreferenceManager.getDefaultSharedPreferences(owner.context)
                // The flag is read from the default shared preferences and defaults to false, so a
                // missing key sends the user to LoginActivity instead of downloading.
                val isLoggedIn = preferences.getBoolean("logged_in", false)

                if (!isLoggedIn) {
                    val intent = Intent(owner.context, LoginActivity::class.java)
                    owner.context!!.startActivity(intent)
                } else {

                    // Only a Song starts a download; for a SongEntity this branch just collapses
                    // the sheet.
                    if (owner.currentSong is Song) {

                        val song = owner.currentSong as Song

                        // The stored audio id is looked up from the song DAO by the song id, which
                        // must be non-null.
                        val audioId = owner.db.getSongDao().getAudioId(song.id!!)
                        owner.db.getSongDao().isDownloaded(song.id!!)

                        // BindDownloadTask runs on the main thread 300 ms later, not inside this
                        // click.
                        Handler(Looper.getMainLooper()).postDelayed(
                            BindDownloadTask(
                                audioId,
                                song,
                                owner,
                                holder
                            ), 300
                        )

                    }
                }

                // This runs after both the login redirect and the download scheduling, with false;
                // the offline path passes true instead.
                owner.collapseBottomSheet(false)
            } else {
                owner.showNoInternetDialog()
                owner.collapseBottomSheet(true)
            }
        }

        if (option.title == owner.context?.getString(R.string.play_option_add_to_playlist)) {

            // Any currentSong that is not a Song is cast to SongEntity, so another type throws
            // ClassCastException.
            val audioId = if (owner.currentSong is Song) {
                (owner.currentSong as Song).id.toString()
            } else {
                (owner.currentSong as SongEntity).id.toString()
            }

            val isAvailable = AppUtils.isNetworkConnected(owner.context!!)

            if (isAvailable) {
                val intent = Intent(owner.context, AddToPlaylistScreenActivity::class.java)
                intent.putExtra("audio_id", audioId)
                owner.context?.startActivity(intent)
            } else {
                owner.showNoInternetDialog()
            }

            // The sheet is collapsed whether or not the playlist screen was opened.
            owner.collapseBottomSheet(true)
        }

        if (option.title == owner.context?.getString(R.string.play_option_share)) {

            val preferences = PreferenceManager.getDefaultSharedPreferences(owner.context)

            if (owner.currentSong is Song) {

                val item = owner.currentSong as Song
                // A null deeplink_img is replaced with an empty string on the song object itself,
                // so the later deeplink_img!! cannot throw.
                if (item.deeplink_img == null) {
                    item.deeplink_img = ""
                }

                val isAvailable = AppUtils.isNetworkConnected(owner.context)

                if (isAvailable) {

                    // owner.interfaceClass is told about the share before the link is built; the
                    // id must convert to Int.
                    owner.interfaceClass.onPlay("share", item.id!!.toInt())

                    // The playback type stored in preferences is passed to shareAudioLink as an
                    // argument.
                    val playbackQuality = AppUtils.getPlaybackType(preferences)

                    AppUtils.shareAudioLink(
                        BaseActivity.context,
                        item.id!!,
                        item.category?.id!!,
                        item.title!!,
                        item.performer!!.name,
                        item.deeplink_img!!,
                        playbackQuality,
                        "audio", ""
                    )

                } else {
                    owner.showNoInternetDialog()
                }

            } else {

                // Unlike the Song path, the null deeplinkImg default here is applied only when the
                // network is connected.
                val i = owner.currentSong as SongEntity

                val connected = AppUtils.isNetworkConnected(owner.context)

                if (connected) {

                    if (i.deeplinkImg == null) {
                        i.deeplinkImg = ""
                    }

                    val playbackQuality = AppUtils.getPlaybackType(preferences)

                    AppUtils.shareAudioLink(
                        BaseActivity.context,
                        i.audioId,
                        i.categoryId,
                        i.title,
                        i.performerName,
                        i.deeplinkImg!!,
                        playbackQuality, "audio", ""
                    )
                } else {
                    owner.showNoInternetDialog()
                }
            }

            owner.collapseBottomSheet(true)
        }

        if (option.title == owner.context?.getString(R.string.play_option_view_album)) {

            if (AppUtils.isNetworkConnected(owner.context)) {

                // The sliding player panel is collapsed before navigating, so the song list is
                // shown beneath it.
                BaseActivity.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

                if (owner.currentSong is Song) {

                    val item = owner.currentSong as Song

                    val bundle = Bundle()
                    // The song list destination receives categoryName, categoryId and
                    // subcategoryId; for a Song each of these must be non-null or !! throws.
                    bundle.putString("categoryName", item.subcategory?.name!!)
                    bundle.putInt("categoryId", item.category!!.id!!.toInt())
                    bundle.putInt("subcategoryId", item.sub_category_id!!.toInt())
                    BaseActivity.navController.navigate(R.id.navigation_songlist, bundle, null)

                } else {
                    val item = owner.currentSong as SongEntity
                    val bundle = Bundle()
                    bundle.putString("categoryName", item.categoryName)
                    bundle.putInt("categoryId", item.categoryId.toInt())
                    bundle.putInt("subcategoryId", item.subcategoryId.toInt())
                    BaseActivity.navController.navigate(R.id.navigation_songlist, bundle, null)
                }
            } else {
                owner.showNoInternetDialog()
            }

            owner.collapseBottomSheet(true)
        }

        if (option.title == owner.context?.getString(R.string.play_option_playback_speed)) {

            val playbackOptions = ArrayList<PlayOption>()
            // A new adapter is built for the current playback item and attached to the shared
            // BaseActivity.playbackSpeedList on every tap, replacing the previous one.
            val adapter =
                PlaybackSpeedAdapter(owner.context, BaseActivity.playbackController!!.currentItem!!)
            val layoutManager = LinearLayoutManager(owner.context, RecyclerView.VERTICAL, false)
            BaseActivity.playbackSpeedList.layoutManager = layoutManager
            BaseActivity.playbackSpeedList.itemAnimator = DefaultItemAnimator()
            BaseActivity.playbackSpeedList.adapter = adapter

            val speedOptions: Array<String> =
                owner.context!!.resources.getStringArray(R.array.playback_speed)

            // Each string in R.array.playback_speed becomes one PlayOption with the check icon.
            speedOptions.toList()
                .forEach { title -> playbackOptions.add(PlayOption(title, R.drawable.ic_check_24)) }

            // Items are added one at a time, each announced at the last index. For example, three
            // speeds added to an empty list are inserted at positions 0, 1 and 2.
            playbackOptions.forEach {
                adapter.playOptions?.add(it)
                adapter.notifyItemInserted(adapter.playOptions!!.size - 1)
            }

            // The options sheet is collapsed and the separate speed sheet is expanded so the speed
            // list takes its place.
            BaseActivity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            BaseActivity.bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_EXPANDED

            owner.collapseBottomSheet(true)
        }

        if (option.title == owner.context?.getString(R.string.play_option_embed_iframe)) {
            owner.showEmbedIframeDialog.onClick()
            owner.collapseBottomSheet(true)
        }
    }
}
