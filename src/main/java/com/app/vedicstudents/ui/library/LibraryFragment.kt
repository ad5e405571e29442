/*
 * Shows three child pages in a ViewPager and switches between them with three radio buttons used
 * as tabs. Tapping a button sets the page index, and the page-change listener restyles all three
 * buttons so the selected one has a solid background with white text while the others get a white
 * background with orange text. TabPagerAdapter keeps pages in the order they are added, so that
 * order fixes the indices 0 (playlist), 1 (collections) and 2 (uploaded media). Both onClick and
 * onPageSelected rely on those indices.
 */
package com.app.vedicstudents.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.listeners.PlaylistFragment
import app.ui.uploadedmedia.UploadedMediaFragment
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.CollectionsFragment

class LibraryFragment : Fragment(),View.OnClickListener{

    /**
     * These views are bound in onViewCreated, and reading any of them before then throws because
     * they are lateinit.
     */
    lateinit var viewPager:ViewPager
    lateinit var cb_playlist:RadioButton
    lateinit var cb_uploaded_media:RadioButton
    lateinit var cb_collections:RadioButton

    companion object{
        /**
         * Lives in the companion, so all instances share one slot, and each onViewCreated
         * overwrites it. Reading it before any view has been created throws.
         */
        lateinit var fragmentLayout:LinearLayout
    }

    override fun onClick(p0: View?) {
       // Maps a button id to a page index that must match the addFragment order. A null view or
       // any other id matches no branch and leaves the page unchanged.
       when(p0?.id){
           R.id.cb_playlist->{
               viewPager.currentItem = 0
           }
           R.id.cb_collections->{
               viewPager.currentItem = 1
           }
           R.id.cb_uploaded_media->{
               viewPager.currentItem = 2
           }
       }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view. Views are
        // looked up later, in onViewCreated.
        val view:View=inflater.inflate(R.layout.fragment_library, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.vp_playlist)
        cb_playlist = view.findViewById(R.id.cb_playlist)
        cb_uploaded_media = view.findViewById(R.id.cb_uploaded_media)
        cb_collections = view.findViewById(R.id.cb_collections)
        fragmentLayout = view.findViewById(R.id.library_fragment_layout)
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        val fragmentManager = childFragmentManager
        val viewPagerAdapter = TabPagerAdapter(fragmentManager)
        // The order of these calls defines the page indices, so reordering them breaks the mapping
        // in onClick and onPageSelected.
        viewPagerAdapter.addFragment(PlaylistFragment(),getString(R.string.playlist))
        viewPagerAdapter.addFragment(CollectionsFragment(),getString(R.string.collections))
        viewPagerAdapter.addFragment(UploadedMediaFragment(),getString(R.string.uploaded_media))
        // The adapter is set after all pages are added because getCount reads the current list
        // size.
        viewPager.adapter = viewPagerAdapter
        cb_playlist.setOnClickListener(this)
        cb_uploaded_media.setOnClickListener(this)
        cb_collections.setOnClickListener(this)

        // Highlight the tab button that matches the selected page
        viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            // Every branch sets all three buttons, so the previous highlight is always cleared.
            // For example, swiping to position 2 gives uploaded media its solid right-corner
            // background and white text, and resets the other two to white backgrounds with dark
            // orange text. A position outside 0..2 changes nothing.
            override fun onPageSelected(position: Int) {
                if(position==0){
                    cb_playlist.setBackgroundResource(R.drawable.bg_solid_left_corners)
                    cb_playlist.setTextColor(resources.getColor(R.color.white))
                    cb_collections.setBackgroundResource(R.drawable.bg_white_orange_stroke_no_corners)
                    cb_collections.setTextColor(resources.getColor(R.color.darkOrange))
                    cb_uploaded_media.setBackgroundResource(R.drawable.bg_white_right_corners)
                    cb_uploaded_media.setTextColor(resources.getColor(R.color.darkOrange))
                }
                if(position==1){
                    cb_playlist.setBackgroundResource(R.drawable.bg_white_left_corners)
                    cb_playlist.setTextColor(resources.getColor(R.color.darkOrange))
                    cb_collections.setBackgroundResource(R.drawable.bg_solid_orange_no_corner)
                    cb_collections.setTextColor(resources.getColor(R.color.white))
                    cb_uploaded_media.setBackgroundResource(R.drawable.bg_white_right_corners)
                    cb_uploaded_media.setTextColor(resources.getColor(R.color.darkOrange))
                }
                if(position==2){
                    cb_playlist.setBackgroundResource(R.drawable.bg_white_left_corners)
                    cb_playlist.setTextColor(resources.getColor(R.color.darkOrange))
                    cb_collections.setBackgroundResource(R.drawable.bg_white_orange_stroke_no_corners)
                    cb_collections.setTextColor(resources.getColor(R.color.darkOrange))
                    cb_uploaded_media.setBackgroundResource(R.drawable.bg_solid_right_corners)
                    cb_uploaded_media.setTextColor(resources.getColor(R.color.white))
                }
            }

            // Left empty, so no styling happens mid-drag and buttons change only when a page is
            // selected.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Holds pages and titles in two parallel lists. addFragment is the only place that grows them,
     * so they stay the same length, and index i in one matches index i in the other.
     */
    class TabPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        val fragments:MutableList<Fragment> = ArrayList()
        val titles:MutableList<String> = ArrayList()

        fun addFragment(fragment: Fragment,title: String){
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the stored instance rather than creating a new one, and an index outside the
            // list throws.
            return  fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The title comes from the same index as the page in getItem.
            return titles[position]
        }

    }
}
