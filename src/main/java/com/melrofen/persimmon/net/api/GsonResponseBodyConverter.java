/*
 * A Retrofit response converter that reads each body as text and checks its status through
 * AllBean. It then parses the text into the call's target type with the supplied Gson adapter. The
 * charset comes from the response content type, and UTF-8 is used when the response has none.
 */
package com.melrofen.persimmon.net.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.melrofen.persimmon.bean.AllBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapte;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapte) {
        this.gson = gson;
        this.adapte = adapte;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String result = value.string();
        AllBean allBean = gson.fromJson(result,AllBean.class);
        int error = allBean.getStatus();
        // Only statuses 200 and 0 pass the body through unchanged. For any other status, such as
        // 500, the text is rebuilt from AllBean alone, so fields of T that AllBean lacks are
        // missing when the adapter reads it and are not filled.
        if ((error != 200) && (error != 0)) {
            value.close();
            //错误状态时只保留AllBean中的字段
            result = gson.toJson(allBean);
        }
        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(result.getBytes(charset));
        InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
        try {
            return adapte.read(jsonReader);
        } finally {
            value.close();

        }
    }
}
