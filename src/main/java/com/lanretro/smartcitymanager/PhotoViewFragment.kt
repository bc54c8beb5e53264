/*
 * Shows a service entry's images in a swipeable pager, one zoomable photo per page, with a toolbar
 * title that gives the position. onCreate resolves the entry from the fragment arguments. onBind
 * snapshots the entry's image list and clamps the start index, then onViewCreated builds the pager
 * and moves it to that index. Page changes write the new index into the field, the arguments and
 * the title. While resumed, the fragment listens for entry updates; each update rebinds and tells
 * the pager that its data changed.
 */
package com.lanretro.smartcitymanager

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryRepo
import com.lanretro.smartcitymanager.databinding.FragmentPhotoViewBinding
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.PowerFragment
import com.squareup.picasso.Picasso

class PhotoViewFragment : PowerFragment<FragmentPhotoViewBinding>(), Repo.Item.OnUpdateListener<ServiceEntry> {
    class Activity : PowerFragment.Activity<PhotoViewFragment>(PhotoViewFragment::class)

    companion object {
        /**
         * This argument key holds the starting photo index, and it is rewritten on every page
         * change.
         */
        const val PHOTO_INDEX = "photoIndex"
    }

    override val layoutId = R.layout.fragment_photo_view

    private lateinit var serviceEntry: ServiceEntryRepo.Item
    private var photoIndex = 0
    /**
     * The adapter reads only this snapshot, so it changes only when onBind runs again.
     */
    private var photos: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry is resolved here because onBind, onResume and onPause all depend on it.
        serviceEntry = Api.getInstance(context!!).session!!.serviceEntryRemoteRepo.fromArgumentsBundle(arguments)
    }

    override fun onBind() {
        photos = serviceEntry.images
        // Bundle.getInt returns 0 when the key is absent.
        photoIndex = arguments?.getInt(PHOTO_INDEX) ?: 0
        // An out-of-range index resets to the first photo, so 5 with 3 photos becomes 0. With no
        // photos at all, the index is 0 and the title gets 1 and 0 as arguments.
        if (photoIndex < 0 || photoIndex >= photos.size) photoIndex = 0
        updateTitle()
    }

    private fun updateTitle() {
        // The index is zero-based but the title is one-based: index 1 of 5 photos passes 2 and 5.
        toolbar?.title = getString(R.string.view_photos_title_plural, photoIndex + 1, photos.size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = requireView().findViewById<ViewPager>(R.id.pagerView)
        pager.adapter = Adapter()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                photoIndex = position
                // Kept in the arguments, so a rebind after an update keeps the shown photo.
                arguments?.putInt(PHOTO_INDEX, position)
                updateTitle()
            }
        })
        // This runs after the adapter is set, since the pager can only select a page that its
        // adapter provides.
        pager.setCurrentItem(photoIndex)
    }

    override fun onResume() {
        super.onResume()
        serviceEntry.registerUpdateListener(this)
    }

    override fun onPause() {
        serviceEntry.unregisterUpdateListener(this)
        super.onPause()
    }

    /**
     * onBind re-reads the arguments, so the index saved on page change survives the rebind.
     */
    override fun onItemUpdated(item: Repo.Item<ServiceEntry>) {
        onBind()
        // notifyDataSetChanged makes the pager re-read getCount from the refreshed photos list.
        view?.findViewById<ViewPager>(R.id.pagerView)?.adapter?.notifyDataSetChanged()
        // Flushes the rebind into the views immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    inner class Adapter : PagerAdapter() {
        override fun getCount() = photos.size
        /**
         * Each page's key object is the view that instantiateItem returns, so an equality check
         * identifies it.
         */
        override fun isViewFromObject(view: View, item: Any) = (view == item)

        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.reusable_zoomable_photo, parent, false)
            val photoView = view.findViewById<ImageView>(R.id.zoomablePhotoView)
            val photoUrl = photos[position]
            // For a blank URL, any request for the view is cancelled and the view is filled with
            // the invalid-image color instead of loading.
            if (photoUrl.isNotBlank()) Picasso.get().load(photoUrl).into(photoView)
            else {
                Picasso.get().cancelRequest(photoView)
                photoView.setImageDrawable(ColorDrawable(resources.getColor(R.color.invalidImage)))
            }
            parent.addView(view, 0)
            return view
        }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // This removes the same view that instantiateItem added and returned.
            container.removeView(item as View)
        }
    }
}
