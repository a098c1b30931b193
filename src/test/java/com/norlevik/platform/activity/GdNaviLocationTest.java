/*
 * Runs GdNaviLocation end to end under Robolectric, with Launch.start supplying the location fix
 * and the geocoded place. The first test follows a found address until the navigation page opens.
 * The second checks that each failure shows its own toast and finishes the activity without
 * starting another one.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNaviView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launch.PlaceGeocoder.class)
public class GdNaviLocationTest {

	@Test
	public void foundAddressOpensNavigationPage() {
		// The arguments are the place name, the city, the device fix as "lat,lon" and the place
		// the geocoder returns.
		GdNaviLocation activity = Launch.start("天安门", "北京", "39.98,116.31", "39.9087,116.3975");

		// GeocodeSearch puts the city first, then a space, then the name.
		assertEquals("北京 天安门", Launch.PlaceGeocoder.asked);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Robolectric does not call onInit on its own, so the test fires it to check that
		// TTSController then sets Chinese.
		ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.CHINESE, voice.getCurrentLanguage());

		// The page is built from the captured intent, just as the system would start it.
		SimpleViewActivity page = Robolectric.buildActivity(SimpleViewActivity.class, next).setup().get();
		ViewGroup content = page.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof AMapNaviView);
	}

	@Test
	public void errorsToastAndFinish() {
		// With no fix the network provider is off and location fails. With no place the geocoder
		// returns no addresses. AMapNavi.hasPoint treats a place at 0,0 as having no end point, so
		// planning fails with code 6.
		assertFails(null, "39.9087,116.3975", "定位出现异常,无法导航");
		assertFails("39.98,116.31", null, "抱歉，此地址无法导航");
		assertFails("39.98,116.31", "0,0", "规划失败,错误码6");
		// PlaceGeocoder clears the error after one lookup, so later tests are unaffected.
		Launch.PlaceGeocoder.error = "grpc failed";
		assertFails("39.98,116.31", "39.9087,116.3975", "抱歉，服务返回信息失败");
	}

	private static void assertFails(String fix, String place, String toast) {
		GdNaviLocation activity = Launch.start("天安门", "北京", fix, place);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
