/*
 * Maps a test type configuration DTO into MimiTestTypeConfiguration, keeping only test types that
 * parse to a MimiTestType and pass the caller's filter. Test type and connection type strings are
 * uppercased with Locale.ROOT and matched to enum names; unknown ones are logged at debug level
 * and become null instead of failing the mapping. PTT entries need metadata, whose missing parts
 * fall back to defaults.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.tests.AbsoluteVolumeSupportStatusDto
import io.mimi.sdk.core.api.tests.TestConfigurationDto
import io.mimi.sdk.core.api.tests.TestTypeConfigurationDto
import io.mimi.sdk.core.api.tests.TestTypeMetadataDto
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.headphones.MimiHeadphoneMetadata
import io.mimi.sdk.core.model.host.MimiAbsoluteVolumeSupportStatus
import io.mimi.sdk.core.model.host.MimiBluetoothMetadata
import io.mimi.sdk.core.model.tests.MimiMtMetadata
import io.mimi.sdk.core.model.tests.MimiPttMetadata
import io.mimi.sdk.core.model.tests.MimiSupportedTestConfigurations
import io.mimi.sdk.core.model.tests.MimiTestConfiguration
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration
import io.mimi.sdk.core.util.Log

import java.util.Locale

/**
 * Example: selected = ["ptt", "mt"] with a filter rejecting PTT gives selected MT and an empty
 * order; with selected = ["xyz"], selected is null and order lists each configuration's parsed,
 * allowed type in DTO order.
 */
internal fun TestTypeConfigurationDto.toMimiTestTypeConfiguration(allowedTestTypeFilter: (MimiTestType) -> Boolean): MimiTestTypeConfiguration {
    val allowedTestConfigurations = toAllowedSupportedTestConfigurations(configurations, allowedTestTypeFilter)

    val defaultTestType = toAllowedSupportedTestType(selected, allowedTestTypeFilter)

    // The order is only needed when no default test type could be selected
    val testTypeOrder = defaultTestType?.let { emptyList<MimiTestType>() }
        ?: toOrderIfAllowedAndSupported(configurations, allowedTestTypeFilter)

    return MimiTestTypeConfiguration(
        supported = allowedTestConfigurations,
        selected = defaultTestType,
        order = testTypeOrder
    )
}

/**
 * runCatching turns the exception valueOf throws for an unknown name into null, so callers only
 * need mapNotNull or a null check.
 */
private fun String.toTestType(): MimiTestType? = runCatching {
    MimiTestType.valueOf(this.uppercase(Locale.ROOT))
}.onFailure {
    Log(TAG).d(msg = "Unrecognized test type when mapping from: $this", tr = it)
}.getOrNull()

/**
 * Every entry is parsed before the first allowed one is picked, so each unknown string is logged
 * even when an earlier entry matches.
 */
private fun toAllowedSupportedTestType(
    selectedTestTypes: List<String>,
    testTypeFilter: (MimiTestType) -> Boolean
): MimiTestType? = selectedTestTypes
    .mapNotNull { selectedTestType -> selectedTestType.toTestType() }
    .firstOrNull(testTypeFilter)

/**
 * Duplicates are kept, so a type listed twice in the DTO appears twice in the order.
 */
private fun toOrderIfAllowedAndSupported(
    list: List<TestConfigurationDto>,
    testTypeFilter: (MimiTestType) -> Boolean
): List<MimiTestType> = list
    .mapNotNull { it.testType.toTestType() }
    .filter(testTypeFilter)

private fun toAllowedSupportedTestConfigurations(
    list: List<TestConfigurationDto>,
    testTypeFilter: (MimiTestType) -> Boolean
) = MimiSupportedTestConfigurations(
    mt = list.toConfigurationIfSupported<MimiTestConfiguration.Mt>(MimiTestType.MT, testTypeFilter),
    ptt = list.toConfigurationIfSupported<MimiTestConfiguration.Ptt>(MimiTestType.PTT, testTypeFilter)
)

/**
 * Yields null when the type is filtered out, has no DTO entry or fails to build; only the first
 * matching entry is used. The suppression covers the cast to the non-reified T.
 */
@Suppress("UNCHECKED_CAST")
private fun <T: MimiTestConfiguration> List<TestConfigurationDto>.toConfigurationIfSupported(
    testType: MimiTestType,
    testTypeFilter: (MimiTestType) -> Boolean
) = testType.takeIf(testTypeFilter)
    ?.let { filteredTestType ->
        firstOrNull { it.testType.toTestType() == filteredTestType }
    }
    ?.let { configurationDto -> configurationDto.toMimiTestConfiguration() }
    ?.let { it as? T?}

/**
 * Returns null for an unparseable test type and for a PTT entry without metadata; MT yields an Mt
 * with default MimiMtMetadata and ignores any metadata.
 */
private fun TestConfigurationDto.toMimiTestConfiguration(): MimiTestConfiguration? {
    return when (this.testType.toTestType() ?: return null) {
        MimiTestType.MT -> MimiTestConfiguration.Mt(metadata = MimiMtMetadata())
        MimiTestType.PTT -> metadata
            ?.toPttMetadata()
            ?.let { MimiTestConfiguration.Ptt(metadata = it) }
    }
}

/**
 * A missing headphone gives an empty id string and connection type OTHER, and an unrecognized
 * connection type string also falls back to OTHER.
 */
private fun TestTypeMetadataDto.toPttMetadata(): MimiPttMetadata {
    val headphoneMetadata = MimiHeadphoneMetadata(
        id = headphone?.id ?: "",
        connectionType = headphone?.connectionType?.toConnectionType() ?:
        Headphone.ConnectionType.OTHER
    )
    val bluetoothMetadata = MimiBluetoothMetadata(
        absoluteVolumeSupport = when (host?.bluetooth?.absoluteVolumeSupportStatus) {
            AbsoluteVolumeSupportStatusDto.SUPPORTED -> MimiAbsoluteVolumeSupportStatus.SUPPORTED
            AbsoluteVolumeSupportStatusDto.NOT_SUPPORTED -> MimiAbsoluteVolumeSupportStatus.NOT_SUPPORTED
            else -> MimiAbsoluteVolumeSupportStatus.UNKNOWN
        }
    )

    return MimiPttMetadata(
        headphone = headphoneMetadata,
        bluetooth = bluetoothMetadata
    )
}

private fun String.toConnectionType(): Headphone.ConnectionType? = runCatching {
    Headphone.ConnectionType.valueOf(this.uppercase(Locale.ROOT))
}.onFailure {
    Log(TAG).d(msg = "Unrecognized headphone connection type: $this", tr = it)
}.getOrNull()

/**
 * Tag for the debug logs written when a test type or connection type string fails to parse.
 */
private const val TAG = "MimiTestConfigurationMapper"
