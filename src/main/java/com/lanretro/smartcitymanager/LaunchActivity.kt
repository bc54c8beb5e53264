/*
 * Starts map initialization, stores the container that a notification asked to open from the
 * launch extras, then brings RootActivity forward and finishes itself, so it does not stay on the
 * back stack.
 */
package com.lanretro.smartcitymanager

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanretro.smartcitymanager.util.MapHelper
import com.lanretro.smartcitymanager.util.NotificationHelper

class LaunchActivity : AppCompatActivity() {
    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //region map init
        MapHelper.startInitialization(this)
        //endregion

        NotificationHelper.setContainerIdentifierToOpenFromBundle(intent.extras)

        // This local shadows the activity's intent, so the launch extras have to be read before
        // this line.
        val intent = Intent(this, RootActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finish()
    }
    //endregion
}
