/*
 * Each subclass sets testType through the superclass constructor, pairing MT or PTT with its own
 * metadata type.
 */
package io.mimi.sdk.core.model.tests

sealed class MimiTestConfiguration(
    val testType: MimiTestType,
) {
    data class Mt(
        val metadata: MimiMtMetadata,
    ) : MimiTestConfiguration(MimiTestType.MT)

    data class Ptt(val metadata: MimiPttMetadata) : MimiTestConfiguration(MimiTestType.PTT)
}
