package ai.fenbeno.hearable_duo_sdk

/**
 * Matches when the byte argument equals [expected]; the payload is ignored.
 */
internal class ByteMatchPredicate(private val expected: Byte) : (Byte, ByteArray) -> Boolean {
    /**
     * Matches on the byte alone, so any payload, even an empty one, passes.
     */
    override fun invoke(value: Byte, payload: ByteArray) = value == expected
}
