/*
 * Lets the user edit a container's address and save it to the server. On creation it loads the
 * container from the fragment arguments through the session's repository and copies its street,
 * city, zipcode and coordinates into an Address that the layout is bound to. The save menu action
 * sends that address under the container's identifier, then refreshes the container, while a
 * progress dialog is shown.
 */
package com.lanretro.smartcitymanager

import android.os.Bundle
import android.view.MenuItem

import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.databinding.FragmentContainerAddressEditBinding
import com.lanretro.smartcitymanager.model.Address
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.applicationToast
import com.lanretro.smartcitymanager.util.doWithProgressDialog
import com.lanretro.smartcitymanager.util.toast

class ContainerAddressEditFragment : PowerFragment<FragmentContainerAddressEditBinding>() {

    private lateinit var container : Container2Repo.Item

    private lateinit var address: Address

    override val layoutId = R.layout.fragment_container_address_edit

    override val menuId = R.menu.save

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! assertions throw if the fragment has no context or no session exists.
        container = Api.getInstance(context!!).session!!.container2Repo.fromArgumentsBundle(
            arguments
        )
        // The street text holds the house number; the container has no separate number.
        address = container.item!!.let {
            // Only the first street and first city entries are used; missing lists give null
            // fields.
            Address(it.street?.firstOrNull()?.text, null, it.city?.firstOrNull()?.text, it.zipcode, it.latitude, it.longitude)
        }
    }

    override fun onBind() {
        binding.address = address
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun save() {
        doWithProgressDialog(getString(R.string.title_saving),
            {
                Api.getInstance(context!!).saveAddressForContainer(container.item!!.identifier, address)
                // Reloaded so the detail shows the address as the server now has it.
                container.updateFromServer()
            },
            {
                // A null argument counts as success, which closes the screen; otherwise it stays
                // open so saving can be retried.
                if (it == null) {
                    finish()
                    applicationToast(getString(R.string.edit_address_success))
                } else {
                    toast(getString(R.string.edit_address_failed))
                }
            }
        )
    }

    /**
     * Hosts this fragment class as a standalone screen.
     */
    class Activity : PowerFragment.Activity<ContainerAddressEditFragment>(ContainerAddressEditFragment::class)
}
