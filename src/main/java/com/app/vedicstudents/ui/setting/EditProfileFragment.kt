/*
 * Shows the profile details saved in the default shared preferences and lets the user take or pick
 * a new profile photo, crop it and upload it. A click on the add-photo image checks the camera
 * permission and opens a camera-or-gallery dialog. Each result comes back through
 * onActivityResult, which sends the image to the cropper. The cropped image is shown with Glide
 * and handed to ImageUploadTask, which blocks touches, shows an indicator and starts an
 * UploadManager upload under a "profile/" key. The camera file path is kept in the saved state, so
 * a capture still finds its file after the fragment is recreated.
 */
package com.app.vedicstudents.ui.setting

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.app.vedicstudents.R
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import de.hdodenhof.circleimageview.CircleImageView
import app.model.MediaStoreViewModel
import app.setting.listener.EditProfileUiRunnable
import app.util2.FileHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import unnamed.UploadManager

/**
 * Implements View.OnClickListener so that the toolbar Save text and the add-photo image both go
 * through onClick.
 */
class EditProfileFragment : Fragment(), View.OnClickListener {
    lateinit var toolbarTitle: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarImage: ImageView
    lateinit var toolbarText: TextView

    lateinit var userNameText: TextView
    lateinit var emailEdit: EditText
    lateinit var phoneEdit: EditText
    lateinit var addProfileImage: CircleImageView
    lateinit var profileImage: CircleImageView
    /**
     * Set by createImageFile before the camera starts, read when the capture result arrives, and
     * restored in onCreate; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentFile: File
    /**
     * Filled by findCachedView and emptied in onDestroyView, so a view from an old hierarchy is
     * never returned after the view is recreated.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val viewModel: MediaStoreViewModel by viewModels()
    /**
     * Maps each local file to its object key; since File is the key, uploading the same path again
     * replaces its earlier key.
     */
    private val uploadKeys = HashMap<File, String>()

    // Photo
    private val requestCameraCode = 100
    /**
     * Request code of the camera capture intent, matched in onActivityResult to start cropping
     * currentFile.
     */
    @JvmField val requestPickCode = 1
    @JvmField val GALLERY_REQUEST_CODE = 2

    var rootView: View? = null
    private var imageTimestamp = ""
    private var uploadFileName = ""
    private var cameraPermissionGranted = false
    var selectedImageUri: Uri? = null
    private var fromCamera: Boolean = false

    companion object {
        const val DEFAULT_VALUE = View.SYSTEM_UI_FLAG_VISIBLE
    }
    /**
     * Despite the name, this only sets or clears FLAG_NOT_TOUCHABLE, so the window ignores all
     * touches while an upload is running.
     */
    fun setFullscreen(enabled: Boolean) {
        if (enabled)
            requireActivity().window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    fun navigateBack() {
        findNavController().popBackStack()
        // Enter animation 0 means no enter animation; only the close animation plays.
        activity?.overridePendingTransition(0, R.anim.play_panel_close_background)
    }
    @Throws(IOException::class)
    fun createImageFile():File{
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        // May be null when external storage is unavailable, and createTempFile then uses the
        // default temporary directory.
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Prefix is "PHOTO_" plus a 15-character yyyyMMdd-HHmmss stamp; createTempFile adds random
        // characters before ".jpg", so two captures in the same second still get distinct files.
        return File.createTempFile(
            "PHOTO_${timeStamp}", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentFile = absoluteFile
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set Uri to cropper
        if(resultCode == RESULT_OK){
            // Camera capture: the photo was written to currentFile through EXTRA_OUTPUT, so the
            // file itself is cropped and the intent data is not used.
            if(requestCode == requestPickCode){
                // Only reached after a camera capture; if the fragment was recreated while the
                // camera was open, currentFile is restored from the saved instance state.
                val imageUri = Uri.fromFile(currentFile)
                fromCamera = true

                // A 10:10 ratio gives a square crop; the crop result returns to this fragment
                // under the cropper's own request code.
                CropImage.activity(imageUri)
                    .setAspectRatio(10, 10)
                    .setMultiTouchEnabled(true)
                    .start(requireContext(),this)
            }
            else if(requestCode == GALLERY_REQUEST_CODE){
                // The gallery returns the chosen image as the intent data URI; if there is no
                // intent, null is passed to the cropper.
                CropImage.activity(data?.data)
                    .setAspectRatio(10, 10)
                    .setMultiTouchEnabled(true)
                    .start(requireContext(),this)
            }
        }
        // Checked separately from the blocks above, because the crop result arrives as a separate
        // activity result after those branches have launched the cropper.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                val resultUri = result!!.uri
                // The bytes are read from this path below, so the crop URI must resolve to a
                // readable local file.
                val file_path = FileHelper.getPath(requireContext(),resultUri!!)
                selectedImageUri = resultUri
                Glide.with(requireActivity()).load(selectedImageUri).into(profileImage)
                // Base64 copy of the cropped image; it is not used further
                val bytes = File(file_path.toString()).readBytes()
                val base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
                // Uploading starts as soon as the crop succeeds; because selectedImageUri is now
                // set, a later Save click uploads again.
                ImageUploadTask(this).execute()
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result!!.error
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_text ->{
                // With no new image picked, Save just goes back without uploading.
                if(selectedImageUri != null){
                    ImageUploadTask(this@EditProfileFragment).execute()
                }else{
                    navigateBack()
                }
            }
            R.id.img_add_profile -> {
                // The permission request is asynchronous and its answer is not handled here, so on
                // a first click the flag stays false and the toast shows; after the user grants
                // it, the next click opens the dialog.
                if(ContextCompat.checkSelfPermission(requireContext(),
                        android.Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(requireActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        requestCameraCode)
                }else {
                    cameraPermissionGranted = true
                }
                if (cameraPermissionGranted) {
                    val builder = AlertDialog.Builder(requireContext())
                    val dialogView = layoutInflater.inflate(
                        R.layout.layout_camera_dialog, null
                    )
                    builder.setView(dialogView)
                    // lateinit because the click listeners below use the dialog before
                    // builder.show assigns it; they can only fire once it is shown.
                    lateinit var dialog: AlertDialog
                    val view1 = dialogView.findViewById<TextView>(R.id.tv_camera)
                    val view2 = dialogView.findViewById<TextView>(R.id.tv_gallery)
                    val view3 = dialogView.findViewById<TextView>(R.id.btn_cancel)

                    view1.setOnClickListener {
                        dialog.dismiss()

                        // Camera Case Start
                        val imageUri = FileProvider.getUriForFile(
                            requireContext(), "com.app.vedicstudents.provider",
                            createImageFile()
                        )

                        val photoPickIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        photoPickIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        // The result returns with requestPickCode and is handled by the camera
                        // branch of onActivityResult.
                        startActivityForResult(photoPickIntent, requestPickCode)
                        // Camera Case End
                    }
                    view2.setOnClickListener {
                        dialog.dismiss()
                        // Gallery Case Start
                        val intent = Intent(Intent.ACTION_PICK)
                        // Limits the picker to images of any subtype.
                        intent.type = "image/*"
                        startActivityForResult( intent, GALLERY_REQUEST_CODE)
                    }
                    builder.setTitle("Open With:")
                    builder.setNegativeButton("Cancel") { _, _ -> }
                    builder.create()
                    dialog = builder.show()
                    dialog.show()
                } else {
                    Toast.makeText(requireContext(), "Permission Required", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard skips saving when no capture was ever started, since reading an unassigned
        // lateinit would throw.
        if (::currentFile.isInitialized) outState.putString("current_file", currentFile.absolutePath)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any activity result is delivered, so a capture begun before recreation
        // can still be cropped.
        savedInstanceState?.getString("current_file")?.let { currentFile = File(it) }
        // Another screen can send an image under the key "400"; its "image_uri" string is parsed
        // and cropped, and the crop comes back through onActivityResult like a camera or gallery
        // image.
        setFragmentResultListener("400") { requestKey, bundle ->
            val imageName = bundle.getString("image_name")
            val imageUri = bundle.getString("image_uri")
            if (imageUri != null) {
                CropImage.activity(Uri.parse(imageUri))
                    .setAspectRatio(10, 10)
                    .setMultiTouchEnabled(true)
                    .start(requireContext(),this)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false)

        //Toolbar
        toolbarTitle = rootView!!.findViewById(R.id.toolbar_title)
        toolbarBack = rootView!!.findViewById(R.id.toolbar_back)
        toolbarImage = rootView!!.findViewById(R.id.toolbar_image)
        toolbarText = rootView!!.findViewById(R.id.toolbar_text)
        toolbarTitle.text = this.getString(R.string.edit_profile)
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.VISIBLE
        toolbarText.setOnClickListener(this)
        toolbarBack.setOnClickListener { navigateBack() }
        toolbarText.text = getString(R.string.save)
        addProfileImage = rootView!!.findViewById(R.id.img_add_profile)
        userNameText = rootView!!.findViewById(R.id.txt_user_name)
        emailEdit = rootView!!.findViewById(R.id.et_email)
        phoneEdit = rootView!!.findViewById(R.id.et_phone)
        profileImage = rootView!!.findViewById(R.id.img_profile_image)
        addProfileImage.setOnClickListener(this)
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Missing keys default to an empty string, so none of these values is null.
        val login_type = prefs.getString("login_type", "")
        val fName = prefs.getString("first_name", "")
        val lName = prefs.getString("last_name", "")
        val pNo = prefs.getString("phone_no", "")
        val email = prefs.getString("email", "")
        val profile_pic = prefs.getString("profile_pic", "")
        // The placeholder drawable shows while the stored picture loads.
        Glide.with(requireContext()).load(profile_pic).placeholder(R.drawable.user_default).into(profileImage)
        // For example, a first name "first" and last name "last" show as "first last".
        userNameText.text = fName +" "+lName
        phoneEdit.setText(pNo)
        emailEdit.setText(email)

        // Kotlin's equals on a nullable String is null-safe. Phone logins lock the phone field,
        // and email or Google logins lock the email field, so the field used to sign in can't be
        // edited.
        if(login_type.equals("phone"))
        {
            phoneEdit.isEnabled = false
            phoneEdit.isClickable = false
            phoneEdit.setText(pNo)
        }
        if(login_type.equals("email") || login_type.equals("google"))
        {
            emailEdit.isEnabled = false
            emailEdit.isClickable = false
            emailEdit.setText(email)

        }
        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the touch block in case an upload task is still running when the view is torn
        // down; otherwise the window would keep ignoring touches.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        viewCache.clear()
    }
    /**
     * An inner class, so it reads and writes the fragment's fields (selectedImageUri, fromCamera,
     * uploadKeys) directly.
     */
    inner class ImageUploadTask(activity: EditProfileFragment) : AsyncTask<String, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // The indicator must exist in the current layout; if the view is gone or the id is
            // missing, the !! throws.
            findCachedView(R.id.edit_profile_indicator_layout)!!.visibility=View.VISIBLE
            setFullscreen(true)
            Log.d("Kotlin","On PreExecute Method")
        }

        override fun doInBackground(vararg params: String): String {
            val file_path:String
            // Both branches resolve selectedImageUri the same way; only the first one writes
            // fromCamera.
            if(!fromCamera){
                file_path =  if (selectedImageUri != null){
                    FileHelper.getPath(requireContext(),selectedImageUri!!)!!
                }else{
                    ""
                }
                fromCamera = false
            }
            else{
                file_path =  if (selectedImageUri != null){
                    FileHelper.getPath(requireContext(),selectedImageUri!!)!!
                }else{ ""
                }
            }
            if(file_path !=""){
                // Example: a path ending "crop.jpg" and a time of 123 give uploadFileName
                // "crop_123" and the key "profile/crop_123.jpg".
                imageTimestamp = System.currentTimeMillis().toString()
                uploadFileName = File(file_path).nameWithoutExtension + "_" + imageTimestamp
                val key = "profile/" + uploadFileName + "." + File(file_path).extension
                uploadKeys.put(File(file_path), key)
                // subscribe returns at once, so doInBackground, and with it onPostExecute, finish
                // before the upload ends. Completion is handled on an IO thread, where
                // EditProfileUiRunnable runs.
                UploadManager().upload(
                    uploadKeys, "sample-images", requireContext(),
                    "YOUR_IDENTITY_POOL_ID", "https://images.sample.example/profile/",
                    uploadFileName
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        Log.d("Kotlin", "Upload complete: $uploadFileName")
                        EditProfileUiRunnable(this@EditProfileFragment).run()
                    }, { e ->
                        Log.e("Kotlin", "Upload failed: $uploadFileName", e)
                    })
            }
            // The returned value is only logged in onPostExecute.
            return "count"
        }

        override fun onPostExecute(size: String) {
            super.onPostExecute(size)
            // Touches are enabled again when the task ends, which can be before the upload
            // completes.
            setFullscreen(false)
            Log.d("Kotlin","On Post Execute and size of String is:"+size)
        }
    }
    /**
     * Returns the cached view, or else looks up the id in the current view and caches the hit;
     * gives null if there is no view or no match.
     */
    private fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { view ->
            viewCache[viewId] = view
        }
    }
}
