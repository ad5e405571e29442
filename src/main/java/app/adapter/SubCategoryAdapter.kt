/*
 * Binds SubcategoryData items to category tiles that show a name and a Glide-loaded image. Each
 * tile's layout gets a SubcategoryClickListener holding that item and this adapter.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.SubcategoryData
import com.bumptech.glide.Glide

/**
 * context is nullable in the constructor, but onBindViewHolder asserts it non-null, so a null
 * context makes the first bind throw.
 */
class SubCategoryAdapter(
    val context: Context?,
    val userList: ArrayList<SubcategoryData>,
    val columnCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = holder as CategoryViewHolder
        val posData = userList[position]
        b.titleText.text = posData.name
        // A new listener is created on every bind, so a recycled tile always carries the item it
        // currently shows.
        b.layout.setOnClickListener(SubcategoryClickListener(posData, this))
        Glide.with(context!!).load(posData.image).into(b.image)
        Log.e("ContentValues", "onBindViewHolder: https://www.publicdomainpictures.net/pictures/320000/velka/background-image.png")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout__item_category, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView
        val layout: LinearLayout
        val image: ImageView

        init {
            layout = itemView.findViewById(R.id.layout_main)
            image = itemView.findViewById(R.id.img_category_list)
            titleText = itemView.findViewById(R.id.recent_category_list_title)
        }
    }
}
