/*
 * Shows one home section as a single row: a title bar, a clickable layout and an inner
 * RecyclerView whose adapter depends on type. The outer adapter sets type and one matching list
 * field before binding. Bind then passes that list to a HomeSongAdapter, LanguageAdapter,
 * PerformerAdapter or WhatsappAdapter, and each titled section gets a click listener built with
 * this adapter instance.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryListItemBinding
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.Language
import com.app.vedicstudents.model.homenewdata.ListeningHistory
import com.app.vedicstudents.model.homenewdata.PerformerX
import com.app.vedicstudents.model.homenewdata.WhatsappModel

class HomeSectionAdapter3(var fragmentLayout: View) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bind reads only the list that matches type. When HomeDataAdapter creates this adapter, the
     * other lists keep their empty defaults.
     */
    var listeningHistory: ArrayList<ListeningHistory> = ArrayList()
    var songs: ArrayList<Song> = ArrayList()
    var languages: ArrayList<Language> = ArrayList()
    var performers: ArrayList<PerformerX> = ArrayList()
    var whatsappList: ArrayList<WhatsappModel> = ArrayList()
    /**
     * Because of this default, an adapter whose type is never set renders as the recently added
     * section.
     */
    var type: String = "recently_added"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ViewHolder
        val context = holder.itemView.context

        // Branches compare with plain string equality. A type outside these five leaves the row's
        // title, listener and inner adapter as they were inflated or recycled.
        if (type == "listening_history") {
            holder.binding.titleLay.visibility = View.VISIBLE
            holder.binding.txtCategoryName.text = "Listening History"

            holder.binding.layoutVedas.setOnClickListener(RecentlyPlayedClickListener(this))


            // Both song sections share HomeSongAdapter; type is passed along with whichever list
            // is set, so the inner adapter receives both.
            val recyclerViewAdapter = HomeSongAdapter()
            recyclerViewAdapter.type = type
            recyclerViewAdapter.listeningHistory = listeningHistory
            recyclerViewAdapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = recyclerViewAdapter

        }

        if (type == "recently_added") {
            holder.binding.titleLay.visibility = View.VISIBLE
            holder.binding.txtCategoryName.text = "Recently Added"

            holder.binding.layoutVedas.setOnClickListener(RecentlyUploadedClickListener(this))
            val recyclerViewAdapter = HomeSongAdapter()
            recyclerViewAdapter.songs = songs
            recyclerViewAdapter.type = type
            recyclerViewAdapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = recyclerViewAdapter
        }
        if (type == "language") {
            holder.binding.titleLay.visibility = View.VISIBLE
            holder.binding.txtCategoryName.text = "Language"

            holder.binding.layoutVedas.setOnClickListener(LanguageSelectionClickListener(this))

            val recyclerViewAdapter = LanguageAdapter(fragmentLayout)
            // A three-column grid is set before the adapter, so languages are laid out three per
            // row. The other sections do not set a layout manager here.
            val gridLayoutManager = GridLayoutManager(context, 3)
            holder.binding.rvGuidedLesson.layoutManager = gridLayoutManager
            recyclerViewAdapter.languages = languages
            recyclerViewAdapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = recyclerViewAdapter


        }

        if (type == "performer") {
            holder.binding.layoutVedas.setOnClickListener(PerformerListClickListener(this))

            holder.binding.titleLay.visibility = View.VISIBLE
            holder.binding.txtCategoryName.text = "Sanatana Dharma Influencers"

            val recyclerViewAdapter = PerformerAdapter()
            // PerformerAdapter receives the performer list through its languageList property.
            recyclerViewAdapter.languageList = performers
            recyclerViewAdapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = recyclerViewAdapter
        }
        if (type == "whatsapp") {
            // This section has no heading, so the title bar is hidden and no click listener is
            // attached.
            holder.binding.titleLay.visibility = View.GONE
            val recyclerViewAdapter = WhatsappAdapter()
            recyclerViewAdapter.items = whatsappList
            recyclerViewAdapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = recyclerViewAdapter
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CategoryListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * There is always exactly one row: the whole section, whose individual items live in the inner
     * RecyclerView.
     */
    override fun getItemCount(): Int {
        return 1
    }

    class ViewHolder(val binding: CategoryListItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
