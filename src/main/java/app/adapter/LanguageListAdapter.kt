/*
 * Lists languages in a RecyclerView and marks each row whose language code contains any entry of
 * the shared selectedLanguageCodes list. Each bind first restores the row's inflated look, then
 * applies the selected icon and highlight background for matches. It also attaches a
 * LanguageToggleClickListener holding the row's language, holder and this adapter. Selection lives
 * in the companion list, so every instance shares it.
 */
package app.adapter

import android.content.Context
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
import com.app.vedicstudents.model.LanguageDataClass
import kotlin.jvm.internal.Ref

class LanguageListAdapter(val context: Context?, val userList: List<LanguageDataClass>,
                          listener: CategorySelectionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The constructor argument is not kept; this stays null
    val listener: CategorySelectionListener? = null

    companion object {
        @JvmField
        var selectedLanguageCodes = ArrayList<String>()
    }

    override fun getItemCount(): Int = userList.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageListHolder = holder as LanguageListViewHolder
        // Starts from the shared code list for this bind; the click listener toggles the language in
        // selectedLanguageCodes.
        var isHoldSelected = false
        languageListHolder.setIsRecyclable(true)

        val languageObj = userList[position]
        // Holders are recycled, so the row is reset to the defaults captured when the holder was
        // created. Without this, a row reused for an unselected language would keep an earlier
        // highlight.
        languageListHolder.selectedIcon.visibility = languageListHolder.defaultIconVisibility
        languageListHolder.layout.background = languageListHolder.defaultBackground
        for(code in selectedLanguageCodes) {
            // This is a substring match: a language_code of "en-IN" counts as selected when the
            // list holds "en".
            if(languageObj.language_code!!.contains(code)) {
                isHoldSelected = true
                languageListHolder.selectedIcon.visibility = View.VISIBLE
                languageListHolder.layout.background = ContextCompat.getDrawable(context!!, R.drawable.bg_notification)
            }
        }
        languageListHolder.languageName.text = languageObj.language
        languageListHolder.layout.setOnClickListener(LanguageToggleClickListener(Ref.BooleanRef(), languageObj, languageListHolder, this)) //Toggle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_language, parent, false)
        return LanguageListAdapter.LanguageListViewHolder(view)
    }

    class LanguageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val view = itemView.findViewById(R.id.view_language) as View
        }
        val layout = itemView.findViewById(R.id.layout_language) as LinearLayout
        val selectedIcon = itemView.findViewById(R.id.img_selected_language) as ImageView
        val languageName = itemView.findViewById(R.id.tv_language) as TextView
        /**
         * These are read at construction, before any bind changes them, so they hold the layout's
         * own visibility and background.
         */
        val defaultIconVisibility = selectedIcon.visibility
        val defaultBackground = layout.background
    }
}
