/*
 * Bottom sheet offering download, share and delete rows for a song. onCreateView inflates the
 * layout and binds the three rows to lateinit fields. onViewCreated then attaches a click listener
 * to each row, and each listener is constructed with this dialog rather than with the clicked row.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.callback.OptionClickListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Audio
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SongOptionsDialog(context: Context? = null, song: Audio? = null, val onClickLister: OptionClickListener? = null) :
    BottomSheetDialogFragment() {
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has no listener for its rows, so it closes.
        if (onClickLister == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to container; the fragment framework adds the
        // returned root itself.
        val root: View = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        ll_download_music=root.findViewById(R.id.ll_download_music)
        ll_share=root.findViewById(R.id.ll_share)
        ll_delete_song=root.findViewById(R.id.ll_delete_song)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ll_download_music.setOnClickListener(DownloadOptionClickListener(this))
        ll_share.setOnClickListener(ShareClickListener(this))
        ll_delete_song.setOnClickListener(DeleteOptionClickListener(this))

    }
    /**
     * Assigned in onCreateView; reading these before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ll_download_music: LinearLayout
    lateinit var ll_share: LinearLayout
    lateinit var ll_delete_song:LinearLayout


    companion object {
        /**
         * TAG is the class's simple name, and the companion property is mutable.
         */
        var TAG: String = SongOptionsDialog::class.java.simpleName!!
    }

}
