/*
 * Shows subcategories as tiles, each with a name and an image. The view binding for every row is
 * inflated in onCreateViewHolder and kept on the holder. Binding fills the title, loads the image
 * with Glide and attaches a SubcatClickListener that carries the row's subcategory.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.model.videomodel.videosub.Subcat
import com.bumptech.glide.Glide
import app.ui.binding.CategoryItemBinding

class SubcatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace or edit this list directly, and the RecyclerView only updates after they
     * notify the adapter.
     */
    var subcats = ArrayList<Subcat>()

    override fun getItemCount(): Int {
        return subcats.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SubcatViewHolder.
        val categoryViewHolder = holder as SubcatViewHolder
        val context = holder.itemView.context
        val subCategory = subcats[position]
        categoryViewHolder.binding.recentCategoryListTitle.text = subCategory.name
        categoryViewHolder.binding.linearLayout.setOnClickListener(SubcatClickListener(context, subCategory))
        // Glide is tied to the row's context, so the load follows that context's lifecycle.
        Glide.with(holder.itemView.context).load(subCategory.image).into(categoryViewHolder.binding.imgCategoryList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CategoryItemBinding.inflate(layoutInflater, parent, false)
        return SubcatViewHolder(binding)
    }

    class SubcatViewHolder(binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the binding so that binding a row needs no findViewById lookups.
         */
        val binding = binding
    }
}
