/*
 * Parses every Retrofit response by passing its whole JSON text through ZHConverter's traditional
 * conversion and then through Gson. Request bodies go to the stock Gson factory instead.
 */
package com.ralbezo.core.booklib.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbezo.core.booklib.utility.language.ZHConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter for readers outside the simplified-Chinese locale: the answer's text is turned
 * into traditional characters before it is parsed.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Context context;
    private final Gson gson = new Gson();
    private final GsonConverterFactory plain = GsonConverterFactory.create();

    private CustomGsonConverterFactory(Context context) {
        // Holding the application context keeps this long-lived factory from pinning an Activity
        // that is passed in.
        this.context = context.getApplicationContext();
    }

    public static CustomGsonConverterFactory create(Context context) {
        return new CustomGsonConverterFactory(context);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This converter is returned for every response type, because neither type nor annotations
        // are checked first.
        return body -> {
            try {
                // The whole body is read into memory as one String, so keys and values alike are
                // converted. type keeps its generics, such as BaseObjectBean<SplashInfo>, so Gson
                // can build the nested beans.
                return gson.fromJson(ZHConverter.convert(context, body.string(), ZHConverter.TRADITIONAL), TypeToken.get(type).getType());
            } finally {
                // The body is closed even when conversion or parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return plain.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
