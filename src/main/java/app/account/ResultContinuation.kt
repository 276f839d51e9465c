/*
 * Turns encoded strings into text by XOR with a character table that is built on first use and
 * then reused.
 */
package app.account

internal object ResultContinuation {
    var bytes: CharArray? = null

    fun decode(encoded: String): String {
        // 如果密钥为空，则创建并填充密钥
        if (bytes == null) {
            // Each table entry depends on the one before it, so the table is filled in order;
            // decode inputs may be at most 32767 characters.
            bytes = CharArray(32767)
            var prevKey = 3 // 初始化一个变量来跟踪前一个密钥值
            for (i in bytes!!.indices) {
                val rawValue =
                    prevKey xor i // 将前一个密钥值与当前索引进行异或操作
                val adjustedValue = (prevKey + rawValue + 88) % 63
                bytes!![i] = adjustedValue.toChar()
                prevKey = adjustedValue // 更新前一个密钥值为当前密钥值
            }
        }

        // 字符串解密
        val decoded = CharArray(encoded.length) // 创建一个新的字符数组用于存储解密后的结果
        val charArray = encoded.toCharArray() // 将输入的加密字符串转换为字符数组
        for (i in encoded.indices) {
            decoded[i] = (decoded[i].code + (charArray[i].code xor bytes!![i].code)).toChar() // 执行解密操作
        }
        return String(decoded) // 将解密后的字符数组转换为字符串并返回结果
    }
}
