/*
 * Lets the user pick a title and performer for one chosen audio file, uploads that file to S3 with
 * TransferUtility, and then registers the upload's metadata with the API. onViewCreated reads the
 * category, temple and upload type from the fragment arguments, along with up to three audio URIs.
 * The Next click checks the inputs, picks one URI and calls uploadRenditionAudio. That method
 * starts the transfer, and an UploadTransferListener posts UploadResult values into uploadState,
 * which UploadStateObserver watches. submitAudio sends the metadata through uploadAudio or
 * uploadTempleAudio. The performer name, performer id and image URI are kept in default shared
 * preferences so they outlast trips to the picker screens.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.app.vedicstudents.R
import app.ui.binding.EditScreenBinding
import app.PreferenceHelper
import app.listeners.UploadAudioCallback
import app.listeners.ValidatingInputFilter
import app.listeners.Step3ImageCropResultHandler
import app.listeners.PerformerResultHandler
import app.listeners.Step3ImageUrlHandler
import app.listeners.ActionStep2FragmentToNavigationLanguageSelection
import app.listeners.Step3NavigateBackListener
import app.listeners.UploadTempleAudioCallback
import app.listeners.UploadPreExecuteRunnable
import app.listeners.UploadStateObserver
import app.network.ApiClient
import androidx.fragment.app.setFragmentResultListener
import app.util2.AppUtils
import app.util2.SingleLiveEvent
import app.util2.TimestampBuilder
import app.util2.FileHelper
import com.app.vedicstudents.util2.sanitizeFileName
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

class Step3Fragment : Fragment(), View.OnClickListener {
    lateinit var binding: EditScreenBinding
    /**
     * Last-choice upload source: Next force-unwraps it when renditionUri and aboutUri are both
     * null.
     */
    var lessonUri: Uri? = null
    private var renditionUri: Uri? = null
    var aboutUri: Uri? = null
    /**
     * Built in onCreateView from Cognito caching credentials and handed to every TransferUtility,
     * so an upload must not start before onCreateView has run.
     */
    private var s3Client: AmazonS3Client? = null

    /**
     * Sent unchanged to both API calls and never assigned within this class.
     */
    var genreId: String = ""
    var vedaName: String = ""
    var vedaId: String = ""
    private var templeName = ""
    private var categoryName = ""
    private var subcategoryName = ""
    private var templeId = ""
    /**
     * "public" and "private" select both the S3 file-name pattern and the API call; any other
     * value gives an empty file name, and submitAudio makes no request.
     */
    private var uploadType = ""
    private var languageCode = ""
    private var subcategoryId = ""
    private var categoryId = ""
    /**
     * Holds the genre picker's int id as a string, set in onActivityResult.
     */
    private var genreIdText = ""
    /**
     * Upload percent as text, written by UploadTransferListener.onProgressChanged.
     */
    val progressState = MutableStateFlow("")
    val TAG: String = Step3Fragment::class.java.simpleName
    var performerId = ""
    /**
     * Comes from the "arg_audio_add_collection" argument (default true) and is sent only with
     * private uploads.
     */
    private var addToCollection = true
    /**
     * An empty string means no image: the close button clears it, and submitAudio then sends null.
     */
    var imageUri = ""

    /**
     * The pick codes are matched in onActivityResult; the crop result arrives under the literal
     * 203.
     */
    private val requestAudioFile = 1
    private val requestImagePick = 2
    private val requestGenre = 15
    /**
     * Filled with postValue from the IO coroutine and the transfer callbacks, so posting works off
     * the main thread.
     */
    val uploadState = SingleLiveEvent<UploadResult<String?>>()
    /**
     * kind carries the upload tag ("rendition", "about" or "lesson") so the observer can tell
     * which file a result belongs to.
     */
    sealed class UploadResult<T>(val value: T, val message: String?, val kind: String) {
        // message is stored as its toString(); UploadTransferListener passes "100" as value and
        // the audio URL as message.
        class SuccessResult<T>(value: T, message: T?, kind: String) :
            UploadResult<T>(value, message?.toString(), kind)

        class ProgressResult<T>(value: T, kind: String) :
            UploadResult<T>(value, null, kind)

        // The message comes first and the value second; onError passes the exception's message as
        // the value.
        class FailureResult<T>(message: String?, value: T, kind: String) :
            UploadResult<T>(value, message, kind)
    }

    /**
     * Turned off when Next starts an upload, and turned back on in submitAudio or when no file
     * path can be resolved.
     */
    fun setNextEnabled(enabled: Boolean) {

        binding.btnSecondary.isEnabled = enabled
    }

    @SuppressLint("SetTextI18n")
    fun setProgressVisible(visible: Boolean) {

        if (visible) {
            if (isVisible) {
                binding.includedProgress.llError.visibility = View.VISIBLE
                binding.includedProgress.progressBar.visibility = View.VISIBLE
                binding.includedProgress.tvProgress.text = getString(R.string.progress) + "0%"

            }
            AppUtils.sendFreezeScreenBroadcast(requireContext(), true)

        } else {
            if (isVisible) {
                binding.includedProgress.llError.visibility = View.GONE
                binding.includedProgress.progressBar.visibility = View.GONE
            }
            AppUtils.sendFreezeScreenBroadcast(requireContext(), false)
        }
    }


    /**
     * Writes the keys that onCreateView reads back, so the performer and image come back after
     * navigating away and returning; it is called before each such navigation.
     */
    fun savePerformerPrefs() {
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        PreferenceHelper.putValue(preferences, "performer_name", binding.tvHint.text)
        PreferenceHelper.putValue(preferences, "performer_id", performerId)
        PreferenceHelper.putValue(preferences, "image_uri", imageUri)
    }

    /**
     * Runs on Dispatchers.IO. It posts a "0" progress result, shows the progress view once,
     * resolves a local path, builds the S3 key and starts the transfer; completion and errors
     * arrive later through UploadTransferListener.
     */
    fun uploadRenditionAudio(
        renditionUri: Uri,
        tag: String,
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            uploadState.postValue(UploadResult.ProgressResult("0", tag))
            // Skips the pre-execute step when the progress container is already visible, so a
            // running upload's view is not set up twice.
            if (binding.includedProgress.llError.visibility != View.VISIBLE) {
                ThreadUtils.runOnUiThread(
                    UploadPreExecuteRunnable(
                        this@Step3Fragment
                    )
                )
            }
            val filePath: String?
            if (AppUtils.isGoogleDriveUri(renditionUri)) {
                val context = requireContext()
                val copiedFilePath = AppUtils.getFilePathFromUri(renditionUri, context)!!
                filePath = copiedFilePath
            } else if (AppUtils.isDropboxUri(renditionUri)) {
                val context = requireContext()
                val copiedFilePath = AppUtils.getFilePathFromUri(renditionUri, context)!!
                filePath = copiedFilePath
            } else {
                val context = requireContext()
                filePath = FileHelper.getPath(context, renditionUri)
            }

            // If no path can be resolved, nothing is uploaded; the progress view is hidden and Next
            // is enabled again.
            if (filePath == null) {
                ThreadUtils.runOnUiThread {
                    setProgressVisible(false)
                    setNextEnabled(true)
                    Toast.makeText(
                        requireContext(),
                        "Unable to read the selected file",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            filePath?.let {
                Log.e(TAG, "===uploadRenditionAudio: filePath : $it")

                val timestampBuilder = TimestampBuilder()

                // Public names are category_subcategory_title_timestamp, and private names add the
                // temple name in front, each part passed through sanitizeFileName. Any other
                // uploadType gives "", so an mp3 would be stored as "audios/.mp3".
                val fileName = when (uploadType) {

                    "public" -> {
                        val timestamp = timestampBuilder.buildTimestamp()
                        "${categoryName.sanitizeFileName()}_" +
                                "${subcategoryName.sanitizeFileName()}_" +
                                "${binding.etInput.text.toString().sanitizeFileName()}_" + timestamp
                    }

                    "private" -> {
                        val timestamp = timestampBuilder.buildTimestamp()

                        "${templeName.sanitizeFileName()}_" + "${categoryName.sanitizeFileName()}_" +
                                "${subcategoryName.sanitizeFileName()}_" +
                                "${binding.etInput.text.toString().sanitizeFileName()}_" + timestamp
                    }

                    else -> {
                        ""
                    }
                }

                Log.e(TAG, "===uploadRenditionAudio: fileName: ${fileName}")


                // A new TransferUtility is built on each call. The object key is "audios/" plus
                // fileName plus the source file's extension, and the listener gets the same
                // fileName and path so it can build the matching URL.
                TransferUtility.builder()
                    .context(requireContext())
                    .s3Client(s3Client)
                    .build()
                    .upload(
                        "vs-authenticated-upload",
                        "audios/$fileName" + "." + File(it).extension,
                        File(it)
                    )
                    .setTransferListener(
                        UploadTransferListener(
                            this@Step3Fragment,
                            fileName,
                            it,
                            tag,
                        )
                    )
            }
        }
    }


    /**
     * Re-enables Next and reports completion. The hide-then-show pair leaves the progress
     * container shown and the freeze broadcast set to true, and the bar itself is then hidden.
     */
    fun submitAudio() {
        setNextEnabled(true)
        Toast.makeText(
            requireContext(),
            "Upload Completed!",
            Toast.LENGTH_SHORT
        ).show()

        binding.includedProgress.tvProgress.text = "Upload Completed!"
        setProgressVisible(false)
        setProgressVisible(true)
        binding.includedProgress.progressBar.visibility = View.GONE
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Public uploads call uploadAudio with the language from preferences. Private uploads call
        // uploadTempleAudio with the language from the arguments, adding subcategory, temple and
        // addToCollection. Both send the access token, the trimmed title, performerId and "1".
        when (uploadType) {

            "public" -> {
                // Both branches give imageUri, or null when it is empty.
                val imageURI: String? = if (genreIdText == "") {
                    if (imageUri.isNotEmpty()) {
                        imageUri
                    } else null
                } else {
                    if (imageUri.isNotEmpty()) {
                        imageUri
                    } else null
                }
                // This local shadows the field set from the arguments; a missing "language_code"
                // preference yields "".
                val languageCode =
                    if (preferences.getString("language_code", "")!! == "") {
                        ""
                    } else {
                        preferences.getString("language_code", "")!!
                    }
                // The access token defaults to "", so the getString result is never null here; the
                // callback gets this fragment to handle the response.
                val response1 = ApiClient.createApiService().uploadAudio(
                    preferences.getString("access_token", "")!!,
                    binding.etInput.text.trim().toString(),
                    performerId,
                    "1",
                    categoryId,
                    genreId,
                    vedaName,
                    vedaId,
                    languageCode,
                    imageURI
                )!!
                response1.enqueue(UploadAudioCallback(this@Step3Fragment))
            }

            "private" -> {
                val imageURI: String? = if (imageUri.isNotEmpty()) {
                    imageUri
                } else {
                    null
                }
                val response2 = ApiClient.createApiService().uploadTempleAudio(
                    preferences.getString("access_token", "")!!,
                    binding.etInput.text.trim().toString(),
                    performerId,
                    "1",
                    categoryId,
                    subcategoryId,
                    languageCode,
                    imageURI,
                    genreId,
                    vedaName,
                    vedaId,
                    templeId,
                    addToCollection
                )!!
                response2.enqueue(UploadTempleAudioCallback(this@Step3Fragment))
            }

        }

    }

    /**
     * The three checks below are independent if blocks, so one result can pass through more than
     * one of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            // An audio pick result is accepted, but nothing is done with it.
            if (requestCode == requestAudioFile) {
            } else if (requestCode == requestImagePick) {

                // Shows the image card and opens the cropper with a fixed 10:10 (square) aspect
                // ratio; its result comes back under code 203.
                val uri = data?.data
                binding.cardForm.visibility = View.VISIBLE
                binding.btnPrimary.visibility = View.VISIBLE
                CropImage.activity(uri)
                    .setAspectRatio(10, 10)
                    .setFixAspectRatio(true)
                    .start(requireContext(), this@Step3Fragment)
            }
        }

        // for cropping image
        if (requestCode == 203) {
            val result = data?.getParcelableExtra<CropImage.ActivityResult>(
                CropImage.CROP_IMAGE_EXTRA_RESULT
            )

            if (resultCode == Activity.RESULT_OK) {

                val resultUri: Uri? = result!!.uri
                FileHelper.getPath(requireContext(), resultUri!!)

                binding.cardForm.visibility = View.VISIBLE
                binding.btnPrimary.visibility = View.VISIBLE
                // Shows the cropped image in ivRight.
                Glide.with(requireContext())
                    .load(resultUri)
                    .run { into(binding.ivRight) }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error: Exception = result!!.error

            }
        }

        // genre selection result
        if (data != null) {
            // Only a genre result that has "genre_name" updates the label; if "genre_id" is
            // missing, genreIdText becomes "-1".
            if (requestCode == requestGenre) {
                if (data.hasExtra("genre_name")) {
                    binding.tvLabel.text =
                        data.getStringExtra("genre_name")
                    genreIdText = data.getIntExtra("genre_id", -1).toString()
                }
            }
        }



    }

    /**
     * Dispatches on the clicked view's id; the views are registered as click targets in
     * onCreateView.
     */
    override fun onClick(view: View?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        when (view?.id) {

            // Removing the image clears imageUri, so later uploads send no image and
            // savePerformerPrefs stores an empty value.
            R.id.btn_close -> {
                binding.cardForm.visibility = View.GONE
                binding.btnPrimary.visibility = View.GONE
                imageUri = ""

            }

            // Saves the performer before leaving so that onCreateView can restore it when this
            // screen is rebuilt.
            R.id.layout_vedas -> {
                savePerformerPrefs()
                findNavController().navigate(
                    R.id.action_step_3_Fragment_to_imagesFragment,
                    null,
                    null
                )
            }

            // The checks run in order: network first, then a non-empty title, then a non-empty
            // performer name; only after all three pass is Next disabled and the upload started.
            R.id.btn_next -> {

                if (AppUtils.isNetworkConnected(requireContext())) {
                    if (binding.etInput.text.toString() != "" && binding.etInput.text != null) {

                        if (binding.tvHint.text.toString().isNotEmpty()) {

                            setNextEnabled(false)

                            // Only one file is uploaded per click, chosen by priority. For
                            // example, with both about and lesson URIs set, aboutUri is uploaded
                            // with the tag "about".
                            when {
                                renditionUri != null -> {
                                    uploadRenditionAudio(
                                        renditionUri!!, "rendition"
                                    )
                                }

                                aboutUri != null -> {
                                    uploadRenditionAudio(
                                        aboutUri!!, "about"
                                    )
                                }

                                else -> {
                                    uploadRenditionAudio(
                                        lessonUri!!, "lesson"
                                    )
                                }
                            }


                        } else {
                            AppUtils.showSnackBar(
                                requireContext(), requireView(), getString(R.string.plz_select_performer)
                            )
                        }

                    } else {
                        AppUtils.showSnackBar(
                            requireContext(), requireView(), getString(R.string.plz_select_audio_title)
                        )
                    }

                } else {
                    AppUtils.showSnackBar(requireContext(), requireView(), R.string.no_internet)
                }


            }

            // Saves the performer, then opens the shared selection destination in "performer"
            // mode.
            R.id.tv_performer_name -> {
                savePerformerPrefs()
                if (AppUtils.isNetworkConnected(requireContext())) {
                    val action =
                        ActionStep2FragmentToNavigationLanguageSelection(
                            "performer"
                        )
                    NavHostFragment.findNavController(this).navigate(action)
                } else {
                    AppUtils.showSnackBar(requireContext(), requireView(), R.string.no_internet)
                }
            }

            // Opens the same destination in "genre" mode; unlike the performer branch, it saves
            // nothing first.
            R.id.tv_audio_genre -> {
                if (AppUtils.isNetworkConnected(requireContext())) {
                    val action =
                        ActionStep2FragmentToNavigationLanguageSelection(
                            "genre"
                        )
                    NavHostFragment.findNavController(this).navigate(action)
                } else {
                    AppUtils.showSnackBar(requireContext(), requireView(), R.string.no_internet)
                }
            }

            R.id.iv_add_image -> {
                savePerformerPrefs()
                findNavController().navigate(
                    R.id.action_step_3_Fragment_to_imagesFragment,
                    null,
                    null
                )

            }
        }


    }


    /**
     * Binds the layout, wires the toolbar and click targets, restores saved values, registers
     * result listeners, builds the S3 client and starts observing uploadState.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflater.inflate(R.layout.fragment_step_3, container, false)
        val view = layoutInflater.inflate(R.layout.fragment_step_3, container, false)
        binding = EditScreenBinding.bind(view)

        binding.toolbar.tvTitle.text = getString(R.string.upload_media)
        binding.toolbar.ivImage.visibility = View.INVISIBLE
        binding.toolbar.tvText.visibility = View.INVISIBLE
        binding.toolbar.ivBack.setOnClickListener(
            Step3NavigateBackListener(this)
        )
        binding.btnPrimary.setOnClickListener(this)
        binding.ivLeft.setOnClickListener(this)
        binding.tvLabel.setOnClickListener(this)
        binding.btnSecondary.setOnClickListener(this)
        binding.containerForm.setOnClickListener(this)
        binding.tvHint.setOnClickListener(this)

        // The title filter is given a pattern of ASCII letters and spaces only.
        binding.etInput.filters = arrayOf(ValidatingInputFilter("^[a-zA-Z ]+$".toRegex()))

        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // A missing key yields "", so a first visit starts with no performer and no image.
        binding.tvHint.text = preferences.getString("performer_name", "")
        performerId = preferences.getString("performer_id", "")!!
        imageUri = preferences.getString("image_uri", "")!!
        if (imageUri.isNotEmpty()) {
            binding.cardForm.visibility = View.VISIBLE
            binding.btnPrimary.visibility = View.VISIBLE

            Glide.with(requireContext())
                .load(imageUri)
                .run { into(binding.ivRight) }
        }


        // Fragment results under keys "400", "550" and "560" are each handled by an object that
        // holds this fragment.
        setFragmentResultListener("400", Step3ImageCropResultHandler(this))
        setFragmentResultListener("550", PerformerResultHandler(this))
        setFragmentResultListener("560", Step3ImageUrlHandler(this))

        //AWS Setup
        val credentialsProvider = CognitoCachingCredentialsProvider(
            requireContext(),
            "YOUR_COGNITO_IDENTITY_POOL_ID",
            Regions.US_EAST_1
        )
        AmazonS3Client(credentialsProvider)
        // The client uses Cognito caching credentials in US_EAST_1 and is used for every transfer
        // this fragment starts.
        s3Client = AmazonS3Client(credentialsProvider)

        // The activity is the lifecycle owner, so the observer stays registered for as long as the
        // activity, not the fragment's view.
        uploadState.observe(requireActivity(), UploadStateObserver(this))


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Runs after onCreateView, so the argument-backed fields are still empty while onCreateView
     * runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = arguments
        intent?.let {
            templeName = it.getString("arg_temple_name", "")
            templeId = it.getString("arg_temple_id", "")

            categoryName = it.getString("arg_category_name", "")
            categoryId = it.getString("arg_category_id", "")

            subcategoryName = it.getString("arg_sub_category_name", "")
            subcategoryId = it.getString("arg_sub_category_id", "")

            languageCode = it.getString("arg_language_code", "")

            uploadType = it.getString("arg_upload_type", "")
            addToCollection = it.getBoolean("arg_audio_add_collection", true)

            val renditionUriString = it.getString("arg_rendition_uri", "")
            val aboutUriString = it.getString("arg_about_uri", "")
            val lessonUriString = it.getString("arg_lesson_uri", "")

            // A missing or empty string leaves the URI null, so the Next priority skips that file.
            if (renditionUriString.isNullOrEmpty().not()) renditionUri =
                Uri.parse(renditionUriString)
            if (aboutUriString.isNullOrEmpty().not()) aboutUri = Uri.parse(aboutUriString)
            if (lessonUriString.isNullOrEmpty().not()) lessonUri = Uri.parse(lessonUriString)


        }
    }

    companion object {
        const val zeroValue = 0
    }

}
