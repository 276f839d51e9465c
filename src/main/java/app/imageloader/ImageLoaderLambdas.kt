/*
 * Holds fixed composable lambdas for content, error handling and error painting, which the getter
 * functions hand out. It also provides decryptString, which XORs each character of a string with a
 * key table of the same index. The table is built on the first call and cached in keyBuffer.
 */
package app.imageloader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import com.netflix.imageloader.NetworkImage

object ImageLoaderLambdas {
    private val previewLambda: @Composable () -> Unit = {
        NetworkImage(url = decryptString(""), contentDescription = decryptString(""))
    }

    private val errorPainterLambda: @Composable BoxScope.(Throwable) -> Unit = {
        ColorPainter(Color.Red)
    }

    private val contentLambda: @Composable BoxScope.() -> Unit = {

    }

    private val imageLoaderLambda: @Composable () -> Unit = {
        NetworkImage(url = null, contentDescription = decryptString(""), error = getErrorPainter())
    }

    private val errorLambda: @Composable BoxScope.(Throwable) -> Unit = {

    }

    // XOR key table, built on first use
    var keyBuffer: CharArray? = null

    fun decryptString(c: String): String {
        keyBuffer ?: run {
            keyBuffer = CharArray(keyLength)
            var k = 3
            for (i in 0 until keyLength) {
                // k stays non-negative and the modulus keeps it within 0..62, so every key
                // character has a code in that range.
                k = (k + k.xor(i) + 62) % 63
                keyBuffer!![i] = k.toChar()
            }
        }
        val buf = CharArray(c.length)
        for (i in c.indices) {
            // buf starts as zero characters, so the sum is exactly the XOR code, and running the
            // function twice on a string restores it. c must be no longer than keyLength, the
            // table size.
            buf[i] = buf[i] + (c[i].code xor keyBuffer!![i].code)
        }
        return String(buf)
    }

    fun getContent(): @Composable() BoxScope.() -> Unit {
        return contentLambda
    }

    fun getError(): @Composable() BoxScope.(Throwable) -> Unit {
        return errorLambda
    }

    fun getErrorPainter(): @Composable() BoxScope.(Throwable) -> Unit {
        return errorPainterLambda
    }

    private val keyLength = 32767

}
