/*
 * Settings screen that binds the layout to the current session's user info and fixed version
 * values, then wires four buttons. Three buttons each build a screen fragment through reflection
 * and either show it as a dialog or start that fragment's nested Activity. The fourth asks the
 * hosting activity to log out.
 */
package com.lanretro.smartcitymanager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button


import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.databinding.FragmentSettingsBinding
import com.lanretro.smartcitymanager.util.PowerFragment

class SettingsFragment : PowerFragment<FragmentSettingsBinding>() {
    override val layoutId = R.layout.fragment_settings

    /**
     * Fills the layout's data-binding variables; user info is read from the Api session at bind
     * time, not kept up to date afterwards.
     */
    override fun onBind() {
        binding.context = binding.root.context
        binding.userInfo = Api.getInstance(context!!).session!!.userInfo
        binding.versionName = "1.0.1"
        binding.versionCode = 63
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each screen is shown as a dialog or as its own activity, depending on the window
        view.findViewById<Button>(R.id.mutationsButton).setOnClickListener {
            // Builds the fragment through its no-argument constructor.
            val fragment = OutboxFragment::class.constructors
                .firstOrNull { it.parameters.isEmpty() }?.call()!!
            // The fragment instance is used for this decision, and when it is not shown as a
            // dialog it is simply dropped in favour of starting the Activity.
            if (fragment.shouldShowDialog(requireActivity().window))
                fragment.show(parentFragmentManager, null)
            else
                startActivity(Intent(context, OutboxFragment.Activity::class.java))
        }

        view.findViewById<Button>(R.id.notificationsButton).setOnClickListener {
            val fragment = NotificationsFragment::class.constructors
                .firstOrNull { it.parameters.isEmpty() }?.call()!!
            if (fragment.shouldShowDialog(requireActivity().window))
                fragment.show(parentFragmentManager, null)
            else
                startActivity(Intent(context, NotificationsFragment.Activity::class.java))
        }

        view.findViewById<Button>(R.id.legalButton).setOnClickListener {
            val fragment = LegalFragment::class.constructors
                .firstOrNull { it.parameters.isEmpty() }?.call()!!
            if (fragment.shouldShowDialog(requireActivity().window))
                fragment.show(parentFragmentManager, null)
            else
                startActivity(Intent(context, LegalFragment.Activity::class.java))
        }

        // Does nothing when the host is not a RootActivity, since the safe cast yields null.
        view.findViewById<Button>(R.id.logoutButton).setOnClickListener {
            ((host as? RootActivity)?.logout())
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
