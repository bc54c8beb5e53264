/*
 * Shows one service entry with a data-bound header, a list of images with an add button, and its
 * remarks with the newest first. onCreate resolves the entry, its remark list and an optional full
 * entry from the session repos using the fragment arguments. onBind copies them into the layout
 * binding, and onViewCreated wires the click handlers, image picker and adapters. While resumed,
 * the fragment listens for updates on both entry items and rebinds on each one. Adding a remark
 * and viewing a photo open either as a dialog or as a separate activity, as shouldShowDialog
 * decides.
 */
package com.lanretro.smartcitymanager

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.repo.ChangeServiceEntryStateMutation
import com.lanretro.smartcitymanager.api.repo.ServiceEntryFullRepo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkListRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkRepo
import com.lanretro.smartcitymanager.databinding.FragmentServiceDetailBinding
import com.lanretro.smartcitymanager.databinding.ListContentRemarkBinding
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.model.ServiceRemark
import com.lanretro.smartcitymanager.util.ImageListAdapter
import com.lanretro.smartcitymanager.util.ImagePicker
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.RepoAdapter
import java.io.File
import java.util.Collections
import java.util.Comparator

class ServiceDetailFragment : PowerFragment<FragmentServiceDetailBinding>(), Repo.Item.OnUpdateListener<ServiceEntry> {

    override val layoutId: Int = R.layout.fragment_service_detail

    private lateinit var serviceEntry: ServiceEntryRepo.Item
    private lateinit var remarks: RemarkAdapter
    private lateinit var images: ImageListAdapter
    /**
     * Nullable because the full repo may have nothing for this entry, and onBind then falls back
     * to the summary item.
     */
    private var serviceEntryFull: ServiceEntryFullRepo.Item? = null
    private lateinit var imagePicker: ImagePicker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created at attach time, before onCreate and onBind, so onBind can always assign its
        // items.
        images = ImageListAdapter(context, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must describe a service entry, or this throws.
        serviceEntry = Api.getInstance(context!!).session!!.serviceEntryRemoteRepo.fromArgumentsBundle(arguments)
        remarks = RemarkAdapter(Api.getInstance(context!!).session!!.serviceRemarkListRemoteRepo.fromArgumentsBundle(arguments, true))
        // An entry without an identifier is looked up under 0.
        serviceEntryFull = Api.getInstance(context!!).session!!.serviceEntryFullRepo.get(serviceEntry.identifier ?: 0)
    }

    override fun onBind() {
        // Also runs from onItemUpdated, so it must stay safe to call repeatedly after the view
        // exists.
        images.items = serviceEntry.images

        toolbar?.title = serviceEntry.item?.getDisplayTitle(context!!)

        binding.context = binding.root.context
        binding.userInfo = Api.getInstance(context!!).session!!.userInfo
        // Prefers the full entry's data and uses the summary item when the full repo or its item
        // is null.
        binding.serviceEntry = serviceEntryFull?.item ?: (serviceEntry.item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stateTextView.setOnClickListener { editServiceState() }
        requireView().findViewById<FloatingActionButton>(R.id.fabButton).setOnClickListener {
            val args = serviceEntry.argumentsBundle
            // Instantiate through the no-argument constructor
            val fragment = RemarkAddFragment::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()!!
            args?.let { fragment.arguments = it }
            // Either the fragment is shown as a dialog over this screen, or its Activity wrapper
            // is started with the same arguments as intent extras.
            if (fragment.shouldShowDialog(requireActivity().window)) {
                fragment.show(parentFragmentManager, null)
            } else {
                val intent = Intent(context, RemarkAddFragment.Activity::class.java)
                args?.let { intent.putExtras(it) }
                startActivity(intent)
            }
        }

        // The picked content is copied into a new temporary .jpg in the cache directory, and that
        // file's path is handed to addServiceImage.
        imagePicker = ImagePicker(this, { uriString ->
            val uri = Uri.parse(uriString)
            val inputStream = activity?.contentResolver?.openInputStream(uri)
            val file = File.createTempFile("image", ".jpg", context?.cacheDir)
            file.copyInputStreamToFile(inputStream)
            serviceEntry.addServiceImage(file.path)
        })

        images.setOnAddButtonListener {
            imagePicker.pick()
        }
        images.setOnItemClickListener { _, position ->
            val args = serviceEntry.argumentsBundle
            // Carries the clicked position so the photo viewer can open at that image, for example
            // 2 for the third thumbnail.
            args.putInt(PhotoViewFragment.PHOTO_INDEX, position)
            val fragment = PhotoViewFragment::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()!!
            args?.let { fragment.arguments = it }
            if (fragment.shouldShowDialog(requireActivity().window)) {
                fragment.show(parentFragmentManager, null)
            } else {
                val intent = Intent(context, PhotoViewFragment.Activity::class.java)
                args?.let { intent.putExtras(it) }
                startActivity(intent)
            }

        }

        // Starts with the empty message shown until the remark adapter reports a count through
        // onItemCountChanged.
        updateViewVisibility(0)

        requireView().findViewById<RecyclerView>(R.id.imageListView).let {
            it.adapter = images
        }
        requireView().findViewById<RecyclerView>(R.id.remarkListView).let {
            it.adapter = remarks
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are registered here and removed in onPause, so updates only rebind while the
        // fragment is resumed.
        serviceEntry.registerUpdateListener(this)
        serviceEntryFull?.registerUpdateListener(this)
    }

    override fun onPause() {
        serviceEntry.unregisterUpdateListener(this)
        serviceEntryFull?.unregisterUpdateListener(this)
        super.onPause()
    }

    /**
     * A count of 0 shows the empty message and hides the remark list, and any other count, such as
     * 3, does the reverse.
     */
    fun updateViewVisibility(itemCount: Int) {
        if (itemCount == 0) {
            requireView().findViewById<TextView>(R.id.emptyMessage)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.remarkListView)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.emptyMessage)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.remarkListView)?.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Delegates to imagePicker, which exists only after onViewCreated has run.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Activity host that shows this fragment as its own screen.
     */
    class Activity : PowerFragment.Activity<ServiceDetailFragment>(ServiceDetailFragment::class)

    /**
     * Inner class so that count changes can reach the fragment's updateViewVisibility.
     */
    inner class RemarkAdapter(list: ServiceRemarkListRepo.Item) : RepoAdapter<ServiceRemark, ServiceRemarkRepo.Item, ListContentRemarkBinding>(list) {
        override val layoutId: Int = R.layout.list_content_remark

        override val shouldShowDividers: Boolean = false
        override val shouldAlternateRowBackground: Boolean = false
        override val shouldHighlightSelected: Boolean = false

        override val sortComparator: Comparator<ServiceRemarkRepo.Item>
            get() = Collections.reverseOrder(compareBy<ServiceRemarkRepo.Item> { it.item?.createdDate })

        override fun onBindItem(binding: ListContentRemarkBinding, item: ServiceRemarkRepo.Item) {
            super.onBindItem(binding, item)

            binding.context = binding.root.context
            binding.serviceRemark = item.item
        }

        override fun onItemCountChanged(itemCount: Int) {
            updateViewVisibility(itemCount)
        }
    }

    /**
     * An update on either the entry or the full entry rebinds everything, and
     * executePendingBindings applies the new values at once rather than on the next frame.
     */
    override fun onItemUpdated(item: Repo.Item<ServiceEntry>) {
        onBind()
        binding.executePendingBindings()
    }

    /**
     * Offers the states the app names and queues the chosen one; the state view is only clickable
     * where mayEditState allows it.
     */
    private fun editServiceState() {
        // The dialog index maps straight into this array, and the chosen string is passed
        // unchanged to the mutation.
        val states = arrayOf("new", "planned", "closed")
        AlertDialog.Builder(context)
            .setItems(states) { _, index ->
                Api.getInstance(context!!).session!!.mutations.queue(ChangeServiceEntryStateMutation(states[index], serviceEntry))
            }
            .setNeutralButton(getString(R.string.action_cancel)) { _, _ -> }
            .show()
    }
}
