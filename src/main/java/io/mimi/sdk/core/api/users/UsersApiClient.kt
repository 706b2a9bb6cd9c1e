package io.mimi.sdk.core.api.users

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.createApiResponseErrorException
import io.mimi.sdk.core.model.MimiUser

/**
 * Client used for interacting with the Users API.
 */
internal class UsersApiClient(
    private val usersApi: UsersApi,
) {

    /**
     * Create an anonymous user.
     */
    @Throws(MimiCoreException::class)
    suspend fun createAnonymousUser(): MimiUser {
        // The try covers both the network call and the response handling, so callers only ever see
        // MimiCoreException from this method.
        try {
            // Every call sends anonymous = true, so each call asks for a new anonymous user.
            val response = usersApi.createUser(
                CreateUserRequestBody(
                    anonymous = true,
                ),
            )

            return if (response.isSuccessful) {
                // A successful response with no body is an error here, because MimiUser is never
                // Unit, so the Unit branch cannot run and an empty body throws
                // MimiCoreException.Generic.
                response.body() ?: if (MimiUser::class == Unit::class) {
                    Unit as MimiUser
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                // A non-2xx response is turned into a MimiCoreException built from the response,
                // not returned as a user.
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            // MimiCoreException instances, including the ones thrown above for empty bodies and
            // error responses, are rethrown unchanged. Any other exception is wrapped once in
            // Generic, with its message and the cause kept.
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    /**
     * Retrieve the Mimi user profile.
     */
    @Throws(MimiCoreException::class)
    suspend fun getUserProfile(): MimiUser {
        try {
            // The request takes no arguments, so the user whose profile is fetched comes from the
            // usersApi setup.
            val response = usersApi.getUserProfile()

            return if (response.isSuccessful) {
                response.body() ?: if (MimiUser::class == Unit::class) {
                    Unit as MimiUser
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    /**
     * Submits the year of birth for the current user.
     * @param year Year of birth of the user
     *
     * @return An updated MimiUser
     *
     * @throws MimiCoreException exceptions
     */
    @Throws(MimiCoreException::class)
    suspend fun submitYearOfBirth(year: Int): MimiUser {
        try {
            // The update body sets only yearOfBirth. No range is checked here, so any Int is sent
            // as given.
            val response = usersApi.updateUser(
                UpdateUserRequestBody(
                    yearOfBirth = year,
                ),
            )

            return if (response.isSuccessful) {
                response.body() ?: if (MimiUser::class == Unit::class) {
                    Unit as MimiUser
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    /**
     * Sets the nickname for the current user.
     * @param nickname The nickname
     */
    @Throws(MimiCoreException::class)
    suspend fun submitNickname(nickname: String): MimiUser {
        try {
            // The update body sets only nickname. Empty or blank values are not rejected here.
            val response = usersApi.updateUser(
                UpdateUserRequestBody(
                    nickname = nickname,
                ),
            )

            return if (response.isSuccessful) {
                response.body() ?: if (MimiUser::class == Unit::class) {
                    Unit as MimiUser
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    /**
     * Merges the anonymous user into an account with the given email and password.
     *
     * @param email The email address for the user
     * @param password The password for the user
     *
     * @return The MimiUser returned by the merge operation.
     */
    @Throws(MimiCoreException::class)
    suspend fun mergeAnonymousUser(email: String, password: String): MimiUser {
        try {
            // The email and password are passed through unvalidated, and the returned body becomes
            // the merged user.
            val response = usersApi.mergeUser(
                requestBody = EmailPasswordRequestBody(
                    email = email,
                    password = password,
                ),
            )

            return if (response.isSuccessful) {
                response.body() ?: if (MimiUser::class == Unit::class) {
                    Unit as MimiUser
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    /**
     * Registers the anonymous user with the given name, email and password.
     *
     * @param name The nickname for the user
     * @param email The email address for the user
     * @param password The password for the user
     * @param newsletterOptIn Whether the user agreed to the newsletter
     *
     * @return The MimiUser returned by the register operation.
     */
    suspend fun registerAnonymousUser(
        name: String?,
        email: String,
        password: String,
        newsletterOptIn: Boolean = false,
    ): MimiUser {
        try {
            // anonymous is always sent as true; the user is opted into the newsletter only when
            // the caller says they agreed.
            val response = usersApi.elevateUser(
                requestBody = SignUpRequestBody(
                    nickname = name,
                    email = email,
                    password = password,
                    anonymous = true,
                    newsletterOptIn = newsletterOptIn,
                ),
            )

            return if (response.isSuccessful) {
                response.body() ?: if (MimiUser::class == Unit::class) {
                    Unit as MimiUser
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }

    /**
     * Revoke hearing assessment consent.
     */
    suspend fun revokeHearingAssessmentConsent() {
        try {
            val response = usersApi.revokeHearingAssessmentConsent()
            if (response.isSuccessful) {
                // Unit is always equal to Unit, so an empty body is accepted as success and this
                // call needs no payload.
                response.body() ?: if (Unit::class == Unit::class) {
                    Unit
                } else {
                    throw MimiCoreException.Generic("Empty response body.")
                }
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (exception: Exception) {
            throw if (exception is MimiCoreException) {
                exception
            } else {
                MimiCoreException.Generic("Error during network call: ${exception.message}.", exception)
            }
        }
    }
}
