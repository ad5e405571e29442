/*
 * Collects a text and pictures and sends them as one report. A picture comes from the camera
 * (request 1, written into the file createImageFile makes), the system picker (request 2) or the
 * in-app gallery's fragment result. Every path ends in addImage, which adds the Uri to imageUris
 * for the list and starts the picture's upload; the upload's URL lands in imageUrls when it
 * completes. submitReport then sends the trimmed text, the stored access token and those URLs
 * joined by commas, and answers with a dialog or a toast. The two lists stay apart: imageUris
 * drives the adapter, and imageUrls is what the server gets.
 */
package com.app.vedicstudents.ui.setting

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.setting.listener.ReportCameraClickListener
import app.setting.listener.ReportDialogCloseListener
import app.setting.listener.ReportGalleryClickListener
import app.setting.listener.ReportIssueBackListener
import app.setting.listener.ReportIssueUploadRunnable
import app.setting.listener.ReportNoOpDialogListener
import app.util2.AppUtils
import app.util2.FileHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.model.ReportIssueResponse
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.UploadManager
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Report-issue screen: the user describes the issue, may attach pictures from the camera or the
 * gallery (each one is uploaded to S3 as soon as it is picked) and sends it with reportIssue.
 */
class ReportIssueFragment : Fragment() {

    /**
     * Set only by createImageFile and read for request 1, so the camera must be given a file from
     * createImageFile first; reading it unset throws.
     */
    lateinit var currentFile: File
    private lateinit var reportText: EditText
    private lateinit var submitButton: Button
    /**
     * Every picked picture in pick order, added before its upload starts; the adapter reads this
     * list directly.
     */
    private val imageUris = ArrayList<Uri>()
    /**
     * URLs of finished uploads only, appended in completion order; submitReport sends exactly
     * these.
     */
    private val imageUrls = ArrayList<String>()

    companion object {
        /** Keeps the uploaded file names of this app run apart from other uploads. */
        @JvmField
        val uniqueKey: String = UUID.randomUUID().toString()
    }

    /**
     * A result bundle without image_uri is dropped; otherwise the string is parsed back to a Uri
     * and handled like any other pick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 30 the gallery is the in-app GalleryFragment, which answers under "400".
        setFragmentResultListener("400") { _, bundle ->
            bundle.getString("image_uri")?.let { addImage(Uri.parse(it)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_report_issue, container, false)
        // The toolbar's two right-hand views are made INVISIBLE rather than GONE, so they still
        // keep their space in the toolbar.
        root.findViewById<TextView>(R.id.toolbar_title).setText(R.string.setting_report_issue)
        root.findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(ReportIssueBackListener(this))
        root.findViewById<View>(R.id.toolbar_image).visibility = View.INVISIBLE
        root.findViewById<View>(R.id.toolbar_text).visibility = View.INVISIBLE
        reportText = root.findViewById(R.id.et_report_issue)
        submitButton = root.findViewById(R.id.btn_submit_report)
        submitButton.setOnClickListener { submitReport() }
        // The adapter reads imageUris itself, so addImage only has to notify it after adding.
        root.findViewById<RecyclerView>(R.id.rv_report_images).adapter = ReportImageAdapter()
        return root
    }

    /**
     * The file the camera writes the photo into; currentFile keeps it for onActivityResult.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Locale.US keeps the stamp in ASCII digits on any device locale; createTempFile adds its
        // own random part after the prefix, so two photos taken in the same second still get
        // different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        // This is the app's own pictures folder under external files.
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("REPORT_$timeStamp", ".jpg", storageDir).apply {
            // An absolute path is kept so Uri.fromFile in onActivityResult gets the full location.
            currentFile = absoluteFile
        }
    }

    /**
     * Only the text field and the submit button are toggled; the list's add tile stays clickable.
     */
    fun setViewsEnabled(enabled: Boolean) {
        reportText.isEnabled = enabled
        submitButton.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or picker returns a code other than RESULT_OK and adds nothing.
        if (resultCode != RESULT_OK) return
        // Request code 1 is the camera (ReportCameraClickListener), 2 the gallery picker.
        if (requestCode == 1) {
            // The photo is read from the file createImageFile made, not from data.
            addImage(Uri.fromFile(currentFile))
        } else if (requestCode == 2) {
            // A picker result that carries no Uri is ignored.
            data?.data?.let { addImage(it) }
        }
    }

    /**
     * The listeners are built before the dialog exists, so they share a Ref holder that is filled
     * once show() returns; by the time any button is clicked, element is set.
     */
    private fun showImagePicker() {
        val dialogView = layoutInflater.inflate(R.layout.layout_camera_dialog, null)
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        dialogView.findViewById<View>(R.id.tv_camera).setOnClickListener(ReportCameraClickListener(this, dialogRef))
        dialogView.findViewById<View>(R.id.tv_gallery).setOnClickListener(ReportGalleryClickListener(this, dialogRef))
        dialogView.findViewById<View>(R.id.btn_cancel).setOnClickListener { dialogRef.element?.dismiss() }
        dialogRef.element = AlertDialog.Builder(requireContext()).setView(dialogView).show()
    }

    /**
     * Shows the picture and uploads it; the screen stays disabled until the upload ends.
     */
    private fun addImage(uri: Uri) {
        // FileHelper is tried first and AppUtils only when it returns null; the upload is keyed by
        // the File built from this path, not by the Uri.
        val path = FileHelper.getPath(requireContext(), uri) ?: AppUtils.getFilePathFromUri(uri, requireContext())
        val file = File(path)
        imageUris.add(uri)
        // view is nullable because addImage can run from the fragment-result listener; a full
        // refresh also moves the add tile one place right.
        view?.findViewById<RecyclerView>(R.id.rv_report_images)?.adapter?.notifyDataSetChanged()
        // For photo.jpg this gives photo_K_T, where K is uniqueKey and T the current milliseconds;
        // the key below becomes report/photo_K_T.jpg.
        val fileName = file.nameWithoutExtension + "_" + uniqueKey + "_" + System.currentTimeMillis()
        // A one-entry map from File to object key; UploadManager builds its result URL from the
        // same fileName plus the file's extension, so the URL and the key end alike.
        val uploads = hashMapOf(file to "report/" + fileName + "." + file.extension)
        requireView().findViewById<View>(R.id.report_issue_indicator_layout).visibility = View.VISIBLE
        setViewsEnabled(false)
        AppUtils.sendFreezeScreenBroadcast(requireContext(), true)
        // A new UploadManager for each picture, so the result read in doOnComplete belongs to this
        // upload.
        val uploadManager = UploadManager()
        // doOnComplete runs before the subscriber's own completion, so the URL is already in
        // imageUrls when ReportIssueUploadRunnable is called.
        uploadManager.upload(uploads, "sample-images", requireContext(), "YOUR_IDENTITY_POOL_ID",
            "https://images.sample.example/report/", fileName)
            .subscribeOn(Schedulers.io())
            .doOnComplete { imageUrls.add(uploadManager.result) }
            .subscribe(ReportIssueUploadRunnable(this))
    }

    private fun submitReport() {
        // Trimmed, so text made only of spaces counts as empty; the trimmed text is what gets
        // sent.
        val text = reportText.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(requireContext(), R.string.report_issue_empty, Toast.LENGTH_SHORT).show()
            return
        }
        if (!AppUtils.isNetworkConnected(requireContext())) {
            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        // The empty default means a missing token is sent as an empty string.
        val accessToken = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("access_token", "")!!
        requireView().findViewById<View>(R.id.report_issue_indicator_layout).visibility = View.VISIBLE
        // Two finished uploads give "u1,u2"; with none the field is an empty string.
        ApiClient.createApiService().reportIssue(accessToken, text, imageUrls.joinToString(","))
            .enqueue(object : Callback<ReportIssueResponse> {
                override fun onResponse(call: Call<ReportIssueResponse>, response: Response<ReportIssueResponse>) {
                    // The callback can arrive after the user has left the screen; requireView and
                    // requireContext would then throw, so it stops here.
                    if (!isAdded) return
                    requireView().findViewById<View>(R.id.report_issue_indicator_layout).visibility = View.GONE
                    // Success needs both an HTTP 2xx and status true in the body; a 2xx with
                    // status false falls through to the last branch.
                    if (response.isSuccessful && response.body()?.status == true) {
                        // Not cancelable, so only the OK button, handled by
                        // ReportDialogCloseListener, closes it.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.app_name)
                            .setMessage(response.body()?.msg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, ReportDialogCloseListener(this@ReportIssueFragment))
                            .show()
                    } else if (response.code() == 401) {
                        // For 401 the error body is parsed as JSON and its msg field is shown.
                        val message = JSONObject(response.errorBody()!!.string()).getString("msg")
                        AppUtils.showErrorDialog(message, context)
                    } else {
                        // Shows the body's msg when there is one, else the HTTP reason phrase.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.app_name)
                            .setMessage(response.body()?.msg ?: response.message())
                            .setPositiveButton(R.string.ok, ReportNoOpDialogListener.INSTANCE)
                            .show()
                    }
                }

                override fun onFailure(call: Call<ReportIssueResponse>, t: Throwable) {
                    if (!isAdded) return
                    requireView().findViewById<View>(R.id.report_issue_indicator_layout).visibility = View.GONE
                    // A throwable without a message shows the text null, since toString is called
                    // on the nullable message.
                    Toast.makeText(requireContext(), t.message.toString(), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The picked pictures, then one "add" tile that opens the camera/gallery choice.
     */
    private inner class ReportImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One more than the pictures, for the add tile; with no pictures the list holds just the
         * tile.
         */
        override fun getItemCount(): Int = imageUris.size + 1

        /**
         * The add tile is always last: with 2 pictures, positions 0 and 1 are type 0 and position
         * 2 is type 1.
         */
        override fun getItemViewType(position: Int): Int = if (position == imageUris.size) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 1) {
                LayoutInflater.from(parent.context).inflate(R.layout.add_image_layout_item, parent, false)
            } else {
                ImageView(parent.context).apply {
                    // 96dp in pixels, for example 288 at density 3.
                    val size = (96 * resources.displayMetrics.density).toInt()
                    layoutParams = ViewGroup.LayoutParams(size, size)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == 1) {
                holder.itemView.setOnClickListener { showImagePicker() }
            } else {
                // The cast holds because type 0 views are plain ImageViews made in
                // onCreateViewHolder.
                Glide.with(holder.itemView).load(imageUris[position]).into(holder.itemView as ImageView)
            }
        }
    }
}
