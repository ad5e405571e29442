/*
 * Lists items as cards, each showing wp_group_name and an image loaded through Glide from
 * wp_image, with a fixed icon when that field is null or empty. Every card uses one view type, and
 * each bind attaches a new WhatsappClickListener for that item. Callers fill the public items list
 * and must notify the adapter themselves, since nothing here does.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeCardBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.WhatsappModel
import com.bumptech.glide.Glide

class WhatsappAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    var items = ArrayList<WhatsappModel>()

    class WhatsappViewHolder(val binding: RelativeCardBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        (holder as WhatsappViewHolder)?.apply {
            val context = holder.itemView.context
            val model = items[position]
            model.let { ra  ->
                binding.textView.text = ra.wp_group_name
                // A non-empty value loads through Glide, with the icon shown as placeholder until
                // the image arrives.
                model.wp_image?.takeIf { it.isNotEmpty() }?.let{
                    photo ->
                    Glide.with(context).load(model.wp_image)
                        .placeholder(R.drawable.ic_whats_app)
                        .into(binding.imageView)
                }?: run {
                    binding.imageView.setImageResource(R.drawable.ic_whats_app) // Default image if image is missing
                }

                holder.itemView.setOnClickListener(WhatsappClickListener(model, context))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WhatsappViewHolder(
            RelativeCardBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
