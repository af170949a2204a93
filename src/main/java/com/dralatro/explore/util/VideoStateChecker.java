package com.dralatro.explore.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * 描述: 媒体文件类型判断（音频/视频），看文件本身的内容而不是文件名
 */
final class VideoStateChecker {

	static final int TYPE_UNKNOWN = 0;
	static final int TYPE_VIDEO = 1;
	static final int TYPE_AUDIO = 2;

	/**
	 * Audio formats are told by their first bytes (AMR, MP3, WAV, OGG, AAC, FLAC, MIDI). An MP4/3GP
	 * container is video when one of its tracks has a "vide" handler, audio otherwise. A file that
	 * cannot be read is TYPE_UNKNOWN.
	 */
	final int getMediaType(String path) {
		byte[] head = new byte[12];
		int n;
		try (InputStream in = new FileInputStream(path)) {
			n = in.read(head);
		} catch (IOException e) {
			e.printStackTrace();
			return TYPE_UNKNOWN;
		}
		if (n < 4) {
			return TYPE_UNKNOWN;
		}
		if (startsWith(head, "#!AMR") || startsWith(head, "ID3") || startsWith(head, "OggS")
				|| startsWith(head, "fLaC") || startsWith(head, "MThd")
				|| (startsWith(head, "RIFF") && n >= 12 && new String(head, 8, 4).equals("WAVE"))
				|| ((head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0)) {
			return TYPE_AUDIO;
		}
		if (n >= 12 && new String(head, 4, 4).equals("ftyp")) {
			String brand = new String(head, 8, 4);
			if (brand.startsWith("M4A") || brand.startsWith("M4B")) {
				return TYPE_AUDIO;
			}
			return hasVideoTrack(path) ? TYPE_VIDEO : TYPE_AUDIO;
		}
		return TYPE_VIDEO;
	}

	final boolean isAudio(int type) {
		return type == TYPE_AUDIO;
	}

	private static boolean startsWith(byte[] head, String magic) {
		if (head.length < magic.length()) {
			return false;
		}
		for (int i = 0; i < magic.length(); i++) {
			if (head[i] != (byte) magic.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Looks for a handler box ("hdlr") whose handler type, 8 bytes after the name, is "vide".
	 */
	private static boolean hasVideoTrack(String path) {
		byte[] hdlr = { 'h', 'd', 'l', 'r' };
		byte[] window = new byte[16];
		int filled = 0;
		try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
			int b;
			while ((b = in.read()) != -1) {
				if (filled < window.length) {
					window[filled++] = (byte) b;
				} else {
					System.arraycopy(window, 1, window, 0, window.length - 1);
					window[window.length - 1] = (byte) b;
				}
				if (filled == window.length && window[0] == hdlr[0] && window[1] == hdlr[1]
						&& window[2] == hdlr[2] && window[3] == hdlr[3] && window[12] == 'v'
						&& window[13] == 'i' && window[14] == 'd' && window[15] == 'e') {
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
