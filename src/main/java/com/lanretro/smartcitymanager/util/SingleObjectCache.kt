package com.lanretro.smartcitymanager.util

import java.io.File
import java.io.Serializable

/**
 * Holds one object under the fixed identifier 0.
 */
class SingleObjectCache<ObjectType : Serializable>(directory: File, appVersion: Int) {
    companion object {
        private const val STATIC_IDENTIFIER = 0
    }

    private val underlyingCacheOld = ObjectCache<ObjectType, Int>(directory, appVersion)

    fun clear() {
        underlyingCacheOld.clear(STATIC_IDENTIFIER)
    }

    fun store(obj: ObjectType) {
        underlyingCacheOld.store(obj, STATIC_IDENTIFIER)
    }

    fun load(): ObjectType? {
        return underlyingCacheOld.load(STATIC_IDENTIFIER)
    }

    /**
     * Clears every entry in the directory, while clear removes only this object.
     */
    fun reset() {
        underlyingCacheOld.reset()
    }
}
