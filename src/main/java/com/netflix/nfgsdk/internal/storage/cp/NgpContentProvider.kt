package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * This app's part of the store the games on a device share: one value per path, kept in the app's preferences.
 * The manifest exports it to the apps that hold the store's signature permission.
 */
class NgpContentProvider : ContentProvider() {
    private val prefs by lazy { context!!.getSharedPreferences(NgpContentProvider::class.java.name, Context.MODE_PRIVATE) }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(VALUE)).apply { addRow(arrayOf(prefs.getString(key(uri), null))) }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val value = values?.getAsString(VALUE) ?: return null
        prefs.edit().putString(key(uri), value).commit()
        context!!.contentResolver.notifyChange(uri, null)
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        if (insert(uri, values) != null) 1 else 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (prefs.edit().remove(key(uri)).commit()) 1 else 0

    override fun getType(uri: Uri): String? = null

    private fun key(uri: Uri): String = uri.lastPathSegment ?: ""

    companion object {
        const val VALUE = "value"
    }
}
