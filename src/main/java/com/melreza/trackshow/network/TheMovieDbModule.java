package com.melreza.trackshow.network;

import android.app.Application;

import com.melreza.trackshow.root.App;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class TheMovieDbModule {
    /**
     * Retrofit requires the base URL to end with a slash so relative paths like "3/search/tv"
     * resolve under it. The system property themoviedb.base_url points it at another server.
     */
    private final String BASE_URL = System.getProperty("themoviedb.base_url", "https://api.themoviedb.org/");

    /**
     * One disk cache for the process, as OkHttp's cache must not be opened twice on one folder.
     */
    private static Cache cache;

    public TheMovieDbModule() {
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10485760 bytes of on-disk response cache.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        if (cache == null) {
            cache = new Cache(application.getCacheDir(), cacheSize);
        }
        return cache;
    }

    @Provides
    OkHttpClient provideClient(Cache cache) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Online, cached responses up to 60 seconds old may be reused; offline, only the cache is
        // used, accepting responses up to 604800 seconds (7 days) stale.
        Interceptor rewriteCacheControlInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (App.getInstance().isNetworkAvailable()) {
                    request = request.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 60)
                            .build();
                } else {
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
                            .build();
                }
                return chain.proceed(request);
            }
        };

        // Logging is added before the cache rewrite, so it logs the request before the
        // Cache-Control header is set.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(logging)
                .addInterceptor(rewriteCacheControlInterceptor)
                .build();
    }

    @Provides
    Retrofit provideRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    TheMovieDbService provideTheMovieDbService() {
        // Builds the whole chain directly rather than through the injected providers, so each call
        // creates a new client over the one cache; App.getInstance() must already be set by
        // App.onCreate.
        return provideRetrofit(BASE_URL, provideClient(provideOkHttpCache(App.getInstance()))).create(TheMovieDbService.class);
    }
}
