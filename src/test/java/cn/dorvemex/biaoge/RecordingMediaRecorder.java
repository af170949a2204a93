package cn.dorvemex.biaoge;

import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's microphone and camera (registered in robolectric.properties). Robolectric's recorder
 * writes no bytes; this one, when stopped, fills its output file with the app's bundled clip
 * res/raw/default1.mp4, as a phone's recorder fills it with what it heard and saw, and tells
 * Robolectric's media player (the recording's length) and frame retriever (its first frame, as for
 * the bundled rings in AppDriver) about the file.
 */
@Implements(MediaRecorder.class)
public class RecordingMediaRecorder extends org.robolectric.shadows.ShadowMediaRecorder {

	private long startedAt;

	@Override
	@Implementation
	protected void start() {
		super.start();
		startedAt = SystemClock.uptimeMillis();
	}

	@Override
	@Implementation
	protected void stop() {
		super.stop();
		String path = getOutputPath();
		if (path == null) {
			return;
		}
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.default1);
				OutputStream out = new FileOutputStream(path)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo((int) (SystemClock.uptimeMillis() - startedAt), 0));
		try (InputStream frame = RecordingMediaRecorder.class.getResourceAsStream("/frames/default1.png")) {
			ShadowMediaMetadataRetriever.addFrame(path, 1000L, BitmapFactory.decodeStream(frame));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
