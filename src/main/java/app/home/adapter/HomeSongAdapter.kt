/*
 * Renders song rows from one of two lists, chosen by the type string. With "listening_history",
 * each row reads the audio of a ListeningHistory entry, and with "recently_added" it reads songs
 * directly; any other type yields zero items. Callers set type and fill the matching list. Each
 * bound row shows the title, the performer name and a Glide-loaded image, shows the premium icon
 * when is_contribute is 1, and attaches click listeners that receive this adapter and the
 * position, so they read back from the same list the row was drawn from.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecentlyPlayedBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.ListeningHistory
import com.bumptech.glide.Glide

class HomeSongAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var songs = ArrayList<Song>()

    var listeningHistory = ArrayList<ListeningHistory>()
    /**
     * Selects which list backs the rows. The empty default makes getItemCount return 0 until a
     * caller sets a known type.
     */
    var type = ""

    override fun getItemCount(): Int {
        return when (type) {
            "listening_history" -> {
                listeningHistory.size
            }

            "recently_added" -> {
                songs.size
            }

            else -> {
                return 0
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SongViewHolder
        val context = viewHolder.itemView.context

        // Reset on every bind because holders are reused between rows.
        viewHolder.binding.icEqualizerLay.visibility = View.VISIBLE
        viewHolder.binding.addPlCv.visibility = View.VISIBLE

        if (type == "listening_history") {
            // Builds a queue of every history audio on each bind. SongItemClickListener receives
            // it, so a tap plays the song within the full history list. This costs one pass over
            // listeningHistory per bound row.
            val songListArray = kotlin.collections.ArrayList<Song>()
            for (i in 0 until listeningHistory.size) {
                songListArray.add(listeningHistory[i].audio)
            }

            viewHolder.binding.recentPlayedTitle.text = listeningHistory[position].audio.title
            val performer = listeningHistory[position].audio.performer
            // A performer is required here; a null performer throws a NullPointerException from
            // the !! operator.
            viewHolder.binding.recentPlayedArtist.text = performer!!.name
            Glide.with(context).load(listeningHistory[position].audio.image)
                .placeholder(R.drawable.app_icon_mini).into(viewHolder.binding.imageView4)
            val isContribute = listeningHistory[position].audio.is_contribute

            // Only the value 1 shows the premium icon. Both branches set visibility, so a reused
            // holder never keeps the icon from an earlier row.
            if (isContribute == 1) {
                viewHolder.binding.icPermium.visibility = View.VISIBLE
            } else {
                viewHolder.binding.icPermium.visibility = View.GONE
            }

            viewHolder.binding.addPlCv.setOnClickListener(
                PlaylistClickListener2(
                    context, this, position
                )
            )

            // SongItemClickListener looks up listeningHistory at this position, so it is only
            // wired in this branch.
            viewHolder.itemView.setOnClickListener(
                SongItemClickListener(
                    context, this, position, songListArray
                )
            )


        }


        if (type == "recently_added") {
            viewHolder.binding.recentPlayedTitle.text = songs[position].title
            val performer = songs[position].performer
            // Same precondition as the history branch: every song in songs must have a performer.
            viewHolder.binding.recentPlayedArtist.text = performer!!.name

            Glide.with(context).load(songs[position].image)
                .placeholder(R.drawable.app_icon_mini).into(viewHolder.binding.imageView4)
            val isContribute = songs[position].is_contribute

            // Same is_contribute rule as for history rows: 1 shows the icon, anything else hides
            // it.
            if (isContribute == 1) {
                viewHolder.binding.icPermium.visibility = View.VISIBLE
            } else {
                viewHolder.binding.icPermium.visibility = View.GONE
            }

            viewHolder.binding.addPlCv.setOnClickListener(
                AddToPlaylistClickListener2(
                    context, this, position
                )
            )

            viewHolder.itemView.setOnClickListener(
                SongClickListener(
                    context, this, position
                )
            )
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RecentlyPlayedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongViewHolder(binding)
    }

    class SongViewHolder(val binding: RecentlyPlayedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
