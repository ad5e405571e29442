/*
 * Handles one page of temple results for LanguageSelectingFragment, sharing its state:
 * chooseTempleAdapter, templeList, page, isLoading and isLastPage. Every reply first removes the
 * loading row and clears isLoading. A successful true status adds the temples, then either adds a
 * new loading row or marks the last page. A false status shows a failure snackbar, and a 401 shows
 * the error body's msg in a dialog.
 */
package app.listeners

import android.util.Log
import app.adapter.TempleAdapter
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.temple.Temple
import com.app.vedicstudents.model.temple.TempleResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TempleResponseCallback(private val fragment: LanguageSelectingFragment) : Callback<TempleResponse> {
    override fun onResponse(call: Call<TempleResponse>, response: Response<TempleResponse>) {
        // This runs before the adapter may be replaced below, so the row is removed from the
        // adapter that showed it.
        fragment.chooseTempleAdapter.removeLoadingItem()
        fragment.isLoading = false
        if (response.isSuccessful) {
            val templeResponse = response.body()!!
            val data = templeResponse.data
            val status = templeResponse.status!!
            if(status)
            {
                // The first successful response sets templeList and installs a fresh adapter;
                // later pages are appended to templeList and to the installed adapter.
                val newTemples = data!!.templeList as MutableList<Temple>
                if (fragment.languageRecyclerView.adapter !== fragment.chooseTempleAdapter) {
                    fragment.templeList = newTemples
                    fragment.chooseTempleAdapter = TempleAdapter(fragment.requireActivity(),
                        showImages = false,
                        useCardLayout = false
                    )
                    fragment.chooseTempleAdapter.languageChooser = fragment
                    fragment.languageRecyclerView.adapter = fragment.chooseTempleAdapter
                } else {
                    fragment.templeList.addAll(newTemples)
                }
                fragment.chooseTempleAdapter.addTemples(newTemples)
                val totalPages = data.totalPages
                if (data.totalItems != null) {
                    // With totalPages 4 and page 2, 4 > 3, so a loading row is added for the next
                    // page; with page 3, isLastPage is set instead. Nothing is decided when
                    // totalItems is null.
                    if (totalPages!! > fragment.page + 1) {
                        fragment.chooseTempleAdapter.addLoadingItem()
                    } else {
                        fragment.isLastPage = true
                    }
                }
            }else
            {
                AppUtils.showSnackBar(
                    fragment.requireActivity(),
                    fragment.rootView.findViewById(R.id.language_activity_layout),
                    fragment.getString(R.string.failed_genre)
                )
            }

        }else if(response.code()==401)
        {
            // Other unsuccessful codes leave only the loading row removed and isLoading cleared.
            val errorBody=response.errorBody()!!.string()
            val jsonObject: JSONObject = JSONObject(errorBody)
            val token=jsonObject.getString("msg").toString()
            AppUtils.showErrorDialog(token,fragment.context)
        }
    }

    override fun onFailure(call: Call<TempleResponse>, t: Throwable) {
        // The loading row stays for the next response to remove; the same page is requested again.
        fragment.page--
        fragment.isLoading = false
        Log.e(
            "TAG",
            "onFailure: "
        )
    }
}
