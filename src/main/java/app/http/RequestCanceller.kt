package app.http

import com.netflix.android.volley.Request

/** Cancels a request in the Volley queue when the Apollo call waiting for it is cancelled. */
class RequestCanceller(private val request: Request<*>) {
    fun invoke(cause: Throwable?) {
        request.cancel()
    }
}
