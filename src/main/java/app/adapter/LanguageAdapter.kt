/*
 * Lists languages in a RecyclerView and highlights one selected row. The list is fixed at
 * construction, and selectedPosition names the highlighted index. Each bind compares against that
 * index to show the check icon and bg_notification background. Unselected rows get back their
 * original icon visibility and background. Row clicks go to LanguageItemClickListener with the
 * adapter, position and holder. The constructor's itemListener argument is not kept: init sets
 * that field to null, and clickListener is a separate public slot.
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

class LanguageAdapter(val context: Context?, userList: List<LanguageDataClass>, itemListener: CategorySelectionListener?) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Holds the caller's list reference as given, so changes the caller makes to it show up on
     * screen only after a notify call.
     */
    val languages: List<LanguageDataClass>
    private val itemListener: CategorySelectionListener?
    var clickListener: CategorySelectionListener? = null
    /**
     * -1 means no row is selected.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val languageHolder = holder
        languageHolder.setIsRecyclable(true)
        if (selectedPosition != -1 && selectedPosition == position) {
            languageHolder.selectedIcon.visibility = View.VISIBLE
            languageHolder.container.background = ContextCompat.getDrawable(context!!, R.drawable.bg_notification)
        } else {
            languageHolder.selectedIcon.visibility = languageHolder.defaultIconVisibility
            // newDrawable().mutate() gives each unselected bind its own instance of the original
            // background, so a change to one row's drawable does not reach rows that share its
            // constant state. If there was no original background, the result is null.
            languageHolder.container.background = languageHolder.defaultBackground?.constantState?.newDrawable()?.mutate()
        }
        val ldc = languages.get(position)
        languageHolder.languageText.setText(ldc.language)
        languageHolder.container.setOnClickListener(LanguageItemClickListener(this@LanguageAdapter, position, languageHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_language, parent, false)
        return LanguageViewHolder(v)
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<View>(R.id.layout_language) as LinearLayout
        val selectedIcon = itemView.findViewById<View>(R.id.img_selected_language) as ImageView
        val languageText: TextView
        val view_language = itemView.findViewById<View>(R.id.view_language)
        /**
         * Captured when the holder is built, before any selection styling, as the baseline
         * restored on unselected rows.
         */
        val defaultIconVisibility = selectedIcon.visibility
        val defaultBackground = container.background

        init {

            languageText = itemView.findViewById<View>(R.id.tv_language) as TextView
        }
    }

    init {
        languages = userList
        this.itemListener = null
    }
}
