package app.storage

import com.google.gson.Gson

/** The Gson that the shared store's values are written and read with. */
object GsonHolder {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
