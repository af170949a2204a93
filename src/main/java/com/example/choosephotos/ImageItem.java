package com.example.choosephotos;

import java.io.Serializable;

/**
 * One picture of an album: its file path, and whether it is picked in ImageGridActivity.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String imagePath;
	public boolean isSelected = false;
}
