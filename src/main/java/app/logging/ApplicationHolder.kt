/*
 * Keeps one Application reference in a process-wide singleton; it must be assigned before it is
 * first read.
 */
package app.logging

import android.app.Application

object ApplicationHolder {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
}
