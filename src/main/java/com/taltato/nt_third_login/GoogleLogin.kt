/*
 * Wraps Google Sign-In and Block Store for an Android host. initGoogle must run first: it builds
 * the sign-in options, the client and the cached sign-in intent. signIn stores the callback and
 * launches that intent. The host activity must forward its onActivityResult here, where the server
 * auth code is exchanged through GoogleRepo for an access token on an IO coroutine and the outcome
 * reaches the stored callback on the main thread. getStoreUserData and backUpUserData read and
 * write one UTF-8 string in Block Store, each answering through its own callback.
 */
package com.taltato.nt_third_login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.android.gms.common.api.ApiException
import com.taltato.generate.NTThirdPartSignInResult
import com.taltato.network.core.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleLogin(private val context: Context) {
    /**
     * Options, client and intent stay null until initGoogle runs, so signIn and signOut do nothing
     * useful before then.
     */
    private var gso: GoogleSignInOptions? = null
    private var signInClient: GoogleSignInClient? = null
    private var signInIntent: Intent? = null
    /**
     * The credentials are kept for the later token exchange in onActivityResult, which sends them
     * together with the server auth code.
     */
    private var clientId = ""
    private var clientSecret = ""
    private var redirectUri = ""

    /**
     * Holds the callback from the latest signIn call; a second signIn replaces it before the first
     * result arrives.
     */
    var callback: ((Result<NTThirdPartSignInResult>) -> Unit)? = null
    /**
     * The same code is used to launch the intent in signIn and to recognise its result in
     * onActivityResult, so the two must stay equal.
     */
    private var GOOGLE_LOGIN_REQUEST_CODE = 1000

    fun initGoogle(clientId:String,clientSecret:String,redirectUri:String) {
        this.clientId = clientId
        this.clientSecret = clientSecret
        this.redirectUri = redirectUri

        // The client ID is passed to requestIdToken and to requestServerAuthCode, so the account
        // carries an auth code that this same client can redeem.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()// 请求用户的电子邮件地址
            .requestIdToken(clientId)
            .requestServerAuthCode(clientId)
            .requestProfile()// 请求用户的基本信息
            .build()
        gso?.let{ gso ->
            signInClient = GoogleSignIn.getClient(context, gso)
            signInIntent = signInClient?.signInIntent
        }
    }

    fun signOut() {
        Log.d("tag","signInClient signOut $signInClient")
        signInClient?.signOut()
    }

    /**
     * Results with any other request code are ignored. Results that are neither OK nor CANCELED
     * are also ignored and never reach the callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("tag","initGoogle onActivityResult   $requestCode  $resultCode $data")
        if (requestCode == GOOGLE_LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // googleSignIn成功，可以获取用户的信息
                    val account = task.getResult(ApiException::class.java)
                    val idToken = account?.idToken ?: ""
                    // A missing auth code becomes an empty string and is still sent to the token
                    // request.
                    val serverAuthCode = account.serverAuthCode ?: ""  //Google 表示获取请求的合法性
                    val id = account.id
                    val name = account.displayName
                    var gmail = account.email
                    var iconUrl = account.photoUrl.toString()

                    LOGV("googleSignIn $name")
                    // The token exchange is a network call, so it runs on Dispatchers.IO in a new
                    // scope rather than on the calling thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Uses the authorization_code grant with the client ID, secret and
                        // redirect URI saved by initGoogle.
                        when (val accessToken = GoogleRepo.requestToken(clientId, clientSecret, serverAuthCode, redirectUri, "authorization_code")
                        ) {
                            is ApiResult.Success -> {
                                LOGV("googleSignIn accessToken received")
                                val result =accessToken.data.access_token
                                // Every token outcome is delivered on the main thread. Failures
                                // are also wrapped in Result.success, with false as the first
                                // NTThirdPartSignInResult value.
                                withContext(Dispatchers.Main) {
                                    // runCatching keeps an exception thrown inside the caller's
                                    // callback from escaping the coroutine.
                                    runCatching {
                                        callback?.invoke(Result.success(NTThirdPartSignInResult(true,result ,"")))
                                    }
                                }
                            }

                            else -> {
                                LOGE("googleSignIn fail $accessToken")
                                withContext(Dispatchers.Main) {
                                    runCatching {
                                        // The error text is the toString of whatever non-success
                                        // ApiResult came back.
                                        callback?.invoke(Result.success(NTThirdPartSignInResult(false,"", accessToken.toString())))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: ApiException) {
                    //sign in error
                    e.printStackTrace()
                    // This callback runs directly on the thread that called onActivityResult, not
                    // through the coroutine.
                    runCatching {
                        callback?.invoke(Result.success(NTThirdPartSignInResult(false,"",e.toString())))
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) { // if you close the sign in interface, resultCode = 0,
                runCatching {
                    // Cancellation is reported as a failed result with the message "cancel".
                    callback?.invoke(Result.success(NTThirdPartSignInResult(false,"","cancel")))
                }
            }
        }
    }

    fun getStoreUserData(callback: (Result<String>) -> Unit) {
        // The bytes are decoded as UTF-8, which matches the encoding used by backUpUserData.
        val blockStoreClient = Blockstore.getClient(context)
        blockStoreClient.retrieveBytes()
            .addOnSuccessListener { bytes ->
                val userJson = String(bytes, Charsets.UTF_8)
                LOGV("getStoreUserData: $userJson")
                // An empty store (zero bytes) answers with an empty string, and a retrieval
                // failure answers with Result.failure.
                if (bytes.isNotEmpty()) {
                    callback(Result.success(userJson))
                } else {
                    callback(Result.success(""))
                }
            }
            .addOnFailureListener { exception ->
                LOGW("getStoreUserData: $exception")
                callback(Result.failure(exception))
            }
    }

    fun backUpUserData(userJson: String, callback: (Result<Boolean>) -> Unit) {
        val blockStoreClient = Blockstore.getClient(context)
        val storeBytesDataBuilder = StoreBytesData.Builder().setBytes(userJson.toByteArray(Charsets.UTF_8))
        // Bytes are backed up to the cloud only when end-to-end encryption is available;
        // otherwise they are stored for D2D restore only. The callback reports the outcome.
        blockStoreClient.isEndToEndEncryptionAvailable.addOnSuccessListener {isEndToEndEncryptionAvailable ->
            if (isEndToEndEncryptionAvailable) {
                storeBytesDataBuilder.setShouldBackupToCloud(true)
            } else {
                LOGW("E2EE is not available, only store bytes for D2D restore. ")
            }
            // Bytes are stored only after the encryption check succeeds. If the check fails,
            // nothing is stored and the outer failure listener reports the error.
            blockStoreClient.storeBytes(storeBytesDataBuilder.build())
                .addOnSuccessListener {
                    LOGV("backUpUserData success :$userJson")
                    callback(Result.success(true))
                }
                .addOnFailureListener {
                    LOGW("backUpUserData failed :$it")
                    callback(Result.failure(it))
                }
        }.addOnFailureListener {
            LOGW("backUpUserData failed :$it")
            callback(Result.failure(it))
        }
    }

    fun signIn(activity:Activity?,callback: (Result<NTThirdPartSignInResult>) -> Unit) {
        this.callback = callback
        // With a null activity, the callback is still saved but no sign-in screen opens, so it is
        // never called.
        activity?.startActivityForResult(signInIntent,GOOGLE_LOGIN_REQUEST_CODE)
    }
}
