/*
 * Drives the outer list of the home screen, with one row per category, sub-category or trending
 * period; sectionType chooses which of the three lists is read. Each bound row builds a fresh
 * HomeAdapter-independent HomeSectionAdapter for its inner list, copies sectionType into it and
 * hands it the row's items, so both levels must agree on the same section strings. The rootView
 * passed in is only carried forward to each inner adapter. sectionType and the matching list must
 * be set before the adapter is attached or notified, since the item count and binding both read
 * them.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryListItemBinding
import com.app.vedicstudents.model.homenewdata.Category
import com.app.vedicstudents.model.homenewdata.SubCategoryXXX
import com.app.vedicstudents.model.homenewdata.Trending

class HomeAdapter(homeFragmentLayout: View) :
    RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {
    var rootView = homeFragmentLayout
    var subCategories = ArrayList<SubCategoryXXX>()
    var categories = ArrayList<Category>()
    var trendingItems = ArrayList<Trending>()
    /**
     * Only the strings sub-categories, categories and trending are recognised; any other value
     * gives zero rows.
     */
    var sectionType = "categories"

    override fun getItemCount(): Int {
        return when (sectionType) {
            "sub-categories" -> {
                subCategories.size
            }

            "categories" -> {
                categories.size
            }

            "trending" -> {
                trendingItems.size
            }

            else -> {
                0
            }
        }

    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val context = holder.itemView.context

        if (sectionType == "sub-categories") {
            holder.binding.txtCategoryName.text = subCategories[position].name

            holder.binding.layoutVedas.setOnClickListener(
                SongListClickListener2(this, position)
            )

            // A new inner adapter on every bind means no inner state survives recycling; the row's
            // audio list becomes its songs.
            val adapter = HomeSectionAdapter(rootView)

            adapter.sectionType = sectionType
            adapter.songs = subCategories[position].audio
            adapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = adapter

        }

        if (sectionType == "categories") {
            holder.binding.txtCategoryName.text = categories[position].name

            holder.binding.layoutVedas.setOnClickListener(
                SectionCategoryClickListener(
                    this,
                    position
                )
            )

            val adapter = HomeSectionAdapter(rootView)

            adapter.sectionType = sectionType
            adapter.categories = categories[position].subCategory
            adapter.notifyDataSetChanged()
            holder.binding.rvGuidedLesson.adapter = adapter
        }

        // Trending rows assume trendingItems holds the daily entry at index 0, weekly at 1 and
        // monthly at 2, so it needs at least three entries. The row's own type only picks the
        // title and which period the inner list shows.
        if (sectionType == "trending") {
            holder.binding.titleLay.visibility = View.VISIBLE
            if (trendingItems[position].type == "daily") {
                // An empty list for the period hides the title; it is set back to visible on
                // every bind, so a recycled holder does not stay hidden.
                if(trendingItems[0].daily.size == 0 ){
                    holder.binding.titleLay.visibility = View.GONE
                }
                holder.binding.txtCategoryName.text = "Daily Trending"
            }
            if (trendingItems[position].type == "weekly") {
                if(trendingItems[1].weekly.size == 0 ){
                    holder.binding.titleLay.visibility = View.GONE
                }
                holder.binding.txtCategoryName.text = "Weekly Trending"
            }
            if (trendingItems[position].type == "monthly") {
                if(trendingItems[2].monthly.size == 0 ){
                    holder.binding.titleLay.visibility = View.GONE
                }
                holder.binding.txtCategoryName.text = "Monthly Trending"
            }

            holder.binding.layoutVedas.setOnClickListener(
                TrendingClickListener(
                    this,
                    position,
                    holder
                )
            )

            val adapter = HomeSectionAdapter(rootView)

            adapter.sectionType = sectionType
            // All three period lists go to every trending inner adapter, and trendingPeriod
            // decides which one it counts and binds; for example, the row at position 1 with type
            // weekly shows trendingItems[1].weekly.
            adapter.dailyItems = trendingItems[0].daily
            adapter.weeklyItems = trendingItems[1].weekly
            adapter.monthlyItems = trendingItems[2].monthly
            adapter.trendingPeriod = trendingItems[position].type

            holder.binding.rvGuidedLesson.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val binding =
            CategoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeViewHolder(binding)
    }

    class HomeViewHolder(val binding: CategoryListItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
