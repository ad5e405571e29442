/*
 * Runs the second upload step. The user picks a temple, category, subcategory and audio language
 * on other screens, attaches up to three audio files (rendition, lesson, about), then moves to
 * step 3 with all of it in a bundle. Selections are held in fields, in the companion URIs and in
 * the on-screen text views. saveSelections writes them out before each navigation away, and
 * restoreSelections reads them back when the view is built. List choices return as fragment
 * results keyed "temple", "category", "subcategory" and "language", and picked files arrive in
 * onActivityResult, matched by request code.
 */
package com.app.vedicstudents.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.setFragmentResultListener
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import com.app.vedicstudents.R
import app.PreferenceHelper
import app.ui.binding.DetailScreenBinding
import app.listeners.CategoryFragmentArgs
import app.listeners.Step2NavigateBackListener
import app.listeners.Step2UploadTypeListener
import app.util2.AppUtils
import app.util2.FileHelper

/**
 * The fragment handles clicks on all its wired views itself. onClick dispatches on view id, so a
 * view given this listener in onCreateView but absent from the when does nothing.
 */
class Step2Fragment : Fragment(), View.OnClickListener {

    /**
     * These are the ids of the current selections. 0 means none is chosen yet, and -1 comes from a
     * result bundle that lacks the id key.
     */
    private var templeId = 0
    private var subcategoryId = 0
    private var categoryId = 0
    /**
     * Language code sent to step 3; it is empty until a saved or returned language supplies one.
     */
    private var languageCode = ""
    /**
     * Compared against "private" and "public". It is lateinit and assigned in restoreSelections,
     * so saveSelections and the next-button path must not run before it, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadType: String
    /**
     * openAudioPicker passes these request codes to startActivityForResult, and onActivityResult
     * matches them to choose which URI and row a picked file fills, so they must stay distinct.
     */
    private val renditionRequestCode = 25
    private val aboutRequestCode = 26
    private val lessonRequestCode = 27

    /**
     * Assigned in onCreateView. Every helper below reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: DetailScreenBinding


    /**
     * The picked file URIs live in the companion, so every instance shares them and they outlive
     * the view. restoreSelections overwrites all three from preferences each time the view is
     * built, and null means no file.
     */
    companion object {
        var renditionUri: Uri? = null
        var aboutUri: Uri? = null
        var lessonUri: Uri? = null
    }


    /**
     * Resolves a content URI to a file path. Google Drive and Dropbox URIs go through
     * AppUtils.getFilePathFromUri, and any other URI goes through FileHelper.getPath. Any
     * exception, including the one !! throws on a null result, is printed and "" is returned, so
     * callers always get a non-null string but must handle an empty one.
     */
    private fun getFilePath(uri: Uri): String {
        var rendition_path = ""
        try {
            rendition_path = when {
                AppUtils.isGoogleDriveUri(uri) -> AppUtils.getFilePathFromUri(uri, requireContext())!!
                AppUtils.isDropboxUri(uri) -> AppUtils.getFilePathFromUri(uri, requireContext())!!
                else -> FileHelper.getPath(requireContext(), uri)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rendition_path
    }
    /**
     * Shows or hides the three rows together. onCreateView shows them only when the user is both a
     * performer and a temple associate.
     */
    private fun setUploadRowsVisible(isUserPerformer: Boolean) {
        if (isUserPerformer) {
            binding.layoutFive.visibility = View.VISIBLE
            binding.layoutThree.visibility = View.VISIBLE
            binding.layoutFour.visibility = View.VISIBLE
        } else {
            binding.layoutFive.visibility = View.GONE
            binding.layoutThree.visibility = View.GONE
            binding.layoutFour.visibility = View.GONE
        }
    }

    /**
     * Rebuilds screen state from default preferences and registers the four fragment-result
     * listeners. Missing strings read as "" and missing ints as 0, so a first run shows blank
     * fields with all ids 0.
     */
    private fun restoreSelections() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding.tvSeven.text = sharedPreferences.getString("subcategory", "")!!
        subcategoryId = sharedPreferences.getInt("subcategory_id", 0)
        binding.tvThree.text = sharedPreferences.getString("category", "")!!
        categoryId = sharedPreferences.getInt("category_id", 0)
        binding.tvTwo.text = sharedPreferences.getString("language", "")!!
        languageCode = sharedPreferences.getString("language_code", "")!!
        binding.tvSix.text = sharedPreferences.getString("temple_name", "")!!
        templeId = sharedPreferences.getInt("temple_id", 0)

        // A stored URI of "" becomes null, matching how saveSelections records a cleared file. Any
        // other string is parsed back into a Uri.
        var temp_file_rendition = sharedPreferences.getString("renditionUri", "")!!
        renditionUri = if (temp_file_rendition == "") null else Uri.parse(temp_file_rendition)
        binding.tvFive.text = sharedPreferences.getString("renditionName", "")!!
        var temp_file_lesson = sharedPreferences.getString("lessonUri", "")!!
        lessonUri = if (temp_file_lesson == "") null else Uri.parse(temp_file_lesson)
        binding.tvFour.text = sharedPreferences.getString("lessonName", "")!!
        var temp_file_about = sharedPreferences.getString("aboutUri", "")!!
        aboutUri = if (temp_file_about == "") null else Uri.parse(temp_file_about)
        binding.tvOne.text = sharedPreferences.getString("aboutName", "")!!
        val renditionName = sharedPreferences.getString("renditionName", "")!!
        // Row visibility follows the saved name, not the URI. saveSelections writes the name and
        // URI together, so a name is present exactly when a URI was saved.
        if (renditionName != "") setRenditionRowVisible(true) else setRenditionRowVisible(false)
        // Only "private" checks the first radio button. "public", an empty value and any other
        // value all check the second, so a first run starts on the second.
        uploadType = sharedPreferences.getString("uploadType", "")!!
        if(uploadType=="private"){
            binding.radioOne.isChecked=true
        }else if(uploadType=="public"){
            binding.radioTwo.isChecked=true
        }else{
            binding.radioTwo.isChecked=true
        }


        // Only categories 4 and 6 offer the lesson and about uploads
        if (categoryId == "4".toInt() || categoryId == "6".toInt()) {
            binding.layoutTwo.visibility=View.VISIBLE
            binding.layoutOne.visibility=View.VISIBLE
            val lesson = sharedPreferences.getString("lessonName", "")!!
            if (lesson != "") setLessonRowVisible(true) else setLessonRowVisible(false)
            val about = sharedPreferences.getString("aboutName", "")!!
            if (about != "") setAboutRowVisible(true) else setAboutRowVisible(false)

        } else {
            // For other categories, hiding the rows also nulls lessonUri and aboutUri and blanks
            // their names through setLessonRowVisible and setAboutRowVisible. Files restored just
            // above are therefore dropped when the saved category is neither 4 nor 6.
            binding.layoutTwo.visibility=View.GONE
            binding.layoutOne.visibility=View.GONE
            setLessonRowVisible(false)
            setAboutRowVisible(false)
        }

        // A new temple invalidates the category and subcategory. Both texts and ids are reset
        // before the temple is shown and handed to PreferenceHelper.putValue, so the user must
        // pick them again. Each listener stores its values as soon as the result arrives rather
        // than waiting for saveSelections.
        setFragmentResultListener("temple") { _, bundle ->
            binding.tvThree.text = ""
            categoryId=0
            clearSubcategory()
            val temple = bundle.getString("temple_name")
            val TempleId = bundle.getInt("temple_id")
            binding.tvSix.text = temple
            this.templeId = TempleId
            PreferenceHelper.putValue(sharedPreferences, "temple_name", temple)
            PreferenceHelper.putValue(sharedPreferences, "temple_id", TempleId)

        }
        // A new category clears the subcategory. Category 4 or 6 reveals the lesson and about
        // rows, and any other category hides them and discards their files. A bundle without
        // category_id yields -1, which makes navigateIfCategoryFetched open nothing.
        setFragmentResultListener("category") { _, bundle ->
            clearSubcategory()
            binding.tvThree.text = bundle.getString("category_name")
            categoryId = bundle.getInt("category_id", -1)
            if (categoryId == "4".toInt() || categoryId == "6".toInt()) {
                binding.layoutTwo.visibility=View.VISIBLE
                binding.layoutOne.visibility=View.VISIBLE
            } else {
                binding.layoutTwo.visibility=View.GONE
                binding.layoutOne.visibility=View.GONE
                setLessonRowVisible(false)
                setAboutRowVisible(false)
            }
            PreferenceHelper.putValue(
                sharedPreferences,
                "category",
                binding.tvThree.text.toString()
            )
            PreferenceHelper.putValue(sharedPreferences, "category_id", categoryId)
        }
        setFragmentResultListener("subcategory") { _, bundle ->
            binding.tvSeven.text = bundle.getString("sub_category_name")
            // The id falls back to -1 when the bundle does not carry it.
            subcategoryId = bundle.getInt("sub_category_id", -1)
            PreferenceHelper.putValue(
                sharedPreferences,
                "subcategory",
                binding.tvSeven.text.toString()
            )
            PreferenceHelper.putValue(sharedPreferences, "subcategory_id", subcategoryId)
        }
        setFragmentResultListener("language") { _, bundle ->
            binding.tvTwo.text = bundle.getString("language_name")
            // The name goes to the text view and preferences. The code is kept in languageCode for
            // saveSelections and the step-3 bundle.
            languageCode = bundle.getString("language_code").toString()
            PreferenceHelper.putValue(sharedPreferences, "language", binding.tvTwo.text.toString())
            PreferenceHelper.putValue(sharedPreferences, "language_code", languageCode)
        }

    }

    /**
     * Resets only the text and id. The stored subcategory keys keep their old values until the
     * next saveSelections or subcategory result overwrites them.
     */
    private fun clearSubcategory() {
        binding.tvSeven.text = ""
        subcategoryId=0
    }

    /**
     * Saves first so restoreSelections can rebuild this screen on return, then opens the category
     * list carrying the current temple id.
     */
    private fun navigateToNextStep() {
        saveSelections()
        findNavController()
            .navigate(
                CategoryFragmentArgs("category", 0, templeId)
            )
    }

    /**
     * URIs and their names are written when present. A cleared file is stored as empty strings,
     * which restoreSelections reads back as no file.
     */
    private fun saveSelections() {
        // Writes every key restoreSelections reads. A key added to one method has to be added to
        // the other, or it will not survive leaving the screen.
        PreferenceHelper.defaultPrefs(requireContext()).apply {
            PreferenceHelper.putValue(this, "subcategory", binding.tvSeven.text.toString())
            PreferenceHelper.putValue(this, "subcategory_id", subcategoryId)
            PreferenceHelper.putValue(this, "category", binding.tvThree.text.toString())
            PreferenceHelper.putValue(this, "category_id", categoryId)
            PreferenceHelper.putValue(this, "language", binding.tvTwo.text.toString())
            PreferenceHelper.putValue(this, "language_code", languageCode)
            PreferenceHelper.putValue(this, "temple_name", binding.tvSix.text.toString())
            PreferenceHelper.putValue(this, "temple_id", templeId)
            if (renditionUri != null) {
                PreferenceHelper.putValue(
                    this,
                    "renditionUri",
                    renditionUri.toString()
                )
                PreferenceHelper.putValue(this, "renditionName", binding.tvFive.text.toString())
            } else {
                PreferenceHelper.putValue(this, "renditionUri", "")
                PreferenceHelper.putValue(this, "renditionName", "")
            }
            if (lessonUri != null) {
                PreferenceHelper.putValue(this, "lessonUri", lessonUri.toString())
                PreferenceHelper.putValue(this, "lessonName", binding.tvFour.text.toString())
            } else {
                PreferenceHelper.putValue(this, "lessonUri", "")
                PreferenceHelper.putValue(this, "lessonName", "")
            }
            if (aboutUri != null) {
                PreferenceHelper.putValue(this, "aboutUri", aboutUri.toString())
                PreferenceHelper.putValue(this, "aboutName", binding.tvOne.text.toString())
            } else {
                PreferenceHelper.putValue(this, "aboutUri", "")
                PreferenceHelper.putValue(this, "aboutName", "")
            }
            PreferenceHelper.putValue(this, "uploadType", uploadType)
        }
    }

    /**
     * Visible shows the chosen-file container and hides the upload icon. Hidden makes the
     * container INVISIBLE, so it keeps its space, and brings the icon back. Unlike the lesson and
     * about versions, this does not clear renditionUri or its name, so the rendition cancel click
     * nulls the URI itself.
     */
    private fun setRenditionRowVisible(renditionRowVisible: Boolean) {
        if (renditionRowVisible) {
            binding.containerThree.visibility = View.VISIBLE
            binding.ivSix.visibility = View.GONE
        } else {
            binding.containerThree.visibility = View.INVISIBLE
            binding.ivSix.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding also discards the lesson file and its name, so a hidden lesson row never carries a
     * file into saveSelections or the step-3 bundle.
     */
    private fun setLessonRowVisible(lessonRowVisible: Boolean) {

        if (lessonRowVisible) {
            binding.containerTwo.visibility = View.VISIBLE
            binding.ivFive.visibility = View.GONE
        } else {
            binding.containerTwo.visibility = View.INVISIBLE
            binding.ivFive.visibility = View.VISIBLE
            lessonUri = null
            binding.tvFour.text = ""
        }

    }

    /**
     * Same as the lesson row, but for the about file and aboutUri.
     */
    private fun setAboutRowVisible(aboutRowVisible: Boolean) {
        if (aboutRowVisible) {
            binding.containerOne.visibility = View.VISIBLE
            binding.ivFour.visibility = View.GONE
        } else {
            binding.containerOne.visibility = View.INVISIBLE
            binding.ivFour.visibility = View.VISIBLE
            aboutUri = null
            binding.tvOne.text = ""
        }

    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick keeps the previous file. The shown name
        // is the path after its last slash: "/storage/x/song.mp3" gives index 10 and "song.mp3". A
        // path without a slash gives -1 and the whole path. An empty path from getFilePath gives
        // an empty name, but the URI is still kept and the row still shown.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == aboutRequestCode) {
                aboutUri = data?.data!!
                val rendition_path = getFilePath(aboutUri!!)
                val index = rendition_path.lastIndexOf("/")
                val rendition_file_Name = rendition_path.substring(index + 1)
                binding.tvOne.text = rendition_file_Name
                setAboutRowVisible(true)
            } else if (requestCode == lessonRequestCode) {
                lessonUri = data?.data!!
                val rendition_path = getFilePath(lessonUri!!)
                val index = rendition_path.lastIndexOf("/")
                val rendition_file_Name = rendition_path.substring(index + 1)
                binding.tvFour.text = rendition_file_Name
                setLessonRowVisible(true)
            } else if (requestCode == renditionRequestCode) {
                renditionUri = data?.data!!
                val rendition_path = getFilePath(renditionUri!!)
                val index = rendition_path.lastIndexOf("/")
                val rendition_file_Name = rendition_path.substring(index + 1)
                binding.tvFive.text = rendition_file_Name
                setRenditionRowVisible(true)
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Needs a network connection. With the first radio button checked, a temple must be
            // chosen before the category list opens, and a blank temple text counts as no temple.
            // Otherwise the list opens straight away.
            R.id.tv_category -> {
                if (AppUtils.isNetworkConnected(requireContext())) {
                    if(binding.radioOne.isChecked){
                        if(binding.tvSix.text!=null && binding.tvSix.text != "") {
                            navigateToNextStep()
                        }else{
                            showSnackbarMessage(
                                binding.containerFour,
                                requireContext(),
                                getString(R.string.select_temple_first)
                            )
                        }
                    }else{
                        navigateToNextStep()
                    }
                } else showNoInternetMessage(
                    binding.containerFour,
                    requireContext()
                )
            }
            R.id.tv_subcategory -> {
                navigateIfCategoryFetched()
            }
            R.id.tv_audio_language -> {
                navigateIfLanguageFetched()
            }
            R.id.tv_SelectTemple -> {
                navigateIfTempleFetched()
            }
            // Each cancel nulls its URI and hides its row, so saveSelections then stores empty
            // strings for that file and restoreSelections reads it back as no file.
            R.id.ivAboutAudioCancel -> {
                aboutUri = null
                setAboutRowVisible(false)
            }
            R.id.ivLessonAudioCancel -> {
                lessonUri = null
                setLessonRowVisible(false)
            }
            R.id.ivRenditionAudioCancel -> {
                renditionUri = null
                setRenditionRowVisible(false)
            }
            // Both the row and its icon open the same picker. Only the request code tells the
            // three files apart when the result returns.
            R.id.rendition, R.id.ivUploadRenditionAudio -> {
                openAudioPicker(renditionRequestCode)
            }
            R.id.about, R.id.ivUploadAboutAudio -> {
                openAudioPicker(aboutRequestCode)
            }
            R.id.lesson, R.id.ivUploadLessonAudio -> {
                openAudioPicker(lessonRequestCode)
            }
            R.id.btn_next -> {
                // Validation depends on the checked radio button. Private needs temple, category,
                // subcategory and at least one file, checked in that order, so only the first gap
                // is reported. Public needs a category and at least one file. With no button
                // checked, nothing happens.
                when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.radioPrivateUpload -> {
                        if (binding.tvSix.text == "" || binding.tvSix.text == null) {
                            showSnackbarMessage(binding.containerFour,requireContext(),getString(R.string.plz_select_temple))
                        } else if (binding.tvThree.text == "" || binding.tvThree.text == null) {
                            showSnackbarMessage(binding.containerFour,requireContext(),getString(R.string.plz_select_category))
                        } else if (binding.tvSeven.text == "" || binding.tvSeven.text == null) {
                            showSnackbarMessage(requireView(),requireContext(),getString(R.string.plz_select_subcategory))
                        } else if (renditionUri == null && aboutUri == null && lessonUri == null) {
                            showSnackbarMessage(requireView(),requireContext(),getString(R.string.plz_upload_media))
                        } else {
                            // Saves before leaving so this screen can be restored on return. All
                            // ids go into the bundle as strings and absent files as "", so step 3
                            // gets every key.
                            saveSelections()
                            val bundle = Bundle().apply {
                                putString("arg_temple_name", binding.tvSix.text.toString())
                                putString("arg_temple_id", templeId.toString())
                                putString("arg_category_name", binding.tvThree.text.toString())
                                putString("arg_category_id", categoryId.toString())
                                putString("arg_sub_category_name", binding.tvSeven.text.toString())
                                putString("arg_sub_category_id", subcategoryId.toString())
                                putString("arg_language_code", languageCode)
                                putString("arg_upload_type", uploadType)
                                putString("arg_rendition_uri", renditionUri?.toString() ?: "")
                                putString("arg_about_uri", aboutUri?.toString() ?: "")
                                putString("arg_lesson_uri", lessonUri?.toString() ?: "")
                            }
                            findNavController()
                                .navigate(R.id.action_step_2_Fragment_to_step_3_Fragment, bundle,null)
                        }
                    }

                    R.id.radioPublicUpload -> {
                        if (binding.tvThree.text == "" || binding.tvThree.text == null) {
                            showSnackbarMessage(binding.containerFour,requireContext(),getString(R.string.plz_select_category))
                        } else if (renditionUri == null && aboutUri == null && lessonUri == null) {
                            showSnackbarMessage(requireView(),requireContext(),getString(R.string.plz_upload_media))
                        } else {
                            // Builds the same bundle as the private branch. Temple and subcategory
                            // may be blank or 0 here, because public upload does not require them.
                            saveSelections()
                            val bundle = Bundle().apply {
                                putString("arg_temple_name", binding.tvSix.text.toString())
                                putString("arg_temple_id", templeId.toString())
                                putString("arg_category_name", binding.tvThree.text.toString())
                                putString("arg_category_id", categoryId.toString())
                                putString("arg_sub_category_name", binding.tvSeven.text.toString())
                                putString("arg_sub_category_id", subcategoryId.toString())
                                putString("arg_language_code", languageCode)
                                putString("arg_upload_type", uploadType)
                                putString("arg_rendition_uri", renditionUri?.toString() ?: "")
                                putString("arg_about_uri", aboutUri?.toString() ?: "")
                                putString("arg_lesson_uri", lessonUri?.toString() ?: "")
                            }
                            findNavController()
                                .navigate(R.id.action_step_2_Fragment_to_step_3_Fragment, bundle,null)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Opens the shared list screen in subcategory mode with the chosen category and temple ids. It
     * needs a network connection and a non-blank category name. A name whose id is -1 opens
     * nothing and shows no message.
     */
    private fun navigateIfCategoryFetched() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            if(binding.tvThree.text!=null && binding.tvThree.text != "") {
                if (categoryId != -1) {
                    saveSelections()
                    val bundle = Bundle()
                    bundle.putString("category", "subcategory")
                    bundle.putInt("category_id", categoryId)
                    bundle.putInt("templeId", templeId)
                    findNavController()
                        .navigate(
                            R.id.action_step_1_Fragment_to_navigation_language_selection,
                            bundle, null
                        )
                }
            }else{
                showSnackbarMessage(binding.containerFour,requireContext(),getString(R.string.select_category_first))
            }
        } else showNoInternetMessage(
            binding.containerFour,
            requireContext()
        )
    }

    /**
     * Opens the same list screen in language mode, sending 0 for both category and temple ids.
     * Only connectivity is checked, and the choice comes back through the "language" result
     * listener.
     */
    private fun navigateIfLanguageFetched() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            saveSelections()
            val bundle = Bundle()
            bundle.putString("category", "language")
            bundle.putInt("category_id", 0)
            bundle.putInt("templeId", 0)
            findNavController()
                .navigate(
                    R.id.action_step_1_Fragment_to_navigation_language_selection,
                    bundle, null
                )
        } else {
            showNoInternetMessage(
                binding.containerFour,
                requireContext()
            )
        }
    }

    /**
     * Opens the list screen in temple mode, also with both ids sent as 0. The choice returns
     * through the "temple" listener, which also clears category and subcategory.
     */
    private fun navigateIfTempleFetched() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            saveSelections()
            val bundle = Bundle()
            bundle.putString("category", "temple")
            bundle.putInt("category_id", 0)
            bundle.putInt("templeId", 0)
            findNavController()
                .navigate(
                    R.id.action_step_1_Fragment_to_navigation_language_selection,
                    bundle, null
                )
        } else {
            showNoInternetMessage(
                binding.containerFour,
                requireContext()
            )
        }
    }

    /**
     * Needs READ_EXTERNAL_STORAGE. When it is not granted, this call only requests it, with the
     * same request and code 1 in both branches, and opens no picker, so the user must tap again
     * after granting.
     */
    private fun openAudioPicker(requestCode: Int) {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )
            }
        } else {
            // Asks for any openable audio file. startActivityForResult sends the choice to
            // onActivityResult under the given request code. If no activity resolves the intent,
            // the tap has no effect.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "audio/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, requestCode)
            }
        }
    }


    /**
     * Builds a Snackbar with empty text and hides its own text view. It then inserts an inflated
     * floating layout at index 0 that shows the message in white, with padding removed so that
     * layout fills the bar.
     */
    private fun showSnackbarMessage(v: View, context: Context, message: String) {
        val snackBar =
            Snackbar.make(v, "", Snackbar.LENGTH_SHORT)
        val snackBarView = snackBar.view as Snackbar.SnackbarLayout
        val textView = snackBarView.findViewById(R.id.snackbar_text) as TextView
        textView.visibility = View.INVISIBLE
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackbarView = inflater.inflate(R.layout.snackbar_toast_floating, null)
        val register_text = snackbarView.findViewById(R.id.snackbar_toast_text) as TextView
        register_text.text = message
        register_text.setTextColor(Color.WHITE)
        snackBarView.setPadding(0, 0, 0, 0)
        snackBarView.addView(snackbarView, 0)
        snackBar.show()
    }

    /**
     * Builds the same custom Snackbar as showSnackbarMessage, with the fixed no-internet string
     * instead of a caller message.
     */
    private fun showNoInternetMessage(v: View, context: Context) {
        val snackBar =
            Snackbar.make(v, "", Snackbar.LENGTH_SHORT)
        val snackBarView = snackBar.view as Snackbar.SnackbarLayout
        val textView = snackBarView.findViewById(R.id.snackbar_text) as TextView
        textView.visibility = View.INVISIBLE
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackbarView = inflater.inflate(R.layout.snackbar_toast_floating, null)
        val register_text = snackbarView.findViewById(R.id.snackbar_toast_text) as TextView
        register_text.text = context.getString(R.string.no_internet)
        register_text.setTextColor(Color.WHITE)
        snackBarView.setPadding(0, 0, 0, 0)
        snackBarView.addView(snackbarView, 0)
        snackBar.show()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the layout, sets the toolbar, and wires this fragment as click listener for each
        // interactive view. It then sets upload row visibility from preferences and restores saved
        // selections.
        val view = inflater.inflate(R.layout.fragment_step_2, container, false)
        binding = DetailScreenBinding.bind(view)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding.toolbar.tvTitle.text = getString(R.string.upload_media)
        binding.toolbar.ivImage.visibility = View.INVISIBLE
        binding.toolbar.tvText.visibility = View.INVISIBLE
        binding.toolbar.ivBack.setOnClickListener(Step2NavigateBackListener(this))
        binding.tvSeven.setOnClickListener(this)
        binding.tvThree.setOnClickListener(this)
        binding.tvTwo.setOnClickListener(this)
        binding.btnAction.setOnClickListener(this)
        binding.tvSix.setOnClickListener(this)
        binding.ivSix.setOnClickListener(this)
        binding.ivFour.setOnClickListener(this)
        binding.ivFive.setOnClickListener(this)
        binding.layoutSix.setOnClickListener(this)
        binding.layoutOne.setOnClickListener(this)
        binding.layoutTwo.setOnClickListener(this)
        binding.ivOne.setOnClickListener(this)
        binding.ivThree.setOnClickListener(this)
        binding.ivTwo.setOnClickListener(this)
        // The check-change listener is attached before restoreSelections checks a radio button.
        binding.radioGroup.setOnCheckedChangeListener(Step2UploadTypeListener(
            this, sharedPreferences))
        // The rows show only when both flags are true. A missing flag reads as false.
        val isUserPerformer =sharedPreferences.getBoolean("isUserPerformer", false)
        if (isUserPerformer) {
            val isTempleAssociate =sharedPreferences.getBoolean("isTempleAssociate", false)
            if (isTempleAssociate) {
                setUploadRowsVisible(true)
            } else {
                setUploadRowsVisible(false)
            }
        } else {
            setUploadRowsVisible(false)
        }
        // Must come after binding and listeners are set up, because it writes into bound views and
        // registers the fragment-result listeners.
        restoreSelections()

        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
