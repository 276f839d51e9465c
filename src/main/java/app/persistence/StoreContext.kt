package app.persistence

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.util.concurrent.Executors

/**
 * Reaches the shared store's providers: this app's, where its writes go, and those of the other apps that carry
 * the SDK, which reads ask too. The calls run one after another on the store's own thread.
 */
class StoreContext(val context: Context) {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    private fun authorities(): List<Pair<String, String>> {
        val name = NgpContentProvider::class.java.name
        val own = context.packageManager.getProviderInfo(ComponentName(context, name), 0)
        val others = context.packageManager.queryContentProviders(null, 0, PackageManager.GET_META_DATA).orEmpty()
            .filter { it.name == name && it.packageName != own.packageName }
        return (listOf(own) + others).map { it.packageName to it.authority }
    }

    private fun uri(authority: String, path: String): Uri =
        Uri.Builder().scheme("content").authority(authority).appendPath(path).build()

    /** The value stored under [path] by each app that has one, with the app's package. */
    fun readAll(path: String): List<Pair<String, String>> = authorities().mapNotNull { (pkg, authority) ->
        runCatching {
            context.contentResolver.query(uri(authority, path), null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) pkg to cursor.getString(0) else null
            }
        }.getOrNull()
    }

    fun write(path: String, value: String) {
        context.contentResolver.insert(
            uri(authorities().first().second, path),
            ContentValues().apply { put(NgpContentProvider.VALUE, value) },
        )
    }
}
