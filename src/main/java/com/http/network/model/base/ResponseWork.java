/*
 * Base response that keeps the HTTP status and a list of positional values, and maps a JSON text
 * body onto the response model held in RequestParams. onResultData wraps a top-level JSON array in
 * an object under the key list. It then has the shared object mapper build a new instance of
 * model.resp's runtime class, writing the result to model.resp rather than to this instance's
 * fields.
 */
package com.http.network.model.base;

import android.text.TextUtils;

import com.http.network.RequestParams;
import com.http.network.task.ObjectMapperFactory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseWork extends ClientModel {

    private int httpCode;

    private List<Object> positionParams;

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setPositionParams(List<Object> positionParams) {
        this.positionParams = positionParams;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPositionParams(int position) {

        // A null list or an index outside 0..size-1 yields null instead of throwing; the cast is
        // unchecked, so a wrong T fails only where the caller uses the value.
        if(positionParams != null && position >= 0 && position < positionParams.size()) {
            return (T)positionParams.get(position);
        }
        return null;
    }

    public void onResultData(RequestParams model, Object respData) {
        // json 转为 java 对象
        if (model.resp != null && respData instanceof String) {

            String jsonStr = (String) respData;

            if (!TextUtils.isEmpty(jsonStr)) {
                // 顶层为数组时包装成 {"list": [...]}
                if (jsonStr.startsWith("[") && jsonStr.endsWith("]")) {
                    try {
                        JSONObject temp = new JSONObject();
                        temp.put("list", new JSONArray(jsonStr));
                        jsonStr = temp.toString();
                    } catch (Exception e) {
                        e.printStackTrace(System.err);
                        // If the array cannot be parsed, model.resp is left as it was.
                        return;
                    }
                }
                try {
                    model.resp = ObjectMapperFactory.getObjectMapper().json2Model(jsonStr, model.resp.getClass());
                } catch (Exception e) {
                    // On a mapping failure model.resp also keeps its earlier object.
                    e.printStackTrace(System.err);
                }
            }
        }
    }

    public String getMessage() {
        return null;
    }

    /**
     * Base defaults: no message and never successful.
     */
    public boolean isSuccess() {
        return false;
    }
}
