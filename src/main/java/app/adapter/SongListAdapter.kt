/*
 * Lists songs with their moderation status, play counts and a premium marker, and can turn the
 * last row into a load-more indicator. Callers append items through addSong or addSongs and set
 * showLoader, hasError and errorMessage. Those fields are read during binding, so a change appears
 * only once the affected row is rebound. getItemViewType chooses between the song row and the
 * loading row, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide
import app.util2.AppUtils
import app.PreferenceHelper

class SongListAdapter(val context: Context, val view: View): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type for the loading row; song rows use 0.
     */
    val loadingViewType = 1
    var showLoader = false
    var hasError=false
    var errorMessage: String? = null
    /**
     * Starts empty. If set to null, getItemCount reports 0, but addSong and getItemViewType throw.
     */
    var songs:MutableList<Song>? = ArrayList()

    fun addSong(song: Song?){
        // A null song throws here. The insert is reported at the new last index, for example index
        // 4 when the list grows to 5.
        songs?.add(song!!)
        notifyItemInserted(songs!!.size - 1)
    }

    fun addSongs(moveResults: List<Song>){
        // Each song gets its own insert notification rather than one range notification.
        for (result in moveResults)
            addSong(result)
    }

    override fun getItemCount(): Int {
        return if(songs==null) 0 else (songs as MutableList<Song>).size
    }
    override fun getItemViewType(position: Int): Int {
        // The loader replaces the last song instead of adding a row. With 10 songs and showLoader
        // true, position 9 becomes the loading view and getItemCount stays 10.
        return if (position == songs!!.size - 1 && showLoader)
            loadingViewType
        else
            0
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed here rather than read from the holder, so showLoader must not
        // change between creating and binding a holder, or the cast below fails.
        val item_type = getItemViewType(position)
            when(item_type){

                0-> {
                    val viewHolder = holder as SongViewHolder
                    if (songs!!.size > 0) {
                        // Reset to visible on each bind because the approved branch hides it and
                        // holders are reused.
                        viewHolder.status.visibility=View.VISIBLE
                        viewHolder.title.text = songs?.get(position)?.title
                            viewHolder.genre.visibility= View.VISIBLE
                            // This is a substring check, so category ids "4" and "14" both get the
                            // guru label. A missing category, id or performer throws.
                            if(songs!![position].category!!.id!!.contains("4")){
                                viewHolder.genre.text=(context.getString(R.string.guru)+songs!![position].performer!!.name)
                            }else{
                                viewHolder.genre.text=(context.getString(R.string.performer)+songs!![position].performer!!.name)
                            }
                        viewHolder.premiumIcon.visibility= View.GONE
                        val subcatTempleUserGranted = songs!![viewHolder.adapterPosition].subcategory?.temple_user_granted?.split(",")?.map{it.trim()}
                        var hasDesiredId = false
                        val isContribute=songs!![viewHolder.adapterPosition].is_contribute

                        // The premium icon shows only when is_contribute is 1 and the user id is
                        // absent from the comma-separated grant list. For example, grants "3, 7"
                        // split and trim to [3, 7], so user 7 sees no icon. A null subcategory or
                        // grant list counts as not granted.
                        hasDesiredId = (isContribute != 1) || (subcatTempleUserGranted?.contains(PreferenceHelper.getUserId(context)) ?: false)

                        if (hasDesiredId) {
                            viewHolder.premiumIcon.visibility = View.GONE
                        } else {
                            viewHolder.premiumIcon.visibility = View.VISIBLE
                        }

                        // uniquePlays later shows this value, taken from no_of_unique_plays, while
                        // totalPlays shows the next one, taken from no_of_plays. Either count
                        // being null throws.
                        val totalplayprog = AppUtils.formatFileSize(songs!![viewHolder.adapterPosition].no_of_unique_plays!!.toLong())
                        val uniqueplayprog = AppUtils.formatFileSize(songs!![viewHolder.adapterPosition].no_of_plays!!.toLong())
                        // Any value other than "0", "1" or "2", null included, matches no branch
                        // and leaves these views as the reused holder last set them.
                        when (songs?.get(position)?.is_approved) {
                            "0" -> {
                                viewHolder.status.text=context.getString(R.string.pending)
                                viewHolder.editIcon.visibility=View.GONE
                                viewHolder.playCountLayout.visibility=View.GONE
                            }
                            "1" -> {
                                viewHolder.status.text=context.getString(R.string.approved)
                                viewHolder.status.visibility=View.GONE
                                viewHolder.playCountLayout.visibility=View.VISIBLE
                                viewHolder.uniquePlays.text=totalplayprog.toString()
                                viewHolder.totalPlays.text=uniqueplayprog.toString()
                            }
                            "2" -> {
                                viewHolder.status.text=context.getString(R.string.rejected)
                                viewHolder.editIcon.visibility=View.GONE
                                viewHolder.playCountLayout.visibility= View.GONE
                            }
                        }

                        // Each count view's listener receives the same formatted value that view
                        // displays.
                        viewHolder.uniquePlays.setOnClickListener(PlayCountClickListener(this, totalplayprog))
                        viewHolder.totalPlays.setOnClickListener(PlayCountClickListener(this, uniqueplayprog))


                        val image = songs?.get(position)?.image
                        //Fetch image to show in recycler view.
                        Glide.with(context)
                            .load(image)
                            .placeholder(R.drawable.app_icon_mini)
                            .into(viewHolder.icon)
                        viewHolder.editIcon.setOnClickListener{

                        }
                    }
                }
                loadingViewType -> {
                    val viewHolder = holder as LoadingViewHolder
                    // On error the spinner is swapped for the error layout, which shows
                    // errorMessage or a generic fallback string when it is null.
                    if (hasError) {
                        viewHolder.errorLayout.visibility = View.VISIBLE
                        viewHolder.progress.visibility = View.GONE
                        viewHolder.errorText.text = errorMessage ?: context.getString(R.string.error_msg_unknown)
                    } else {
                        viewHolder.errorLayout.visibility = View.GONE
                        viewHolder.progress.visibility = View.VISIBLE
                    }
                    // Tapping the error layout hands control to ShowMoreSongsClickListener with
                    // this adapter.
                    viewHolder.errorLayout.setOnClickListener(ShowMoreSongsClickListener(this))

                }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        // Any view type other than 0 or loadingViewType leaves this null, and the !! below throws.
        var viewHolder: RecyclerView.ViewHolder? = null

        when(viewType){

            0->{
                val view  = inflater.inflate(R.layout.music_list_item, parent, false)
                viewHolder = SongViewHolder(view)
            }
            loadingViewType->{
                val view = inflater.inflate(R.layout.item_progress,parent,false)
                viewHolder = LoadingViewHolder(view)
            }
        }
        return viewHolder!!
    }

    /**
     * Each id must exist in the inflated layout, or the non-null typed property throws when the
     * holder is created.
     */
    class SongViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val icon:ImageView = itemView.findViewById(R.id.iv_music_icon1)
        val title:TextView = itemView.findViewById(R.id.tv_music_title)
        val editIcon:ImageView= itemView.findViewById(R.id.iv_edit)
        val status:TextView= itemView.findViewById(R.id.tv_status)
        val genre:TextView = itemView.findViewById(R.id.tv_music_genre)
        val playCountLayout:LinearLayout= itemView.findViewById(R.id.ll_song_play_count)
        val totalPlays:TextView= itemView.findViewById(R.id.tv_total_no_play)
        val uniquePlays:TextView= itemView.findViewById(R.id.tv_no_unique_play)
        val premiumIcon:ImageView = itemView.findViewById(R.id.iv_premium_icon)
    }
    class LoadingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val progress:ProgressBar = itemView.findViewById(R.id.loadmore_progress)
        val retry:ImageView = itemView.findViewById(R.id.loadmore_retry)
        val errorText:TextView = itemView.findViewById(R.id.loadmore_errortxt)
        val errorLayout:LinearLayout = itemView.findViewById(R.id.loadmore_errorlayout)
    }

}
