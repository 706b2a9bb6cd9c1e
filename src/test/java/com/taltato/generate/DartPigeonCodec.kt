/*
 * Plays the Dart side of a Pigeon channel in tests, so messages are encoded and decoded as Dart
 * would handle them. writeValue and readValueOfType mirror each other over the same tag map. They
 * reach enums and message classes by reflection through getRaw, toList and the companion's
 * fromList, and any value without a tag falls through to StandardMessageCodec.
 */
package com.taltato.generate

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Test helper standing where Dart's Pigeon codec stands: it writes every int as a 64-bit int, an
 * enum as its tag plus its index and a message class as its tag plus its field list, and reads
 * ints of either width. [tags] maps each enum or message class to its codec tag.
 */
class DartPigeonCodec(private val tags: Map<Class<*>, Int>) : StandardMessageCodec() {
    /**
     * This reverse lookup from tag to class is used for reading; if two classes share a tag, the
     * later entry wins.
     */
    private val classes = tags.entries.associate { it.value to it.key }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        val tag = value?.let { tags[it.javaClass] }
        when {
            value is Int -> super.writeValue(stream, value.toLong())
            tag != null && value is Enum<*> -> {
                stream.write(tag)
                // The raw value goes back through writeValue as a Long, so the parent codec writes
                // it as a 64-bit number.
                writeValue(stream, (value.javaClass.getMethod("getRaw").invoke(value) as Int).toLong())
            }
            tag != null -> {
                stream.write(tag)
                // Recursing applies the same rules to the fields in the list, so nested ints widen
                // and nested tagged classes keep their tags.
                writeValue(stream, value!!.javaClass.getMethod("toList").invoke(value))
            }
            else -> super.writeValue(stream, value)
        }
    }

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // Masking turns a signed type byte such as -127 back into 129 to match the tag map; types
        // without a tag use the standard decoding.
        val cls = classes[type.toInt() and 0xFF] ?: return super.readValueOfType(type, buffer)
        val value = readValue(buffer) ?: return null
        if (cls.isEnum) {
            val raw = (value as Number).toInt()
            // The boxed raw values are compared with equals; first() throws if no constant
            // matches.
            return cls.enumConstants.first { it.javaClass.getMethod("getRaw").invoke(it) == raw }
        }
        // The static Companion field is read by reflection, and its fromList builds the message
        // from the decoded list.
        val companion = cls.getDeclaredField("Companion").get(null)
        return companion.javaClass.getMethod("fromList", List::class.java).invoke(companion, value)
    }
}
