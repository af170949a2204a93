package com.dralatro.AlarmClock.Adpater;

import android.graphics.Bitmap;

/**
 * One ring in the local library: a row of MediaManager's mediadatas table plus the screen state
 * the list keeps for it.
 */
public class MediaItem {

	/** Row _id; -1 when the insert failed. */
	public long id = -1;
	public long mediaId;
	public String ownerName;
	public String phoneNumber;
	/** Author's avatar path or URL. */
	public String creatImg;
	/** Author's name. */
	public String creatName;
	/** Description shown in the list. */
	public String mediaDesp;
	public String mediaName;
	/** Cover picture: a local path, or a server-relative path. */
	public String mediaBgPath;
	/** The sound or video file. */
	public String mediaPath;
	/** yyyy-MM-dd */
	public String date;

	/** Author's user id; not stored. */
	public String userId;
	/** Selection in the local list; not stored. */
	public boolean selected;
	/** Decoded cover while the list shows it; not stored. */
	public Bitmap bgBitmap;
}
