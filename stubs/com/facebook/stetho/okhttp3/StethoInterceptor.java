// Stand-in for Facebook Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3),
// which the Maven registry here does not serve. Stetho reports traffic to an attached Chrome
// inspector; with no inspector, as here, the request simply goes on down the chain.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Nothing is reported here, even with an inspector attached.
        return chain.proceed(chain.request());
    }
}
