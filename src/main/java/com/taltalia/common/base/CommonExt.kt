package com.taltalia.common.base

import android.os.SystemClock
import android.util.Log
import android.view.View

private const val TAG = "Eye"

fun logD(msg: String) {
    Log.d(TAG, msg)
}

/**
 * Runs the action on a click, and drops any further click on the same view within the interval.
 */
fun View.singleClick(interval: Long, action: (View) -> Unit) {
    var lastTime = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastTime >= interval) {
            lastTime = now
            action(it)
        }
    }
}

fun logI(msg: String) {
    Log.i(TAG, msg)
}

fun logE(msg: String) {
    Log.e(TAG, msg)
}

/** One click action for every view; it gets the view clicked. */
fun Any.setClickEvent(views: Array<out View>, onClick: (View) -> Unit) {
    views.forEach { it.setOnClickListener(onClick) }
}

@JvmName("setClickEventVararg")
fun Any.setClickEvent(vararg views: View, onClick: (View) -> Unit) = setClickEvent(views, onClick)
