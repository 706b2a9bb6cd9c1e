/*
 * Replaces OkHttp's platform, until the next reset, with one whose trustManager ignores the socket
 * factory. It returns the first manager of the JVM's default TrustManagerFactory, initialised with
 * a null KeyStore so that it uses the JVM's default trust store.
 */
package com.taltato.user.network

import okhttp3.internal.platform.Platform
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Http's pinned clients read a trust manager from OkHttp's platform, which the JVM under Robolectric can't give:
 * this hands it the JVM's default one, as a phone's platform would hand its own.
 */
fun giveOkHttpTheJvmTrustManager() {
    Platform.resetForTests(object : Platform() {
        override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager
    })
}
