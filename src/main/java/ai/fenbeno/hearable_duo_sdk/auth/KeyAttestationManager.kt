package ai.fenbeno.hearable_duo_sdk.auth

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager for generating hardware-backed key pairs with Android Keystore attestation.
 * 
 * Key features:
 * - Generates EC P-256 keys in hardware-backed Keystore
 * - Supports StrongBox if available, falls back to standard hardware-backed keys
 * - Exports X.509 certificate chain for remote verification
 * - Computes signing certificate SHA-256 for additional security
 * - Allows local signing with generated private key
 * 
 * @param appContext Application context for accessing PackageManager and Keystore
 */
class KeyAttestationManager(private val appContext: Context) {
    
    /**
     * Result of key attestation containing all required components.
     * 
     * @param publicKey The generated public key
     * @param certificateChain Base64-encoded X.509 certificate chain from leaf to root
     * @param signingCertSha256 SHA-256 hash of the APK signing certificate
     * @param isPlaceholder Whether this is a placeholder attestation (not hardware-backed)
     */
    data class AttestationResult(
        val publicKey: PublicKey,
        val certificateChain: List<String>,
        val signingCertSha256: String,
        val isPlaceholder: Boolean = false
    )
    
    /**
     * Generate hardware-backed key pair with attestation, falling back to a
     * placeholder attestation if that is not possible.
     * 
     * @param attestationChallenge Challenge bound into the key attestation
     * @return AttestationResult containing public key, certificate chain, and signing cert hash
     * @throws RuntimeException If even the placeholder attestation fails
     */
    suspend fun generateAttestationKey(attestationChallenge: ByteArray): AttestationResult = withContext(Dispatchers.IO) {
        /**
         * Every exception here, including MissingComponentsException from the requirement check,
         * ends in the placeholder branch. A caller of this method therefore never receives
         * MissingComponentsException and must read isPlaceholder to tell the two outcomes apart.
         */
        try {
            // Check if device meets Google Play Services requirements
            checkDeviceRequirements()
            
            // Delete any existing key with the same name to ensure fresh generation
            deleteExistingKey()

            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                KEYSTORE_PROVIDER
            )

            // VERIFY is requested together with SIGN so the key can both sign and verify with this
            // Keystore entry.
            val purposes = KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            val digests = arrayOf(KeyProperties.DIGEST_SHA256)

            val parameterSpecBuilder = KeyGenParameterSpec.Builder(KEY_ALIAS, purposes)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(*digests)
                .setUserAuthenticationRequired(false)
                .setAttestationChallenge(attestationChallenge)

            // Use StrongBox if available, otherwise fall back to standard hardware-backed key
            val hasStrongBoxSupport = probeStrongBox()
            // The probe works under its own alias and deletes that key afterwards, so it never
            // touches KEY_ALIAS, which was already cleared above.
            if (hasStrongBoxSupport) {
                parameterSpecBuilder.setIsStrongBoxBacked(true)
                Log.d(TAG, "Using StrongBox for key generation")
            } else {
                Log.d(TAG, "StrongBox not available, using standard hardware-backed key")
            }

            val parameterSpec = parameterSpecBuilder.build()

            keyPairGenerator.initialize(parameterSpec)
            // Generating under KEY_ALIAS stores the new key pair in the Keystore.
            // readCertificateChain and signPayload look the key up by that alias, so they only see
            // this key after this line has run.
            val keyPair = keyPairGenerator.generateKeyPair()

            // The chain is read back from the Keystore rather than from keyPair, and it keeps the
            // Keystore's order, leaf first.
            val certChain = readCertificateChain()
            val signingCertHash = getSigningCertSha256()
            
            Log.d(TAG, "Generated attestation key with ${certChain.size} certificates in chain")

            AttestationResult(
                publicKey = keyPair.public,
                certificateChain = certChain,
                signingCertSha256 = signingCertHash,
                isPlaceholder = false
            )
        } catch (e: Exception) {
            // The warning is logged with the cause attached, so the reason the attested path
            // failed can still be recovered from the log.
            Log.w(TAG, "Key attestation not available, using placeholder mode", e)
            // Generate a basic key without attestation for placeholder mode
            generatePlaceholderAttestation(attestationChallenge)
        }
    }

    /**
     * Sign a payload (typically a challenge) with the generated private key.
     * 
     * @param payload Raw bytes to sign (must be raw bytes, not Base64)
     * @return DER-encoded signature
     * @throws RuntimeException If signing fails
     */
    suspend fun signPayload(payload: ByteArray): ByteArray = withContext(Dispatchers.IO) {
        try {
            // An AndroidKeyStore instance must be loaded with a null parameter before any lookup
            // is made.
            val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
            // getKey returns null when no key exists under the alias, and the cast then throws.
            // That failure is rethrown below as RuntimeException, so one of the generate methods
            // must have run first.
            val entry = keyStore.getKey(KEY_ALIAS, null) as PrivateKey
            // SHA-256 is the only digest the key was created with. A signature algorithm using
            // another digest would be refused by the Keystore.
            val signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign(entry)
            signature.update(payload)
            // ECDSA over P-256 gives a DER sequence of two integers. Its length varies, usually
            // around 70 to 72 bytes, so callers must not assume a fixed size.
            val result = signature.sign()
            Log.d(TAG, "Signed payload of ${payload.size} bytes, signature size: ${result.size}")
            result
        } catch (e: Exception) {
            Log.e(TAG, "Failed to sign payload", e)
            throw RuntimeException("Payload signing failed", e)
        }
    }

    /**
     * Get the current certificate chain.
     * 
     * @return Base64-encoded X.509 certificate chain from leaf to root
     * @throws RuntimeException If no certificate chain is available
     */
    fun getCertificateChain(): List<String> = readCertificateChain()

    /**
     * Compute SHA-256 hash of the APK signing certificate.
     * 
     * This provides additional verification that the app is running with the
     * expected signing identity.
     * 
     * @return Lowercase hexadecimal SHA-256 hash of the signing certificate
     * @throws RuntimeException If signing certificate hash cannot be computed
     */
    fun getSigningCertSha256(): String {
        try {
            val packageInfo = getOwnPackageInfo()
            @Suppress("DEPRECATION")
            val signatures = packageInfo.signatures
            
            // A null or empty signature array is turned into an exception, so this method never
            // returns a hash of nothing.
            if (signatures == null || signatures.isEmpty()) {
                throw IllegalStateException("No signatures found")
            }
            
            val digest = MessageDigest.getInstance("SHA-256")
            // Only the first signer is hashed. If the APK has several signers, the result depends
            // on the order PackageManager reports them in.
            val hash = digest.digest(signatures[0].toByteArray())
            // A 32-byte digest becomes a 64-character lowercase hex string.
            return hash.toHexString()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get signing certificate SHA-256", e)
            throw RuntimeException("Signing certificate hash extraction failed", e)
        }
    }
    
    /**
     * Get package information for this app.
     * 
     * @return PackageInfo with signing information
     */
    @Suppress("DEPRECATION")
    private fun getOwnPackageInfo(): PackageInfo {
        return try {
            appContext.packageManager.getPackageInfo(
                appContext.packageName,
                PackageManager.GET_SIGNATURES
            )
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Package not found", e)
        }
    }

    /**
     * Delete any existing key with the same alias to ensure fresh generation.
     */
    private fun deleteExistingKey() {
        try {
            val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS)
                Log.d(TAG, "Deleted existing key: $KEY_ALIAS")
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to delete existing key", e)
            // Continue with generation
        }
    }

    /**
     * Read the full certificate chain from the generated key.
     * 
     * @return List of Base64-encoded certificates from leaf to root
     * @throws RuntimeException If certificate chain cannot be read
     */
    private fun readCertificateChain(): List<String> {
        return try {
            val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
            val chain = keyStore.getCertificateChain(KEY_ALIAS)
                ?: throw IllegalStateException("Certificate chain not found")
            // NO_WRAP keeps each encoded certificate on one line with no line breaks.
            chain.map { certificate ->
                Base64.encodeToString(certificate.encoded, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to extract certificate chain", e)
            throw RuntimeException("Certificate chain extraction failed", e)
        }
    }

    /**
     * Probe if StrongBox is available on this device.
     * 
     * Creates a temporary key with StrongBox enabled and then immediately deletes it.
     * 
     * @return True if StrongBox is available, false otherwise
     */
    private fun probeStrongBox(): Boolean {
        return try {
            // Check if a test key already exists and delete it
            try {
                val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
                if (keyStore.containsAlias(TEST_KEY_ALIAS)) {
                    keyStore.deleteEntry(TEST_KEY_ALIAS)
                }
            } catch (e: Exception) {
                // Ignore cleanup errors
            }
            
            val spec = KeyGenParameterSpec.Builder(
                TEST_KEY_ALIAS,
                KeyProperties.PURPOSE_SIGN
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setIsStrongBoxBacked(true)
                .build()

            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                KEYSTORE_PROVIDER
            )
            keyPairGenerator.initialize(spec)
            val keyPair = keyPairGenerator.generateKeyPair()

            // Clean up test key
            try {
                val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
                keyStore.deleteEntry(TEST_KEY_ALIAS)
            } catch (e: Exception) {
                // Ignore cleanup errors
            }

            // generateKeyPair throws rather than returning null when StrongBox cannot create the
            // key, so reaching this line means the probe succeeded.
            keyPair != null
        } catch (e: Exception) {
            Log.d(TAG, "StrongBox not available: ${e.message}")
            // Any failure in the probe, including an unrelated error, is read as "no StrongBox",
            // and generation then continues without it.
            false
        }
    }

    /**
     * Check if the device meets all requirements for Google Play Services authentication.
     * 
     * @throws MissingComponentsException If essential components are missing
     */
    private fun checkDeviceRequirements() {
        val missingComponents = mutableListOf<String>()
        
        // Check Google Play Services
        if (!isPlayServicesInstalled()) {
            missingComponents.add("Google Play Services")
        }
        
        // Check hardware attestation
        if (!isHardwareAttestationSupported()) {
            missingComponents.add("Hardware attestation keys")
        }
        
        // Check Android Keystore
        if (!hasKeystoreFeature()) {
            missingComponents.add("Android Keystore")
        }
        
        // All three checks run before anything is thrown, so the message and the list name every
        // missing component at once, not only the first.
        if (missingComponents.isNotEmpty()) {
            val message = buildString {
                appendLine("This device is missing required security components for authentication:")
                appendLine()
                missingComponents.forEach { component ->
                    appendLine("• $component")
                }
                appendLine()
                append("These components are typically provided by Google Play Services. Please ensure your device has Google Play Services installed and up to date.")
            }
            
            Log.w(TAG, "Google Play Services requirements not met: ${missingComponents.joinToString(", ")}")
            throw MissingComponentsException(message, missingComponents)
        }
        
        Log.d(TAG, "All Google Play Services requirements met")
    }

    /**
     * Check if the device has the required Android Keystore feature.
     * 
     * @return True if the keystore feature is available, false otherwise
     */
    private fun hasKeystoreFeature(): Boolean {
        return try {
            val pm = appContext.packageManager
            // The FEATURE_HARDWARE_KEYSTORE constant exists from API 31. Older releases do not
            // declare this feature, so they are not held to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pm.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE) ||
                        pm.hasSystemFeature("android.hardware.keystore")
            } else {
                true
            }
        } catch (e: Exception) {
            Log.d(TAG, "Keystore feature check failed: ${e.message}")
            true // Default to true
        }
    }

    /**
     * Check if hardware attestation is supported on this device.
     * 
     * @return True if hardware attestation is supported, false otherwise
     */
    private fun isHardwareAttestationSupported(): Boolean {
        return try {
            // Use a simple approach - try to initialize a test key generator and see if it works
            val spec = KeyGenParameterSpec.Builder(
                "test_attestation_support",
                KeyProperties.PURPOSE_SIGN
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(ByteArray(32)) // Test with dummy challenge
                .build()

            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                "AndroidKeyStore"
            )
            // Only initialize is called and no key pair is generated, so nothing is stored under
            // this alias and nothing needs deleting.
            keyPairGenerator.initialize(spec)
            
            // If we get here without exception, attestation is supported
            true
        } catch (e: Exception) {
            // Check for specific error messages that indicate no attestation keys
            if (e.message?.contains("ATTESTATION_KEYS_NOT_PROVISIONED") == true) {
                Log.d(TAG, "Hardware attestation keys not provisioned")
            } else if (e.message?.contains("HARDWARE_TYPE_UNAVAILABLE") == true) {
                Log.d(TAG, "Hardware attestation not supported")
            } else {
                Log.d(TAG, "Attestation support check failed: ${e.message}")
            }
            false
        }
    }

    /**
     * Check if Google Play Services is installed.
     * 
     * @return True if Google Play Services is installed, false otherwise
     */
    private fun isPlayServicesInstalled(): Boolean {
        val googlePlayServicesPackage = "com.google.android.gms"
        return try {
            val packageInfo = appContext.packageManager.getPackageInfo(googlePlayServicesPackage, 0)
            @Suppress("DEPRECATION")
            packageInfo.versionCode > 0
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG, "Google Play Services not found")
            false
        } catch (e: Exception) {
            Log.d(TAG, "Error checking Google Play Services: ${e.message}")
            false
        }
    }

    /**
     * Generate a placeholder attestation for when hardware attestation is not available.
     * 
     * This method generates a basic ECDSA key pair without hardware attestation,
     * allowing the authentication flow to continue in placeholder mode.
     * 
     * @param nonce Attestation challenge; not used for the placeholder key
     * @return AttestationResult with placeholder attestation data
     * @throws RuntimeException If key generation fails
     */
    private suspend fun generatePlaceholderAttestation(nonce: ByteArray): AttestationResult = withContext(Dispatchers.IO) {
        // The placeholder key reuses KEY_ALIAS and replaces any earlier key. signPayload then
        // signs with this key, and no attestation certificate is ever produced for it.
        try {
            // Delete any existing key
            deleteExistingKey()

            // Generate a basic key without attestation
            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                KEYSTORE_PROVIDER
            )

            val parameterSpec = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setUserAuthenticationRequired(false)
                .build()

            keyPairGenerator.initialize(parameterSpec)
            val keyPair = keyPairGenerator.generateKeyPair()

            // Create a placeholder certificate chain
            val placeholderCert = "PLACEHOLDER_CERT_${System.currentTimeMillis()}".toByteArray()
            val certChain = listOf(Base64.encodeToString(placeholderCert, Base64.NO_WRAP))

            // If this throws, the outer catch turns it into "Complete attestation failure". A
            // missing signing hash therefore fails the placeholder path too.
            val signingCertHash = getSigningCertSha256()
            
            Log.w(TAG, "Generated placeholder attestation (not hardware-backed)")

            AttestationResult(
                publicKey = keyPair.public,
                certificateChain = certChain,
                signingCertSha256 = signingCertHash,
                isPlaceholder = true
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate even placeholder attestation", e)
            throw RuntimeException("Complete attestation failure", e)
        }
    }

    /**
     * Exception thrown when device is missing required Google Play Services components.
     * 
     * @param message User-friendly error message
     * @param missingComponents List of missing component names
     */
    class MissingComponentsException(
        message: String,
        private val missingComponents: List<String>
    ) : Exception(message)

    companion object {
        private const val TAG = "KeyAttestationManager"
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALIAS = "skybuds_auth_key"
        private const val TEST_KEY_ALIAS = "test_strongbox_availability"
        
        /**
         * Convert byte array to lowercase hexadecimal string.
         */
        private fun ByteArray.toHexString(): String =
            joinToString(separator = "") { byte -> "%02x".format(byte) }
    }
}
