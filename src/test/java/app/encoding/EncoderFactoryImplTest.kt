/*
 * Encodes one mixed payload in both CBOR and JSON, then checks format detection and the decoded
 * values. A second test checks the decoder's cap on the number of entries in one object.
 */
package app.encoding

import com.netflix.msl.io.MslEncoderParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class EncoderFactoryImplTest {
    private val encoder = EncoderFactoryImpl()

    /**
     * 1L shl 40 is 1099511627776, which is outside the Int range, so the nested value checks that
     * a long survives the round trip.
     */
    private fun payload() = Payload(mapOf("n" to 7, "t" to true, "b" to byteArrayOf(1, 2), "a" to MslArray(listOf(1, 2)), "o" to Payload(mapOf("x" to (1L shl 40)))))

    @Test
    fun cborAndJsonEncodingsReadBackAndCborIsDetectedByItsTag() {
        for (format in listOf(KeyExchangeScheme.CBOR, KeyExchangeScheme.JSON)) {
            val bytes = encoder.encode(payload(), format)
            assertEquals(format, encoder.detectFormat(bytes))
            val read = encoder.decode(bytes)
            assertEquals(7, read.getValue("n"))
            assertEquals(true, read.getValue("t"))
            assertEquals(listOf(1, 2), (read.getValue("a") as MslArray).entries)
            assertEquals(1L shl 40, (read.getValue("o") as Payload).getValue("x"))
            // Byte arrays are compared only for CBOR; their JSON read-back is not checked.
            if (format == KeyExchangeScheme.CBOR) assertArrayEquals(byteArrayOf(1, 2), read.getValue("b") as ByteArray)
        }
    }

    @Test
    fun anObjectOfMoreThan32EntriesIsRefused() {
        val big = encoder.encode(Payload((1..33).associate { "k$it" to it }), KeyExchangeScheme.JSON)
        assertThrows(MslEncoderParseException::class.java) { encoder.decode(big) }
        // 33 entries throw and 32 decode with all of them kept, so the cap is exactly 32.
        assertEquals(32, encoder.decode(encoder.encode(Payload((1..32).associate { "k$it" to it }), KeyExchangeScheme.JSON)).data.size)
    }
}
