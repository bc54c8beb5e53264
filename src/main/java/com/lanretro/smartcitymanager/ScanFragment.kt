/*
 * Scans barcodes continuously and, when the decoded text has a serial after the marker, pauses the
 * camera and asks the hosting RootActivity to open that container. Text without a serial only
 * shows a toast. Camera permission is checked once the view exists: if already granted the scanner
 * starts, otherwise the result for request code 1 either starts it or warns. The floating button
 * toggles the torch, and the button's tag is the shared torch state that toggleFlash reads and the
 * TorchListener callbacks write. Pause, resume and hidden changes pause or resume the camera so it
 * runs only while the screen is visible.
 */
package com.lanretro.smartcitymanager

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.lanretro.smartcitymanager.databinding.FragmentScanBinding
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.toast

import kotlin.text.Regex
import kotlin.text.RegexOption

class ScanFragment : PowerFragment<FragmentScanBinding>(), DecoratedBarcodeView.TorchListener {
    override val layoutId = R.layout.fragment_scan

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scanner shows the camera preview only, with no viewfinder overlay and an empty
        // status line.
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).viewFinder.visibility = View.INVISIBLE
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).setTorchListener(this)
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).setStatusText("")
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).decodeContinuous(object : BarcodeCallback {
            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
            override fun barcodeResult(result: BarcodeResult?) {
                // A null result becomes an empty string, which fails the match and falls through
                // to the invalid-code toast.
                val text = result?.text ?: ""
                // The container serial follows the "SERIAL:" marker in the QR code text
                val matches = Regex(".*?SERIAL:(.*)", RegexOption.IGNORE_CASE).matchEntire(text)
                // The lazy prefix stops at the first marker, so "x serial:A SERIAL:B" gives "A
                // SERIAL:B". Without DOT_MATCHES_ALL, any line break in the text makes matchEntire
                // fail.
                val serial = matches?.groupValues?.get(1)
                if (serial != null) {
                    // Pausing stops further decode callbacks while the container is shown.
                    // onHiddenChanged or onResume restarts the scanner.
                    requireView().findViewById<DecoratedBarcodeView>(R.id.scanner)?.pause()
                    // trim drops every character at or below space, so " AB12\n" is passed as
                    // "AB12".
                    val params = bundleOf(
                        "cameFromScanner" to true
                    )
                    (host as? RootActivity)?.showContainerWithSerial(serial.trim { it <= ' ' }, params)
                }
                else toast(getString(R.string.scan_qr_invalid))
            }
        })
        checkCameraPermission()

        // The tag holds the torch state: 0 = off, 1 = on
        requireView().findViewById<FloatingActionButton>(R.id.fab).tag = 0
        // Without a flash the button is hidden, so toggleFlash can never run.
        if (hasFlash())
            requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { toggleFlash() }
        else
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
    }

    override fun onPause() {
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).pause()
        super.onPause()
    }

    override fun onResume() {
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).resume()
        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Code 1 is the one used in checkCameraPermission, and other codes are ignored. An
            // empty grantResults, as when the request is cancelled, counts as denied.
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startScanner()
                else
                    showNoPermissionWarning()
            }
        }
    }

    private fun checkCameraPermission() {
        // context!! throws if the fragment is not attached.
        if (ContextCompat.checkSelfPermission(context!!,
                Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
        else
            startScanner()
    }

    private fun startScanner() {
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner)?.resume()
    }

    private fun showNoPermissionWarning() {
        toast(getString(R.string.scan_qr_no_camera_permission))
    }

    /**
     * Reports no flash when the fragment has no context.
     */
    private fun hasFlash() = context?.packageManager
        ?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ?: false

    private fun toggleFlash() {
        // On turn-on the tag and icon are updated before the torch call, and on turn-off after it.
        // The icon shows what the next tap will do.
        if (requireView().findViewById<FloatingActionButton>(R.id.fab).tag == 0) {
            onTorchOn()
            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).setTorchOn()
        }
        else {
            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).setTorchOff()
            onTorchOff()
        }
    }

    override fun onTorchOn() {
        requireView().findViewById<FloatingActionButton>(R.id.fab).tag = 1
        requireView().findViewById<FloatingActionButton>(R.id.fab).setImageResource(R.drawable.ic_fab_flash_off)
    }

    override fun onTorchOff() {
        requireView().findViewById<FloatingActionButton>(R.id.fab).tag = 0
        requireView().findViewById<FloatingActionButton>(R.id.fab).setImageResource(R.drawable.ic_fab_flash_on)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment keeps its view, so the camera is released explicitly here.
        if (hidden)
            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).pause()
        else
            requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).resume()
    }
}
