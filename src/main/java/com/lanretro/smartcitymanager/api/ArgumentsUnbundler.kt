package com.lanretro.smartcitymanager.api

import android.os.Bundle

interface ArgumentsUnbundler<out Item>
{
    /**
     * Rebuilds an item from a Bundle made by argumentsBundle; shouldRefresh asks for fresh
     * data.
     */
    fun fromArgumentsBundle(arguments: Bundle?, shouldRefresh: Boolean = false): Item
}
