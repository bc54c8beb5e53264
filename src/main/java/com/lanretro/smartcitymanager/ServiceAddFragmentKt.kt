@file:JvmName("ServiceAddFragmentKt")

package com.lanretro.smartcitymanager

import java.io.File
import java.io.InputStream

/**
 * Overwrites this file. A null stream leaves it empty. The input stream is not closed here.
 */
fun File.copyInputStreamToFile(inputStream: InputStream?) {
    this.let { file ->
        file.outputStream().use { output ->
            inputStream?.use { it.copyTo(output) }
        }
    }
}
