/*
 * Contract for a source of containers: exposes the displayed list and current selection, accepts
 * selections with sender and arguments, notifies registered update listeners, and reloads on
 * demand.
 */
package com.lanretro.smartcitymanager.util

import android.os.Bundle

import com.lanretro.smartcitymanager.api.repo.Container2Repo

interface ContainerListManager {
    val containersToDisplay: List<Container2Repo.Item>
    val selectedContainer: Container2Repo.Item?
    fun select(container: Container2Repo.Item, sender: Any?, arguments: Bundle?)
    fun registerContainerUpdateListener(listener: OnContainerUpdateListener)
    fun unregisterContainerUpdateListener(listener: OnContainerUpdateListener)
    fun forceReload()
}
