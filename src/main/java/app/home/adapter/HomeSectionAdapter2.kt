/*
 * Shows placeholder home sections while the real data loads. Each Data entry becomes a row
 * inflated from skeleton_list_item. The row gets a title chosen by the entry's type, and its inner
 * recyclerList gets a skeleton built from a layout that also depends on the type, which is then
 * shown. The "listening_history" title and skeleton are applied only when the default shared
 * preferences hold "logged_in" as true.
 */
package app.home.adapter

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.applySkeleton
import app.ui.binding.ShimmerListBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.skeltone.Data
import com.faltenreich.skeletonlayout.Skeleton

class HomeSectionAdapter2(userList: ArrayList<Data>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var userList : ArrayList<Data> = userList
    /**
     * Reassigned on every bind, so after several rows are bound it refers only to the last bound
     * row's skeleton. It is always set at the start of onBindViewHolder before it is read.
     */
    lateinit var skeleton : Skeleton
    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SectionViewHolder
        val context = viewHolder.itemView.context

        val list = userList[position]

        // Fallback skeleton taken from the row's own skeletonLayout. It is used when no type
        // branch below matches, for example "listening_history" while logged out, so showSkeleton
        // at the end always has a target.
        skeleton =  viewHolder.binding.skeletonLayout

        // The type checks are separate ifs rather than else-if, so each matching branch overwrites
        // the title and skeleton. Because each compares against a different string, at most one of
        // them matches.
        if(list.type == "categories"){
            viewHolder.binding.tvTitle.text = "Categories"
              skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.layout_recently_played)
        }

        if(list.type == "sub-categories"){
            viewHolder.binding.tvTitle.text = "Sub Categories"
            skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.layout_recently_played)
        }
        if(list.type == "trending"){
            viewHolder.binding.tvTitle.text = "Trending"
            skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.layout_recently_played)
        }

       // Read from default shared preferences on every bind. A missing key counts as logged out,
       // which leaves that row with the fallback skeleton and no title change.
       val isLoggedIn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("logged_in", false)
        if(isLoggedIn) {
            if (list.type == "listening_history") {
                viewHolder.binding.tvTitle.text = "Listening History"
                skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.layout_recently_played)
            }
        }

        if(list.type == "recently_added"){
            viewHolder.binding.tvTitle.text = "Recently Added"
            skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.layout_recently_played)

        }

        if(list.type == "language"){
            viewHolder.binding.tvTitle.text = "Language"
            skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.language_list)

        }
        if(list.type == "performer"){
            viewHolder.binding.tvTitle.text = "Sanatana Dharma Influencer"
            skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.sanatana_dharma_list)
        }

        // "whatsapp" sets no title and instead hides containerLayout, so only the skeleton of
        // whats_app_layout remains visible.
        if(list.type == "whatsapp"){
            viewHolder.binding.containerLayout.visibility = View.GONE
            skeleton =  viewHolder.binding.recyclerList.applySkeleton(R.layout.whats_app_layout)
            
        }

        // Shows whichever skeleton was chosen last for this row.
        skeleton.showSkeleton()


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =LayoutInflater.from(parent.context).inflate(R.layout.skeleton_list_item, parent, false)
        return SectionViewHolder(ShimmerListBinding.bind(v))
    }

    class SectionViewHolder(val binding: ShimmerListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
