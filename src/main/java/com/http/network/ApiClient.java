package com.http.network;

import android.os.Handler;
import android.os.Looper;

import com.http.network.listener.OnResultDataListener;
import com.http.network.model.DownFileReq;
import com.http.network.model.DownFileResp;
import com.http.network.model.base.BaseReq;
import com.http.network.model.base.BaseResp;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.UserApi;
import com.http.network.task.ObjectMapperFactory;
import com.solriria.admin.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP client of the server methods named "module.method". The base url is the system property
 * solriria.host followed by "/interface?method=", or BuildConfig.HOST_NAME when the property is
 * not set. GET sends the common parameters and the request's non-null fields as query parameters
 * (a list or object value as JSON text); POST sends the common parameters in the query and the
 * request as a JSON body. The common parameters are the non-null fields of the UserApi that
 * getApiConfig holds; a request field of the same name wins.
 * <p>
 * Each call runs on its own thread. The JSON answer is parsed by ResponseWork.onResultData into a
 * new object of the response's class, which gets the call's trailing params as position params
 * and goes to the listener on the main thread together with the request object. No connection or
 * an HTTP status other than 200 still calls back, with code 0 and the failure as message.
 */
public class ApiClient {

    private static final ApiConfig API_CONFIG = new ApiConfig(new UserApi());

    public static ApiConfig getApiConfig() {
        return API_CONFIG;
    }

    protected void requestGet(String method, BaseReq req, BaseResp resp, OnResultDataListener dataListener, Object... params) {
        Map<String, String> query = new LinkedHashMap<>();
        putParams(query, API_CONFIG.getParamObj());
        putParams(query, req);
        send("GET", getUrl(method, query), null, new RequestParams(req, resp), dataListener, params);
    }

    protected void requestPost(String method, BaseReq req, BaseResp resp, OnResultDataListener dataListener, Object... params) {
        Map<String, String> query = new LinkedHashMap<>();
        putParams(query, API_CONFIG.getParamObj());
        byte[] body = ObjectMapperFactory.getObjectMapper().model2JsonStr(req).getBytes(StandardCharsets.UTF_8);
        send("POST", getUrl(method, query), body, new RequestParams(req, resp), dataListener, params);
    }

    /**
     * Fetches the request's full url as it is, without common parameters. DownFileResp receives
     * the open stream on the request thread and saves or decodes it there.
     */
    protected void requestDownFile(DownFileReq req, DownFileResp resp, OnResultDataListener dataListener) {
        send("GET", req.getDownloadUrl(), null, new RequestParams(req, resp), dataListener);
    }

    private static String getUrl(String method, Map<String, String> query) {
        String host = System.getProperty("solriria.host");
        StringBuilder url = new StringBuilder(host != null ? host + "/interface?method=" : BuildConfig.HOST_NAME);
        url.append(method);
        try {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace(System.err);
        }
        return url.toString();
    }

    /**
     * Adds the model's non-null properties, as its JSON gives them: nested objects and lists as
     * JSON text, other values as their plain text.
     */
    private static void putParams(Map<String, String> query, Object model) {
        try {
            JSONObject json = new JSONObject(ObjectMapperFactory.getObjectMapper().model2JsonStr(model));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value != JSONObject.NULL) {
                    query.put(key, value.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace(System.err);
        }
    }

    private void send(final String verb, final String url, final byte[] body, final RequestParams model, final OnResultDataListener dataListener, final Object... params) {
        new Thread(() -> {
            int httpCode = 0;
            String failure = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(30 * 1000);
                conn.setRequestMethod(verb);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream os = conn.getOutputStream();
                    os.write(body);
                    os.close();
                }
                httpCode = conn.getResponseCode();
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    if (model.resp instanceof DownFileResp) {
                        model.resp.onResultData(model, conn.getInputStream());
                    } else {
                        model.resp.onResultData(model, readText(conn.getInputStream()));
                    }
                } else {
                    failure = "HTTP " + httpCode;
                }
            } catch (IOException e) {
                e.printStackTrace(System.err);
                failure = e.toString();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final ResponseWork resp = model.resp;
            resp.setHttpCode(httpCode);
            resp.setPositionParams(Arrays.asList(params));
            if (failure != null) {
                ((BaseResp) resp).setMsg(failure);
            }
            if (dataListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        dataListener.onResult(model.req, resp);
                    } catch (Exception e) {
                        e.printStackTrace(System.err);
                    }
                });
            }
        }, "ApiClient").start();
    }

    private static String readText(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        is.close();
        return out.toString("UTF-8");
    }

    /**
     * Holds the object whose fields go on every call as common parameters (a UserApi).
     */
    public static class ApiConfig {

        private final Object paramObj;

        ApiConfig(Object paramObj) {
            this.paramObj = paramObj;
        }

        public Object getParamObj() {
            return paramObj;
        }
    }
}
