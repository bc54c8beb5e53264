/*
 * Builds a service entry for one container, with a body, a category and optional photos, and saves
 * it. The container is resolved from the fragment arguments, and the category list comes from the
 * session's repo. The binding is fed from these and refreshed whenever the category repo reports
 * an update, but only between onResume and onPause. ImagePicker adds picked URIs to the image
 * adapter and receives forwarded permission and activity results. Saving adds the entry to the
 * container, copies each image into a cache file attached to the new entry, then finishes and
 * toasts.
 */
package com.lanretro.smartcitymanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.api.repo.ServiceCategoryListRepo
import com.lanretro.smartcitymanager.databinding.FragmentServiceAddBinding
import com.lanretro.smartcitymanager.model.ServiceCategory
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.ImageListAdapter
import com.lanretro.smartcitymanager.util.ImagePicker
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.applicationToast

import java.io.File
import java.io.InputStream

class ServiceAddFragment : PowerFragment<FragmentServiceAddBinding>(),
    Repo.Item.OnUpdateListener<ArrayList<ServiceCategory>> {
    class Activity : PowerFragment.Activity<ServiceAddFragment>(ServiceAddFragment::class)

    override val layoutId = R.layout.fragment_service_add
    override val menuId = R.menu.save

    /**
     * This one instance is bound in onBind and passed to addServiceEntry in save. The category
     * starts empty; addServiceEntry fills in the container.
     */
    private val serviceEntryObject = ServiceEntry(
        body = "",
        status = "new",
        partialContainerIdentifier = null
    )

    private lateinit var container: Container2Repo.Item
    private lateinit var serviceCategoryList: ServiceCategoryListRepo.Item

    private lateinit var imagePicker: ImagePicker
    private lateinit var images: ImageListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapter is built in onAttach so it exists before onViewCreated wires it to the
        // picker and the list.
        images = ImageListAdapter(context, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // session!! throws when no session exists. The arguments bundle identifies which container
        // gets the entry.
        container = Api.getInstance(context!!).session!!.container2Repo.fromArgumentsBundle(arguments)
        serviceCategoryList = Api.getInstance(context!!).session!!.serviceCategoryListRepo.get(true)
    }

    /**
     * Runs again from onItemUpdated, so it must only read current state: the category list item
     * may change between calls.
     */
    override fun onBind() {
        binding.context = binding.root.context
        binding.userInfo = Api.getInstance(context!!).session!!.userInfo
        binding.categories = serviceCategoryList.item
        binding.serviceEntry = serviceEntryObject
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each picked URI is appended to the adapter, and tapping an image removes the one at that
        // index.
        imagePicker = ImagePicker(this) { uri -> images.add(uri) }
        images.setOnAddButtonListener { imagePicker.pick() }
        images.setOnItemClickListener { _, i -> images.remove(i) }
        requireView().findViewById<RecyclerView>(R.id.imageListView).adapter = images
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with unregistration in onPause, so updates are seen only while
        // the fragment is resumed.
        serviceCategoryList.registerUpdateListener(this)
        focusTextView(requireView().findViewById<EditText>(R.id.bodyTextView))
    }

    override fun onPause() {
        serviceCategoryList.unregisterUpdateListener(this)
        super.onPause()
    }

    override fun onItemUpdated(item: Repo.Item<ArrayList<ServiceCategory>>) {
        onBind()
        // Forces the rebinding to apply now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_save) {
            save()
            true
        }
        else
            super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every request code is passed to the picker, which decides whether it owns it.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    private fun save() {
        // Images are attached to the entry returned here, not to the template object.
        val serviceEntry = container.addServiceEntry(serviceEntryObject)
        for (imageUriString in images.items) {
            val uri = Uri.parse(imageUriString)
            // The stream is null when there is no activity. The copy then leaves the temp file
            // empty, and its path is still attached.
            val inputStream = activity?.contentResolver?.openInputStream(uri)
            // Copy each picked image into a cache file that the entry can reference
            val file = File.createTempFile("image", ".jpg", context?.cacheDir)
            file.copyInputStreamToFile(inputStream)
            val path = file.path
            serviceEntry.addServiceImage(path)
        }
        finish()
        applicationToast(getString(R.string.add_service_saving_succeeded))

    }
}

/**
 * Overwrites this file. A null stream leaves it empty. The input stream is closed afterwards.
 */
fun File.copyInputStreamToFile(inputStream: InputStream?) {
    // use closes the output even when the input stream is null.
    outputStream().use { output ->
        inputStream?.use { it.copyTo(output) }
    }
}
