package com.mitara.ztq.android.inject.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.inject.scope.perApplication;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.GsonAdapter.NullArrayTypeAdapterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.DownloadService;

import java.io.IOException;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the app's API. The base URL (ending in "/") is given by ZTApp; each request
 * carries the signed-in user's key as the headers accessId and accessToken.
 */
@Module
public class NetworkModule {
    private final Retrofit mRetrofit;

    public NetworkModule(String baseUrl) {
        // The system property ztq.suggest.baseUrl, when set, points Taobao's search suggestions
        // (an absolute URL in ApiService) at another server; the start and the tests set it.
        final HttpUrl suggestServer = HttpUrl.parse(System.getProperty("ztq.suggest.baseUrl", ""));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read per request, so signing in or out takes effect at once.
                        UserKey key = ClientHelper.getUserKey();
                        Request request = chain.request();
                        if (suggestServer != null && request.url().host().equals("suggest.taobao.com")) {
                            request = request.newBuilder().url(request.url().newBuilder().scheme(suggestServer.scheme())
                                    .host(suggestServer.host()).port(suggestServer.port()).build()).build();
                        }
                        if (key != null) {
                            request = request.newBuilder()
                                    .header("accessId", String.valueOf(key.getAccessId()))
                                    .header("accessToken", String.valueOf(key.getAccessToken()))
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Lets a JSON null where an array is declared read as an empty array.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullArrayTypeAdapterFactory())
                .create();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @perApplication
    @Provides
    ApiService providesApiService() {
        return mRetrofit.create(ApiService.class);
    }

    @perApplication
    @Provides
    DownloadService providesDownloadService() {
        return mRetrofit.create(DownloadService.class);
    }
}
