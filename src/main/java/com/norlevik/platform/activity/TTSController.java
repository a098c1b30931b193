/*
 * Holds one process-wide speech controller. getInstance creates it lazily, startSpeaking builds a
 * new TextToSpeech engine, and onInit switches that engine to Chinese once it reports ready.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报，整个应用共用一个
 */
public class TTSController implements TextToSpeech.OnInitListener {
	private static TTSController ttsManager;
	private final Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		mContext = context;
	}

	public static synchronized TTSController getInstance(Context context) {
		if (ttsManager == null) {
			// The application context outlives any activity, so the static instance never holds on
			// to the caller's activity.
			ttsManager = new TTSController(context.getApplicationContext());
		}
		return ttsManager;
	}

	/**
	 * 启动语音引擎（中文），以便播报导航提示
	 */
	public void startSpeaking() {
		// A repeated call shuts down the earlier engine before replacing it, so only one engine
		// stays open.
		if (mTts != null) {
			mTts.shutdown();
		}
		mTts = new TextToSpeech(mContext, this);
	}

	@Override
	public void onInit(int status) {
		// Any other status leaves the engine's language as it was.
		if (status == TextToSpeech.SUCCESS) {
			mTts.setLanguage(Locale.CHINESE);
		}
	}
}
