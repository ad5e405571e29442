/*
 * Handles the popular-album request for the search screen: on a successful response it saves the
 * album list on the fragment and fills up to four fixed image-and-title slots, hiding the slots
 * that have no album. A response whose status flag is false shows a floating snackbar with the
 * failed-categories string, and an HTTP 401 shows the server's message in an error dialog. Image
 * and title views come from the view passed to the constructor, while rows are hidden through the
 * fragment's own view, so both must belong to the same live screen.
 */
package app.search.callback

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.PopularAlbum
import com.app.vedicstudents.model.PopularAlbumResponse
import com.app.vedicstudents.ui.search.SearchFragment
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopularAlbumCallback (private val fragment: SearchFragment, private val view: View) : Callback<PopularAlbumResponse> {

    /**
     * Only logs; the popular slots keep whatever they showed before.
     */
    override fun onFailure(call: Call<PopularAlbumResponse>, t: Throwable) {
        Log.e(fragment.TAG, "onFailure: ")
    }

    override fun onResponse(call: Call<PopularAlbumResponse>, response: Response<PopularAlbumResponse>) {
        if (response.isSuccessful){
            // A successful response is expected to carry a body; the !! throws if it does not.
            val body = response.body()!!
            val data= body.data
            // The list is stored before the attachment check, so the fragment receives it even
            // when its views are already gone.
            fragment.albumList=data as MutableList<PopularAlbum>
            // Guards the requireActivity and requireView calls below, which throw once the
            // fragment is detached or its view destroyed.
            if (fragment.activity!=null && fragment.view!=null){
                if(body.status!!){
                    if(data.isNotEmpty()){
                        Log.e(fragment.TAG, "===onResponse: ${data.size}", )
                        val ivOne=view.findViewById<ImageView>(R.id.iv_popular_image_1)
                        val ivTwo=view.findViewById<ImageView>(R.id.iv_popular_image_2)
                        val ivThree=view.findViewById<ImageView>(R.id.iv_popular_image_3)
                        val ivFour=view.findViewById<ImageView>(R.id.iv_popular_image_4)
                        val tvOne=view.findViewById<TextView>(R.id.tv_popular_image_1)
                        val tvTwo=view.findViewById<TextView>(R.id.tv_popular_image_2)
                        val tvthree=view.findViewById<TextView>(R.id.tv_popular_image_3)
                        val tvFour=view.findViewById<TextView>(R.id.tv_popular_image_4)
                        if(data.isNotEmpty()){
                            if(data.isNotEmpty()){
                                tvOne.text=data[0].name
                                Glide.with(fragment.requireActivity().applicationContext)
                                    .load(data[0].image)
                                    .placeholder(R.drawable.app_icon_mini).into(ivOne)
                            }

                            // Each slot n is filled only when the list has at least n albums; with
                            // two albums, slots 1 and 2 are filled, the size-3 check hides rows 3
                            // and 4, and the size-4 check hides row 4 again.
                            if(data.size>=2){
                                tvTwo.text=data[1].name
                                Glide.with(fragment.requireActivity().applicationContext)
                                    .load(data[1].image)
                                    .placeholder(R.drawable.app_icon_mini).into(ivTwo)
                            }
                            else{
                                // INVISIBLE keeps the empty rows' space in the layout, so the
                                // filled slots stay where they are.
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_2).visibility=View.INVISIBLE
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_3).visibility=View.INVISIBLE
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_4).visibility=View.INVISIBLE
                            }

                            if(data.size>=3){
                                tvthree.text=data[2].name
                                Glide.with(fragment.requireActivity().applicationContext)
                                    .load(data[2].image)
                                    .placeholder(R.drawable.app_icon_mini).into(ivThree)
                            }
                            else{
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_3).visibility=View.INVISIBLE
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_4).visibility=View.INVISIBLE
                            }

                            if(data.size>=4){
                                tvFour.text=data[3].name
                                Glide.with(fragment.requireActivity().applicationContext)
                                    .load(data[3].image)
                                    .placeholder(R.drawable.app_icon_mini).into(ivFour)
                            }
                            else{
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_4).visibility=View.INVISIBLE
                            }
                        }
                    }
                    else
                    {
                        // An empty album list hides all four rows.
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_1).visibility=View.INVISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_2).visibility=View.INVISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_3).visibility=View.INVISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_popular_album_4).visibility=View.INVISIBLE
                    }
                }
                else{
                    val context = fragment.requireContext()
                    // Shadows the constructor's view; the snackbar anchors to the search layout
                    // found inside it, and nothing is shown if that layout is missing.
                    val view = view?.findViewById<View>(R.id.search_fragment_layout)
                    val msg = fragment.getString(R.string.failed_categories)
                    if (view != null) {
                        // The snackbar's own text is hidden and a custom floating layout is
                        // inserted at index 0 with padding cleared, so only the inflated message
                        // shows.
                        val snackBar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                        val layout = snackBar.view as Snackbar.SnackbarLayout
                        val txt = (layout.findViewById<View>(R.id.snackbar_text) as TextView).apply {
                            visibility = View.INVISIBLE
                        }
                        val mInflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                        textViewTop.text = msg
                        textViewTop.setTextColor(Color.WHITE)
                        layout.setPadding(0, 0, 0, 0)
                        layout.addView(snackView, 0)
                        snackBar.show()
                    }
                }
            }
        }
        else{
            // Only a 401 is handled; the error body must be JSON with a msg field, otherwise the
            // !! or the JSON parsing throws. Other error codes change nothing on screen.
            if (response.raw().code==401){
                val fdgfdh = response.errorBody()!!.string()
                val jhsgf= JSONObject(fdgfdh)
                val msg=jhsgf.getString("msg").toString()
                AppUtils.showErrorDialog(msg,fragment.context)
            }
        }
    }


}
