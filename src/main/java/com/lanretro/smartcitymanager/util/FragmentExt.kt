/*
 * Fragment and activity helpers for getting the session, showing short toasts and running work
 * behind a blocking progress dialog. The fragment form of the dialog helper hands off to the
 * activity form.
 */
package com.lanretro.smartcitymanager.util

import android.app.ProgressDialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.Session

/**
 * Requires an attached fragment and an existing session; if either is null, the non-null assertion
 * throws.
 */
val Fragment.session: Session
    get() = Api.getInstance(context!!).session!!

/**
 * Does nothing while the fragment has no activity.
 */
fun Fragment.toast(message: String) {
    activity?.let {
        Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Uses the application context rather than the activity.
 */
fun Fragment.applicationToast(message: String) {
    activity?.let {
        it.applicationContext?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}

fun AppCompatActivity.doWithProgressDialog(message: String, action: () -> Unit, callback: (e: Throwable?) -> Unit = {}) {
    // The dialog can't be cancelled, so it stays up until the completion lambda given to tryAsync
    // runs.
    ProgressDialog(this, R.style.AppTheme_Login_Dialog)
            .apply {
                isIndeterminate = true
                setCancelable(false)
                setMessage(message)
                show()
            }
            .also { dialog ->
                tryAsync(action) {
                    // The dialog is dismissed before the throwable from tryAsync is passed on, so
                    // callback runs with the dialog already gone.
                    dialog.dismiss()
                    callback(it)
                }
            }
}

/**
 * The host must be an AppCompatActivity, or the cast throws.
 */
fun Fragment.doWithProgressDialog(message: String, action: () -> Unit, callback: (e: Throwable?) -> Unit = {}) {
    (host as AppCompatActivity).doWithProgressDialog(message, action, callback)
}
