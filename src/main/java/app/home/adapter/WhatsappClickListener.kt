/*
 * A click starts an ACTION_VIEW intent for the model's group_link, so whichever installed app
 * handles that Uri opens it.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.vedicstudents.model.homenewdata.WhatsappModel

/**
 * Opens the WhatsApp group link of a home row in an external app.
 */
class WhatsappClickListener(private val model: WhatsappModel, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The link is parsed as given, and the clicked view is not used.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.group_link)))
    }
}
