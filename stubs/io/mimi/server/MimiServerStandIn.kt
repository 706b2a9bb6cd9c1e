// Stand-in for the Mimi backend (the hosts of io.mimi.sdk.core.Environment, *.example): a small
// HTTP server on loopback with the endpoints the SDK core calls. It keeps users, tokens, device
// authorizations and submitted tests in memory and computes presets from what was submitted.
// Point the SDK at it through the SDK's own cached API base URL (see apiBaseUrlCacheJson).
// It knows one client (clientId, clientSecret) or, with none given, none: then it refuses every
// client, as the Mimi backend refuses an app without its key.
package io.mimi.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.UUID

class MimiServerStandIn(
    private val clientId: String? = null,
    private val clientSecret: String? = null,
    private val accessTokenLifetimeSeconds: Long = 3600,
) : AutoCloseable {

    private class User(
        val id: String,
        var anonymous: Boolean,
        var email: String? = null,
        var password: String = "anonymous",
        var nickname: String? = null,
        var yearOfBirth: Int? = null,
        var verified: Boolean? = null,
        var hearingAssessmentConsent: Boolean = true,
    ) {
        val anonymousId get() = "anonymous|$id"
    }

    private class Token(val userId: String, val expiresAt: Instant)
    private class DeviceAuthorization(val deviceCode: String, val userCode: String, val expiresAt: Instant, var approvedBy: String? = null)
    private data class StoredTest(val id: String, val userId: String, val body: JSONObject,
        val audiogram: Boolean = false, val timestamp: Long = System.currentTimeMillis())

    private val users = mutableMapOf<String, User>()
    private val accessTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, Token>()
    private val deviceAuthorizations = mutableListOf<DeviceAuthorization>()
    private val tests = mutableListOf<StoredTest>()

    /** Every request as "METHOD path", in arrival order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** When set, every request is answered 410 (SDK version no longer served). */
    @Volatile var sdkExpired: Boolean = false

    /** The test type the test-type configuration answers as selected; when null none is (an empty list), so the user chooses. */
    @Volatile var preselectedTestType: String? = "PTT"

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/app/v2/"

    /** The JSON the SDK caches its resolved API base URL as (SharedPreferences "mimi_core", key API_BASE_URL). */
    fun apiBaseUrlCacheJson(validForMillis: Long = 3_600_000): String =
        JSONObject().put("baseUrl", baseUrl).put("expiryInstantMillis", System.currentTimeMillis() + validForMillis).toString()

    /** Lets every issued access token expire now; refresh tokens stay valid. */
    @Synchronized fun expireAccessTokens() {
        accessTokens.keys.toList().forEach { accessTokens[it] = Token(accessTokens[it]!!.userId, Instant.EPOCH) }
    }

    @Synchronized fun testCount(): Int = tests.size

    override fun close() = server.stop(0)

    private class Reply(val status: Int, val body: String = "")

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path.removePrefix("/app/v2/").trimEnd('/')
            requests.add("${exchange.requestMethod} $path")
            if (sdkExpired) Reply(410, error(410, "sdk_expired", "This SDK version is no longer supported")) else synchronized(this) {
                route(exchange.requestMethod, path, query(exchange.requestURI.rawQuery), exchange)
            }
        } catch (e: Exception) {
            Reply(500, error(500, "server_error", e.toString()))
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(method: String, path: String, query: Map<String, String>, ex: HttpExchange): Reply {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return when {
            method == "GET" && path == "resolution" -> Reply(200, JSONObject().put("available_domains",
                JSONArray().put(JSONObject().put("url", baseUrl).put("ttl", 3600))).toString())
            method == "POST" && path == "oauth2/token" -> token(form(body))
            method == "POST" && path == "users" -> createUser(JSONObject(body.ifEmpty { "{}" }))
            method == "POST" && path == "auth/reset-password" -> Reply(200)
            else -> {
                val user = authorizedUser(ex) ?: return Reply(401, error(401, "unauthorized", "Missing or expired access token"))
                when {
                    method == "GET" && path == "oauth2/device_authorization" -> deviceAuthorization()
                    method == "GET" && path == "oauth2/device_approval" -> approveDevice(user, query["user_code"])
                    method == "GET" && path == "users/me" -> Reply(200, userJson(user))
                    method == "PATCH" && path == "users/me" -> updateUser(user, JSONObject(body))
                    method == "POST" && path == "users/me/elevate" -> elevate(user, JSONObject(body))
                    method == "POST" && path == "users/me/merge" -> merge(user, JSONObject(body))
                    method == "DELETE" && path == "users/me/consents/hearing-assessment" -> { user.hearingAssessmentConsent = false; Reply(200) }
                    method == "POST" && (path == "tests" || path == "audiograms") -> storeTest(user, JSONObject(body), path == "audiograms", query["embed"])
                    method == "GET" && path == "headphones" -> Reply(200, "[]")
                    method == "GET" && path == "test-type-configuration" -> Reply(200, testTypeConfiguration())
                    method == "GET" && path == "personalization/groups" -> Reply(200, "[]")
                    method == "GET" && path == "tests/results/latest/v2" -> Reply(200, latestResults(user))
                    method == "GET" && path == "personalization" -> personalization(user, query)
                    method == "GET" && path == "personalization/visualization" -> visualization(user)
                    else -> Reply(404, error(404, "not_found", "No endpoint $method $path"))
                }
            }
        }
    }

    private fun token(form: Map<String, String>): Reply {
        val grant = form["grant_type"]
        if (grant != "urn:ietf:params:oauth:grant-type:device_code" &&
            (clientId == null || form["client_id"] != clientId || form["client_secret"] != clientSecret)) {
            return oauthError("invalid_client", "Unknown client")
        }
        // The refresh_token branch never checks the stored expiry, so a refresh token stays usable
        // past its expiry. An OAuth server answers invalid_grant to an expired refresh token.
        val user: User = when (grant) {
            "password" -> {
                val name = form["username"].orEmpty()
                users.values.firstOrNull { it.anonymousId == name || (it.email != null && it.email == name) }
                    ?.takeIf { it.password == form["password"] }
                    ?: return oauthError("invalid_grant", "Wrong username or password")
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])?.let { users[it.userId] }
                ?: return oauthError("invalid_grant", "Unknown refresh token")
            "urn:ietf:params:oauth:grant-type:device_code" -> {
                if (clientId == null || form["client_id"] != clientId) return oauthError("invalid_client", "Unknown client")
                val authorization = deviceAuthorizations.firstOrNull { it.deviceCode == form["device_code"] }
                    ?: return oauthError("invalid_grant", "Unknown device code")
                when {
                    Instant.now().isAfter(authorization.expiresAt) -> return oauthError("expired_token", "Device code expired")
                    authorization.approvedBy == null -> return oauthError("authorization_pending", "Not approved yet")
                    else -> users.getValue(authorization.approvedBy!!)
                }
            }
            else -> return oauthError("unsupported_grant_type", "Grant type $grant")
        }
        return Reply(200, issueTokens(user))
    }

    private fun issueTokens(user: User): String {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        val accessExpiry = Instant.now().plusSeconds(accessTokenLifetimeSeconds)
        val refreshExpiry = Instant.now().plusSeconds(30L * 24 * 3600)
        accessTokens[access] = Token(user.id, accessExpiry)
        refreshTokens[refresh] = Token(user.id, refreshExpiry)
        return JSONObject()
            .put("access_token", access).put("access_token_expires_at", accessExpiry.toString())
            .put("refresh_token", refresh).put("refresh_token_expires_at", refreshExpiry.toString())
            .put("user", JSONObject().put("anonymousId", user.anonymousId))
            .toString()
    }

    private fun createUser(body: JSONObject): Reply {
        val user = User(id = UUID.randomUUID().toString().replace("-", ""), anonymous = body.optBoolean("anonymous", true))
        users[user.id] = user
        return Reply(201, userJson(user))
    }

    private fun updateUser(user: User, body: JSONObject): Reply {
        if (body.has("yearOfBirth")) {
            val year = body.getInt("yearOfBirth")
            if (year < 1900 || year > java.time.Year.now().value) return Reply(422, error(422, "invalid_year_of_birth", "Year of birth $year is out of range"))
            user.yearOfBirth = year
        }
        if (body.has("nickname")) user.nickname = body.getString("nickname")
        return Reply(200, userJson(user))
    }

    private fun elevate(user: User, body: JSONObject): Reply {
        val email = body.getString("email")
        if (users.values.any { it.email == email }) return Reply(422, error(422, "email_in_use", "Email already in use"))
        user.email = email
        user.password = body.getString("password")
        if (!body.isNull("nickname")) user.nickname = body.getString("nickname")
        user.anonymous = false
        user.verified = false
        return Reply(200, userJson(user))
    }

    private fun merge(user: User, body: JSONObject): Reply {
        val target = users.values.firstOrNull { it.email == body.getString("email") && it.password == body.getString("password") }
            ?: return Reply(400, error(400, "invalid_credentials", "Wrong email or password"))
        tests.replaceAll { if (it.userId == user.id) it.copy(userId = target.id) else it }
        if (target.yearOfBirth == null) target.yearOfBirth = user.yearOfBirth
        users.remove(user.id)
        return Reply(200, userJson(target))
    }

    private fun deviceAuthorization(): Reply {
        val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        val authorization = DeviceAuthorization(UUID.randomUUID().toString(), code.substring(0, 4) + "-" + code.substring(4), Instant.now().plusSeconds(600))
        deviceAuthorizations.add(authorization)
        return Reply(200, JSONObject().put("device_code", authorization.deviceCode).put("user_code", authorization.userCode)
            .put("expires_in", 600).put("interval", 1).toString())
    }

    private fun approveDevice(user: User, userCode: String?): Reply {
        val authorization = deviceAuthorizations.firstOrNull { it.userCode == userCode && Instant.now().isBefore(it.expiresAt) }
            ?: return Reply(404, error(404, "invalid_user_code", "Unknown or expired user code"))
        authorization.approvedBy = user.id
        return Reply(200)
    }

    private fun storeTest(user: User, body: JSONObject, audiogram: Boolean, embed: String?): Reply {
        if (!user.hearingAssessmentConsent) return Reply(403, error(403, "consent_revoked", "Hearing assessment consent was revoked"))
        val test = StoredTest(UUID.randomUUID().toString(), user.id, body, audiogram)
        tests.add(test)
        // The embeds asked for: the test's pure-tone results (v2) and its visualization levels.
        val embedded = JSONObject()
        val embeds = embed.orEmpty().split(',')
        if ("resultsV2" in embeds) embedded.put("resultsV2", pttResults(test))
        if ("visualizationLevels" in embeds) embedded.put("visualizationLevels", JSONObject(visualization(user).body))
        val reply = JSONObject(body.toString()).put("id", test.id)
        if (embedded.length() > 0) reply.put("_embedded", embedded)
        return Reply(201, reply.toString())
    }

    /** A test's PTT result: each run's ear with its thresholds as the audiogram; an audiogram's run holds both as it
     *  is, a hearing test's run results hold the engine side (1 is right) and the thresholds. */
    private fun pttResults(test: StoredTest): JSONObject {
        val runs = test.body.optJSONArray("runs") ?: JSONArray()
        val runsResults = JSONArray()
        for (i in 0 until runs.length()) {
            val results = runs.getJSONObject(i).optJSONObject("results") ?: JSONObject()
            runsResults.put(if (test.audiogram) runs.getJSONObject(i) else JSONObject().put("ear", if (results.optInt("earSide") == 1) "right" else "left")
                .put("audiogram", results.optJSONArray("thresholds") ?: JSONArray()))
        }
        return JSONObject().put("type", "ptt").put("id", test.id).put("timestamp", test.timestamp)
            .put("metadata", test.body.optJSONObject("metadata") ?: JSONObject()).put("results", JSONObject().put("runsResults", runsResults))
    }

    // Both test types; preselectedTestType (PTT unless a test sets it) is preselected, PTT for a
    // wired standard headphone of unknown volume support.
    private fun testTypeConfiguration(): String = JSONObject()
        .put("configurations", JSONArray()
            .put(JSONObject().put("testType", "PTT").put("metadata", JSONObject()
                .put("headphone", JSONObject().put("id", "standard").put("connectionType", "wired"))))
            .put(JSONObject().put("testType", "MT")))
        .put("selected", JSONArray().apply { preselectedTestType?.let { put(it) } })
        .put("supported", JSONArray().put("PTT").put("MT"))
        .toString()

    private fun latestTest(user: User) = tests.lastOrNull { it.userId == user.id }

    /** The user's latest results (v2): the latest test, audiogram or hearing test, as its pure-tone (PTT) result. */
    private fun latestResults(user: User): String {
        val test = latestTest(user) ?: return "{}"
        return JSONObject().put("ptt", pttResults(test)).toString()
    }

    /** The preset is computed from the user's latest test, the fitting and the user's age. */
    private fun personalization(user: User, query: Map<String, String>): Reply {
        val test = latestTest(user) ?: return Reply(422, error(422, "no_test_results", "The user has no hearing test"))
        val techLevel = query["techLevel"]?.toIntOrNull() ?: return Reply(400, error(400, "invalid_tech_level", "techLevel is required"))
        val preset = JSONObject().put("test", test.id).put("techLevel", techLevel)
            .put("mode", query["personalizationMode"]).put("info", query["info"]).put("yearOfBirth", user.yearOfBirth)
        val payload = Base64.getEncoder().encodeToString(preset.toString().toByteArray())
        return Reply(200, JSONObject().put("preset", JSONObject().put("payload", payload)).toString())
    }

    // The levels follow from the latest test's thresholds: their mean (dB) / 100 lowers the non-personalized level
    // below the optimal (within 0..optimal, the bars' fraction of the graph), the personalized lies halfway back to it.
    private fun visualization(user: User): Reply {
        val test = latestTest(user) ?: return Reply(422, error(422, "no_test_results", "The user has no hearing test"))
        val runs = pttResults(test).getJSONObject("results").getJSONArray("runsResults")
        val thresholds = (0 until runs.length()).flatMap { i -> runs.getJSONObject(i).getJSONArray("audiogram").let { a ->
            (0 until a.length()).map { a.getJSONObject(it).getDouble("threshold") } } }
        val nonPersonalized = (0.8 - (if (thresholds.isEmpty()) 0.0 else thresholds.average()) / 100).coerceIn(0.0, 0.8)
        val levels = JSONArray()
        listOf(250, 500, 1000, 2000, 4000, 8000).forEach { _ ->
            levels.put(JSONObject().put("nonPersonalized", nonPersonalized).put("personalized", (nonPersonalized + 0.8) / 2).put("optimal", 0.8))
        }
        return Reply(200, JSONObject().put("levels", levels).toString())
    }

    private fun authorizedUser(ex: HttpExchange): User? {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        val stored = accessTokens[token] ?: return null
        if (Instant.now().isAfter(stored.expiresAt)) return null
        return users[stored.userId]
    }

    private fun userJson(user: User) = JSONObject()
        .put("id", user.id).put("anonymousId", user.anonymousId).put("anonymous", user.anonymous)
        .put("verified", user.verified ?: JSONObject.NULL).put("email", user.email ?: JSONObject.NULL)
        .put("nickname", user.nickname ?: JSONObject.NULL).put("yearOfBirth", user.yearOfBirth ?: JSONObject.NULL)
        .toString()

    private fun error(status: Int, error: String, message: String) =
        JSONObject().put("statusCode", status).put("error", error).put("message", message).toString()

    private fun oauthError(error: String, description: String) =
        Reply(400, JSONObject().put("error", error).put("error_description", description).toString())

    private fun form(body: String): Map<String, String> = query(body)

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}
