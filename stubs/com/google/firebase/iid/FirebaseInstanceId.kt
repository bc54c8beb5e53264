// Stand-in for the Firebase instance-id client (com.google.firebase.iid), which calls a Play services
// program this host lacks: the token is a random one made once per install, kept in the default
// FirebaseApp's files dir (only for this process while no FirebaseApp is initialised).
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.UUID

class InstanceIdResult internal constructor(val token: String)

class FirebaseInstanceId private constructor() {
    private val processToken by lazy { UUID.randomUUID().toString() }

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(InstanceIdResult(token()))

    @Synchronized
    private fun token(): String {
        val file = try {
            File(FirebaseApp.getInstance().applicationContext.filesDir, "instance_id_token")
        } catch (e: IllegalStateException) {
            return processToken
        }
        if (!file.isFile) file.writeText(processToken)
        return file.readText()
    }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
