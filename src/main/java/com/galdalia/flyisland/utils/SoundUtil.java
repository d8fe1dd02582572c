/*
 * Plays one-shot sounds, cached by name, and a single looping background track, all from internal
 * files. Both play methods first run checkAudio, which drops all cached state when Gdx.audio is a
 * different object, so sound and music handles from an earlier audio instance are not reused.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * 音效：sound/名称.wav；背景音乐：music/名称.wav，循环播放
 */
public class SoundUtil {
	public enum SoundType {
		lose, skill, star, win
	}

	private static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private static Music music;
	private static String musicName;
	private static Audio audio;

	// a new activity has a new audio; the old one's sounds are gone
	private static void checkAudio() {
		if (audio != Gdx.audio) {
			audio = Gdx.audio;
			sounds.clear();
			music = null;
			musicName = null;
		}
	}

	public static void playSound(SoundType type) {
		playSound(type.name());
	}

	public static void playSound(String name) {
		checkAudio();
		Sound sound = sounds.get(name);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
			sounds.put(name, sound);
		}
		sound.play();
	}

	/**
	 * 正在播放同一首时不重新开始
	 */
	public static void playMusic(String name) {
		checkAudio();
		if (name.equals(musicName)) {
			return;
		}
		// The previous track is disposed before the new one loads, so only one Music object is
		// alive at a time.
		stopMusic();
		music = Gdx.audio.newMusic(Gdx.files.internal("music/" + name + ".wav"));
		music.setLooping(true);
		music.play();
		// Set only after a successful load: if loading throws, musicName stays null from stopMusic
		// and the next call tries again.
		musicName = name;
	}

	public static void stopMusic() {
		if (music != null) {
			music.dispose();
			music = null;
			musicName = null;
		}
	}
}
