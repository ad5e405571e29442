/*
 * Shows the device's images in a three-column grid and returns the one the user picks to the
 * previous screen. A MediaStoreViewModel scoped to this fragment loads the images. Its LiveData is
 * observed through a GalleryListObserver that wraps the adapter. GalleryAdapter builds a
 * GalleryViewHolder per cell, and a tap goes through GalleryItemClickListener to the adapter's
 * lambda. That lambda publishes the image's name and URI as a fragment result and navigates up.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import app.listeners.GalleryItemClickListener
import app.listeners.GalleryListObserver
import app.listeners.GalleryNavigateBackListener
import app.model.MediaStoreImage as GalleryImage
import app.model.MediaStoreViewModel
import com.bumptech.glide.Glide

class GalleryFragment : Fragment() {
    private lateinit var galleryList: RecyclerView
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarImage: ImageView
    private lateinit var toolbarBack: ImageView
    private lateinit var toolbarText: TextView

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: MediaStoreViewModel by viewModels()
    private lateinit var rootView:View

    @SuppressLint("WrongConstant")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false)
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)

        // Of the four toolbar views, only the title and back arrow stay visible on this screen.
        toolbarTitle.text = "GALLERY"
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE

        toolbarBack.setOnClickListener(GalleryNavigateBackListener(this))
        galleryList = rootView.findViewById(R.id.rc_gallery_list)
        // Initialize the RecyclerView.
        val adapter = GalleryAdapter { image ->
            Toast.makeText(requireContext(), "image: ${image.contentUri}", Toast.LENGTH_SHORT).show()
            val result = Bundle().apply {
                putString("image_name", image.displayName)
                putString("image_uri", image.contentUri.toString())
            }

            // Results go under request key "400", so the receiving fragment must register its
            // listener with the same key.
            setFragmentResult("400", result)
            findNavController().navigateUp()

        }
        galleryList?.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            setAdapter(adapter)
        }
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed,
        // even if the fragment itself lives on.
        viewModel.images.observe(viewLifecycleOwner,
                GalleryListObserver(adapter))
        // Load the images.
        viewModel.loadImages()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // ViewHolder for a GalleryImage; forwards clicks on the image to the click handler.
    class GalleryViewHolder(val view: View, onItemClick: (GalleryImage) -> Unit)
        : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.iv_gallery_image)

        init {
            // The click listener receives the holder itself, so it can resolve the current item at
            // click time, not the item present at creation.
            imageView.setOnClickListener(GalleryItemClickListener(this, onItemClick))
        }
    }

    /**
     *  Adapter for the [RecyclerView] in this fragment.
     */
    inner class GalleryAdapter(val onItemClick: (GalleryImage) -> Unit) :
            ListAdapter<GalleryImage, GalleryViewHolder>((GalleryImage.diffCallback)) {

        /**
         * Each cell is inflated into the parent without attaching it, as RecyclerView requires,
         * and shares the adapter's single click lambda.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
            return GalleryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.gallery_layout, parent, false),
                    onItemClick)
        }

        override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
            val galleryImage = getItem(position)
            // Stores the bound image on the item view's tag, so code that holds only the view can
            // reach its current item.
            holder.view.tag = galleryImage

            // Load the image with Glide as a scaled, center-cropped thumbnail.
            Glide.with(holder.imageView)
                    .load(galleryImage.contentUri)
                    .thumbnail(0.33f)
                    .centerCrop()
                    .into(holder.imageView)
        }
    }

}
