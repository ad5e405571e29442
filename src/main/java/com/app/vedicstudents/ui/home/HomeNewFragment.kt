/*
 * Drives the home screen: it inflates HomeBannerBinding, starts the featured-list request and the
 * skeleton-list observation when the device is online, and sets up a toolbar whose notification
 * badge and icons follow values kept in default shared preferences. Taps on the four category
 * tiles index into categoryList by position and navigate with that entry's name and id, while
 * other tiles open fixed destinations. A broadcast receiver, registered per view and released in
 * onDestroyView, reruns setupToolbar so the badge tracks new notifications. Two helpers write a
 * drawable to the cache as a PNG and share a file with text through a FileProvider chooser.
 */
package com.app.vedicstudents.ui.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.app.vedicstudents.R
import app.ui.binding.HomeBannerBinding
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import app.callback.OptionClickListener
import com.app.vedicstudents.model.CategoryDataClass
import app.network.ApiClient
import app.util2.AppUtils
import app.viewmodel.AppShareViewModel
import app.home.listeners.BannerClickListener
import app.home.listeners.BannerShareClickListener
import app.home.listeners.FeaturedListCallback
import app.home.listeners.HomeDataObserver
import app.home.listeners.HomeNotificationClickListener
import app.home.listeners.LoginClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * Acts as the click listener for its own views and as an OptionClickListener; binding and
 * viewModel must be set in onCreateView before setupToolbar or onClick touch them.
 */
class HomeNewFragment : Fragment(), View.OnClickListener, OptionClickListener {
    val logTag = "HomeFragment"
    /**
     * Entry i backs the i-th category tile in onClick; it starts as an empty ArrayList in
     * onCreateView, so every tile shows "Try Again" until a longer list is assigned.
     */
    lateinit var categoryList: List<CategoryDataClass?>
    lateinit var viewModel: AppShareViewModel
    lateinit var binding: HomeBannerBinding
    /**
     * Emptied in onDestroyView so no cached View outlives the view hierarchy it came from.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Assigned in onViewCreated and unregistered in onDestroyView; as a lateinit property, reading
     * it before onViewCreated has run throws UninitializedPropertyAccessException.
     */
    lateinit var receiver: BroadcastReceiver

    /**
     * Shares a file together with a text.
     */
    fun shareFileWithText(
        file: File,
        text: String,
    ) {
        // The authority string has to match a FileProvider declared for this app and the file has
        // to lie under one of its configured paths, otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), "com.app.vedicstudents.fileprovider", file)
        if (uri != null) {
            // Sends the file as EXTRA_STREAM and the text as EXTRA_TEXT in one ACTION_SEND, with
            // the MIME type taken from the content resolver; the read-grant flag lets whichever
            // app the user picks open the content URI.
            val shareIntent =
                Intent()
                    .setAction(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setDataAndType(uri, requireContext().contentResolver.getType(uri))
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TEXT, text)
            // Wrapping the intent in a chooser makes the system ask for a target each time instead
            // of reusing a default app.
            requireContext().startActivity(Intent.createChooser(shareIntent, "Share via:"))
        }
    }

    /**
     * Reads shared preferences afresh on each call, which lets the notification receiver call it
     * again to refresh the badge; binding must already be inflated.
     */
    fun setupToolbar() {
        binding.toolbar.ivCount.visibility = View.VISIBLE
        // Default for the "logged_in" read below, so a missing preference counts as logged out.
        val loggedIn = false
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding.toolbar.tvTitle.text = "|| \u0936\u094d\u0930\u0940 \u0939\u0930\u093f \u0935\u093e\u092f\u0941 \u0917\u0941\u0930\u0941\u092d\u094d\u092f\u094b \u0928\u092e\u0903 ||"

        // Measure the title so the view below it can take the same width.
        binding.toolbar.tvTitle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Gives ivCount the title's natural width in pixels, so it spans exactly the text measured
        // above.
        binding.toolbar.ivCount.layoutParams.width = binding.toolbar.tvTitle.measuredWidth
        Log.e(logTag, "toolbar:length ${binding.toolbar.tvTitle.measuredWidth}")
        binding.toolbar.ivShare.visibility = View.INVISIBLE
        binding.toolbar.ivBack.visibility = View.VISIBLE
        binding.toolbar.ivImage.visibility = View.INVISIBLE

        // ivBack is reused as the notification button: its icon is swapped here and its click goes
        // to HomeNotificationClickListener below.
        binding.toolbar.ivBack.setImageResource(R.drawable.ic_notification)
        val count = sharedPrefs.getInt("notification_count", 0)
        // Shows the badge for any stored count above zero; for example a "notification_count" of 3
        // shows it, while a missing key reads 0 and hides it.
        if (count > 0) {
            binding.toolbar.notificationBadge.visibility = View.VISIBLE
        } else {
            binding.toolbar.notificationBadge.visibility = View.GONE
        }
        val isLoggedIn: Boolean = sharedPrefs.getBoolean("logged_in", loggedIn)

        // Logged-out users get neither the notification button nor the badge, even with a positive
        // count, because this check runs after the count check.
        if (!isLoggedIn) {
            binding.toolbar.ivBack.visibility = View.INVISIBLE
            binding.toolbar.notificationBadge.visibility = View.GONE
        }
        // Each listener is handed this fragment (and the one on ivAction also the preferences) so
        // its own code can act on the screen.
        binding.toolbar.tvTitle.setOnClickListener(BannerShareClickListener(this))

        binding.toolbar.ivBack.setOnClickListener(HomeNotificationClickListener.INSTANCE)
        binding.toolbar.ivImage.setOnClickListener(LoginClickListener(this))

        binding.toolbar.ivAction.visibility = View.VISIBLE
        binding.toolbar.ivAction.setOnClickListener(BannerClickListener(this, sharedPrefs))
    }

    /**
     * Category tiles map to list positions 0 to 3, and each needs categoryList to hold at least
     * position plus one entries; with 2 entries, gnana (index 1) navigates but naada and yoga show
     * "Try Again".
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_vedas -> {
                if (categoryList.isNotEmpty()) {
                    // The entry at the tapped index must be non-null with a non-null name and id,
                    // since the !! operators throw a NullPointerException otherwise.
                    val name = categoryList[0]!!.name!!
                    val categoryId: Int = categoryList[0]?.id!!
                    val args = Bundle()
                    args.putString("category_name", name)
                    args.putInt("category_id", categoryId)
                    NavHostFragment.findNavController(this@HomeNewFragment).navigate(R.id.action_navigation_home_to_navigation_sub_category, args)
                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.layout_gnana -> {
                if (categoryList.size >= 2) {
                    val name = categoryList[1]!!.name!!
                    val categoryId: Int = categoryList[1]?.id!!
                    val args = Bundle()
                    args.putString("category_name", name)
                    args.putInt("category_id", categoryId)
                    NavHostFragment.findNavController(this@HomeNewFragment).navigate(R.id.action_navigation_home_to_navigation_sub_category, args)
                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.layout_naada -> {
                if (categoryList.size >= 3) {
                    val name = categoryList[2]!!.name!!
                    val categoryId: Int = categoryList[2]?.id!!
                    val args = Bundle()
                    args.putString("category_name", name)
                    args.putInt("category_id", categoryId)
                    NavHostFragment.findNavController(this@HomeNewFragment).navigate(R.id.action_navigation_home_to_navigation_sub_category, args)
                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.layout_yoga -> {
                if (categoryList.size >= 4) {
                    val name = categoryList[3]!!.name!!
                    val categoryId: Int = categoryList[3]?.id!!
                    val args = Bundle()
                    args.putString("category_name", name)
                    args.putInt("category_id", categoryId)
                    // The yoga tile passes the same two arguments but navigates to the video
                    // performer destination rather than the sub-category one.
                    NavHostFragment.findNavController(this@HomeNewFragment).navigate(R.id.action_navigation_home_to_navigation_video_performer, args)
                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()
                }
            }

            // These two tiles open their destinations directly by id, with no arguments.
            R.id.cv_seemore_regveda ->
                NavHostFragment.findNavController(this@HomeNewFragment).navigate(
                    R.id.navigation_recently_uploaded_audio,
                    null,
                )

            R.id.ll_recently_played_see_more ->
                NavHostFragment.findNavController(this@HomeNewFragment).navigate(
                    R.id.navigation_recently_played,
                    null,
                )

            // Compared at click time against the inflated card, whose listener onCreateView sets;
            // navigation here uses the clicked view's own nav controller.
            binding.cardView.id -> {
                v
                    .findNavController()
                    .navigate(R.id.reportIssueFragment, null, null)
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root view itself.
        binding = HomeBannerBinding.inflate(layoutInflater, container, false)
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // activity.
        viewModel = ViewModelProvider(this)[AppShareViewModel::class.java]
        Firebase.analytics
        if (AppUtils.isNetworkConnected(requireContext())) {
            // getFeaturedList is called with "0" and "6", and the reply goes to a
            // FeaturedListCallback that is handed this fragment.
            val homeDetails = ApiClient.createApiService().getFeaturedList("0", "6")
            homeDetails!!.enqueue(FeaturedListCallback(this))
        } else {
            // Shows a snackbar whose own text is hidden and replaced by the
            // snackbar_toast_floating layout carrying the no_internet string in white; padding is
            // zeroed so the custom view fills the snackbar.
            activity?.let {
                if (isVisible) {
                    val snackbar = Snackbar.make(requireView(), "", Snackbar.LENGTH_SHORT)
                    val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val tv = snackBarLayout.findViewById<TextView>(R.id.snackbar_text)
                    tv.visibility = View.INVISIBLE
                    @Suppress("WrongConstant")
                    val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView = inflater.inflate(R.layout.snackbar_toast_floating, null)
                    val toastText = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                    toastText.text = requireActivity().getString(R.string.no_internet)
                    toastText.setTextColor(Color.WHITE)
                    snackBarLayout.setPadding(0, 0, 0, 0)
                    // Index 0 puts the custom view first among the snackbar layout's children.
                    snackBarLayout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        }

        /* load Skelton tones*/
        if (AppUtils.isNetworkConnected(requireContext())) {
            // Observing with viewLifecycleOwner ties the HomeDataObserver to the view, so it is
            // removed when the view is destroyed and a new one is added on the next onCreateView.
            viewModel.getSkeltoneListResponse().observe(
                viewLifecycleOwner,
                HomeDataObserver(this),
            )
        } else {
            // Same custom no-internet snackbar as in the featured-list branch above.
            if (isVisible) {
                val snackbar = Snackbar.make(requireView(), "", Snackbar.LENGTH_SHORT)
                val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
                val tv = snackBarLayout.findViewById<TextView>(R.id.snackbar_text)
                tv.visibility = View.INVISIBLE
                @Suppress("WrongConstant")
                val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = inflater.inflate(R.layout.snackbar_toast_floating, null)
                val toastText = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                toastText.text = requireActivity().getString(R.string.no_internet)
                toastText.setTextColor(Color.WHITE)
                snackBarLayout.setPadding(0, 0, 0, 0)
                snackBarLayout.addView(snackView, 0)
                snackbar.show()
            }
        }

        // Runs only after binding is inflated, since it writes into binding.toolbar.
        setupToolbar()

        binding.cardView.setOnClickListener(this)
        // A fresh empty list on each view creation, so onClick's size guards fail until
        // categoryList is reassigned.
        categoryList = ArrayList()

        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the activity stops delivering to a
        // receiver whose binding belongs to a destroyed view.
        requireActivity().unregisterReceiver(receiver)
        viewCache.clear()
    }

    /** Writes a drawable resource as a PNG file into the cache directory. */
    fun saveDrawableAsPng(
        context: Context,
        drawableId: Int,
        fileName: String,
    ): File {
        try {
            // Any exception from decoding, writing or closing is caught below.
            val bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
            // The name inside cacheDir is fixed by fileName, so a second call with the same
            // fileName overwrites the earlier PNG.
            val file = File(context.cacheDir, "$fileName.png")
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // ownerOnly false makes the file readable by every user, not only its owner.
            file.setReadable(true, false)
            return file
        } catch (iex: Exception) {
            // On any failure it logs and falls through to the fallback File below instead of
            // throwing.
            Log.e(logTag, "shareDrawable:${iex.printStackTrace()}")
        }
        return File("")
    }

    override fun onResume() {
        super.onResume()
        // Clears a shared flag kept on FeaturedListDetailsFragment each time this screen returns
        // to the foreground.
        FeaturedListDetailsFragment.loginLaunched = false

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        //chcek user is already logged in or not
        val loggedIn = sharedPrefs.getBoolean("logged_in", false)
        if (!loggedIn) {
            binding.toolbar.ivBack.visibility = View.GONE
            binding.toolbar.ivImage.visibility = View.GONE
        } else {
            binding.toolbar.ivBack.visibility = View.GONE
            binding.toolbar.ivImage.visibility = View.GONE
        }
        sharedPrefs.getBoolean("logged_in", false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Brings the scroll view back to the top whenever a new view is created.
        binding.scrollView.smoothScrollTo(0, 0, 250)

        val filter = IntentFilter()
        filter.addAction("com.app.vedicstudents.Notification")

        // A new receiver per view: it checks the action again, treats a null intent as no action,
        // and reruns setupToolbar so the badge and icons reflect the latest preferences.
        receiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    val action = intent?.action ?: ""
                    if (action.equals("com.app.vedicstudents.Notification")) {
                        setupToolbar()
                    }
                }
            }
        // Registered once per view creation and unregistered in onDestroyView, so each view
        // lifetime holds exactly one registration of this receiver.
        // Android 14 wants the exported flag; the action comes from this app's messaging service.
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            activity?.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(receiver, filter)
        }
    }

    /**
     * Left empty: title changes reported through OptionClickListener are ignored on this screen.
     */
    override fun onTitleChanged(
        position: Int,
        data: String,
    ) {
    }

    companion object {
        /** Read (and not used) by the Java listeners of this screen in app.home.listeners. */
        const val defaultIndex = 0
    }
}
