package com.syrodex.innovation.connect.util

/**
 * App-wide state of the running process: when the gesture lock was last passed, and whether the
 * user must sign in again.
 */
object AppGlobals {

    /** When the gesture lock was last passed (ms); MainActivity keeps it in MMKV "unlock_time". */
    var unlockTime: Long = 0L

    /** How long an unlock holds before the lock is asked for again (ms). */
    const val unlockInterval: Long = 60_000L

    /** Set when the session ended and the login screen was opened. */
    var loginRequired: Boolean = false
}
