/*
 * Lets an implementer expose its state as a Bundle, read back through ArgumentsUnbundler.
 */
package com.lanretro.smartcitymanager.api

import android.os.Bundle

interface ArgumentsBundler
{
    val argumentsBundle: Bundle
}
