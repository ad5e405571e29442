/*
 * Shows Subcat entries from subcats as rows built from CategoryItemBinding, each with the
 * performer name and an image loaded by Glide, falling back to the app icon if loading fails.
 * There is one view type, so every holder is a PerformerViewHolder. subcats is public and nothing
 * here calls notify, so callers that replace or edit it must notify the adapter themselves.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videosubfolder.videoperformer.Subcat
import com.bumptech.glide.Glide

class VideoPerformerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var subcats: ArrayList<Subcat> = ArrayList()

    override fun getItemCount(): Int {
        return subcats.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PerformerViewHolder(binding)
    }

    class PerformerViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val performerViewHolder = holder as PerformerViewHolder
        val context: Context = performerViewHolder.itemView.context
        val subcat: Subcat = subcats[position]
        performerViewHolder.binding.recentCategoryListTitle.text = subcat.peformer_name

        /**
         * Each bind installs a new PerformerClickListener2 that holds this row's Subcat.
         */
        performerViewHolder.binding.linearLayout.setOnClickListener(PerformerClickListener2(subcat))

        Glide.with(performerViewHolder.itemView.context)
            .load(subcat.peformer_image).error(R.drawable.app_icon_mini)
            .into(performerViewHolder.binding.imgCategoryList)
    }
}
