/*
 * Binds the inner horizontal list that HomeAdapter creates inside each home row. sectionType picks
 * the data source: categories reads categories, sub-categories reads songs, and trending reads one
 * of dailyItems, weeklyItems or monthlyItems as chosen by trendingPeriod. Click listeners receive
 * this adapter and the item's position rather than the item itself. Trending item listeners also
 * get a list of every audio in the current period.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecentlyPlayedBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.Daily
import com.app.vedicstudents.model.homenewdata.Monthly
import com.app.vedicstudents.model.homenewdata.SubCategory
import com.app.vedicstudents.model.homenewdata.Weekly
import com.bumptech.glide.Glide

class HomeSectionAdapter(homeFragmentLayout: View) :
    RecyclerView.Adapter<HomeSectionAdapter.HomeSectionViewHolder>() {
    /**
     * rootView is only kept here; nothing in this adapter reads it.
     */
    var rootView = homeFragmentLayout
    /**
     * Holds SubCategory entries, read only when sectionType is categories.
     */
    var categories = ArrayList<SubCategory>()
    var songs = ArrayList<Song>()
    var dailyItems = ArrayList<Daily>()
    var weeklyItems = ArrayList<Weekly>()
    var monthlyItems = ArrayList<Monthly>()
    /**
     * Read only when sectionType is trending; it must be daily, weekly or monthly, and any other
     * value yields no items.
     */
    var trendingPeriod = ""
    var sectionType = ""


    /**
     * Counts the list that onBindViewHolder will read for the same sectionType and trendingPeriod,
     * so the two must stay in step. For example, sectionType trending with trendingPeriod weekly
     * and five weeklyItems gives five, while an unknown sectionType gives zero.
     */
    override fun getItemCount(): Int {
        var itemCount = 0

        if (sectionType == "sub-categories") {
            itemCount = songs.size
        } else if (sectionType == "categories") {
            itemCount = categories.size
        } else if (sectionType == "trending") {
            when (trendingPeriod) {
                "daily" -> {
                    itemCount = dailyItems.size

                }

                "weekly" -> {
                    itemCount = weeklyItems.size

                }

                "monthly" -> {

                    itemCount = monthlyItems.size
                }

                else -> {}
            }
        }



        return itemCount
    }

    /**
     * Each branch indexes its list directly by position, so the list must have at least
     * getItemCount() entries at bind time, which holds as long as the lists are not replaced
     * without notifying.
     */
    override fun onBindViewHolder(holder: HomeSectionViewHolder, position: Int) {
        val context = holder.itemView.context

        if (sectionType == "categories") {
            // Category tiles hide the equalizer, add-to-playlist and renderLay views that song
            // tiles show, so each bind sets them explicitly.
            holder.binding.icEqualizerLay.visibility = View.GONE
            holder.binding.addPlCv.visibility = View.GONE
            holder.binding.renderLay.visibility = View.GONE

            // Entries of type video show the performer's name and picture and open via
            // PerformerClickListener; every other type shows the entry's own name and image and
            // uses HomeCategoryClickListener.
            if (categories[position].type == "video") {
                holder.binding.recentPlayedTitle.text = categories[position].peformer_name
                Glide.with(context)
                    .load(categories[position].peformer_image)
                    .placeholder(R.drawable.app_icon_mini)
                    .into(holder.binding.imageView4)
                holder.itemView.setOnClickListener(
                    PerformerClickListener(
                        this,
                        position
                    )
                )
            } else {
                holder.binding.recentPlayedTitle.text = categories[position].name
                Glide.with(context)
                    .load(categories[position].image)
                    .placeholder(R.drawable.app_icon_mini)
                    .into(holder.binding.imageView4)
                holder.itemView.setOnClickListener(
                    HomeCategoryClickListener(
                        this,
                        position
                    )
                )
            }
        }

        if (sectionType == "sub-categories") {
            holder.binding.icEqualizerLay.visibility = View.VISIBLE
            holder.binding.addPlCv.visibility = View.VISIBLE
            holder.binding.recentPlayedTitle.text = songs[position].title
            holder.binding.renderLay.visibility = View.VISIBLE
            // performer must be non-null for every song here, otherwise the !! throws during
            // binding.
            holder.binding.recentPlayedArtist.text = songs[position].performer!!.name

            Glide.with(context)
                .load(songs[position].image)
                .placeholder(R.drawable.app_icon_mini)
                .into(holder.binding.imageView4)
            val isContribute = songs[position].is_contribute

            // icPermium is set in both branches so a recycled holder never keeps the previous
            // item's state.
            if (isContribute == 1) {
                holder.binding.icPermium.visibility = View.VISIBLE
            } else {
                holder.binding.icPermium.visibility = View.GONE
            }

            // The add button and the whole tile get separate listeners, both built from the same
            // context, adapter and position.
            holder.binding.addPlCv.setOnClickListener(
                SongPlaylistClickListener(
                    context,
                    this,
                    position
                )
            )
            holder.itemView.setOnClickListener(
                SubcategoryAudioClickListener(
                    context,
                    this,
                    position

                )
            )
        }

        // The three period branches differ only in which list they read and which listener classes
        // they attach.
        if (sectionType == "trending") {
            holder.binding.icEqualizerLay.visibility = View.VISIBLE
            holder.binding.addPlCv.visibility = View.VISIBLE

            when (trendingPeriod) {
                "daily" -> {

                    // Built afresh on each bind from every daily item in order, so
                    // songList[position] is the tapped audio. With three daily items and position
                    // 1, songList has three songs and the tap refers to the second.
                    val songList = ArrayList<Song>()

                    for ( i in 0 until dailyItems.size){

                        songList.add(dailyItems[i].audio)

                    }
                    holder.binding.recentPlayedTitle.text = dailyItems[position].audio.title
                    holder.binding.renderLay.visibility = View.VISIBLE
                    // The same non-null performer rule as in the sub-categories branch applies to
                    // every audio in each period list.
                    holder.binding.recentPlayedArtist.text = dailyItems[position].audio.performer!!.name

                    Glide.with(context)
                        .load(dailyItems[position].audio.image)
                        .placeholder(R.drawable.app_icon_mini)
                        .into(holder.binding.imageView4)

                    val isContribute = dailyItems[position].audio.is_contribute

                    if (isContribute == 1) {
                        holder.binding.icPermium.visibility = View.VISIBLE
                    } else {
                        holder.binding.icPermium.visibility = View.GONE
                    }

                    holder.binding.addPlCv.setOnClickListener(
                        AudioPlaylistClickListener(
                            context,
                            this,
                            position
                        )
                    )

                    // AudioClickListener gets songList in addition to the position, so the whole
                    // daily list is available to it, not only the tapped audio.
                    holder.itemView.setOnClickListener(
                        AudioClickListener(
                            context,
                            this,
                            position,
                            songList
                        )
                    )

                }

                "weekly" -> {
                    // Built the same way as the daily songList, from weeklyItems.
                    val songList = ArrayList<Song>()

                    for ( i in 0 until weeklyItems.size){

                        songList.add(weeklyItems[i].audio)

                    }
                    holder.binding.recentPlayedTitle.text = weeklyItems[position].audio.title
                    holder.binding.renderLay.visibility = View.VISIBLE
                    holder.binding.recentPlayedArtist.text = weeklyItems[position].audio.performer!!.name

                    Glide.with(context)
                        .load(weeklyItems[position].audio.image)
                        .placeholder(R.drawable.app_icon_mini)
                        .into(holder.binding.imageView4)

                    val isContribute = weeklyItems[position].audio.is_contribute

                    if (isContribute == 1) {
                        holder.binding.icPermium.visibility = View.VISIBLE
                    } else {
                        holder.binding.icPermium.visibility = View.GONE
                    }

                    // AddToPlaylistClickListener reads weeklyItems back from this adapter when
                    // tapped, which matches this branch's list.
                    holder.binding.addPlCv.setOnClickListener(
                        AddToPlaylistClickListener(
                            context,
                            this,
                            position
                        )
                    )

                    holder.itemView.setOnClickListener(
                        ListAudioClickListener(
                            context,
                            this,
                            position,
                            songList
                        )
                    )
                }

                "monthly" -> {
                    val songList = ArrayList<Song>()

                    for (i in 0 until monthlyItems.size){

                        songList.add(monthlyItems[i].audio)

                    }
                    holder.binding.recentPlayedTitle.text = monthlyItems[position].audio.title
                    holder.binding.renderLay.visibility = View.VISIBLE
                    holder.binding.recentPlayedArtist.text = monthlyItems[position].audio.performer!!.name

                    Glide.with(context)
                        .load(monthlyItems[position].audio.image)
                        .placeholder(R.drawable.app_icon_mini)
                        .into(holder.binding.imageView4)

                    val isContribute = monthlyItems[position].audio.is_contribute

                    if (isContribute == 1) {
                        holder.binding.icPermium.visibility = View.VISIBLE
                    } else {
                        holder.binding.icPermium.visibility = View.GONE
                    }

                    // Monthly tiles use SongAddClickListener and SongListClickListener in place of
                    // the daily and weekly listener pairs.
                    holder.binding.addPlCv.setOnClickListener(
                        SongAddClickListener(
                            context,
                            this,
                            position
                        )
                    )

                    holder.itemView.setOnClickListener(
                        SongListClickListener(
                            context,
                            this,
                            position,
                            songList
                        )
                    )

                }


                else -> {
                }
            }

        }
    }

    /**
     * Every item uses the same RecentlyPlayedBinding layout; the section decides which of its
     * views are shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSectionViewHolder {
        val binding =
            RecentlyPlayedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeSectionViewHolder(binding)
    }

    class HomeSectionViewHolder(val binding: RecentlyPlayedBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
