/*
 * Builds form-encoded POST requests for the web backend and performs one WebView page load. The
 * factory methods each pack an "act" value plus their arguments into a name-value list and tag it
 * with a request ID and Constant.web_url. requestPost instead sends the client id as JSON on a
 * worker thread and hands the response HTML to a WebView on the main thread through the shared
 * handler.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {
	public static final int REQUEST_IMG_STREAM = 1;
	public static final int REQUEST_PAY = 2;
	public static final int REQUEST_PAY_PARAMS = 3;
	public static final int REQUEST_test= 5555;
	public int reqID = -1;
	public String url = "";
	public List<NameValuePair> nameValuePairs;

	public JSONObject jObject;
	/**
	 * Bound to the main looper when the class loads, so posted runnables run on the UI thread,
	 * where the WebView must be touched.
	 */
	static Handler handle = new Handler(Looper.getMainLooper());

	final static String ACT_UPLOAD_IMG = "upload_img";
	final static String ACT_PAY = "pay";
	final static String ACT_PAY_PARAMS = "pay_info";

	public Request(int reqID, String url, List<NameValuePair> nameValuePairs) {
		this.reqID = reqID;
		this.url = url;
		this.nameValuePairs = nameValuePairs;
	}

	/**
	 * userId is sent as its decimal string, e.g. 42 becomes "42"; the stream is sent unchanged in
	 * the photo_stream field.
	 */
	public static Request requestImg(int userId, String stream) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		nameValuePair.add(new BasicNameValuePair("user_id", Integer
				.toString(userId)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", stream));

		return new Request(REQUEST_IMG_STREAM, Constant.web_url, nameValuePair);
	}

	public static Request requestStatus(String orderId) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", orderId));
		return new Request(REQUEST_PAY, Constant.web_url, nameValuePair);
	 }

	public static Request requestPayParams(String orderId) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", orderId));
		return new Request(REQUEST_PAY_PARAMS, Constant.web_url, nameValuePair);
	}
	public static void requestPost(final WebView webView, final String url,
			String cli_id) {
		JSONObject json = new JSONObject();
		try {
			json.put("cli_id", cli_id);
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The whole JSON object travels as one form field: a cli_id of "abc" is sent as
			// jsons={"cli_id":"abc"}, URL-encoded as UTF-8.
			nameValuePairs.add(new BasicNameValuePair("jsons", json.toString()));
			// The HTTP call runs on a new thread because Android forbids network access on the
			// main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String data = null;
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(url);
					try {
						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs, HTTP.UTF_8));
						HttpResponse response = httpclient.execute(httppost);
						data = EntityUtils.toString(response.getEntity(),
								HTTP.UTF_8);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The finally block posts in every case, so after a failed request page is
						// null and the WebView still receives a load call.
						final String page = data;
						handle.post(new Runnable() {
							@Override
							public void run() {
								// Using the request url as the base lets relative links in the
								// returned HTML resolve against the server.
								webView.loadDataWithBaseURL(url, page, "text/html",
										"UTF-8", null);
							}
						});
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
