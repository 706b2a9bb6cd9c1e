/*
 * Builds a Retrofit Request client for one host and content type, and runs the calls made through
 * it. Each constructor sets url and contentType. setupRetrofit then adds an interceptor that
 * stamps Content-Type on every request. Unless the host is GOOGLE_URL, it also installs a TLS
 * socket factory that trusts only the certificates in HttpCer.cerList. The companion holds four
 * such clients, and request() sends a call through ResponseTransformer and SchedulerProviderImpl
 * while tracking its observer in a CompositeDisposable.
 */
package com.taltato.user.network

import com.google.gson.Gson
import com.taltato.network.core.HttpCer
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class Http {

    var contentType: String = "application/json"
    var url: String = "https://api.vendor.example/api/"
    var request: Request?
    private var disposables: CompositeDisposable?

    constructor(contentType: String, url: String) {
        this.contentType = contentType
        this.url = url
        // This must come after the two assignments because setupRetrofit fixes url as the base
        // address at build time. A later change to url has no effect, while contentType is read
        // again on every call.
        this.request = createRequest()
        this.disposables = CompositeDisposable()
    }

    constructor() {
        this.request = createRequest()
        this.disposables = CompositeDisposable()
    }

    private fun createRequest(): Request {
        return setupRetrofit().create(Request::class.java)
    }

    /**
     * Builds a new SSLSocketFactory on each access: each string in HttpCer.cerList is encoded as
     * UTF-8 and wrapped in a stream. A null result means setCertificates failed.
     */
    private val inputStream: SSLSocketFactory?
        get() {
            val inputStreamList: ArrayList<InputStream> = ArrayList()
            for (cer in HttpCer.cerList) {
                val inputStream = okio.Buffer()
                inputStream.writeUtf8(cer)
                val byteString = inputStream.readByteString()
                inputStreamList.add(byteString.toByteArray().inputStream())
            }
            return setCertificates(inputStreamList)
        }

    private fun setCertificates(certificate: ArrayList<InputStream>): SSLSocketFactory? {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null)
            for ((index, ins) in certificate.withIndex()) {
                // load(null) leaves the key store empty, so only these entries exist, with aliases
                // 0, 1, 2 following list order.
                keyStore.setCertificateEntry(index.toString(), cf.generateCertificate(ins))
                try {
                    ins?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            // Server certificate chains are checked only against the key store built above.
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
            return sslContext.socketFactory
        } catch (e: java.lang.Exception) {
            // Any failure, including a string that is not a readable certificate, is printed and
            // becomes the null returned below.
            e.printStackTrace()
        }
        return null
    }


    private fun setupRetrofit(): Retrofit {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(Interceptor {
            var request = it.request()
            val requestBuilder = request.newBuilder()
            // header() replaces any Content-Type already set, using the current value of
            // contentType.
            requestBuilder.header("Content-Type", contentType)
            request = requestBuilder.build()
            it.proceed(request)
        })
        // Only the GOOGLE_URL client keeps the platform's default trust, while every other host is
        // limited to the certificates above.
        if (!url.equals(GOOGLE_URL)) {
            val sslFactory = inputStream
            if (sslFactory == null) throw NullPointerException("sslSocketFactory == null")
            // If the platform cannot supply the trust manager behind the factory, checkNotNull
            // throws IllegalStateException.
            val trustManager =  Platform.get().trustManager(sslFactory)
            builder.sslSocketFactory(sslFactory, checkNotNull(trustManager) {
                "Unable to extract the trust manager on " + Platform.get() + ", " +
                        "sslSocketFactory is " + sslFactory.javaClass
            })
        }
        val okHttpClient = builder.build()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(okHttpClient)
        retrofitBuilder.baseUrl(url)
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        retrofitBuilder.addConverterFactory(GsonConvertFactory.create(Gson()))
        return retrofitBuilder.build()
    }

    /**
     * All four clients are built together the first time the companion is used, each with its own
     * OkHttpClient. instance and instance3 reach the same host but send different Content-Types.
     */
    companion object {
        var instance: Http = Http()
        var instance2: Http = Http("application/x-www-form-urlencoded", GOOGLE_URL)
        var instance3: Http = Http("multipart/form-data", URL)
        var instance4: Http = Http("application/json", URL_DOWN)
    }

    fun <T : Any> request(disposable: Observable<Response<T>>, onSuccess: Success<T>, onError: Fail<Throwable>){

        val observer = LambdaObserver<T>({
            onSuccess.accept(it)
    }, {
        onError.accept(it)
    }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // The observer is tracked before subscribing, and doFinally removes it without disposing
        // once the stream ends or is disposed.
        disposables!!.add(observer)
        // handleResult unwraps each Response into its data or an error before the schedulers move
        // the work to IO and deliver the callbacks on the main thread.
        disposable
            .compose(ResponseTransformer.handleResult<T>())
            .compose(SchedulerProviderImpl.instance!!.applySchedulers<T>())
            .doFinally { disposables?.delete(observer) }
            .subscribe(observer)
    }
}
