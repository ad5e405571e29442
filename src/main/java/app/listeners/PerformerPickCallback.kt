/*
 * Retrofit hands the performer list to LanguageSelectingFragment through this callback. Each
 * performer becomes a CategoryDataClass row. That list and a new CategoryAdapter are stored on the
 * fragment, and the adapter is set on its RecyclerView. Nothing is touched unless the fragment is
 * visible, and the loading indicator is hidden whatever the reply holds.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.adapter.CategoryAdapter
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.CategoryDataClass
import com.app.vedicstudents.model.PerformerResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the picker's list with performers (Step 3 of the upload asks for "performer"); a tapped row
 * comes back to the picker as a category pick with the performer's name and id.
 */
class PerformerPickCallback(private val fragment: LanguageSelectingFragment) : Callback<PerformerResponse> {
    override fun onFailure(call: Call<PerformerResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<PerformerResponse>, response: Response<PerformerResponse>) {
        // A reply for a hidden fragment is dropped completely, so neither its indicator nor its
        // list is touched.
        if (!fragment.isVisible) return
        fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        // A null body, a status other than true, or a missing performerList ends here. The
        // indicator is already hidden and the fragment keeps its previous list.
        val performers = response.body()?.takeIf { it.status == true }?.data?.performerList ?: return
        // Each performer keeps its id, image and name in that order. The fragment's categoryList
        // is replaced, not appended to.
        fragment.categoryList = performers.map { CategoryDataClass(it.id, it.image, it.name.toString()) }.toMutableList()
        // A fresh adapter replaces the old one on every successful reply, so earlier rows are not
        // kept.
        fragment.chooseCategoryAdapter = CategoryAdapter(fragment.requireActivity(), fragment.categoryList, fragment)
        fragment.languageRecyclerView.adapter = fragment.chooseCategoryAdapter
    }
}
