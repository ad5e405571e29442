/*
 * Lists playback speed options as rows with a title and an icon. Only the row whose title equals
 * the stored "playback_speed" preference shows its icon. Each bind reads the shared preferences,
 * so the mark follows whatever value is stored at that moment. Clicks go to
 * PlaybackSpeedClickListener, which gets the preferences, the option, the holder and this adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.PreferenceHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.model.PlayOption

class PlaybackSpeedAdapter(
    val context: Context?,
    val currentSong: Any
) :
    RecyclerView.Adapter<PlaybackSpeedAdapter.SpeedOptionViewHolder>() {
    /**
     * Public and nullable; the adapter reads it directly, with no notify calls of its own.
     */
    var playOptions: MutableList<PlayOption>? = mutableListOf()


    override fun getItemCount(): Int {
        // Throws if playOptions has been set to null.
        return playOptions?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedOptionViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_play_option_adapter, parent, false
        )
        return SpeedOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpeedOptionViewHolder, position: Int) {
        val option = playOptions!![position]
        holder.title.text = option.title
        holder.icon.setBackgroundResource(option.poster)
        val speedOptions = context?.resources!!.getStringArray(R.array.playback_speed)
        speedOptions.sort()

        val sharedPref = PreferenceHelper.defaultPrefs(context)
        // A missing key yields the "" default, which the next block treats as "not chosen yet".
        var selectedAssetSpeed = sharedPref.getString("playback_speed", "") as String
        // No stored speed yet: persist and use the normal speed
        if (selectedAssetSpeed == "") {
            PreferenceHelper.putValue(sharedPref, "playback_speed", context.getString(R.string.normal_speed))
            selectedAssetSpeed = context.getString(R.string.normal_speed)
        }
        // The match is an exact string compare. For example, if the stored value is the
        // normal_speed string, only the option titled with that same text shows its icon.
        if (option.title == selectedAssetSpeed) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setBackgroundResource(option.poster)
        } else {
            holder.icon.visibility = View.INVISIBLE
        }
        holder.layout.setOnClickListener(
            PlaybackSpeedClickListener(
                sharedPref,
                option,
                holder,
                this
            )
        )
    }

    /**
     * Looks up the row's three views once per holder, so binds reuse them.
     */
    class SpeedOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: LinearLayout = itemView.findViewById(R.id.layout_play_option)
        val icon: Button = itemView.findViewById(R.id.img_play_option_icon)
        val title: TextView = itemView.findViewById(R.id.tv_play_option_title)
    }
}
