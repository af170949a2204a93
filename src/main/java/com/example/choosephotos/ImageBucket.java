package com.example.choosephotos;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (a folder of pictures): its name, how many pictures it holds, and the pictures.
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
