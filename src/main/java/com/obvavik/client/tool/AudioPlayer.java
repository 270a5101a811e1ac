/*
 * Wraps one MediaPlayer that starts preparing its source asynchronously on construction. The
 * prepared callback fills the total time and enables the play button. play and pause start and
 * stop a main-thread task that refreshes the seek bar and played time every 500 ms. Completion
 * stops that task, shows the end position and tells the listener. Call release when done.
 */
package com.obvavik.client.tool;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays one recording, keeping a seek bar and the "mm:ss" played and total times in step. The play
 * button is enabled once the recording is ready.
 */
public class AudioPlayer {

	public interface PlaybackListener {
		void onPlaybackFinished();
	}

	public final MediaPlayer mediaPlayer = new MediaPlayer();

	private final SeekBar seekBar;
	private final TextView currentTimeView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private PlaybackListener listener;

	/**
	 * Reposts itself every 500 ms until pause, release or completion removes it.
	 */
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			showPosition(mediaPlayer.getCurrentPosition());
			handler.postDelayed(this, 500);
		}
	};

	public AudioPlayer(Context context, SeekBar seekBar, final ImageView playButton, TextView currentTimeView,
			final TextView totalTimeView, Uri source) {
		this.seekBar = seekBar;
		this.currentTimeView = currentTimeView;
		// Kept disabled until onPrepared, so start cannot be called before prepareAsync has
		// finished.
		playButton.setEnabled(false);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				totalTimeView.setText(clock(mp.getDuration()));
				playButton.setEnabled(true);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The task is removed first so a late tick cannot overwrite the end position.
				handler.removeCallbacks(progressTask);
				// Snaps the bar and time to the end, since the last tick may have run up to 500 ms
				// earlier.
				showPosition(mp.getDuration());
				if (listener != null) {
					listener.onPlaybackFinished();
				}
			}
		});
		try {
			mediaPlayer.setDataSource(context, source);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setPlaybackListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void play() {
		mediaPlayer.start();
		handler.post(progressTask);
	}

	public void pause() {
		mediaPlayer.pause();
		handler.removeCallbacks(progressTask);
	}

	public void release() {
		handler.removeCallbacks(progressTask);
		mediaPlayer.release();
	}

	private void showPosition(int millis) {
		int duration = mediaPlayer.getDuration();
		// Guards the division when the duration is not yet known.
		if (duration > 0) {
			// The long cast keeps millis * max from overflowing int; e.g. 125000 ms of 250000 with
			// max 100 gives 50.
			seekBar.setProgress((int) ((long) millis * seekBar.getMax() / duration));
		}
		currentTimeView.setText(clock(millis));
	}

	private static String clock(int millis) {
		// E.g. 125400 ms gives 125 s, shown as "02:05"; minutes are not capped, so 3700000 ms
		// shows "61:40".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
