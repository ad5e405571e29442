/*
 * Displays an FAQ screen: onCreateView sets up the shared toolbar for this screen, and
 * onViewCreated fills a vertical RecyclerView with a fixed list of question and answer pairs
 * through FaqAdapter. If the device is online, onViewCreated then shows a progress indicator and
 * sends the getFaqs request, whose reply goes to FaqCallback along with this fragment. If it is
 * offline, a snackbar with a custom floating layout reports the lack of internet instead.
 */
package com.app.vedicstudents.ui.setting

import android.preference.PreferenceManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FaqAdapter
import app.network.ApiClient
import app.setting.listener.FaqCallback
import app.setting.listener.FaqBackListener
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AboutUsResponse
import com.app.vedicstudents.model.FAQModel
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

class FAQFragment : Fragment() {

    lateinit var tvFaq: TextView
    lateinit var toolbarTitle: TextView
    lateinit var toolbarText: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarImage: ImageView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here too would add it twice.
        val root = inflater.inflate(R.layout.fragment_f_a_q, container, false)
        tvFaq = root.findViewById(R.id.tv_faq) as TextView

        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        toolbarTitle = root.findViewById(R.id.toolbar_title) as TextView
        toolbarBack = root.findViewById(R.id.toolbar_back) as ImageView
        toolbarImage = root.findViewById(R.id.toolbar_image) as ImageView
        toolbarText = root.findViewById(R.id.toolbar_text) as TextView
        // The image and text are set INVISIBLE rather than GONE, so they keep their space and the
        // title stays in the same position as on other screens.
        toolbarTitle.setText(R.string.settings_menu_faq)
        toolbarBack.setVisibility(View.VISIBLE)
        toolbarImage.setVisibility(View.INVISIBLE)
        toolbarText.setVisibility(View.INVISIBLE)
        // The listener gets the fragment itself, so any back handling it does can reach this
        // fragment.
        toolbarBack.setOnClickListener(FaqBackListener(this))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView();

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is rebuilt on every onViewCreated, so a recreated view shows the same three
        // entries again rather than an empty list.
        val faqModelList: ArrayList<FAQModel> =
            ArrayList<FAQModel>()
        faqModelList.add(FAQModel("What kind of courses do you have?", "Answer"))
        faqModelList.add(FAQModel("How do i purchase courses?", "Simple dummy text of printing and typeSetting industry"))
        faqModelList.add(FAQModel("Do the course expire?", "Answerrr"))
        val faqAdapter = FaqAdapter(faqModelList)
        // LinearLayoutManager defaults to vertical orientation, so the entries are stacked in a
        // single scrolling column.
        requireView().findViewById<RecyclerView>(R.id.rev_faq).layoutManager = LinearLayoutManager(
            context)
        // Fixed size tells RecyclerView that adapter changes never alter its own dimensions, so it
        // can skip re-measuring itself when items change.
        requireView().findViewById<RecyclerView>(R.id.rev_faq).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rev_faq).adapter = faqAdapter

        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        if (AppUtils.isNetworkConnected(requireContext())) {
            if (isAdded) {
                // The indicator is made visible before the request is queued; this class never
                // hides it again, and FaqCallback receives the fragment.
                val view3: View? = requireView().findViewById(R.id.faq_fragment_indicator_layout)
                view3?.setVisibility(View.VISIBLE)
            }

            val call: Call<AboutUsResponse> = ApiClient.createApiService().getFaqs()
            call.enqueue(FaqCallback(this))
        } else {
            val mContext = requireContext()
            // The layout must contain faq_fragment_layout; if it is absent, the !! on the next
            // line throws instead of showing the snackbar.
            val snackbarView: View? = this.view?.findViewById(R.id.faq_fragment_layout)
            val snackbar = Snackbar.make(snackbarView!!, "", Snackbar.LENGTH_SHORT)
            // Hide the default snackbar text and show the floating toast layout instead
            val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
            val snackbarText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            snackbarText.visibility = View.INVISIBLE
            val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = mContext.getString(R.string.no_internet)
            toastText.setTextColor(Color.WHITE)
            // Clearing the padding lets the inflated view fill the snackbar edge to edge.
            snackbarLayout.setPadding(0, 0, 0, 0)
            // Index 0 puts the custom view before the snackbar's built-in content, whose text was
            // hidden above.
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
