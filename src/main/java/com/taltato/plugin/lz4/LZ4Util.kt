/*
 * Compresses byte arrays with LZ4's high-compression mode and restores them with the fast
 * decompressor. The compressed output carries no length header, so callers must keep the original
 * size themselves and pass it to decompress.
 */
package com.taltato.plugin.lz4

import android.util.Log
import net.jpountz.lz4.LZ4Compressor
import net.jpountz.lz4.LZ4Factory
import net.jpountz.lz4.LZ4FastDecompressor

object LZ4Util {

    /**
     * @param data 进行lz4压缩
     * @return 压缩后的数据，需要记住压缩前的长度用于再解压
     */
    fun compress(data: ByteArray): ByteArray {
        Log.d("LZ4Util", "compress before ${data.size}")
        val factory = LZ4Factory.fastestInstance()
        val compressor = factory.highCompressor()

        // The buffer is sized to the worst case for this input length, so compress never runs out
        // of room.
        val compressedArray = ByteArray(compressor.maxCompressedLength(data.size))
        val compressedSize = compressor.compress(
            data, 0, data.size, compressedArray, 0,
            compressedArray.size
        )
        // Only the written prefix is copied out, so the returned array has exactly the compressed
        // length. For example, 1000 input bytes that compress to 300 give a 300-byte array, not a
        // worst-case-sized one.
        val compressed = ByteArray(compressedSize)
        System.arraycopy(compressedArray, 0, compressed, 0, compressedSize)
        Log.d("LZ4Util", "compress after $compressedSize")
        return compressed
    }

    /**
     * @param compressedData LZ4算法压缩数据
     * @param originalLength 原始长度（解压缓冲区必须大于等于），有这个长度才可以进行解压
     * @return 解压后的数据，该数据长度与 @see compress 函数所传递的原始数据长度一致
     */
    fun decompress(compressedData: ByteArray?, originalLength: Int): ByteArray {
        Log.d("LZ4Util", "decompress before size:${compressedData?.size},length:$originalLength")
        val factory = LZ4Factory.fastestInstance()
        val decompressor = factory.fastDecompressor()

        // The destination holds exactly originalLength bytes. The fast decompressor produces that
        // many bytes, so a wrong length yields wrong output or an LZ4Exception.
        val decompressed = ByteArray(originalLength)

        decompressor.decompress(
            compressedData,
            0,
            decompressed,
            0,
            originalLength
        )
        Log.d("LZ4Util", "decompress after $originalLength")
        return decompressed

    }
}
