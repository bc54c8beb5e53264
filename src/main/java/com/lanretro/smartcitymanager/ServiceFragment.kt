/*
 * ServiceFragment is the concrete service list screen. It supplies the layout and menu ids, the
 * rule for highlighting the selected row, and the service entry list that the base class displays.
 * The list is taken from the session's repository in onAttach. That happens before the base class
 * wraps it in an adapter in onViewCreated and registers for its updates in onResume.
 */
package com.lanretro.smartcitymanager

import android.content.Context
import android.view.Menu
import android.view.MenuInflater

import androidx.fragment.app.Fragment

import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.ServiceEntryListRepo
import com.lanretro.smartcitymanager.databinding.FragmentServiceBinding
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.SplitFragment

class ServiceFragment : ServiceFragmentBase<FragmentServiceBinding>() {
    enum class FilterMode {
        ACTIVE_ONLY,
        ALL
    }

    /**
     * Assigned in onAttach; reading it before then throws, because it is lateinit.
     */
    override lateinit var serviceEntryList: ServiceEntryListRepo.Item
    private var filterMode: FilterMode = FilterMode.ACTIVE_ONLY

    override val layoutId = R.layout.fragment_service
    override val menuId: Int? = R.menu.service

    // Highlight only while some parent split fragment shows list and detail side by side
    override fun getShouldHighlightSelected(): Boolean {
        var fragment: Fragment? = this
        // Checks this fragment first, then each ancestor in turn, and stops at the root, whose
        // parentFragment is null.
        while (fragment != null) {
            if (fragment is SplitFragment && fragment.isSplit) return true
            fragment = fragment.parentFragment
        }
        return false
    }

    override fun additionalFilter(serviceEntry: ServiceEntry) = super.additionalFilter(serviceEntry)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched here because the Api instance is obtained from a Context, which the fragment has
        // once it is attached.
        val session = Api.getInstance(this.context!!).session!!
        serviceEntryList = session.serviceEntryListRepo.get(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }
}
