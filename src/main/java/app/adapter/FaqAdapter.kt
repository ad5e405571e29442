/*
 * Shows a list of FAQ questions whose answers can be expanded. Each row binds its question and
 * answer text, then shows or hides the answer section from the item's own expanded flag. Tapping
 * the question row is handed to FaqClickListener with this adapter, the position and the holder.
 * Views are looked up by id on every bind rather than cached in the holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.FAQModel

/**
 * faqList may be null; the item count is then 0, but binding assumes it is set.
 */
class FaqAdapter(var faqList: ArrayList<FAQModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        return FaqViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FaqViewHolder
        val item = faqList!![position]

        val question = viewHolder.itemView.findViewById<TextView>(R.id.txt_question)
        val answer = viewHolder.itemView.findViewById<TextView>(R.id.txt_answer)

        // Bind question and answer text
        question.text = item.question
        answer.text = item.answer
        // A recycled row shows this item's stored state, not the state of the item it held before.
        val layoutExpand = viewHolder.itemView.findViewById<LinearLayout>(R.id.layoutExpand)
        layoutExpand.visibility = if (item.expanded) View.VISIBLE else View.GONE
        // Expanded rows get their height set back to wrap-content, so a height left on a reused
        // view's layout params cannot clip the answer.
        if (item.expanded) layoutExpand.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The expand arrow rotates to 90 degrees when open and to 0 when closed, so it matches the
        // flag after recycling.
        viewHolder.itemView.findViewById<View>(R.id.viewMoreBtn).rotation = if (item.expanded) 90f else 0f

        // The listener captures the position at bind time, so it refers to the row as bound at
        // that moment.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.lay_question)
            .setOnClickListener(FaqClickListener(this, position, viewHolder))
    }

    override fun getItemCount(): Int {
        return faqList?.size ?: 0
    }
}
