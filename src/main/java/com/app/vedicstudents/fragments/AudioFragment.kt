/*
 * Lists audio files from MediaStoreAudioViewModel as a single-column list under a "GALLERY"
 * toolbar. onCreateView wires the views, attaches an AudioAdapter, observes viewModel.audios
 * through GalleryChangeObserver bound to that adapter, and starts loadAudios in the view model's
 * scope. The adapter is a ListAdapter that diffs submitted lists with AudioItem.diffCallback. Each
 * AudioViewHolder shows the item's name, its size in decimal units and its raw date added.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AudioBackClickListener
import app.listeners.AudioItemClickListener
import app.listeners.GalleryChangeObserver
import app.model.MediaStoreAudio as AudioItem
import app.model.MediaStoreAudioViewModel
import app.model.loadAudios
import com.app.vedicstudents.R
import java.text.StringCharacterIterator
import kotlinx.coroutines.launch

class AudioFragment : Fragment() {

    private lateinit var rootview: View

    lateinit var toolbar_title: TextView
    lateinit var toolbar_image: ImageView
    lateinit var toolbar_text: TextView
    lateinit var toolbar_back: ImageView

    lateinit var rc_gallery_list: RecyclerView

    /**
     * Scoped to this fragment, so the loaded list outlives recreation of the view.
     */
    private val viewModel: MediaStoreAudioViewModel by viewModels()

    companion object {
        private const val DEFAULT_CODE = 0
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        rootview = inflater.inflate(R.layout.fragment_gallery, container, false)

        toolbar_title = rootview.findViewById(R.id.toolbar_title)
        toolbar_back = rootview.findViewById(R.id.toolbar_back)
        toolbar_image = rootview.findViewById(R.id.toolbar_image)
        toolbar_text = rootview.findViewById(R.id.toolbar_text)

        // Of the toolbar controls, only the back arrow is made visible.
        toolbar_title.text = "GALLERY"
        toolbar_back.visibility = View.VISIBLE
        toolbar_image.visibility = View.INVISIBLE
        toolbar_text.visibility = View.INVISIBLE

        toolbar_back.setOnClickListener(AudioBackClickListener(this))

        rc_gallery_list = rootview.findViewById(R.id.rc_gallery_list)

        val adapter = AudioAdapter { image ->
        }

        // A span count of 1 gives one item per row.
        rc_gallery_list.layoutManager = GridLayoutManager(requireContext(), 1)

        rc_gallery_list.adapter = adapter

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.audios.observe(
            viewLifecycleOwner,
            GalleryChangeObserver(adapter)
        )

        // Runs in the view model's scope rather than the view's, and starts again on every
        // onCreateView.
        viewModel.viewModelScope.launch { viewModel.loadAudios() }

        return rootview
    }

    inner class AudioAdapter(private val onClick: (AudioItem) -> Unit) :
        ListAdapter<AudioItem, RecyclerView.ViewHolder>(AudioItem.diffCallback) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.audio_layout,
                parent, false
            )
            return AudioViewHolder(view, onClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates AudioViewHolder.
            val item = getItem(position)
            (holder as AudioViewHolder).bind(item)
        }
    }

    /**
     * Nested rather than inner, so a holder keeps no reference to the fragment.
     */
    class AudioViewHolder(view: View, onClick: (AudioItem) -> Unit) :
        RecyclerView.ViewHolder(view) {
        @JvmField val container = view
        private val songName = view.findViewById<TextView>(R.id.tv_song_name)
        private val songSize = view.findViewById<TextView>(R.id.tv_song_size)
        private val songDate = view.findViewById<TextView>(R.id.tv_song_date)
        private val mainLayout: LinearLayout = view.findViewById(R.id.ll_main)

        /**
         * The listener is attached once per holder, not on every bind, and gets the holder plus
         * the click lambda.
         */
        init {
            mainLayout.setOnClickListener(
                AudioItemClickListener(
                    this,
                    onClick
                )
            )
        }

        fun bind(audioItem: AudioItem) {
            // The tag always carries the item bound most recently, since holders are reused.
            container.tag = audioItem

            // The character iterator starts at 'k'. Sizes below 1000 print as "N B". Otherwise
            // each pass divides by 1000 and moves to the next prefix, and the final value is
            // printed divided by 1000. For example, 1,234,567 becomes 1234 with 'M', printed as
            // "1.2 MB". The 999950 bound keeps rounding from printing "1000.0 kB": 999,999 becomes
            // 999 with 'M', shown as "1.0 MB".
            val songSizeString = StringCharacterIterator("kMGTPE")
                .let { ci ->
                    var bytes = audioItem.size.toLong()
                    if (-1000 < bytes && bytes < 1000) {
                        return@let "$bytes B"
                    }
                    while (bytes <= -999950 || 999950 <= bytes) {
                        bytes /= 1000
                        ci.next()
                    }
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    return@let String.format("%.1f %cB", bytes / 1000.0, ci.current())
                }

            songName.text = audioItem.displayName
            songSize.text = songSizeString
            // The date is shown unformatted, as whatever toString returns.
            songDate.text = audioItem.dateAdded.toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
