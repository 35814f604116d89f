package com.solriria.admin.network;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 网络请求任务
 * <p>
 * Runs one RequestParams as GET or POST. The answer text goes to params.result through
 * ConnectDataTask; a failed connection or an HTTP status other than 200 gives the local result
 * {"code":-100,"msg":"..."}, so the listener is still called with isSuccess false.
 */
public class HcNetWorkTask extends ConnectDataTask {

	public HcNetWorkTask(RequestParams params) {
		super(params);
	}

	public void doGet() {
		execute(GET);
	}

	public void doPost() {
		execute(POST);
	}

	/**
	 * 取消请求：不再回调
	 */
	public void discount() {
		cancel(true);
		hc.disconnect();
	}

	@Override
	protected Object doInBackground(Object... objects) {
		try {
			return hc.connect((String) objects[0], params.getUrl(), params.getHeaders(), params.getBody());
		} catch (IOException e) {
			e.printStackTrace();
			try {
				JSONObject res = new JSONObject();
				res.put("code", -100);
				res.put("msg", "网络请求失败：" + e.getMessage());
				return res.toString();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			hc.disconnect();
		}
		return null;
	}
}
