/*
 * Collects a username and password and calls Api.login on a background thread through Anko's
 * doAsync, while a non-cancellable progress dialog shows and the login button is disabled. Back on
 * the UI thread it dismisses the dialog, enables the button again, and then either finishes on
 * success or shows a toast on failure. A stored username is filled in and focus moves to the
 * password field. The Back key sends the task to the background.
 */
package com.lanretro.smartcitymanager

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanretro.smartcitymanager.api.Api
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LoginActivity : AppCompatActivity() {
    //region private val
    private val api: Api
        get() = Api.getInstance(this)
    //endregion

    //region private fun
    private fun login() {
        // Disabled first so that another tap cannot start a second login while one is running.
        findViewById<Button>(R.id.loginButton).isEnabled = false

        //region hide keyboard
        val inputMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (inputMgr.isAcceptingText)
            // currentFocus!! assumes some view has focus whenever the keyboard is accepting text.
            inputMgr.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        //endregion

        val progressDialog = ProgressDialog(this, R.style.AppTheme_Login_Dialog)
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.login_progress_busy))
        progressDialog.show()

        doAsync {
            var success = false

            try {
                api.login(findViewById<EditText>(R.id.username).text.toString(), findViewById<EditText>(R.id.password).text.toString())
                success = true
            } catch (ex: Throwable) {
                Log.e("LoginActivity", "Login failed", ex)
            }

            uiThread {
                progressDialog.dismiss()
                findViewById<Button>(R.id.loginButton).isEnabled = true

                if (success)
                    onLoginSuccess()
                else
                    onLoginFailed()
            }
        }
    }
    //endregion

    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // With a remembered username, the user only has to type the password.
        if (Api.getInstance(this).storedUsername !== null) {
            findViewById<EditText>(R.id.username).setText(Api.getInstance(this).storedUsername)
            findViewById<EditText>(R.id.password).requestFocus()
        }

        // The keyboard's Done action on the password field triggers the same login as the button.
        findViewById<EditText>(R.id.password).setOnEditorActionListener { v, id, event ->
            when(id) {
                EditorInfo.IME_ACTION_DONE -> {
                    login()
                    true
                }
                else -> false
            }
        }

        findViewById<Button>(R.id.loginButton).setOnClickListener { login() }
    }

    override fun onBackPressed() {
        // Backing out moves the whole task to the background rather than finishing this activity.
        moveTaskToBack(true)
    }
    //endregion

    //region results
    fun onLoginSuccess() {
        // Finishing returns to whatever screen started the login.
        finish()
    }

    fun onLoginFailed() {
        val toast = Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_SHORT)
        toast.show()
    }
    //endregion
}
