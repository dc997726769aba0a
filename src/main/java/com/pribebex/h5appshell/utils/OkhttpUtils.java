/*
 * Sends a form-encoded POST through one shared OkHttpClient without blocking the caller. Results
 * come back on OkHttp's callback thread, and obtainMessage plus sendToTarget move them onto the
 * given Handler's thread, with the text in Message.obj.
 */
package com.pribebex.h5appshell.utils;

import android.os.Handler;

import com.pribebex.h5appshell.entity.Constant;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs whose answer reaches the handler: the body text as HTTP_POST_SUCESS, a failure as
 * HTTP_POST__FAIL.
 */
public class OkhttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void POST(final Handler handler, String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Each map entry becomes one form field. An empty map posts an empty form.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(Constant.HTTP_POST__FAIL, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status is, so an error answer still arrives
                // as a success message. The handler must judge the text itself.
                handler.obtainMessage(Constant.HTTP_POST_SUCESS, response.body().string()).sendToTarget();
            }
        });
    }
}
