package com.rallarex.basemanager.HttpUtils.OkHttp;

import android.content.Context;

import com.google.common.base.Optional;
import com.rallarex.basemanager.Utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okio.Buffer;

/**
 * OkHttp counterpart of HMACJsonObjectRequest: signs every request with Utils.getHmacHeaders
 * (method, path, body and the current date) and adds the SDK's User-Agent. Each attempt gets a
 * fresh date and signature.
 */
public class HMACInterceptor implements Interceptor {
    private final Context mContext;
    private final String mAppToken;
    private final String mSecret;

    public HMACInterceptor(Context context, String appToken, String secret) {
        mContext = context;
        mAppToken = appToken;
        mSecret = secret;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // As in HMACJsonObjectRequest, a request without a body signs the empty string.
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        // The decoded path is signed, like Uri.getPath() in the Volley flavour; no custom headers.
        Optional<HashMap<String, String>> headers = Utils.getHmacHeaders(
                request.url().uri().getPath(),
                request.method(),
                mAppToken,
                mSecret,
                Utils.getCurrentDate(),
                Optional.<Map<String, String>>absent(),
                Optional.of(body));
        Request.Builder signed = request.newBuilder();
        for (Map.Entry<String, String> header : headers.get().entrySet()) {
            signed.header(header.getKey(), header.getValue());
        }
        signed.header("User-Agent", Utils.generateUserAgent(mContext));
        return chain.proceed(signed.build());
    }
}
