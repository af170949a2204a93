/*
 * Stores one TopicItem as the user profile, written with Java serialization to UserInfo.irc under
 * AppDirs.rootDir/SuperSchedule/info. getUserInfo either reads that file or builds a default item.
 * readUserInfo and saveUserInfo each create the directory when it is missing.
 */
package cn.dorvemex.biaoge.location;

import com.dralatro.config.AppDirs;
import com.dralatro.explore.model.TopicItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <ul>
 * <li>获得用户资料
 * <li>把用户资料存入本地的I/O流
 * </ul>
 */
public final class UserInfoStore {

	public static TopicItem getUserInfo(boolean read) {
		TopicItem userInfo = null;
		if (read) { // true，从文件中读取用户信息
			userInfo = readUserInfo();
		} else { // false，创建默认的用户信息
			// The default item gets fixed placeholder values, with praise count 1 and reply count
			// 0, and it is not saved here.
			userInfo = new TopicItem();
			userInfo.setAuthor("");
			userInfo.setPraiseCount(1);
			userInfo.setVideoUrl("");
			userInfo.setReplyCount(0);
			userInfo.setImageUrl("");
			userInfo.setContent("未命名");
			userInfo.setCommentCount("");
			userInfo.setCoverUrl("");
			userInfo.setShareUrl("未命名");
			userInfo.setDate("男");
			userInfo.setLikeCount("");
			userInfo.setTopicTitle("");
			userInfo.setSubjectId("");
		}
		return userInfo;
	}

	/**
	 * <ul>
	 * <li>从文件中读出用户对象
	 * </ul>
	 */
	public static TopicItem readUserInfo() {
		// Starts as a blank item, so a missing file or a failed read returns this item rather than
		// null.
		TopicItem userInfo = new TopicItem();
		try {
			String infoFilePath = AppDirs.rootDir + "/SuperSchedule/info/";
			File dirsFile = new File(infoFilePath);
			if (!dirsFile.exists()) {
				dirsFile.mkdirs();
			}
			// 用户信息文件名
			String fileName = "/UserInfo" + ".irc";
			// File drops the trailing slash from infoFilePath, so the two parts join through the
			// single slash in fileName.
			File file = new File(dirsFile + fileName);
			if (file.exists()) { // 文件存在
				FileInputStream fis = new FileInputStream(file);
				try {
					BufferedInputStream bis = new BufferedInputStream(fis);
					ObjectInputStream ois = new ObjectInputStream(bis);
					userInfo = (TopicItem) ois.readObject();
					ois.close();
					bis.close();
				} finally {
					fis.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * <ul>
	 * <li>用户对象保存到本地的文件中
	 * </ul>
	 */
	public static boolean saveUserInfo(TopicItem userInfo) {
		try {
			File infoFile = new File(AppDirs.rootDir + "/SuperSchedule/info/");
			if (!infoFile.exists()) {
				infoFile.mkdirs();
			}
			// 用户信息文件名
			String fileName = "/UserInfo" + ".irc";
			File file = new File(infoFile + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Replaces any earlier file. TopicItem must be Serializable, or writeObject throws and
			// the method returns false.
			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(userInfo);
			oos.flush();
			oos.close();
			bos.close();
			fos.close();
			// Reached only after the object has been written and the streams closed; any exception
			// before this gives false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
