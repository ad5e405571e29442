/*
 * Lists languages as text cells and shows only the part of each language string before the first
 * hyphen. Each cell gets a LanguageClickListener built with its item and this adapter. Rows are
 * wrapped in a hand-built ConstraintTextBinding after a check that the text view exists.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTextBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.Language

class LanguageAdapter(var fragmentLayout: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HomeSectionAdapter3 assigns this list and then notifies; the item count follows its size.
     */
    var languages: ArrayList<Language> = ArrayList()

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ViewHolder
        val context = holder.itemView.context
        val item = languages[position]
        // For example, "English-EN" is shown as "English". A string with no hyphen is shown whole,
        // because split then returns a one-element list, so title[0] always exists.
        val title = item.language.split("-")
        holder.binding.noRecord.text = title[0]

        holder.itemView.setOnClickListener(LanguageClickListener(item, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_list, parent, false)
        val textView = itemView.findViewById<TextView>(R.id.txt_language)
        if (textView == null) {
            val resourceName = itemView.resources.getResourceName(R.id.txt_language)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the root of language_list to be a ConstraintLayout. A missing text
        // view has already thrown above, before this point.
        val binding = ConstraintTextBinding(itemView as ConstraintLayout, textView)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ConstraintTextBinding) : RecyclerView.ViewHolder(binding.rootView)
}
