package com.taltato.user.network

import c.g.d.i
import com.taltato.user.network.consumer.Fail
import com.taltato.user.network.consumer.Success
import com.taltato.user.network.converter.GsonConvertFactory
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.ArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import l.b.a.b.d
import p.c0
import p.w
import p.z
import s.y

class Http {

    var contentType: String = "application/json"
    var url: String = "https://api.vendor.example/api/"
    var request: Request?
    private var disposables: l.b.a.c.a?

    constructor(contentType: String, url: String) {
        this.contentType = contentType
        this.url = url
        this.request = createRequest()
        this.disposables = l.b.a.c.a()
    }

    constructor() {
        this.request = createRequest()
        this.disposables = l.b.a.c.a()
    }

    private fun createRequest(): Request {
        return setupRetrofit().b(Request::class.java)
    }

    private val inputStream: SSLSocketFactory?
        get() {
            val inputStreamList: ArrayList<InputStream> = ArrayList()
            for (cer in HttpCer.cerList) {
                val inputStream = q.f()
                inputStream.L0(cer)
                val byteString = inputStream.e()
                inputStreamList.add(byteString.a())
            }
            return setCertificates(inputStreamList)
        }

    /**
     * Builds a TLS socket factory trusting only the given certificates; returns null if any step
     * throws.
     */
    private fun setCertificates(certificate: ArrayList<InputStream>): SSLSocketFactory? {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty key store, so no default roots are added.
            keyStore.load(null)
            for ((index, ins) in certificate.withIndex()) {
                // Entries are keyed by list position, so duplicate certificates still get distinct
                // aliases.
                keyStore.setCertificateEntry(index.toString(), cf.generateCertificate(ins))
                try {
                    // Each stream is closed once read; a close failure is logged and the loop goes
                    // on.
                    ins?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
            return sslContext.socketFactory
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }


    private fun setupRetrofit(): y {
        val builder = z.b()
        // Every request gets this instance's Content-Type header, overwriting any per-call value.
        builder.d_4.add(w {
            var request = it.request()
            val requestBuilder = c0.a(request)
            requestBuilder.c_4.a("Content-Type", contentType)
            request = requestBuilder.a()
            it.b(request)
        })
        // Only the non-Google hosts get the pinned trust store; the Google client keeps the
        // platform defaults.
        if (!url.equals(GOOGLE_URL)) {
            val sslFactory = inputStream
            // A null factory means certificate loading failed, so building the client stops here
            // rather than falling back.
            if (sslFactory == null) throw NullPointerException("sslSocketFactory == null")
            builder.j_2 = sslFactory
            // The trust manager is pulled from the factory so the client's socket factory and
            // trust manager stay paired.
            val trustManager =  p.m0.k.f.a_4.q(sslFactory)
            builder.k = p.m0.k.f.a_4.c(checkNotNull(trustManager) {
                "Unable to extract the trust manager on " + p.m0.k.f.a_4 + ", " +
                        "sslSocketFactory is " + sslFactory.javaClass
            })
        }
        val okHttpClient = builder.b()
        val retrofitBuilder = y.b()
        retrofitBuilder.b = okHttpClient
        retrofitBuilder.a(url)
        retrofitBuilder.e.add(s.d0.a.f(null, true))
        retrofitBuilder.d.add(GsonConvertFactory.create(i()))
        return retrofitBuilder.b()
    }

    /**
     * Each shared client is built when the companion is first touched, so a certificate failure
     * surfaces then.
     */
    companion object {
        var instance: Http = Http()
        var instance2: Http = Http("application/x-www-form-urlencoded", GOOGLE_URL)
        var instance3: Http = Http("multipart/form-data", URL)
        var instance4: Http = Http("application/json", URL_DOWN)
    }

    /**
     * Server errors and transport errors both reach onError after ResponseTransformer maps them.
     */
    fun <T> request(disposable: d<Response<T>>, onSuccess: Success<T>, onError: Fail<Throwable>){

        disposable
            .b(ResponseTransformer.handleResult())
            .b(SchedulerProviderImpl.instance!!.applySchedulers())
            .a(l.b.a.e.d.b({
            onSuccess.accept(it)
    }, {
        onError.accept(it)
    }, l.b.a.e.b.a.b, l.b.a.e.b.a.c))

        disposables!!.c(disposables)
    }
}
