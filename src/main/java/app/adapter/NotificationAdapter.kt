/*
 * Shows GenreDataClass names in rows inflated from layout_language and highlights the row whose
 * index equals selectedPosition with the bg_notification drawable and a visible icon. Every bind
 * attaches a NotificationItemClickListener built from the adapter, the position and the holder.
 * The listener field is public and is set from outside.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.CategorySelectionListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.GenreDataClass

class NotificationAdapter(val activity: Activity?, genreList: List<GenreDataClass>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val genres = genreList
    var listener: CategorySelectionListener? = null
    /**
     * -1 means no selection. Any other value highlights only the matching row on its next bind.
     */
    var selectedPosition = -1

    class NotificationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<View>(R.id.view_language)
        }
        val layout = itemView.findViewById<View>(R.id.layout_language) as LinearLayout
        val icon = itemView.findViewById<View>(R.id.img_selected_language) as ImageView
        val titleView = itemView.findViewById<View>(R.id.tv_language) as TextView
    }

    override fun getItemCount(): Int {
        return genres.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NotificationViewHolder

        // The background is cleared to null rather than restored, so unselected rows carry no
        // background drawable. Resetting here keeps a recycled holder from keeping an old
        // highlight.
        viewHolder.layout.background = null
        viewHolder.icon.visibility = View.INVISIBLE
        if (selectedPosition != -1) {
            if (selectedPosition == position){
                viewHolder.layout.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.bg_notification)
                viewHolder.icon.visibility = View.VISIBLE
            }
        }
        val genre = genres[position]

        viewHolder.titleView.text = genre.name

        viewHolder.layout.setOnClickListener(
            NotificationItemClickListener(
                this,
                position,
                viewHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_language, parent, false)
        return NotificationViewHolder(view)
    }
}
