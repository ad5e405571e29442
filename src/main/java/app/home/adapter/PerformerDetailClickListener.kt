/*
 * Checks connectivity at tap time. When online, it navigates through the activity's shared static
 * nav controller rather than finding one from the clicked view.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.homenewdata.PerformerX

/**
 * Opens the page of a performer from the home row, passing its id, name and image; with no
 * network the tap does nothing.
 */
class PerformerDetailClickListener(
    private val performer: PerformerX,
    private val context: Context,
    private val adapter: PerformerAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isNetworkConnected(context)) {
            val bundle = Bundle()
            // The id is sent as a string, so the detail screen must read it with getString, not
            // getInt.
            bundle.putString("performerId", performer.id.toString())
            bundle.putString("performerName", performer.name)
            bundle.putString("performerImage", performer.image)
            // A static reference, so it must already be set by the activity before any tap.
            BaseActivity.navController.navigate(R.id.performerDetailFragment, bundle, null)
        }
    }
}
