/*
 * Checks GsonResponseBodyConverter on LoginInfo bodies: status 200 or 0 keeps the whole object
 * including data, while another status such as 422 keeps only status and msg and drops data even
 * when the JSON carries it.
 */
package com.melrofen.persimmon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.net.api.GsonResponseBodyConverter;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class GsonResponseBodyConverterTest {
    private final Gson gson = new Gson();
    /**
     * Built directly from Gson's own adapter for LoginInfo, so the test needs no Retrofit
     * instance.
     */
    private final GsonResponseBodyConverter<LoginInfo> converter =
            new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(LoginInfo.class)));

    private LoginInfo convert(String json) throws Exception {
        // Wraps the JSON text in an OkHttp body of type application/json, as a server response
        // would arrive.
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void statusOkOrZeroKeepsTheWholeBody() throws Exception {
        for (int status : new int[]{200, 0}) {
            LoginInfo info = convert("{\"status\":" + status + ",\"msg\":\"ok\",\"data\":{\"token\":\"abc\",\"type\":\"1\"}}");
            assertEquals(status, info.getStatus());
            assertNotNull(info.getData());
            assertEquals("abc", info.getData().getToken());
            assertEquals("1", info.getData().getType());
        }
    }

    @Test
    public void otherStatusKeepsOnlyStatusAndMessage() throws Exception {
        LoginInfo info = convert("{\"status\":422,\"msg\":\"验证码错误\",\"data\":{\"token\":\"abc\"}}");
        assertEquals(422, info.getStatus());
        assertEquals("验证码错误", info.getMsg());
        assertNull(info.getData());
    }
}
