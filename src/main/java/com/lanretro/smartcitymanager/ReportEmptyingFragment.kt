/*
 * Lets the user report how full a container was when emptied, then queues that report and closes.
 * onCreate reads the container from the arguments bundle, and onBind fills the layout's context
 * and user info from the current session. The save menu action and the bottom submit button both
 * call save. save reads the fill level from the radio buttons and hands a ReportEmptyingItem to
 * the session's mutation queue.
 */
package com.lanretro.smartcitymanager

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton

import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.api.repo.ReportEmptyingItem
import com.lanretro.smartcitymanager.databinding.FragmentReportEmptyingBinding
import com.lanretro.smartcitymanager.util.PowerFragment

import java.util.Date

class ReportEmptyingFragment : PowerFragment<FragmentReportEmptyingBinding>() {
    override val layoutId = R.layout.fragment_report_emptying
    override val menuId = R.menu.save
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the container from this fragment's arguments. The !! on session throws if no one
        // is logged in. save depends on this field being set here.
        container =
            Api.getInstance(requireContext()).session!!.container2Repo.fromArgumentsBundle(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives a second way to submit. It runs the same save as the menu's save action, so either
        // one queues an identical report.
        requireView().findViewById<ImageButton>(R.id.bottomSubmitButton).setOnClickListener { save() }
    }

    /**
     * Host activity for showing this fragment full screen. RootActivity starts it with the
     * container's arguments bundle as extras.
     */
    class Activity : PowerFragment.Activity<ReportEmptyingFragment>(ReportEmptyingFragment::class)
    private lateinit var container: Container2Repo.Item

    override fun onBind() {
        binding.context = binding.root.context
        binding.userInfo = Api.getInstance(requireContext()).session!!.userInfo
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun save() {
        // If no button is checked, the value stays 0. The checks run in order and each match
        // overwrites the last, so the last checked button in this list wins. For example, if
        // value50 and value125 were both checked, the value would be 125.
        var value = 0
        if (requireView().findViewById<RadioButton>(R.id.value0).isChecked)
            value = 0
        if (requireView().findViewById<RadioButton>(R.id.value25).isChecked)
            value = 25
        if (requireView().findViewById<RadioButton>(R.id.value50).isChecked)
            value = 50
        if (requireView().findViewById<RadioButton>(R.id.value75).isChecked)
            value = 75
        if (requireView().findViewById<RadioButton>(R.id.value100).isChecked)
            value = 100
        if (requireView().findViewById<RadioButton>(R.id.value125).isChecked)
            value = 125
        // The report is queued rather than sent, stamped with the current time, and the screen
        // closes right after. The item must already hold a container or this throws.
        Api.getInstance(requireContext()).session!!.mutations.queue(
            ReportEmptyingItem(
                container.item!!.identifier,
                value,
                Date()
            )
        )
        finish()
    }
}
