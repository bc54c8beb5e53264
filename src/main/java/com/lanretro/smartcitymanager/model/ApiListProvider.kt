package com.lanretro.smartcitymanager.model

/**
 * Provides the list.
 */
interface ApiListProvider {

    /**
     * The getter and setter of [Any].
     */
    var list: Any?
}
