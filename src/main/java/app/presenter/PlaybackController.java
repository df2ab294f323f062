/*
 * Playback contract: set a callback, start, pause, stop, and save or restore state as a
 * Parcelable.
 */
package app.presenter;

import android.os.Parcelable;

public interface PlaybackController
{
	public void setCallback(PlaybackCallback callback);

	public void start();

	public void pause();
	
	public Parcelable saveState();
	
	public void restoreState(Parcelable saved);

	void stop();
}
