/*
 * Holds at most one object by sending every call to an ObjectCache under the fixed identifier 0.
 * Each store overwrites the previous object, and load returns the last stored object or null.
 */
package com.lanretro.smartcitymanager.util

import java.io.File
import java.io.Serializable

class SingleObjectCache<ObjectType : Serializable>(directory: File, appVersion: Int) {
    companion object {
        private const val STATIC_IDENTIFIER = 0
    }

    private val underlyingCache = ObjectCache<ObjectType, Int>(directory, appVersion)

    fun clear() {
        underlyingCache.clear(STATIC_IDENTIFIER)
    }

    fun store(obj: ObjectType) {
        underlyingCache.store(obj, STATIC_IDENTIFIER)
    }

    fun load(): ObjectType? {
        return underlyingCache.load(STATIC_IDENTIFIER)
    }

    fun reset() {
        underlyingCache.reset()
    }
}
