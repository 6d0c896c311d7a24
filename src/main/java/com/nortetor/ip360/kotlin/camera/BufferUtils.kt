/*
 * Copies float and int arrays into direct buffers in native byte order, four bytes per element,
 * and rewinds each buffer so reading starts at index zero.
 */
package com.nortetor.ip360.kotlin.camera

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

object BufferUtils{
    fun toFloatBuffer(array:FloatArray):FloatBuffer{
        val floatBuffer=ByteBuffer.allocateDirect(array.size*4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        floatBuffer.put(array)
        // Without this rewind the position would stay at the end after put, leaving nothing to
        // read.
        floatBuffer.position(0)
        return floatBuffer
    }
    fun toIntBuffer(array:IntArray):IntBuffer{
        val intBuffer=ByteBuffer.allocateDirect(array.size*4).order(ByteOrder.nativeOrder()).asIntBuffer()
        intBuffer.put(array)
        intBuffer.position(0)
        return intBuffer
    }
}
