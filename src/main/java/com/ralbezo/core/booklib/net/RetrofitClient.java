/*
 * Provides one process-wide client that, on each getApi call, picks a base URL from the
 * application, builds a fresh OkHttp client with a header interceptor and a logging interceptor,
 * chooses a Gson converter by locale and creates the Retrofit APIService. The Context and
 * isdynamicapi flag are captured only when the singleton is first created; later arguments to
 * getInstance are not used, so every caller shares that first flag.
 */
package com.ralbezo.core.booklib.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile RetrofitClient instance;
    private APIService apiService;
    private String address;
    private Context context;
    private boolean isdynamicapi;
    private CustumApplication application = null;

    private RetrofitClient(Context ctx,Boolean isdynamicapi) {

        context = ctx;
        this.isdynamicapi = isdynamicapi;
        // Casting the application context requires the app's Application class to be a
        // CustumApplication; otherwise construction throws ClassCastException.
        application = (CustumApplication) ctx.getApplicationContext();
    }

    public static RetrofitClient getInstance(Context ctx , Boolean isdynamicapi) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(ctx,isdynamicapi);
                }
            }
        }
        return instance;
    }

    private Interceptor getHeaderInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any token header already on the request rather than adding a
                // second one.
                Request build = request.newBuilder()
                        .header("token", "")
                        .build();
                return chain.proceed(build);
            }
        };
        return interceptor;
    }



    private Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Requests and answers (user data, money) go to the log only in a debuggable build.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public APIService getApi(){
        //修改base_url 参数
        if(!isdynamicapi && StringUtility.isNotNull(application.GetCdnUrl(context)))
        {
            address = application.GetCdnUrl(context);
        }
        else {
            address = application.GetBaseUrl(context,isdynamicapi);
        }
        // Interceptors run in the order added, so the logger sees each request after the token
        // header is set.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .build();

        Converter.Factory converterFactory = GsonConverterFactory.create();
        // Non-Chinese locales get CustomGsonConverterFactory instead of the plain Gson converter.
        if (LeDuUtility.isChinese(context) == false)
        {
            converterFactory = CustomGsonConverterFactory.create(context);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(address)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();



        apiService = retrofit.create(APIService.class);
        return apiService;
    }
}
