/*
 * Plays short effects through a SoundPool of up to 16 streams. Construction loads the eight
 * effects once, keyed by the static ids, and computes one gain. Play and PlayLoop start an effect
 * at that gain and remember its stream so Stop can end it. The gain tracks the device music volume
 * only as of the last SetVolume call.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound2 {

	private static Context mContext;
	private AudioManager aMgr;

	private SoundPool mSoundPool;
	/**
	 * Maps effect id to the sound id that SoundPool.load returned; load returns at once, so an
	 * effect may not be ready the moment it is added.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;
	// The stream that each effect last started, which is what SoundPool.stop takes.
	private HashMap<Integer, Integer> mStreamMap;
	public static int BUTTON_CLICK = 1;
	public static int CELL_CLICK = 2;
	public static int WRONG = 3;
	public static int WIN = 4;
	public static int RIGHT = 5;
	public static int FAIL = 6;
	public static int SLIPALL = 7;
	public static int SLIPUP = 8;
	float currentVolume;
	static int count;

	AudioManager mAudioManager;

	public Sound2() {

		initSounds();
	}

	public void initSounds() {
		mContext = MainActivity.context;
		aMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mStreamMap = new HashMap<Integer, Integer>();
		AddSounds();
		SetVolume();
	}

	public void addSound(Context context, int index, int SoundID) {

		mSoundPoolMap.put(index,
				mSoundPool.load(context, SoundID, 1));
	}

	public void Play(int index) {

		// An id never passed to addSound makes get return null, and intValue then throws.
		mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index).intValue(), currentVolume,
				currentVolume, 1, 0, 1f));
	}

	public void Stop(int index) {
		// Stream 0 is none, so stopping an effect that never played does nothing.
		mSoundPool.stop(mStreamMap.getOrDefault(index, 0));
	}

	public void PlayLoop(int index) {
		// A loop count of 100 repeats the effect 100 more times after the first play.
		mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index).intValue(), currentVolume,
				currentVolume, 1, 100, 1f));
	}

	public void AddSounds() {

		addSound(mContext, BUTTON_CLICK, R.raw.button_click);
		addSound(mContext, CELL_CLICK, R.raw.selectcell);
		addSound(mContext, WRONG, R.raw.wrong);
		addSound(mContext, WIN, R.raw.game_win);
		addSound(mContext, RIGHT, R.raw.right);
		addSound(mContext, FAIL, R.raw.fail);
		addSound(mContext, SLIPALL, R.raw.slipall);
		addSound(mContext, SLIPUP, R.raw.slipup);

	}

	public void Exit() {
	}

	public void SetVolume() {
		float volume = ((T.SOUND * 1.0f) / 5.0f);

		if (volume == 0.2f)
			volume = 0.15f;
		else if (volume == 0.4f)
			volume = 0.25f;
		else if (volume == 0.6f)
			volume = 0.45f;

		// Example: T.SOUND of 5 with the music stream at 10 of 15 gives 1.0 * 10 / 15, about 0.67.
		currentVolume = (aMgr
				.getStreamVolume(AudioManager.STREAM_MUSIC) * volume / aMgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

	}

}
