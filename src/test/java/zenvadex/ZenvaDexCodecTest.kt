package zenvadex

import com.netflix.games.storage.blobs.Base64BlobContainer
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/**
 * The save path queues a slot's blob as ZenvaDexCodec.encode's text (ProgressionApiImpl.saveSlot); the read path
 * hands the stored text back through Base64BlobContainer. Bytes whose Base64 differs between alphabets (0xFB, 0xFF)
 * and lengths that need padding come back as they went in.
 */
class ZenvaDexCodecTest {
    @Test
    fun savedBlobReadsBackUnchanged() {
        for (blob in listOf(byteArrayOf(), byteArrayOf(0xFB.toByte()), byteArrayOf(0xFB.toByte(), 0xFF.toByte()), ByteArray(100) { (it * 37).toByte() })) {
            assertArrayEquals(blob, Base64BlobContainer(null, ZenvaDexCodec.encode(blob)).blob)
            assertArrayEquals(blob, ZenvaDexCodec.decode(ZenvaDexCodec.encode(blob)))
        }
    }
}
