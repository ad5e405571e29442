/*
 * Shows notifications with the sender's picture, the body, and a time that is relative for today
 * and a full date otherwise. While loadMoreVisible is set, the last row is drawn as a load-more
 * spinner or error row. Rows are only appended, through addNotification or addNotifications. One
 * row is highlighted by comparing selectedPosition with each holder's adapter position at bind
 * time, so a new selection shows once the affected rows are rebound.
 */
package app.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.download.FileDownloader
import com.app.vedicstudents.R
import com.app.vedicstudents.model.NotificationListDataClass
import com.app.vedicstudents.roomDB.AppDb
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient

class NotificationAdapter2(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter position of the highlighted row; it starts at the first row.
     */
    var selectedPosition = 0
    /**
     * While true, the last list entry is drawn as the progress row instead of its notification.
     * There, hasError and errorMessage choose between the spinner and the error text.
     */
    var loadMoreVisible: Boolean = false
    var hasError: Boolean = false
    var errorMessage: String? = null
    val progressViewType = 1
    var notifications: MutableList<NotificationListDataClass>? = ArrayList()
    private val apiService: FileDownloader by lazy {
        FileDownloader(OkHttpClient())
    }

    init {
        val database = AppDb.getInstance(context)
    }

    /**
     * Appends to the end and announces only that one position; a null argument throws through the
     * non-null assertion.
     */
    fun addNotification(nldc: NotificationListDataClass?) {
        notifications?.add(nldc!!)
        notifyItemInserted(notifications!!.size - 1)
    }

    fun addNotifications(moveResults: List<NotificationListDataClass>) {
        for (nldc in moveResults) {
            addNotification(nldc)
        }
    }

    override fun getItemCount(): Int {
        return notifications?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With five entries and loadMoreVisible set, position 4 gets type 1 and positions 0 to 3
        // get type 0. With the flag cleared, all five are type 0.
        return if (position == notifications!!.size - 1 && loadMoreVisible) progressViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            0 -> {
                val holder1 = holder as NotificationViewHolder

                val nldc = notifications!![position]

                Glide.with(context).load(nldc.sender?.profile_pic).placeholder(R.drawable.app_icon_mini).into(holder1.icon)
                holder1.titleText.text = nldc.body
                if (selectedPosition == holder1.adapterPosition) {
                    holder1.layout.background = (ContextCompat.getDrawable(context, R.drawable.bg_notification))
                } else {
                    holder1.layout.background = (ContextCompat.getDrawable(context, R.color.app_background))
                }

                holder1.layout.setOnClickListener(SelectPositionClickListener(this,holder1))
                holder1.titleText.text = nldc.body

                // The stored created_at is rewritten in place, so a value shaped like
                // yyyy-MM-ddTHH:mm:ss.fraction keeps its space form on later binds. Any lowercase
                // t in the value is also turned into a space.
                if (nldc.created_at!!.contains("T"))
                    nldc.created_at = nldc.created_at!!.replace("T", " ")
                if (nldc.created_at!!.contains("t"))
                    nldc.created_at = nldc.created_at!!.replace("t", " ")

                // Everything from the fraction onward is dropped.
                // Without a "." the whole value is kept.
                val dateTime = nldc.created_at?.substringBefore(".")
                var serverDateTime = ""
                // The server time is read as UTC, printed in the device zone, and parsed again
                // with the same formatter, now set to that zone, which gives epoch milliseconds
                // for the original instant. For example, 10:00:00 UTC prints as 15:30:00 in a
                // UTC+5:30 zone and parses back to the same instant.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // A value that does not fit the pattern throws ParseException from here, outside
                // the try below.
                val value: Date = formatter.parse(dateTime)
                formatter.timeZone = TimeZone.getDefault()
                serverDateTime = formatter.format(value);
                val milliseconds: Long = formatter.parse(serverDateTime).getTime()
                println("Date in milli :: $milliseconds")

                // Times from today show as a relative span from DateUtils; older ones show as day,
                // short month name, year and 12-hour time with AM or PM.
                if (DateUtils.isToday(milliseconds))
                    holder1.dateText.text = DateUtils.getRelativeTimeSpanString(milliseconds)
                else {
                    val inputPattern = "yyyy-MM-dd HH:mm:ss"
                    val outputPattern = "dd MMM yyyy, hh:mm a"
                    val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
                    val outputFormat = SimpleDateFormat(outputPattern, Locale.US)
                    var date: Date? = null
                    try {
                        date = inputFormat.parse(serverDateTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    // If parsing failed, the date text is cleared rather than keeping a recycled
                    // row's old text.
                    val str = date?.let { outputFormat.format(it) } ?: ""
                    holder1.dateText.text = str
                }
            }
            progressViewType -> {
                val holder3 = holder as ProgressViewHolder

                // The error row and the spinner are mutually exclusive; a null errorMessage falls
                // back to the generic unknown-error string.
                if (hasError) {
                    holder3.errorLayout.visibility = View.VISIBLE
                    holder3.progressBar.visibility = View.GONE
                    holder3.errorText.text = errorMessage ?: context.getString(R.string.error_msg_unknown)
                } else {
                    holder3.errorLayout.visibility = View.GONE
                    holder3.progressBar.visibility = View.VISIBLE
                }
                holder3.errorLayout.setOnClickListener(NotificationLoadMoreListener(this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val v = inflater.inflate(R.layout.layout_notification, parent, false)
            holder = NotificationViewHolder(v)
        } else if (viewType == progressViewType) {
            val v = inflater.inflate(R.layout.item_progress, parent, false)
            holder = ProgressViewHolder(v)
        }
        // Only types 0 and progressViewType create a holder; any other type throws here.
        return holder!!
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.img_notification)
        val titleText: TextView = itemView.findViewById(R.id.tv_noti_title)
        val dateText: TextView = itemView.findViewById(R.id.tv_noti_date)
        val layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_main_notification_layout)
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar
        val errorText: TextView
        val errorLayout: LinearLayout

        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
            val view: ImageView = itemView.findViewById(R.id.loadmore_retry)
            errorText = itemView.findViewById(R.id.loadmore_errortxt)
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout)
        }
    }
}
