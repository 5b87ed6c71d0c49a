// Stand-in for Anko's doAsync, uiThread and alert, which no registry here serves.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * Starts a new thread for each call, whereas Anko's doAsync runs on a shared executor and by
 * default catches task exceptions.
 */
fun <T> T.doAsync(task: WeakReference<T>.() -> Unit) {
    val receiver = WeakReference(this)
    thread { receiver.task() }
}

fun <T> WeakReference<T>.uiThread(f: (T) -> Unit) {
    Handler(Looper.getMainLooper()).post { get()?.let(f) }
}

class AlertBuilder(context: Context) : AlertDialog.Builder(context) {
    fun positiveButton(buttonText: Int, onClicked: (DialogInterface) -> Unit) {
        setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: Int, onClicked: (DialogInterface) -> Unit) {
        setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }
}

fun Context.alert(message: CharSequence, init: AlertBuilder.() -> Unit) =
    AlertBuilder(this).apply { setMessage(message); init() }
