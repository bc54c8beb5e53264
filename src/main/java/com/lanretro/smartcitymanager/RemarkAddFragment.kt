/*
 * Lets the user write a new remark for a service entry and save it from the menu. onCreate
 * resolves the entry from the fragment arguments and builds an empty remark tied to the entry's
 * identifier; onBind hands that remark to the layout. Saving gives the entry a copy of the bound
 * remark with a creation time, a planned status and the current user as actionee. It then closes
 * the screen and confirms with an application-level toast.
 */
package com.lanretro.smartcitymanager

import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.ServiceEntryRepo
import com.lanretro.smartcitymanager.databinding.FragmentRemarkAddBinding
import com.lanretro.smartcitymanager.model.ServiceRemark
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.applicationToast
import java.util.Date

class RemarkAddFragment : PowerFragment<FragmentRemarkAddBinding>() {
    class Activity : PowerFragment.Activity<RemarkAddFragment>(RemarkAddFragment::class)

    override val layoutId = R.layout.fragment_remark_add
    override val menuId   = R.menu.save

    private lateinit var serviceEntry:   ServiceEntryRepo.Item
    private lateinit var serviceRemarkObject: ServiceRemark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceEntry = Api.getInstance(context!!).session!!.serviceEntryRemoteRepo.fromArgumentsBundle(arguments)
        // A missing entry identifier falls back to 0; the note starts empty and is filled through
        // the binding.
        serviceRemarkObject = ServiceRemark(identifier = 0, serviceRequestIdentifier = serviceEntry.identifier ?: 0, note = "")
    }

    override fun onBind() {
        binding.context       = binding.root.context
        binding.serviceRemark = serviceRemarkObject
    }

    override fun onResume() {
        super.onResume()
        // Every resume moves focus to the remark field so typing can start at once.
        focusTextView(requireView().findViewById<EditText>(R.id.remarkTextView))
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_save -> { save(); true }
        else -> super.onOptionsItemSelected(item)
    }

    private fun save() {
        saveRemark()
    }

    private fun saveRemark() {
        // The copy keeps the bound note and request identifier and overrides the rest. The
        // actionee is the session user's first name, or an empty string when it is null.
        serviceEntry.addServiceRemark(serviceRemarkObject.copy(
            identifier  = 0,
            createdDate = Date(),                        //< Current timestamp
            status      = "planned",
            actionee    = Api.getInstance(context!!).session!!.userInfo.firstName ?: ""
        ))
        // Nothing from addServiceRemark is checked here, so the screen always closes and the
        // success toast always follows.
        finish()

        applicationToast(getString(R.string.add_remark_saving_succeeded))             //< Show saving confirmation notification
    }
}
