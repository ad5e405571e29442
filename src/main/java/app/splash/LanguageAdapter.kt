/*
 * Shows a list of languages in which one row can be selected. Binding draws the selected row with
 * the check image visible and the bg_notification background. Every other row gets the image
 * visibility and background its layout had when the holder was built. A tap reports the row's
 * language name and code to LanguageSelectListener, then rebinds the old and new rows so only the
 * new one looks selected.
 */
package app.splash

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.Language
import java.util.ArrayList

class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is used directly, so any change to it needs a matching notify call on this
     * adapter.
     */
    @JvmField val languages: ArrayList<Language>
    /**
     * Holds -1 until the first tap; after that it is the tapped position.
     */
    @JvmField var selectedPosition: Int = -1
    @JvmField val listener: LanguageSelectListener

    constructor(userList: ArrayList<Language>, chooseLanguage: LanguageSelectListener) {
        languages = userList
        listener = chooseLanguage
    }

    public class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutLanguage: LinearLayout
        private val imgSelected: ImageView
        private val tvLanguage: TextView
        val defaultBackground: Drawable?
        val defaultImgVisibility: Int

        /**
         * The layout's own background and image visibility are saved here, so a recycled holder
         * can be reset to them when its row is not the selected one.
         */
        init {
            val viewLanguage: View = itemView.findViewById(R.id.view_language)
            layoutLanguage = itemView.findViewById(R.id.layout_language)
            imgSelected = itemView.findViewById(R.id.img_selected_language)
            tvLanguage = itemView.findViewById(R.id.tv_language)
            defaultBackground = layoutLanguage.background
            defaultImgVisibility = imgSelected.visibility
        }

        fun getImgSelected(): ImageView {
            return imgSelected
        }

        fun getLayoutLanguage(): LinearLayout {
            return layoutLanguage
        }

        fun getTvLanguage(): TextView {
            return tvLanguage
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView = inflater.inflate(R.layout.layout_language, parent, false)
        return LanguageViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: LanguageViewHolder = holder as LanguageViewHolder
        val context: Context? = viewHolder.itemView.context

        // Example: after row 2 is tapped, selectedPosition is 2, so row 2 gets the check and
        // highlight, while a recycled holder now showing row 5 is reset to its saved defaults.
        if (selectedPosition != -1 && selectedPosition == position) {
            viewHolder.getImgSelected().setVisibility(View.VISIBLE)
            viewHolder.getLayoutLanguage().setBackground(ContextCompat.getDrawable(context!!, R.drawable.bg_notification))
        } else {
            viewHolder.getImgSelected().setVisibility(viewHolder.defaultImgVisibility)
            viewHolder.getLayoutLanguage().setBackground(viewHolder.defaultBackground)
        }

        val language: Language = languages.get(position)
        viewHolder.getTvLanguage().setText(language.language)

        viewHolder.getLayoutLanguage().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val listener: LanguageSelectListener = this@LanguageAdapter.listener
                val language: Language = languages.get(position)
                val title = language.language
                val language2: Language = languages.get(position)
                // The language code is passed on, as the language screens send it to the server.
                val id = language2.language_code
                // The listener is called before the context check, so it hears about the selection
                // even when the highlight is not updated.
                listener.onLanguageSelected(title, id)

                if (context == null) {
                    return
                }

                // Updating old as well as new positions
                notifyItemChanged(selectedPosition)
                // selectedPosition has to change between the two notify calls: the first rebinds
                // the old row as unselected, and the second rebinds the tapped row as selected.
                selectedPosition = position
                notifyItemChanged(selectedPosition)

                // The tapped holder is also styled directly, so it shows as selected without
                // waiting for the rebind.
                viewHolder.getImgSelected().setVisibility(View.VISIBLE)
                viewHolder.getLayoutLanguage().setBackground(
                    ContextCompat.getDrawable(context, R.drawable.bg_notification)
                )
            }
        })
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    public interface LanguageSelectListener {
        /**
         * `code` receives the language code, such as "hi".
         */
        fun onLanguageSelected(language: String?, code: String?)
    }

}
