/*
 * Builds Retrofit instances for three base URLs. Each one tries ResponseConverterFactory before
 * Gson, wraps calls for RxJava and reads JSON null strings as empty strings. createRetrofit and
 * createSignalRetrofit share one lazily created OkHttpClient and store their result in the static
 * retrofit field, so that field holds whichever was built last. createLoggingRetrofit builds its
 * own client with a body-level logging interceptor and returns a local instance. Every call builds
 * a new Retrofit; only the shared client is reused.
 */
package com.welvivio.kaoyan.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.welvivio.kaoyan.config.AppConstants;

/**
 * Retrofit客户端
 */

public class RetrofitClient {

    private static Retrofit retrofit;
    /**
     * The field is volatile so the double-checked lock in createOkHttpClient never publishes a
     * half-built client to another thread.
     */
    private static volatile OkHttpClient okHttpClient;
    private static RetrofitClient instance;
    private RetrofitClient() {
    }
    /**
     * This is applied with TimeUnit.MINUTES, so reads may wait up to 30 minutes, while connects
     * use TimeUnit.SECONDS and give up after 30 seconds.
     */
    private static final int READ_TIMEOUT_MINUTES = 30;//读取超时时间
    private static final int CONNECT_TIMEOUT_SECONDS = 30;//链接超时时间

    /**
     * The unsynchronized check avoids locking once the client exists. The second check inside the
     * lock stops two threads that both saw null from building two clients.
     */
    private static OkHttpClient createOkHttpClient() {
        if (null == okHttpClient) {
            synchronized (RetrofitClient.class) {
                if (null == okHttpClient) {
                    okHttpClient = new OkHttpClient.Builder()
                            .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                    return okHttpClient;
                }
            }
        }
        return okHttpClient;
    }


    /**
     * 生成Retrofit
     *
     * @return Retrofit
     */
    public static Retrofit createRetrofit() {
        // Each call creates a fresh Gson, and the registered factory makes every String value read
        // through StringNullAdapter.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringNullAdapterFactory()).create();
        retrofit = new Retrofit.Builder()
                .client(createOkHttpClient())//okhttp
                .baseUrl(AppConstants.serverUrl("https://api.example/kaoyan/api/"))//根地址
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))//支持gson
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//支持RxJava
                .build();
        return retrofit;
    }

    /**
     * The API Retrofit, as createRetrofit builds it.
     */
    public static Retrofit getRetrofit() {
        // This delegates rather than caches, so each call returns a new Retrofit over the shared
        // client and overwrites the static field.
        return createRetrofit();
    }
    /**
     * 生成Retrofit
     *
     * @return Retrofit
     */
    public static Retrofit createLoggingRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // A separate client keeps the logging interceptor off the shared client used by the other
        // builders.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringNullAdapterFactory()).create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)//okhttp
                .baseUrl(AppConstants.serverUrl(AppConstants.INVOICE_SHOP_ALLOW_URL))//根地址
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))//支持gson
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//支持RxJava
                .build();
        return retrofit;
    }
    /**
     * 生成Retrofit
     *
     * @return Retrofit
     */
    public static Retrofit createSignalRetrofit() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringNullAdapterFactory()).create();
        // The setup matches createRetrofit except for the base URL, and both methods assign the
        // static field.
        retrofit = new Retrofit.Builder()
                .client(createOkHttpClient())//okhttp
                .baseUrl(AppConstants.serverUrl("https://signal.example/"))//根地址
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))//支持gson
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//支持RxJava
                .build();
        return retrofit;
    }

    /**
     * 处理返回数据为  null  的时候的适配器
     */
    private static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // A JSON null becomes "" so parsed String fields are never null; for example,
            // {"name":null} gives name the value "".
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text, but throws for objects,
            // arrays and booleans.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing keeps null as JSON null, so reading and writing are not symmetric.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    /**
     * 处理返回数据为  null  的时候的适配器
     */
    private static class StringNullAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so non-String types
            // fall through to Gson's other adapters.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }




}
