/*
 * Tests Request against a real loopback HTTP server and Robolectric's WebView shadow. The first
 * test posts through requestPost and captures the raw form body on the server's thread. It waits
 * for the reply to reach the WebView, then checks the body, the load arguments and that the load
 * ran on the main thread. The second test checks that each of the three builders sets its request
 * id, the shared Constant.web_url and its name-value pairs in order.
 */
package com.norlevik.platform.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	@Test
	public void requestPostSendsClientIdAndShowsReply() throws Exception {
		// An array lets the server's lambda store the body while the variable itself stays final.
		final String[] form = new String[1];
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			form[0] = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			byte[] reply = "<p>商城</p>".getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/shop";
			final Thread[] loader = new Thread[1];
			// The subclass records the thread that calls loadDataWithBaseURL, so the main-thread
			// check can compare it.
			WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
				@Override
				public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
					loader[0] = Thread.currentThread();
					super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
				}
			};
			Request.requestPost(webView, url, "客户7");
			ShadowWebView.LoadDataWithBaseURL load = null;
			// The reply arrives on another thread. The loop therefore sleeps 20 ms at a time and
			// drains the main looper until the WebView records a load or 10 seconds pass; on
			// timeout the asserts below fail.
			for (long end = System.currentTimeMillis() + 10000; load == null && System.currentTimeMillis() < end; ) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
				load = shadowOf(webView).getLastLoadDataWithBaseURL();
			}
			// The body arrives URL-encoded and is decoded before it is compared.
			assertEquals("jsons={\"cli_id\":\"客户7\"}", URLDecoder.decode(form[0], "UTF-8"));
			assertEquals(url, load.baseUrl);
			assertEquals("<p>商城</p>", load.data);
			assertEquals("text/html", load.mimeType);
			assertSame(Looper.getMainLooper().getThread(), loader[0]);
		} finally {
			// stop(0) shuts the server down at once, even when an assert failed.
			server.stop(0);
		}
	}

	@Test
	public void buildersGiveIdUrlActAndFields() {
		Request img = Request.requestImg(7, "abc");
		Request status = Request.requestStatus("o1");
		Request params = Request.requestPayParams("o2");
		assertEquals(Request.REQUEST_IMG_STREAM, img.reqID);
		assertEquals(Request.REQUEST_PAY, status.reqID);
		assertEquals(Request.REQUEST_PAY_PARAMS, params.reqID);
		assertEquals(Constant.web_url, img.url);
		assertEquals(Constant.web_url, status.url);
		assertEquals(Constant.web_url, params.url);
		// The string form fixes both the order of the pairs and that act comes first.
		assertEquals("[act=upload_img, user_id=7, photo_stream=abc]", img.nameValuePairs.toString());
		assertEquals("[act=pay, order_id=o1]", status.nameValuePairs.toString());
		assertEquals("[act=pay_info, order_id=o2]", params.nameValuePairs.toString());
	}
}
