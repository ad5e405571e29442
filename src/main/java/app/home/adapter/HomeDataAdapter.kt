/*
 * Builds the home screen's outer list. Each Data item in items becomes one row with a separator
 * image and a nested RecyclerView, and onBindViewHolder picks the nested adapter by comparing
 * data.type with fixed strings. Category, sub-category and trending rows get a HomeAdapter.
 * Listening history, recently added, language, performer and "whatsapp" rows get a
 * HomeSectionAdapter3, which is given the matching list from Data. Every bind builds a new nested
 * adapter, so a recycled row always shows the lists of the item it is now bound to.
 */
package app.home.adapter

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearRecyclerBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.Data

/**
 * homeFragmentLayout is passed unchanged into every nested adapter built here.
 */
class HomeDataAdapter(var homeFragmentLayout: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list and then notify. getItemCount reads its size, so an empty list shows
     * no rows.
     */
    var items: ArrayList<Data> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ViewHolder
        val context = holder.itemView.context
        val data = items[position]
        // Visibility is reset on every bind because a recycled holder may still be GONE from an
        // earlier empty listening-history bind. The empty-history branch below is the only place
        // that hides the separator.
        holder.binding.imageView.visibility = View.VISIBLE

        // Each type check is a separate if. A type string that matches none of them leaves the
        // nested RecyclerView's adapter as it was.
        if (data.type == "categories") {
            val adapter = HomeAdapter(homeFragmentLayout)
            adapter.sectionType = data.type
            adapter.categories = data.categories
            adapter.notifyDataSetChanged()
            holder.binding.recyclerView.adapter = adapter
        }
        if (data.type == "sub-categories") {
            val adapter = HomeAdapter(homeFragmentLayout)
            adapter.sectionType = data.type
            adapter.subCategories = data.sub_categories
            adapter.notifyDataSetChanged()
            holder.binding.recyclerView.adapter = adapter
        }
        if (data.type == "trending") {
            val adapter = HomeAdapter(homeFragmentLayout)
            adapter.sectionType = data.type
            adapter.trendingItems = data.trending
            adapter.notifyDataSetChanged()
            holder.binding.recyclerView.adapter = adapter
        }

        // The flag is read again on every bind, so a change to logged_in takes effect the next
        // time this row is bound.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val islogin = sharedPreferences.getBoolean("logged_in", false)

        // When logged_in is false, this branch is skipped entirely for a listening_history item.
        if (islogin && data.type == "listening_history") {
            val histories = data.listening_history
            // A null history and an empty history are treated the same way: the separator is
            // hidden and the nested adapter is removed, so no history cards show.
            if (histories != null && histories.isNotEmpty()) {
                holder.binding.imageView.visibility = View.VISIBLE

                val adapter = HomeSectionAdapter3(homeFragmentLayout)
                adapter.type = data.type
                adapter.listeningHistory = data.listening_history
                adapter.notifyDataSetChanged()
                holder.binding.recyclerView.adapter = adapter
            } else {
                holder.binding.imageView.visibility = View.GONE
                holder.binding.recyclerView.adapter = null
            }
        }

        if (data.type == "recently_added") {
            val adapter = HomeSectionAdapter3(homeFragmentLayout)
            adapter.type = data.type
            adapter.songs = data.recently_added
            adapter.notifyDataSetChanged()
            holder.binding.recyclerView.adapter = adapter
        }
        if (data.type == "language") {
            val adapter = HomeSectionAdapter3(homeFragmentLayout)
            adapter.type = data.type
            adapter.languages = data.language
            adapter.notifyDataSetChanged()
            holder.binding.recyclerView.adapter = adapter
        }
        if (data.type == "performer") {
            val adapter = HomeSectionAdapter3(homeFragmentLayout)
            adapter.type = data.type
            adapter.performers = data.performer

            holder.binding.recyclerView.adapter = adapter
        }

        if (data.type == "whatsapp") {
            val adapter = HomeSectionAdapter3(homeFragmentLayout)
            adapter.type = data.type
            adapter.whatsappList = data.Whatsapp.list
            adapter.notifyDataSetChanged()
            holder.binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Binds the views by hand. It looks up the two required child views by id and wraps them
     * together with the inflated root, which must be a LinearLayout for the cast to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.type_list_layout, parent, false)
        // Id of the first required view that could not be found
        var missingId = R.id.img_separator
        val imageView = itemView.findViewById<ImageView>(R.id.img_separator)
        if (imageView != null) {
            // missingId moves on only after the separator is found, so the error below names the
            // recycler view only when that view is the one missing.
            missingId = R.id.rv_type_categories
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_type_categories)
            if (recyclerView != null) {
                val binding = LinearRecyclerBinding(itemView as LinearLayout, imageView, recyclerView)
                return ViewHolder(binding)
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the numeric id
        // into its full resource name for the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class ViewHolder(val binding: LinearRecyclerBinding) : RecyclerView.ViewHolder(binding.root)
}
