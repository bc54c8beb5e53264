/*
 * Lazily creates one instance using double-checked locking. The first argument wins and later
 * arguments are ignored. The creator is dropped after it is used.
 */
package com.lanretro.smartcitymanager.util

open class SingletonHolder<T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
