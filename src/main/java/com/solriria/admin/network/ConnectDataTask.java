/*
 * Base AsyncTask for network calls. Subclasses do the work in doInBackground, while this class
 * times the request and, back on the UI thread, stores the HTTP status and result in the shared
 * RequestParams before calling its listener.
 */
package com.solriria.admin.network;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 连接网络任务（异步加载网络数据）
 */
public abstract class ConnectDataTask extends AsyncTask<Object, Void, Object> {

	public static final String POST = "POST";

	public static final String GET = "GET";

	protected HttpConnectWork hc = new HttpConnectWork();

	protected RequestParams params;

	public ConnectDataTask(RequestParams params) {
		hc.disconnect();
		this.params = params;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		params.start = System.currentTimeMillis();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		params.end = System.currentTimeMillis();

		if (params.onResultDataListener != null) {
			try {
				params.setStatus(hc.getCode());
				// The result is cast according to paramsFileType: Image to a Bitmap, File to a
				// String path, and Upload or None to a String body. A wrong type or an exception
				// from the listener is printed and swallowed.
				if (params.paramsFileType == ParamsFileType.Image) {
					params.setDownImage((Bitmap) result);
				} else if (params.paramsFileType == ParamsFileType.File) {
					params.setDownPath((String) result);
				} else {
					params.setResult((String) result);
				}
				params.onResultDataListener.onResult(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected abstract Object doInBackground(Object... params);

	public interface OnResultDataListener {

		void onResult(RequestParams params) throws Exception;
	}
}
