/*
 * Builds and caches one Retrofit ApiService per base URL and header kind. get takes the base URL
 * from ApiConstants.getHost and looks it up in the shared map. On a miss it builds an OkHttp
 * client whose interceptor adds a header to each request: the wallet head as "Authorization" for
 * wallet services, or the current user's auth as "auth" otherwise. The synchronized get is the
 * only code that touches the map.
 */
package com.cyvimex.api;

import com.cyvimex.app.AppApplication;
import com.cyvimex.greendao.Entity.UserItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 每个服务（hostType）一个 Retrofit；请求带上登录用户的 auth 头，钱包的请求带上钱包 token 头
 */
public class Api {
    private static final Map<String, ApiService> sServices = new HashMap<>();

    public static ApiService getDefault(int hostType) {
        return get(hostType, false);
    }

    public static ApiService getWallDefault(int hostType) {
        return get(hostType, true);
    }

    private static String userAuth() {
        UserItem user = AppApplication.getUserItem();
        return user == null ? null : user.getAuth();
    }

    private static synchronized ApiService get(int hostType, boolean wallet) {
        String baseUrl = ApiConstants.getHost(hostType);
        String key = baseUrl + wallet;
        ApiService service = sServices.get(key);
        if (service == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);
            client.addInterceptor(chain -> {
                Request request = chain.request();
                // The header is read on every request, not when the service is built, so login,
                // logout and wallet-token expiry reach services already in the cache; when the
                // value is null the request goes out without that header.
                String head = wallet ? AppApplication.getWalletHead() : userAuth();
                if (head != null) {
                    request = request.newBuilder().header(wallet ? "Authorization" : "auth", head).build();
                }
                return chain.proceed(request);
            });
            // Converters are tried in the order they are added, so String and primitive bodies go
            // through the scalars converter and all other types fall through to Gson.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sServices.put(key, service);
        }
        return service;
    }
}
