package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import app.http.ResponseCallback
import result.EmptyResult
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

/**
 * Volley request that sends an Apollo HTTP request over MSL. The request headers are copied into
 * the volley request, the request body is used as the body string, and the response or the failure
 * is passed on to the listener.
 */
class NetflixApolloMslVolleyRequest(
  /**
   * Allows access to the underlying HTTP Request
   */
  val request: HttpRequest,

  callback: ResponseCallback?
) : GraphQLMSLVolleyRequest<String>() {

  private val listener: ResponseListener? = callback
  private val streamResponse: Boolean

  init {
    copyHeaders()
    streamResponse = hasStreamHeader(request.headers)
  }

  override fun prepareParams() {
    /**
     * Do Nothing. Everything is in getBodyString()
     */
  }

  override fun getOperationName() = request
      .body?.let {
        val buffer = Buffer()
        it.writeTo(buffer)
        val operationName = buffer.readUtf8()
        Log.e(decrypt(""),
            decrypt("") + operationName
        )
        operationName
      }
      ?: throw IllegalStateException(decrypt(""))

  override fun getRequestType() = EmptyResult.EMPTY

  /**
   * Returns whether the request headers asked for a streamed response.
   */
  override fun isBodyEncrypted() = streamResponse

  /**
   * Copies headers to the internal data structures of GraphQLMSLVolleyRequest
   */
  private fun copyHeaders() {
    for (header in request.headers) {
      headers[header.name] = header.value
    }
  }

  override fun getBodyString() = JSONObject(getOperationName()).toString()

  /**
   * Logs the response and passes it to the listener with status 200 and the request's headers.
   */
  override fun extractResult(responseBodyString: String): String {
    Log.e(decrypt(""),
        decrypt("") + responseBodyString)
    listener?.onResponse(
      200,
      request.headers,
      responseBodyString.toResponseBody().source()
    )
    return responseBodyString
  }

  /**
   * Passes the failure to the listener as an IOException caused by a StatusCodeError.
   */
  override fun notifyFailure(status: NetflixStatus) {
    listener?.onFailure(
      IOException(
        StatusCodeError(
          status.statusCode, status.message
            ?: (decrypt("") + status.statusCode)
        )
      )
    )
  }

  override fun deliverSuccess(result: String?) {
    // Do Nothing.
  }

  /**
   * Receives the response or the failure of the request.
   */
  interface ResponseListener {
    fun onResponse(
      statusCode: Int,
      headers: List<HttpHeader>,
      bodySource: BufferedSource
    )

    fun onFailure(ex: IOException)
  }

  companion object {
    @JvmField
    var keyTable: CharArray? = null

    /**
     * Returns true only when the stream header is present and its value parses as true.
     */
    @JvmStatic
    fun hasStreamHeader(headers: List<HttpHeader>) =
        headers.firstOrNull { it.name == decrypt("") }?.value?.toBoolean() ?: false

    /**
     * Decodes an obfuscated string by XOR with a lazily built key table.
     */
    @JvmStatic
    fun decrypt(s: String): String {
      var key = 3
      if (keyTable == null) {
        val table = CharArray(32767)
        keyTable = table
        for (i in 0 until 32767) {
          key = (key + (key xor i) + 91) % 63
          table[i] = key.toChar()
        }
      }
      val table = keyTable!!
      val decoded = CharArray(s.length)
      val chars = s.toCharArray()
      for (i in 0 until s.length) {
        decoded[i] = decoded[i] + (chars[i].code xor table[i].code)
      }
      return String(decoded)
    }
  }
}
