/*
 * Fills SubCategoryListTempleFragment's list from a subcategory reply. Both reply paths first hide
 * the included frameLayout. Every view change is skipped unless the fragment is visible, so a
 * reply that arrives after the fragment leaves the screen changes nothing. With a true status and
 * a non-empty list, a PerformerListAdapter over that list is stored in emptyBinding, given the
 * fragment as its selectionListener and attached with a vertical LinearLayoutManager. An empty
 * list or a false status instead shows msg both in a custom snackbar and in titleText. A 401 reply
 * shows the error body's msg in a dialog.
 */
package app.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PerformerListAdapter
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.SubCategoryListTempleFragment
import com.app.vedicstudents.model.SubCategoryResponse
import com.app.vedicstudents.model.SubcategoryData
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubCategoryCallback(private val fragment: SubCategoryListTempleFragment) : Callback<SubCategoryResponse?> {
    /**
     * A transport failure is only logged and the frameLayout hidden; no message reaches the user.
     */
    override fun onFailure(call: Call<SubCategoryResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        if(fragment.isVisible()) {
            fragment.binding.includedBinding.frameLayout.visibility = View.GONE
        }
    }

    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onResponse(call: Call<SubCategoryResponse?>, response: Response<SubCategoryResponse?>) {
        // The frameLayout is hidden on every reply, before success is checked, so it does not stay
        // shown after an error code.
        if(fragment.isVisible()) {
            fragment.binding.includedBinding.frameLayout.visibility = View.GONE
        }
        if (response.isSuccessful) {
            if(fragment.isVisible()) {
                val responseModel = response.body()!!
                val subCategoryData = responseModel.data
                // titleText starts hidden on each successful reply. The empty and false-status
                // branches below show it again, carrying msg.
                fragment.binding.titleText.visibility = View.GONE
                if (responseModel.status == true) {
                    // The fragment keeps this list, and the adapter below receives the same list
                    // object.
                    fragment.subCategoryList = subCategoryData as ArrayList<SubcategoryData>
                    if (fragment.subCategoryList!!.isNotEmpty()) {
                        // A new adapter is built on each successful non-empty reply, replacing any
                        // previous one on the recycler view.
                        fragment.emptyBinding = PerformerListAdapter(fragment.requireContext(), fragment.subCategoryList!!, true, false)
                        fragment.emptyBinding!!.selectionListener = fragment
                        fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
                        fragment.binding.recyclerView.adapter = fragment.emptyBinding
                    } else {
                        val context = fragment.requireContext()
                        val view = fragment.binding.contentLayout
                        val text = responseModel.msg

                        if (view != null) {
                            // The snackbar text is empty and the default label is made invisible,
                            // leaving room for the inflated floating view at index 0. That view
                            // shows msg in opaque white (-0x1) with the layout padding cleared.
                            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                            val layout = snackbar.view as SnackbarLayout
                            val textView = layout.findViewById<TextView>(R.id.snackbar_text)
                            textView.visibility = View.INVISIBLE
                            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                            val tv = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                            tv.text = text
                            tv.setTextColor(-0x1)
                            layout.setPadding(0, 0, 0, 0)
                            layout.addView(snackView, 0)
                            snackbar.show()
                        }

                        fragment.binding.titleText.text = responseModel.msg
                        fragment.binding.titleText.visibility = View.VISIBLE
                    }
                } else {
                    // A false status takes the same snackbar-and-title path as an empty list, and
                    // both use msg.
                    val context = fragment.requireContext()
                    val view  = fragment.binding.contentLayout
                    val text = responseModel.msg
                    if (view != null) {
                        val snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_SHORT)
                        val layout = snackbar.view as SnackbarLayout
                        val textView = layout.findViewById<TextView>(R.id.snackbar_text)
                        textView.visibility = View.INVISIBLE
                        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        val tv = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                        tv.text = text
                        tv.setTextColor(-0x1)
                        layout.setPadding(0, 0, 0, 0)
                        layout.addView(snackView, 0)
                        snackbar.show()
                    }

                    fragment.binding.titleText.text = responseModel.msg
                    fragment.binding.titleText.visibility = View.VISIBLE
                }
            }
        } else {
            // This branch checks isAdded rather than isVisible, so the dialog can still appear
            // while the fragment is attached but not visible. Other failing codes are ignored.
            if (response.code() == 401 && fragment.isAdded) {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                val errorString = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(errorString, fragment.context)
            }
        }
    }
}
