/*
 * Renders one of three lists of audio rows, picked by listType, into a RecyclerView. The daily,
 * weekly and monthly lists are public and filled from outside; getItemCount and onBindViewHolder
 * both switch on listType, so that value decides both the row count and which list each position
 * indexes. Each bind fills title, performer, genre, a premium badge, download icons and cover
 * image from the item's audio, then works out an access flag from is_contribute and the
 * subcategory's granted-user list. That flag, with the item, is handed to separate listeners for
 * add, download and whole-row taps, whose classes differ per list.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.Daily
import com.app.vedicstudents.model.homenewdata.Monthly
import com.app.vedicstudents.model.homenewdata.Weekly
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import app.databinding.LayoutSubCategoryBinding
import app.PreferenceHelper

/**
 * The constructor context is used only to open the database; binding reads the context from each
 * holder's view.
 */
class SubcategoryAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dailyList: ArrayList<Daily> = ArrayList()
    var monthlyList: ArrayList<Monthly> = ArrayList()
    var weeklyList: ArrayList<Weekly> = ArrayList()
    /**
     * Expected to be "daily", "weekly" or "monthly"; any other value yields an empty list.
     */
    var listType = "daily"
    val database : AppDb

    init {
        // Obtained once per adapter from AppDb.getInstance.
        database = AppDb.getInstance(context)

    }

    override fun getItemCount(): Int {
        // An unknown listType returns 0, so onBindViewHolder is never asked to bind a row for it
        // and its when needs no else branch.
        return when (listType) {
            "daily" -> dailyList.size
            "weekly" -> weeklyList.size
            "monthly" -> monthlyList.size
            else -> 0
        }
    }

    /**
     * All three lists share one row layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout__sub_category, parent, false)
        return SubcategoryViewHolder(LayoutSubCategoryBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shadows the constructor context for string, preference and Glide lookups in this bind.
        val context = holder.itemView.context
        when (listType) {
            "daily" -> {
                // position is below dailyList.size because getItemCount reported that size for
                // this listType.
                val daily = dailyList[position]
                (holder as SubcategoryViewHolder).binding.recentCategoryListTitle.text =
                    daily.audio.title
                // performer must be non-null; the !! throws for a row without one.
                holder.binding.recentCategoryListArtist.text =
                    daily.audio.performer!!.name
                holder.binding.ivPremiumIcon.visibility = View.GONE
                // Splits the grant string and trims each id, so "3, 7" becomes ["3", "7"]; a
                // missing subcategory or grant string leaves null.
                val tempUserArray =
                    daily.audio.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                // true when the audio is free or the user is among the granted users
                var temp =
                    true
                // Only is_contribute == 1 marks contributed audio; null or any other value leaves
                // temp true and hides the badge.
                if (daily.audio.is_contribute != null && daily.audio.is_contribute == 1) {
                    // Example: user id "7" against grants "3, 7" keeps temp true; user "5" or a
                    // null list sets it false. The badge is shown for contributed audio either
                    // way.
                    if (tempUserArray == null || !tempUserArray.contains(PreferenceHelper.getUserId(context))) {
                        temp = false
                    }
                    holder.binding.ivPremiumIcon.visibility = View.VISIBLE

                } else {
                    holder.binding.ivPremiumIcon.visibility = View.GONE
                }
                // A null or empty genre name falls back to the genre_slash string resource.
                val genre: String = if (daily.audio.genres_values?.name != null&&daily.audio.genres_values?.name!="") {
                    daily.audio.genres_values?.name!!
                } else {
                    context.getString(R.string.genre_slash)
                }
                holder.binding.recentCategoryListGenres.text = genre
                // is_download must be non-null; true swaps the download button for the
                // already-downloaded icon.
                if (daily.audio.is_download!!) {
                    holder.binding.imgCategoryListDownload.visibility = View.GONE
                    holder.binding.imgCategoryAlreadyDownloaded.visibility = View.VISIBLE
                } else {
                    holder.binding.imgCategoryListDownload.visibility = View.VISIBLE
                    holder.binding.imgCategoryAlreadyDownloaded.visibility = View.GONE
                }

                // A val copy of temp is what the listeners capture.
                val finalTemp = temp
                // Listeners are set on every bind, replacing those left from the item this
                // recycled holder showed before.
                holder.binding.imgAddCategoryList.setOnClickListener(
                    PlaylistClickListener(
                        context,
                        finalTemp,
                        daily
                    )
                )
                // The download listener also gets this adapter and the holder alongside the access
                // flag and item.
                holder.binding.imgCategoryListDownload.setOnClickListener(
                    DailyDownloadClickListener(
                        finalTemp,
                        context,
                        this,
                        daily,
                        holder
                    )
                )
                // Rebuilds the audio list of every daily item on each bind, so the row listener
                // receives the whole list next to the tapped item.
                val list : ArrayList<Song> = dailyList.map { it.audio } as ArrayList<Song>
                holder.itemView.setOnClickListener (
                    DailyPlayClickListener(
                        finalTemp,
                        daily,
                        context,
                        list
                    )
                )
                // The cover image is loaded with the row's context into the row image view.
                Glide.with(context).load(daily.audio.image).into(holder.binding.imgCategoryList)
            }

            "weekly" -> {
                // Same steps as the daily branch, with weeklyList and weekly-specific listener
                // classes.
                val weekly = weeklyList[position]
                (holder as SubcategoryViewHolder).binding.recentCategoryListTitle.text =
                    weekly.audio.title
                holder.binding.recentCategoryListArtist.text =
                    weekly.audio.performer!!.name
                holder.binding.ivPremiumIcon.visibility = View.GONE
                val tempUserArray =
                    weekly.audio.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                // true when the audio is free or the user is among the granted users
                var temp =
                    true
                if (weekly.audio.is_contribute != null && weekly.audio.is_contribute == 1) {
                    if (tempUserArray == null || !tempUserArray.contains(PreferenceHelper.getUserId(context))) {
                        temp = false
                    }
                    holder.binding.ivPremiumIcon.visibility = View.VISIBLE

                } else {
                    holder.binding.ivPremiumIcon.visibility = View.GONE
                }
                val genre: String = if (weekly.audio.genres_values?.name != null&&weekly.audio.genres_values?.name!="") {
                    weekly.audio.genres_values?.name!!
                } else {
                    context.getString(R.string.genre_slash)
                }
                holder.binding.recentCategoryListGenres.text = genre
                if (weekly.audio.is_download!!) {
                    holder.binding.imgCategoryListDownload.visibility = View.GONE
                    holder.binding.imgCategoryAlreadyDownloaded.visibility = View.VISIBLE
                } else {
                    holder.binding.imgCategoryListDownload.visibility = View.VISIBLE
                    holder.binding.imgCategoryAlreadyDownloaded.visibility = View.GONE
                }

                val finalTemp = temp
                // Add, download and row listeners here are distinct classes from the daily ones
                // but take the same argument order.
                holder.binding.imgAddCategoryList.setOnClickListener(
                    PlaylistClickListener3(
                        context,
                        finalTemp,
                        weekly
                    )
                )
                holder.binding.imgCategoryListDownload.setOnClickListener(
                    WeeklyClickListener(
                        finalTemp,
                        context,
                        this,
                        weekly,
                        holder
                    )
                )

                // The play listener gets every weekly item's audio, not only this row's.
                val list : ArrayList<Song> = weeklyList.map { it.audio } as ArrayList<Song>
                holder.itemView.setOnClickListener(WeeklyPlaylistClickListener(
                    finalTemp,
                    weekly,
                    context,
                    list
                ))
                Glide.with(context).load(weekly.audio.image).into(holder.binding.imgCategoryList)

            }

            "monthly" -> {
                // Mirrors the daily branch over monthlyList, with monthly listener classes.
                val monthly = monthlyList[position]
                (holder as SubcategoryViewHolder).binding.recentCategoryListTitle.text =
                    monthly.audio.title
                holder.binding.recentCategoryListArtist.text =
                    monthly.audio.performer!!.name
                holder.binding.ivPremiumIcon.visibility = View.GONE
                val tempUserArray =
                    monthly.audio.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                // true when the audio is free or the user is among the granted users
                var temp =
                    true
                if (monthly.audio.is_contribute != null && monthly.audio.is_contribute == 1) {
                    if (tempUserArray == null || !tempUserArray.contains(PreferenceHelper.getUserId(context))) {
                        temp = false
                    }
                    holder.binding.ivPremiumIcon.visibility = View.VISIBLE

                } else {
                    holder.binding.ivPremiumIcon.visibility = View.GONE
                }
                val genre: String = if (monthly.audio.genres_values?.name != null&&monthly.audio.genres_values?.name!="") {
                    monthly.audio.genres_values?.name!!
                } else {
                    context.getString(R.string.genre_slash)
                }
                holder.binding.recentCategoryListGenres.text = genre
                if (monthly.audio.is_download!!) {
                    holder.binding.imgCategoryListDownload.visibility = View.GONE
                    holder.binding.imgCategoryAlreadyDownloaded.visibility = View.VISIBLE
                } else {
                    holder.binding.imgCategoryListDownload.visibility = View.VISIBLE
                    holder.binding.imgCategoryAlreadyDownloaded.visibility = View.GONE
                }

                val finalTemp = temp
                holder.binding.imgAddCategoryList.setOnClickListener(
                    MonthlyAddClickListener(
                        context,
                        finalTemp,
                        monthly
                    )
                )
                // MonthlyPlaylistClickListener takes the download-listener arguments and is wired
                // to the download icon, not the add button.
                holder.binding.imgCategoryListDownload.setOnClickListener(
                    MonthlyPlaylistClickListener(
                        finalTemp,
                        context,
                        this,
                        monthly,
                        holder
                    )
                )
                // Full monthly audio list for the row-tap listener, rebuilt on each bind.
                val list : ArrayList<Song> = monthlyList.map { it.audio } as ArrayList<Song>
                holder.itemView.setOnClickListener (
                    MonthlyPlayClickListener(
                        finalTemp,
                        monthly,
                        context,
                        list
                    )
                )
                Glide.with(context).load(monthly.audio.image).into(holder.binding.imgCategoryList)
            }
        }
    }

    class SubcategoryViewHolder(@JvmField val binding: LayoutSubCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
