/*
 * Builds the settings screen and reacts to taps on its cards. onCreateView inflates the view
 * binding, resets the toolbar, starts a Play in-app review request and registers the fragment as
 * the click listener for every card. Each onResume reads the default shared preferences again and
 * shows or hides the account-only cards according to the "logged_in" flag. onClick dispatches on
 * the tapped view's id: it navigates to other screens, opens a web view with a title and a url,
 * shows a delete-account dialog, launches the review flow or asks for logout confirmation.
 */
package com.app.vedicstudents.ui.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import app.setting.listener.CloseDialogClickListener
import app.setting.listener.DialogDismissListener
import app.setting.listener.DismissDialogClickListener
import app.setting.listener.EmptyClickListener
import app.setting.listener.HomeNotificationClickListener
import app.setting.listener.LogoutClickListener
import app.setting.listener.RatingCompleteListener
import app.setting.listener.ReviewInfoListener
import app.setting.listener.SettingNoOpDialogListener

import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.databinding.DeleteAccountDialogBinding
import com.app.vedicstudents.databinding.FragmentSettingBinding
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

/**
 * One onClick serves every card and the toolbar text. Binding must be assigned before onResume,
 * onClick or updateNotificationCard reads it.
 */
class SettingFragment : Fragment(), View.OnClickListener {

    /**
     * Created in onCreateView. The rating branch uses it again to launch the review flow.
     */
    lateinit var reviewManager: ReviewManager
    lateinit var reviewInfo: ReviewInfo
    /**
     * Holds the pending review-info request. The listener attached to it in onCreateView receives
     * this fragment.
     */
    var reviewTask: Task<ReviewInfo>? = null
    /**
     * Assigned only in onCreateView. Every other member that touches a view goes through it.
     */
    lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSettingBinding.inflate(layoutInflater, container, false)
        inflater.inflate(R.layout.fragment_setting, container, false)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        sharedPreferences.getString("email", "")


        // Sets the toolbar title and the notification icon before the login-dependent visibility
        // in onResume adjusts them further.
        updateNotificationCard(sharedPreferences)

        // The review request starts when the view is created rather than on tap, so reviewInfo has
        // time to arrive before the user taps the rating card.
        reviewManager = ReviewManagerFactory.create(requireActivity())
        reviewTask = reviewManager.requestReviewFlow()
        reviewTask?.addOnCompleteListener(ReviewInfoListener(this))

        // Every card gets this fragment as its listener, and onClick tells them apart by view id.
        binding.cardNotification.setOnClickListener(this)
        binding.cardChangePass.setOnClickListener(this)
        binding.cardReportIssue.setOnClickListener(this)
        binding.cardFaq.setOnClickListener(this)
        binding.cardAboutUs.setOnClickListener(this)
        binding.cardLogOut.setOnClickListener(this)
        binding.layProfile.setOnClickListener(this)
        binding.cardSettingAudio.setOnClickListener(this)
        binding.cardSettingManageTemple.setOnClickListener(this)
        binding.cardAppRating.setOnClickListener(this)
        binding.cardDeleteAccount.setOnClickListener(this)

        val token = sharedPreferences.getString("access_token", "")
        Log.e("TAG", "onCreateView: hasToken=${!token.isNullOrEmpty()}")
        binding.tvVersionCode.text = "13.0.0"

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("LocalSuppress", "NewApi", "SetTextI18n")
    override fun onResume() {
        // This runs on every return to the screen, so a login or logout that happened on another
        // screen is reflected here.
        super.onResume()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())


        // This resets the toolbar icon first. The logged-in branch below then makes the icon
        // visible again.
        updateNotificationCard(sharedPreferences)

        // A missing key reads as false, so a fresh install takes the logged-out branch.
        val isLoggedIn = sharedPreferences.getBoolean("logged_in", false)
        if (isLoggedIn) {
            val firstName = sharedPreferences.getString("first_name", "")
            val lastName = sharedPreferences.getString("last_name", "")
            binding.layProfile.visibility = View.VISIBLE
            binding.cardNotification.visibility = View.VISIBLE
            binding.cardLogOut.visibility = View.VISIBLE
            binding.cardDeleteAccount.visibility = View.VISIBLE
            binding.cardSettingAudio.visibility = View.VISIBLE
            binding.toolbarLayout.ivImage.visibility = View.VISIBLE
            // Missing names read as empty strings. For example, first name "A" with no last name
            // shows "A " with a trailing space.
            binding.txtUserName.text = "${firstName} ${lastName}"
            val profileImg = sharedPreferences.getString("profile_pic", "")

            // The placeholder shows while the picture loads. The error drawable replaces an empty
            // or failing profile_pic value.
            Glide.with(requireContext())
                .load(profileImg)
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .into(binding.imgProfile)

            // The manage-temple card is visible only when both isUserPerformer and
            // isTempleAssociate are true. Every other combination, missing keys included, hides
            // it.
            val isPerformer = sharedPreferences.getBoolean("isUserPerformer", false)
            if (isPerformer) {
                val isTempleAssociate = sharedPreferences.getBoolean("isTempleAssociate", false)
                if (isTempleAssociate) {
                    binding.cardSettingManageTemple.visibility = View.VISIBLE
                } else {
                    binding.cardSettingManageTemple.visibility = View.GONE
                }
            } else {
                binding.cardSettingManageTemple.visibility = View.GONE
            }
        } else {
            // Report issue, FAQ and About Us are not touched in either branch, so they stay
            // available to logged-out users.
            binding.toolbarLayout.ivImage.visibility = View.GONE
            binding.layProfile.visibility = View.GONE
            binding.cardNotification.visibility = View.GONE
            binding.cardChangePass.visibility = View.GONE
            binding.cardLogOut.visibility = View.GONE
            binding.cardSettingAudio.visibility = View.GONE
            binding.cardSettingManageTemple.visibility = View.GONE
            binding.cardDeleteAccount.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Called from both onCreateView and onResume with the default preferences. The image's click
     * listener is attached on every call, whatever the login state.
     */
    fun updateNotificationCard(prefs: SharedPreferences) {
        binding.toolbarLayout.tvTitle.text = getString(R.string.title_notifications)
        binding.toolbarLayout.ivBack.visibility = View.INVISIBLE
        binding.toolbarLayout.ivImage.visibility = View.INVISIBLE
        binding.toolbarLayout.ivImage.setImageResource(R.drawable.ic_notification)

        val isLoggedIn = prefs.getBoolean("logged_in", false)
        if (isLoggedIn) {
            binding.toolbarLayout.ivImage.visibility = View.VISIBLE
            binding.toolbarLayout.tvText.visibility = View.GONE
        } else {
            binding.toolbarLayout.ivImage.visibility = View.GONE
            // The login text gets this fragment as its listener only when logged out. onClick then
            // opens LoginActivity for it.
            binding.toolbarLayout.tvText.setOnClickListener(this)
            binding.toolbarLayout.tvText.visibility = View.GONE
        }
        binding.toolbarLayout.ivImage.setOnClickListener(HomeNotificationClickListener.instance)
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // A null view matches no branch. That is why the branches below can use v!! once their id
        // has matched.
        when (v?.id) {

            // The dialog ignores taps outside it. Close, OK and Cancel each receive the dialog
            // instance, so they can act on it.
            binding.cardDeleteAccount.id -> {
                val dialogBinding =
                    DeleteAccountDialogBinding.inflate(LayoutInflater.from(requireActivity()))

                val dialog = Dialog(requireActivity())
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(dialogBinding.root)

                dialogBinding.ivClose.setOnClickListener(DialogDismissListener(dialog))
                dialogBinding.btnOk.setOnClickListener(CloseDialogClickListener(dialog))
                dialogBinding.btnCancel.setOnClickListener(DismissDialogClickListener(dialog))
                dialogBinding.btnDelete.setOnClickListener(EmptyClickListener.instance)

                // The dialog takes 90% of the screen width. For example, a width of 1080 px gives
                // 972 px, and the height wraps the content.
                val width = AppUtils.getDisplayMetrics(requireActivity()).widthPixels
                dialog.window!!.setLayout((width * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

                // A transparent window background leaves the inflated layout's own background as
                // the only one visible.
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

                dialog.show()
            }

            binding.cardAppRating.id -> {
                // reviewInfo is lateinit and only set once the requestReviewFlow task completes,
                // so a tap before that does nothing.
                if (::reviewInfo.isInitialized) {
                    val task = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                    task.addOnCompleteListener(RatingCompleteListener.instance)
                }
            }

            binding.cardSettingManageTemple.id -> {
                // The navigation actions used here and below must exist on the graph of the
                // controller that owns this view, or navigate throws.
                v!!.findNavController().navigate(R.id.action_navigation_setting_to_manageTempleFragment2)
            }

            binding.toolbarLayout.tvText.id -> {
                // This opens LoginActivity on top of the current activity, with the transition
                // animations set to none.
                binding.toolbarLayout.tvText.requestFocus()
                val intent =
                Intent(requireActivity(), LoginActivity::class.java)
                activity?.overridePendingTransition(0, 0)
                startActivity(intent)
            }

            binding.cardNotification.id -> {
                v!!.findNavController()
                    .navigate(R.id.action_navigation_home_to_notificationFragment)
            }

            binding.cardSettingAudio.id -> {
                v!!.findNavController()
                    .navigate(R.id.action_navigation_setting_to_settingsAudioFragment)
            }

            binding.cardChangePass.id -> {
                v!!.findNavController()
                    .navigate(R.id.action_navigation_home_to_changePasswordFragment)
            }

            binding.cardReportIssue.id -> {
                v!!.findNavController()
                    .navigate(R.id.action_navigation_home_to_reportIssueFragment)
            }

            // The FAQ and About Us cards both reuse webViewFragment. They pass the page through
            // the "title" and "url" bundle keys.
            binding.cardFaq.id -> {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.settings_menu_faq))
                bundle.putString("url", "https://app-site.example/faq-page.html")
                v!!.findNavController().navigate(R.id.webViewFragment, bundle)
            }

            binding.cardAboutUs.id -> {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.settings_menu_about_us))
                bundle.putString("url", "https://app-site.example/about-us.html")
                v!!.findNavController().navigate(R.id.webViewFragment, bundle)
            }

            binding.layProfile.id -> {
                v!!.findNavController().navigate(R.id.action_navigation_home_to_editProfileFragment)
            }

            // Logout asks for confirmation first. Yes hands this fragment to LogoutClickListener,
            // No uses a shared listener instance, and a tap outside the dialog does not close it.
            binding.cardLogOut.id -> {
                val builder =
                    AlertDialog.Builder(this.requireContext())
                builder.setTitle(getString(R.string.app_name))
                builder.setMessage(getString(R.string.logout_warning))
                builder.setPositiveButton(getString(R.string.yes), LogoutClickListener(this))
                builder.setNegativeButton(getString(R.string.no), SettingNoOpDialogListener.INSTANCE)
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }
}
