/*
 * Wraps each endpoint of TestsApi in a suspend call that returns the response body or fails with a
 * MimiCoreException. Every method follows the same path: call the endpoint, return the body when
 * the response is successful, and throw otherwise. A MimiCoreException thrown inside the try
 * passes through unchanged. Any other exception is wrapped in MimiCoreException.Generic with its
 * message and cause. testTypeConfiguration and submitAudiogram map the returned DTO to a model
 * type after the try block. The only state is the injected testsApi, so the calls need no
 * particular order.
 */
package io.mimi.sdk.core.api.tests

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.createApiResponseErrorException
import io.mimi.sdk.core.mapper.request.toDto
import io.mimi.sdk.core.mapper.response.toMimiSubmitAudiogramResponse
import io.mimi.sdk.core.mapper.response.toMimiTestTypeConfiguration
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.MimiSubmitAudiogramResponse
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.core.model.tests.MimiTestTypeConfiguration
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.sdk.core.model.tests.response.MimiLatestTestResultsResponse
import io.mimi.sdk.core.model.tests.response.PagedMimiTestResultResponses

/**
 * Callers only ever see MimiCoreException subtypes for failures raised inside the try blocks. A
 * failure in the post-call mappers propagates as thrown.
 */
class TestsApiClient(
    private val testsApi: TestsApi
) {

    suspend fun submitTestData(
        hearingTest: HearingTest,
        provideResults: Boolean = false,
        provideVisualizationLevels: Boolean = false
    ): HearingTest {
        // The try covers building the query string, the network call and the body check. An
        // unsuccessful status becomes the exception from createApiResponseErrorException.
        return try {
            val response = testsApi.submit(
                embeddedSubmitQueriesOf(
                    provideResults = provideResults,
                    provideVisualizationLevels = provideVisualizationLevels
                ),
                hearingTest
            )

            if (response.isSuccessful) {
                // A successful status with a null body still counts as a failure, so callers never
                // receive null.
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            // A MimiCoreException is rethrown as is, so the Generic or API error thrown a few
            // lines above is not wrapped a second time. Only foreign exceptions, such as I/O
            // errors, become Generic.
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
    }

    suspend fun load(id: String): HearingTest {
        return try {
            val response = testsApi.load(id)

            if (response.isSuccessful) {
                // The return exits the function straight from inside the try. The result is the
                // same as yielding the value as the try expression.
                return response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
    }

    suspend fun delete(id: String) {
        try {
            val response = testsApi.delete(id)

            // Delete only checks the status. The body is never read, so a successful response with
            // an empty body is not an error here.
            if (!response.isSuccessful) {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
    }

    suspend fun latestTestResults(): MimiLatestTestResultsResponse {
        return try {
            val response = testsApi.latestTestResults()

            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
    }

    suspend fun loadHeadphones(
        connectionType: String,
        device: String,
        os: String,
        version: String
    ): List<Headphone> {
        return try {
            val response = testsApi.headphones(
                connectionType = connectionType,
                device = device,
                os = os,
                version = version
            )

            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
    }

    suspend fun loadTestResults(
        testType: String,
        page: Int,
        limit: Int
    ): PagedMimiTestResultResponses {
        return try {
            // page and limit are forwarded as given, with no range checks on this side.
            val response = testsApi.testResults(testType, page, limit)

            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
    }

    suspend fun testTypeConfiguration(
        headphoneModel: String?,
        hostType: String,
        hostModel: String,
        allowedTestTypesFilter: (MimiTestType) -> Boolean
    ): MimiTestTypeConfiguration {
        // The try yields the raw response DTO. It is converted only after error handling has
        // finished.
        val configuration = try {
            val response = testsApi.testTypeConfiguration(
                headphoneModel = headphoneModel,
                hostType = hostType,
                hostModel = hostModel
            )

            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
        // The mapping and allowedTestTypesFilter run outside the try. Exceptions from them reach
        // the caller unwrapped rather than as MimiCoreException.Generic.
        return configuration.toMimiTestTypeConfiguration(allowedTestTypesFilter)
    }

    /**
     * Builds the comma-separated embed value for submit. With both flags true, the result is
     * "resultsV2,visualizationLevels". With only provideVisualizationLevels true, it is
     * "visualizationLevels".
     */
    private fun embeddedSubmitQueriesOf(
        provideResults: Boolean,
        provideVisualizationLevels: Boolean
    ): String? {
        val embed = listOfNotNull(
            if (provideResults) "resultsV2" else null,
            if (provideVisualizationLevels) "visualizationLevels" else null
        )
        // When neither flag is set, this returns null rather than an empty string, so
        // submitTestData with default arguments passes null for the embed value.
        return if (embed.isEmpty()) {
            null
        } else {
            embed.joinToString(",")
        }
    }

    suspend fun submitAudiogram(
        leftEar: MimiTestAudiogram,
        rightEar: MimiTestAudiogram,
        metadata: TestAudiogramMetadata
    ): MimiSubmitAudiogramResponse {
        val responseDto = try {
            // Building the request body sits inside the try, so an exception from either toDto
            // mapper is wrapped as Generic like a network failure.
            val requestBody = TestAudiogramRequestBody(
                metadata = metadata.toDto(),
                runs = listOf(
                    leftEar.toDto(ear = MimiTestResults.EarType.LEFT),
                    rightEar.toDto(ear = MimiTestResults.EarType.RIGHT)
                )
            )

            val response = testsApi.submitAudiogram(requestBody)

            if (response.isSuccessful) {
                response.body()
                    ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            when (e) {
                is MimiCoreException -> throw e
                else -> throw MimiCoreException.Generic("Error during network call: ${e.message}.", e)
            }
        }
        // The conversion to MimiSubmitAudiogramResponse happens outside the try, so its exceptions
        // are not wrapped.
        return responseDto.toMimiSubmitAudiogramResponse()
    }
}
