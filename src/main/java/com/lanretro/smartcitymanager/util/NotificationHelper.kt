/*
 * Carries a container identifier from a push notification to the screen that opens it, and keeps
 * the device's push token registered with the backend. The identifier travels as a string under
 * "ID" in intent extras or message data. It is parsed to Int and held in a shared field until
 * consumeContainerIdentifierToOpen reads it and clears it. checkToken fetches the Firebase
 * instance token, and when it differs from the cached one, stores it and uploads it through
 * saveTokenIfNeeded, which only sends when a session exists.
 */
package com.lanretro.smartcitymanager.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.lanretro.smartcitymanager.LaunchActivity
import com.lanretro.smartcitymanager.api.Api
import org.jetbrains.anko.doAsync

class NotificationHelper {
    companion object {
        const val CONTAINER_ID_KEY = "ID"

        var containerIdentifierToOpen: Int? = null

        fun setContainerIdentifierToOpenFromBundle(bundle: Bundle?) {
            // A null bundle or missing key sets null and drops any pending id; a non-numeric value
            // makes toInt throw NumberFormatException.
            containerIdentifierToOpen = bundle?.getString(CONTAINER_ID_KEY)?.toInt()
        }

        /**
         * Returns the pending id once and clears it, so a second call returns null.
         */
        fun consumeContainerIdentifierToOpen(): Int? = containerIdentifierToOpen.also { containerIdentifierToOpen = null }

        fun bundleForContainerIdentifierToOpen(containerIdentifier: Int): Bundle {
            val bundle = Bundle()
            bundle.putString(CONTAINER_ID_KEY, containerIdentifier.toString())

            return bundle
        }

        fun intentForRemoteMessage(context: Context, remoteMessage: RemoteMessage?): Intent? {
            // Messages without a numeric "ID" give null, and a non-numeric value throws while
            // parsing.
            remoteMessage?.data?.get(CONTAINER_ID_KEY)?.toInt()?.let { containerIdentifier ->
                return Intent(context, LaunchActivity::class.java).apply {
                    // CLEAR_TOP reuses an existing LaunchActivity in the task instead of stacking
                    // a new one over it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtras(bundleForContainerIdentifierToOpen(containerIdentifier))
                }
            }
            return null
        }

        // Notification token
        var pushToken: String? = null

        fun checkToken(activity: Activity) {
            // Tied to the activity, so the listener is removed when the activity stops and a late
            // result is dropped.
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(activity) { instanceIdResult ->
                val token: String = instanceIdResult.token
                if (token != pushToken) {
                    pushToken = token

                    saveTokenIfNeeded(activity)
                }
            }
        }

        /**
         * Does nothing without a cached token or a session, so it can be called again after login.
         * The upload runs off the main thread and its result is not checked.
         */
        fun saveTokenIfNeeded(context: Context) {
            pushToken?.let { token ->
                val api = Api.getInstance(context)
                if (api.session != null) {
                    doAsync {
                        api.savePushToken(token)
                    }
                }
            }
        }
    }
}
