/*
 * Plays the looping theme music through one MediaPlayer; calls that throw are ignored. SetVolume
 * sets the gain to T.SOUND / 5, except that 1, 2 and 3 are lowered to 0.15, 0.25 and 0.45.
 */
package com.zenlarix.memorygamehalloweenmatch;

import android.media.MediaPlayer;

public class Sound1 {

	MediaPlayer media;

	public Sound1() {
		

			
		  media=MediaPlayer.create(MainActivity.context, R.raw.theme);
		
		  media.setLooping(true);
		SetVolume();
	}

	public void Play() {
		try {
			media.start();
		} catch (Exception e) {
			
		}
	}

	public void Pause() {
		try {
			media.pause();
		} catch (Exception e) {
			
		}
	}

	public void Stop() {
		try {
			media.stop();
		} catch (Exception e) {

		}
	}

	public void SetVolume() {
		float volume = ((T.SOUND * 1.0f) / 5.0f);

		if (volume == 0.2f)
			volume = 0.15f;
		else if (volume == 0.4f)
			volume = 0.25f;
		else if (volume == 0.6f)
			volume = 0.45f;

		media.setVolume(volume, volume);

	}

}
