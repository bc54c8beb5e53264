/*
 * Reads the raw legal text resource into the TextView once the view exists, using a
 * dialogScreenRatio of 0.8 for its PowerFragment base. The nested Activity shows the same fragment
 * on its own screen.
 */
package com.lanretro.smartcitymanager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanretro.smartcitymanager.databinding.FragmentLegalBinding
import com.lanretro.smartcitymanager.util.PowerFragment
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LegalFragment : PowerFragment<FragmentLegalBinding>() {
    //region private val
    override val layoutId = R.layout.fragment_legal
    override val dialogScreenRatio = 0.8f
    //endregion

    //region override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads line by line and adds a newline after each line, so the text always ends with one
        // newline even if the file does not.
        val stream = resources.openRawResource(R.raw.legal)
        val reader = InputStreamReader(stream)
        val buffReader = BufferedReader(reader)
        val text = StringBuilder()

        try {
            var line = buffReader.readLine()

            // If reading throws, the TextView is never set and keeps its layout content.
            while (line !== null) {
                text.append(line)
                text.append('\n')
                line = buffReader.readLine()
            }

            val textView = requireView().findViewById<TextView>(R.id.text)
            textView.text = text.toString()
        } catch (e: IOException) {
            // Error occurred while reading the raw file
        } finally {
            // Closing the outer reader also closes the wrapped stream, and runs even when reading
            // fails.
            buffReader.close()
        }
    }
    //endregion

    //region class Activity
    class Activity : PowerFragment.Activity<LegalFragment>(LegalFragment::class)
    //endregion
}
