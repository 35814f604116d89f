package com.solriria.admin.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solriria.admin.network.ConnectDataTask.OnResultDataListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 请求参数与结果
 * <p>
 * One legacy request: its full url, request headers and POST body, and after the answer the raw
 * text (result) with its JSON fields readable through get. The answer is
 * {"code":100,"msg":"...","data":...}; code 100 means success and -1 an expired login.
 */
public class RequestParams {

	public long start;

	public long end;

	public int eventCode;

	/** 结果返回后是否关闭进度条 */
	public boolean isAutoProgress = true;

	public ParamsFileType paramsFileType = ParamsFileType.None;

	public OnResultDataListener onResultDataListener;

	/** 返回的原始文本 */
	public String result;

	private String url;

	private Map<String, Object> headers;

	private byte[] body;

	private int status;

	private JSONObject json;

	private Bitmap downImage;

	private String downPath;

	private List<Object> positionParams;

	private HcNetWorkTask hcNetWorkTask;

	public RequestParams() {
	}

	public RequestParams(String url, Map<String, Object> headers, byte[] body) {
		this.url = url;
		this.headers = headers;
		this.body = body;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, Object> getHeaders() {
		return headers;
	}

	public byte[] getBody() {
		return body;
	}

	public int getEventCode() {
		return eventCode;
	}

	public void setOnResultDataListener(OnResultDataListener onResultDataListener) {
		this.onResultDataListener = onResultDataListener;
	}

	public void setHcNetWorkTask(HcNetWorkTask hcNetWorkTask) {
		this.hcNetWorkTask = hcNetWorkTask;
	}

	public HcNetWorkTask getHcNetWorkTask() {
		return hcNetWorkTask;
	}

	/** HTTP 状态码 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setDownImage(Bitmap downImage) {
		this.downImage = downImage;
	}

	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}

	/**
	 * Keeps the raw text and parses it as a JSON object; text that is no JSON object leaves every
	 * field empty, so isSuccess is false.
	 */
	public void setResult(String result) {
		this.result = result;
		json = null;
		if (result != null) {
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A field of the answer: JSONObject, JSONArray, String, Integer, Long, Double or Boolean as the
	 * JSON holds it; null when absent or JSON null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		if (json == null) {
			return null;
		}
		Object value = json.opt(key);
		if (value == JSONObject.NULL) {
			return null;
		}
		return (T) value;
	}

	public boolean isSuccess() {
		return json != null && json.optInt("code") == 100;
	}

	/**
	 * The answer's msg. A local result (OssService, a failed connection) may carry its message as
	 * a String in data instead.
	 */
	public String getMsg() {
		String msg = get("msg");
		if (TextUtils.isEmpty(msg) && get("data") instanceof String) {
			msg = get("data");
		}
		return msg;
	}

	/**
	 * 附带参数，结果返回后按位置取回
	 */
	public void setParamsList(Object... params) {
		positionParams = Arrays.asList(params);
	}

	@SuppressWarnings("unchecked")
	public <T> T getPositionParams(int position) {
		if (positionParams != null && position >= 0 && position < positionParams.size()) {
			return (T) positionParams.get(position);
		}
		return null;
	}
}
