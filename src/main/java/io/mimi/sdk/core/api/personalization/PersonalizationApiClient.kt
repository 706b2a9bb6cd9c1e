/*
 * Wraps the personalization endpoints so callers get models or a MimiCoreException instead of raw
 * Retrofit responses. Each method builds query options, awaits the API, and takes the body only
 * when the status is successful and the body is present; otherwise it throws. Any other exception
 * is rewrapped as Generic, keeping the cause. Bodies then go through toPersonalization or the
 * up/down mapper from DtoMappers, while visualization returns its DTO unmapped.
 */
package io.mimi.sdk.core.api.personalization

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.createApiResponseErrorException
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.mapper.response.DtoMappers
import io.mimi.sdk.core.mapper.response.toPersonalization
import io.mimi.sdk.core.model.personalization.Personalization
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

/**
 * Contains methods related to personalization.
 */
internal class PersonalizationApiClient(private val personalizationApi: PersonalizationApi,
                                        private val dtoMappers: DtoMappers
) {

    /**
     * Load personalization based on Personalization.Mode,
     * fitting (for its techLevel and info object).
     * The function optionally accepts sex and age; they are only sent when not null.
     *
     * @param mode: [Personalization.Mode]
     * @param fitting: [Fitting] - techLevel and info to generate preset
     * @param sex: String - optional
     * @param age: Int - optional
     *
     * @return [Personalization]
     */
    suspend fun load(
        mode: Personalization.Mode,
        fitting: Fitting,
        sex: String? = null,
        age: Int? = null
    ): Personalization {
        val dto = try {
            // The enum constant's name is sent lowercased as the personalizationMode value.
            val personalizationModeString = mode.name.lowercase()

            // Null values are dropped instead of being sent. For example, sex = null and age = 42
            // give personalizationMode, techLevel, age=42 and info, the last only if it is
            // non-null.
            val options = mapOf(
                "personalizationMode" to personalizationModeString,
                "techLevel" to fitting.techLevel.toString(),
                "info" to fitting.info,
                "sex" to sex,
                "age" to age?.toString()
            ).mapNotNull { pair ->
                pair.value?.let { pair.key to pair.value!! }
            }.toMap()

            val response = personalizationApi.load(options)
            response.run {
                if (isSuccessful) {
                    // A successful status with no body is an error rather than a null result.
                    body() ?: throw MimiCoreException.Generic("Empty response body.")
                } else {
                    throw this.createApiResponseErrorException()
                }
            }
        } catch (exception: Exception) {
            // MimiCoreExceptions, including the two thrown just above, pass through unchanged;
            // anything else is wrapped with its message and kept as the cause.
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
        // Mapping runs outside the try, so a failure while mapping escapes unwrapped.
        return dto.toPersonalization()
    }

    /**
     * Returns the visualization DTO as received, with the same status, empty-body and wrapping
     * rules as load.
     */
    suspend fun visualization(): PersonalizationVisualizationDto {
        return try {
            personalizationApi.visualization().run {
                if (isSuccessful) {
                    body() ?: throw MimiCoreException.Generic("Empty response body.")
                } else {
                    throw this.createApiResponseErrorException()
                }
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    suspend fun loadUpDownPreset(fitting: Fitting): UpDownPreset {
        val respMapper = dtoMappers.upDownPresetMapper
        val dto = try {
            val options = mutableMapOf(
                "techLevel" to fitting.techLevel.toString(),
            )
            // Only techLevel is always sent; info is added only when non-null, with the same
            // result as load's filtering.
            fitting.info?.let { options["info"] = it }

            val response = personalizationApi.loadUpDownPreset(options)
            response.run {
                if (isSuccessful) {
                    body() ?: throw MimiCoreException.Generic("Empty response body.")
                } else {
                    throw this.createApiResponseErrorException()
                }
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
        // The mapper is applied outside the try, so its exceptions are not rewrapped as Generic.
        return respMapper(dto)
    }
}
