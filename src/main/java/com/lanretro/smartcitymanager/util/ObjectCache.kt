/*
 * Caches Serializable objects by identifier in two layers: a HashMap in memory and a DiskLruCache
 * on disk, keyed by the identifier's toString(). store writes to both layers. load checks memory
 * first, and on a miss it reads from disk and refills memory. clear and reset remove entries from
 * both layers. Every public method is synchronized on the instance, so the map and the disk cache
 * only change under one lock.
 */
package com.lanretro.smartcitymanager.util

import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Date

class ObjectCache<ObjectType : Serializable, IdentifierType>(directory: File, private val appVersion: Int) {
    /**
     * This wrapper is what gets serialized to disk; date is set when the wrapper is built, which
     * is at store time.
     */
    class CacheItem<ObjectType>(val obj: ObjectType): Serializable {
        val date = Date()
    }

    private val memoryCache = HashMap<IdentifierType, CacheItem<ObjectType>>()
    /**
     * Each entry holds one value, at index 0. Opening with a different appVersion makes
     * DiskLruCache discard the existing entries.
     */
    private var diskCache: DiskLruCache = DiskLruCache.open(directory, appVersion, 1, DISK_CACHE_SIZE)

    companion object {
        private const val DISK_CACHE_SIZE = 1024 * 1024 * 10L
    }

    private fun getDiskCacheKey(identifier: IdentifierType): String {
        // Identifiers with equal toString() results share one disk entry.
        return identifier.toString().intern()
    }

    @Synchronized fun clear(identifier: IdentifierType) {
        memoryCache.remove(identifier)
        diskCache.remove(getDiskCacheKey(identifier))
    }

    @Synchronized fun store(obj: ObjectType, identifier: IdentifierType) {
        val item = CacheItem(obj)
        memoryCache[identifier] = item
        diskCache.edit(getDiskCacheKey(identifier)).also { editor ->
            try {
                with (ObjectOutputStream(editor.newOutputStream(0))) {
                    writeObject(item)
                    close()
                }
                editor.commit()
            } finally {
                editor?.abortUnlessCommitted()
            }
        }
    }

    @Synchronized fun load(identifier: IdentifierType): ObjectType? {
        memoryCache[identifier]?.let {
            return it.obj
        }
        try {
            return diskCache.get(getDiskCacheKey(identifier))?.use {
                // Any failure while reading or casting is caught below and reported as a miss,
                // returning null.
                val item = ObjectInputStream(it.getInputStream(0)).readObject() as CacheItem<ObjectType>
                memoryCache[identifier] = item
                return item.obj
            }
        } catch(e:Throwable) {
            return null
        }
    }

    @Synchronized fun reset() {
        memoryCache.clear()
        diskCache.delete()
        // delete closes the old cache and removes its files, so an empty cache is reopened in the
        // same directory.
        diskCache = DiskLruCache.open(diskCache.directory, appVersion, 1, DISK_CACHE_SIZE)
    }
}
