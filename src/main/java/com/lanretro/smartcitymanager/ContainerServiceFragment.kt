/*
 * Lists the service entries of one container, taking the session's shared service-entry list and
 * filtering it to entries whose containerIdentifier matches the ContainerSelector in this
 * fragment's arguments. The add menu item opens ServiceAddFragment with the same arguments. It
 * opens as a dialog when that fragment's DialogDecider accepts the current window, and otherwise
 * as a separate Activity that gets the arguments as extras.
 */
package com.lanretro.smartcitymanager

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.ContainerSelector
import com.lanretro.smartcitymanager.api.repo.ServiceEntryListRepo
import com.lanretro.smartcitymanager.databinding.FragmentContainerServiceBinding
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.DialogDecider
import com.lanretro.smartcitymanager.util.PowerFragment

class ContainerServiceFragment : ServiceFragmentBase<FragmentContainerServiceBinding>() {
    //region private val
    override val layoutId = R.layout.fragment_container_service
    override val menuId: Int? = R.menu.container_service
    //endregion

    //region override
    override lateinit var serviceEntryList: ServiceEntryListRepo.Item

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a logged-in session, because session!! throws when there is none.
        serviceEntryList = Api.getInstance(requireContext()).session!!.serviceEntryListRepo.get()
    }

    // Only this container's requests: the one named by the arguments' selector.
    override fun additionalFilter(serviceEntry: ServiceEntry) =
        serviceEntry.containerIdentifier == arguments?.getParcelable<ContainerSelector>(ContainerSelector.ARGUMENT)?.identifier

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_add -> {
                val bundle = arguments

                // Built through its no-argument constructor; the casts below require
                // ServiceAddFragment to be both a DialogFragment and a DialogDecider.
                val fragment: Fragment = ServiceAddFragment::class.constructors.firstOrNull { it.parameters.isEmpty() }
                    ?.call()!!
                // Passing on the same Bundle carries the selector along, so the new entry targets
                // this same container.
                if (bundle !== null)
                    fragment.arguments = bundle

                val dialog = (fragment as DialogFragment)
                if ((fragment as DialogDecider).shouldShowDialog(requireActivity().window)) {
                    dialog.show(parentFragmentManager, null)
                } else {
                    val intent = Intent(context, ServiceAddFragment.Activity::class.java)

                    if (bundle !== null)
                        intent.putExtras(bundle)

                    startActivity(intent)
                }

                return true
            }
        }

        // Other menu items are left to the base class.
        return super.onOptionsItemSelected(item)
    }
    //endregion

    //region class Activity
    class Activity : PowerFragment.Activity<ContainerServiceFragment>(ContainerServiceFragment::class)
    //endregion
}
