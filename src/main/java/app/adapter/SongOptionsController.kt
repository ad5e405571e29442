/*
 * Backs a list of song option rows, each with a title and an icon. A click on a row goes to
 * PlayOptionClickListener, which receives the option, this controller and the row's holder. The
 * controller also holds references that the listener can reach: a Room database instance, a
 * FileDownloader created on first use, and the constructor's dialog and analytics callbacks. Rows
 * are added only through addPlayOptions. Two helpers collapse the shared bottom sheet for video
 * and show a no-internet alert.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.callback.AnalyticsTracker
import app.callback.ClickListener
import app.download.FileDownloader
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.PlayOption
import com.app.vedicstudents.roomDB.AppDb
import com.google.android.material.bottomsheet.BottomSheetBehavior
import okhttp3.OkHttpClient

class SongOptionsController(val context: Context?, val currentSong: Any, val showEmbedIframeDialog: ClickListener,
                            val interfaceClass: AnalyticsTracker) : RecyclerView.Adapter<SongOptionsController.OptionHolder>() {

    val tag = SongOptionsController::class.java.simpleName
    /**
     * Built at construction with context!!, so a null context throws as soon as the controller is
     * created.
     */
    val db = AppDb.getInstance(context!!)
    /**
     * lazy creates the FileDownloader, with its own OkHttpClient, only on first access.
     */
    private val apiService: FileDownloader by lazy { FileDownloader(OkHttpClient()) }
    /**
     * Private, so addPlayOptions is the only way rows are added.
     */
    private var playOptions: MutableList<PlayOption>? = mutableListOf()

    override fun getItemCount(): Int {
        return playOptions?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_play_option_adapter, parent, false)
        return OptionHolder(view)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = playOptions!![position]
        holder.title.text = option.title
        // Unlike PlaybackSpeedAdapter, every row shows its icon.
        holder.icon.setBackgroundResource(option.poster)
        holder.layout.setOnClickListener(
            PlayOptionClickListener(option, this, holder)
        )
    }

    /**
     * progressBar and downloadedIcon are found here but never changed by this class.
     */
    class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: LinearLayout = itemView.findViewById(R.id.layout_play_option)
        val icon: Button = itemView.findViewById(R.id.img_play_option_icon)
        val title: TextView = itemView.findViewById(R.id.tv_play_option_title)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val downloadedIcon: Button = itemView.findViewById(R.id.img_category_already_downloaded)
    }

    /**
     * Appends each option and notifies its new index. For example, adding 3 options to 2 existing
     * rows notifies 2, 3 and 4. A null entry throws after the earlier entries were already added
     * and notified.
     */
    fun addPlayOptions(moveResults: List<PlayOption?>) {
        for (result in moveResults) {
            this.playOptions?.add(result!!)
            notifyItemInserted(this.playOptions!!.size - 1)
        }
    }

    /**
     * Acts only for video, and only when BaseActivity's static bottomSheetBehavior is set;
     * otherwise it does nothing.
     */
    fun collapseBottomSheet(isVideo: Boolean) {
        if (isVideo) {
            if (BaseActivity.bottomSheetBehavior != null) {
                BaseActivity.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    fun showNoInternetDialog() {
        // Throws if context is null. The OK button uses a listener from NoOpDialogListener.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(context?.getString(R.string.app_name))
        builder.setMessage(context?.getString(R.string.no_internet))
        builder.setPositiveButton(context?.getString(R.string.ok), NoOpDialogListener.INSTANCE)
        val alertDialog = builder.create()
        // Touching outside does not dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
}
