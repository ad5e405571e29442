/*
 * Shows a list of performers. Each row is inflated from sanatana_dharma_list, bound through
 * ProfileItemBinding, and displays the name and an avatar loaded by Glide with app_icon_mini as
 * the placeholder. Tapping a row passes the performer object, the context and this adapter to
 * PerformerDetailClickListener.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileItemBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.PerformerX
import com.bumptech.glide.Glide

class PerformerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the PerformerX items. Callers assign it, and getItemCount reads its size directly.
     */
    var languageList = ArrayList<PerformerX>()

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as PerformerViewHolder
        val context = viewHolder.itemView.context

       val performer = languageList[position]
        viewHolder.binding.tvName.text =  performer.name
        Glide.with(context).load( performer.image).placeholder(R.drawable.app_icon_mini).
        into(viewHolder.binding.civAvatar)

        // The listener captures the performer object itself rather than the position, so it keeps
        // pointing at the item bound to this row.
        viewHolder.itemView.setOnClickListener(PerformerDetailClickListener(performer,context, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =LayoutInflater.from(parent.context).inflate(R.layout.sanatana_dharma_list, parent, false)
        return PerformerViewHolder(ProfileItemBinding.bind(v))
    }

    class PerformerViewHolder(val binding: ProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
