/*
 * Stand-in for the app's server (the CurriculumPro web service), which is not available:
 * its data (users, SMS codes, uploaded files, shared alarm rings, topics, comments, likes,
 * download counts) and one method per action the app calls. Replies carry the JSON fields the
 * app's listeners read: account actions {"responseNo","responseMsg"} with "0"/"成功" for success,
 * explore actions {"success":"true"|"false", ...}. Avatars go out as absolute URLs (the app shows
 * them as they are), other files as paths under /CurriculumPro/upload/ (the app puts its base URL
 * in front), course files as bare names (dburl).
 */
package stubserver;

import stubserver.StubServer.Req;
import stubserver.StubServer.Upload;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

final class Store {

	static final String ALARM = "1";
	static final String TOPIC = "3";
	static final int PAGE_SIZE = 10;

	static final class User {
		String uid, phone = "", email = "", pwd = "", third = "", token = "";
		String nickname = "", realname = "", gender = "", school = "", grade = "", signature = "";
		String avatar = "", dburl = "";
		double lat, lon;
	}

	/** A shared alarm ring (type "1": files = [cover, media] or [media]) or a topic (type "3": files = pictures). */
	static final class Post {
		String id, type, group = "", text, time;
		User owner;
		List<String> files = new ArrayList<String>();
		String fileName = "";
		double lat, lon;
		int likes, downloads;
		final List<Comment> comments = new ArrayList<Comment>();
	}

	static final class Comment {
		Post post;
		User author, receiver;
		String content, time;
		int seq;
	}

	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<User> users = new ArrayList<User>();
	private final List<Post> posts = new ArrayList<Post>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, Function<Req, Map<String, Object>>> actions = new HashMap<String, Function<Req, Map<String, Object>>>();
	private final SecureRandom random = new SecureRandom();
	private int nextUid = 10001, nextPost = 1, nextFile = 1, nextComment = 1;

	String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	static String sha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	Store() {
		// the third-party platforms' profile picture, which their sign-in stand-in points at
		try {
			java.awt.image.BufferedImage avatar = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = avatar.getGraphics();
			g.setColor(new java.awt.Color(0x3F7FBF));
			g.fillOval(0, 0, 64, 64);
			java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(avatar, "png", png);
			files.put("umeng_avatar.png", png.toByteArray());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		on("RegisterController", "checkPhoneNum", this::checkPhoneNum);
		on("RegisterController", "getVerifyCode", this::getVerifyCode);
		on("RegisterController", "checkVerifyCode", this::checkCode);
		on("RegisterController", "phoneRegisterWithAvatar", this::register);
		on("LoginController", "phoneNumLogin", r -> login(r, u -> u.phone.equals(r.urlTail())));
		on("LoginController", "emailLogin", r -> login(r, u -> u.email.equalsIgnoreCase(r.urlTail())));
		on("LoginController", "thirdPartyLogin", this::thirdPartyLogin);
		on("ConsumerController", "editInfo", this::editInfo);
		on("ConsumerController", "uploadAvatar", this::uploadAvatar);
		on("ConsumerController", "getResetPWDCode", this::getResetCode);
		on("ConsumerController", "checkResetPWDCode", this::checkCode);
		on("ConsumerController", "resetPWD", this::resetPassword);
		on("LogoutController", "logout", this::logout);
		on("LogoutController", "", this::logout);
		on("DownFileController", "addFileDownTime", r -> count(find(r.get("alarmid"), ALARM), p -> p.downloads++));
		on("AlarmSquare", "getAllAlarm", r -> obj("info", alarms(r, 0)));
		on("ShareAlarm", "publishAlarm", this::publishAlarm);
		for (String controller : new String[] {"AlarmSquare", "DiscoveryPage"}) {
			on(controller, "addAlarmPraise", r -> count(find(r.get("id"), ALARM), p -> p.likes++));
			on(controller, "reduceAlarmPraise", r -> count(find(r.get("id"), ALARM), p -> p.likes = Math.max(0, p.likes - 1)));
		}
		on("DiscoveryPage", "getAllAlarmInDiscovery", r -> obj("info", alarms(r, page(r))));
		on("DiscoveryPage", "getAlarmInfo", r -> comments(find(r.get("alarmid"), ALARM), r));
		on("DiscoveryPage", "commetToAlarm", r -> comment(find(r.get("id"), ALARM), r.get("uid"), r));
		on("DiscoveryPage", "getNearbyNews", this::nearby);
		on("DiscoveryPage", "getHotSubject", this::hot);
		on("DiscoveryPage", "addNewsPraise", r -> count(find(r.get("id"), r.get("newstype")), p -> p.likes++));
		on("DiscoveryPage", "reduceNewsPraise", r -> count(find(r.get("id"), r.get("newstype")), p -> p.likes = Math.max(0, p.likes - 1)));
		on("DiscoveryPage", "addSubjectPraise", r -> count(find(r.get("id"), TOPIC), p -> p.likes++));
		on("DiscoveryPage", "reduceSubjectPraise", r -> count(find(r.get("id"), TOPIC), p -> p.likes = Math.max(0, p.likes - 1)));
		on("DiscoveryPage", "enterTopicGroup", this::group);
		on("DiscoveryPage", "commetToSubject", r -> comment(find(r.get("id"), TOPIC), r.get("publisher"), r));
		on("DiscoveryPage", "getTopicInfo", r -> comments(find(r.get("topicid"), TOPIC), r));
		on("DiscoveryPage", "displaySubject", this::displaySubject);
		on("MyMsgController", "getMyIssues", this::myIssues);
		on("MyMsgController", "getRepliesToMe", r -> replies(r, true));
		on("MyMsgController", "getMyReplies", r -> replies(r, false));
		on("MyMsgController", "deleteMyIssue", this::deleteIssue);
		on("version", "", this::version);
	}

	private void on(String controller, String action, Function<Req, Map<String, Object>> handler) {
		actions.put(controller + "?" + action, handler);
	}

	/** The reply to one request, or null when no such action exists. */
	Map<String, Object> answer(String controller, Req req) {
		Function<Req, Map<String, Object>> handler = actions.get(controller + "?" + req.get("action"));
		return handler == null ? null : handler.apply(req);
	}

	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> status(String no, String msg) {
		return obj("responseNo", no, "responseMsg", msg);
	}

	private static Map<String, Object> success(boolean ok) {
		return obj("success", String.valueOf(ok));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date());
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean validPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** Stores an upload under a new bare file name, dropping the file it replaces. */
	private String save(Upload upload, String replaced) {
		String name = (nextFile++) + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(name, upload.data);
		files.remove(replaced);
		return name;
	}

	private static String path(String fileName) {
		return fileName.isEmpty() ? "" : StubServer.UPLOAD + fileName;
	}

	private static String avatar(User user, Req req) {
		return user == null || user.avatar.isEmpty() ? "" : req.base + path(user.avatar);
	}

	private static String name(User user) {
		return user == null ? "" : !user.nickname.isEmpty() ? user.nickname : user.phone;
	}

	/** A user named by uid, else token, phone, e-mail or nickname (the app sends each of these as "uid"). */
	private User user(String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		List<Function<User, String>> keys = Arrays.asList(u -> u.uid, u -> u.token, u -> u.phone, u -> u.email, u -> u.nickname);
		for (Function<User, String> k : keys) {
			for (User u : users) {
				if (key.equals(k.apply(u))) {
					return u;
				}
			}
		}
		return null;
	}

	private User byPhone(String phone) {
		for (User u : users) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private Post find(String id, String type) {
		for (Post p : posts) {
			if (p.id.equals(id) && (type.isEmpty() || p.type.equals(type))) {
				return p;
			}
		}
		return null;
	}

	private static Map<String, Object> count(Post post, Consumer<Post> change) {
		if (post != null) {
			change.accept(post);
		}
		return success(post != null);
	}

	private static int page(Req r) {
		return Math.max(1, (int) number(r.get("page")));
	}

	/** Page n (from 1) of the list; 0 = all of it. */
	private static <T> List<T> slice(List<T> list, int page) {
		if (page == 0) {
			return list;
		}
		int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
		return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
	}

	/** Posts of one type ("" = all), newest first. */
	private List<Post> newest(String type) {
		List<Post> list = new ArrayList<Post>();
		for (int i = posts.size() - 1; i >= 0; i--) {
			if (type.isEmpty() || posts.get(i).type.equals(type)) {
				list.add(posts.get(i));
			}
		}
		return list;
	}

	// ---- SMS codes, registration, login, profile, logout ----

	/** A code stays the same until it is used: asked again (e.g. at a later start of the app), the same code is texted. */
	private void sendCode(String phone) {
		String code = smsCodes.containsKey(phone) ? smsCodes.get(phone) : String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
		System.out.flush();
	}

	private boolean codeMatches(String phone, String code) {
		return !code.isEmpty() && code.equals(smsCodes.get(phone));
	}

	private Map<String, Object> checkPhoneNum(Req r) {
		String phone = r.urlTail();
		if (!validPhone(phone)) {
			return status("-1", "手机号输入错误");
		}
		return byPhone(phone) != null ? status("-2", "该手机号已被注册") : status("-4", "手机号未注册");
	}

	private Map<String, Object> getVerifyCode(Req r) {
		String phone = r.urlTail();
		if (!validPhone(phone)) {
			return status("-1", "手机号输入错误");
		}
		if (byPhone(phone) != null) {
			return status("-2", "该手机号已被注册");
		}
		sendCode(phone);
		return status("0", "成功");
	}

	private Map<String, Object> checkCode(Req r) {
		return codeMatches(r.urlTail(), r.get("num")) ? status("0", "成功") : status("-1", "验证码错误");
	}

	private Map<String, Object> register(Req r) {
		String phone = r.get("mobilePhoneNumber");
		if (!validPhone(phone)) {
			return status("-1", "手机号输入错误");
		}
		if (byPhone(phone) != null) {
			return status("-2", "该手机号已被注册");
		}
		if (!codeMatches(phone, r.get("num"))) {
			return status("-3", "验证码错误");
		}
		if (r.get("pwd").isEmpty()) {
			return status("-5", "密码不能为空");
		}
		smsCodes.remove(phone);
		User user = newUser();
		user.phone = phone;
		user.pwd = r.get("pwd");
		user.nickname = StubServer.decode(r.get("nickname"));
		user.gender = StubServer.decode(r.get("gender"));
		user.school = StubServer.decode(r.get("school"));
		if (r.files.containsKey("url")) {
			user.avatar = save(r.files.get("url"), "");
		}
		return status("0", "成功");
	}

	private User newUser() {
		User user = new User();
		user.uid = String.valueOf(nextUid++);
		users.add(user);
		return user;
	}

	private Map<String, Object> login(Req r, Predicate<User> who) {
		User user = null;
		for (User u : users) {
			if (who.test(u)) {
				user = u;
			}
		}
		if (user == null || r.urlTail().isEmpty()) {
			return status("-2", "用户不存在");
		}
		// registration sends the SHA-1 of the password; login sends it plain and the server hashes it
		if (!user.pwd.equals(sha1(r.get("pwd")))) {
			return status("-1", "密码错误");
		}
		return loggedIn(user, r);
	}

	/** The profile, as LoginResponseListener / LoginInfoParser read it; a new token unless one is still valid. */
	private Map<String, Object> loggedIn(User user, Req r) {
		if (user.token.isEmpty()) {
			user.token = String.format("%016x%016x", random.nextLong(), random.nextLong());
		}
		user.lat = number(r.get("latitude"));
		user.lon = number(r.get("longitude"));
		Map<String, Object> reply = status("0", "成功");
		reply.putAll(obj("F_uid", user.uid, "token", user.token, "F_phone_number", user.phone,
				"F_user_nickname", user.nickname, "F_user_realname", user.realname, "F_user_email", user.email,
				"F_gender", user.gender, "F_avatar_url", path(user.avatar), "F_user_signature", user.signature,
				"F_user_school", user.school, "F_user_grade", user.grade, "F_grade", user.school,
				"F_class_name", user.grade, "dburl", user.dburl));
		return reply;
	}

	private Map<String, Object> thirdPartyLogin(Req r) {
		String id = !r.get("openid").isEmpty() ? r.get("openid") : r.get("uid");
		if (id.isEmpty() || r.get("url").isEmpty()) {
			return status("-1", "登录失败");
		}
		String key = r.get("url") + ":" + id;
		User user = null;
		for (User u : users) {
			if (u.third.equals(key)) {
				user = u;
			}
		}
		if (user == null) {
			user = newUser();
			user.third = key;
			user.nickname = StubServer.decode(r.get("nickname"));
			user.gender = StubServer.decode(r.get("gender"));
		}
		if (r.files.containsKey("img")) {
			user.avatar = save(r.files.get("img"), user.avatar);
		}
		return loggedIn(user, r);
	}

	private User huid(Req r) {
		User user = user(r.urlTail());
		return user != null ? user : user(!r.get("huid").isEmpty() ? r.get("huid") : r.get("uid"));
	}

	private Map<String, Object> editInfo(Req r) {
		User user = huid(r);
		if (user == null) {
			return status("-1", "用户不存在");
		}
		Map<String, String> p = r.params;
		user.gender = p.containsKey("gender") ? r.get("gender") : user.gender;
		user.grade = p.containsKey("grade") ? r.get("grade") : user.grade;
		user.school = p.containsKey("school") ? r.get("school") : user.school;
		user.realname = p.containsKey("realname") ? r.get("realname") : user.realname;
		user.nickname = p.containsKey("nickname") ? r.get("nickname") : user.nickname;
		user.email = p.containsKey("email") ? r.get("email") : user.email;
		return status("0", "成功");
	}

	private Map<String, Object> uploadAvatar(Req r) {
		User user = huid(r);
		if (user == null) {
			return status("-1", "用户不存在");
		}
		if (!r.files.containsKey("avatar")) {
			return status("-2", "没有头像文件");
		}
		user.avatar = save(r.files.get("avatar"), user.avatar);
		return status("0", "成功");
	}

	private Map<String, Object> getResetCode(Req r) {
		String phone = r.urlTail();
		if (byPhone(phone) == null) {
			return status("-1", "手机号未注册");
		}
		sendCode(phone);
		return status("0", "成功");
	}

	private Map<String, Object> resetPassword(Req r) {
		String phone = r.get("mobilePhoneNumber");
		User user = byPhone(phone);
		if (user == null) {
			return status("-1", "手机号未注册");
		}
		if (!codeMatches(phone, r.get("num"))) {
			return status("-3", "验证码错误");
		}
		if (!r.get("pwd").matches("[0-9A-Za-z]{6,}")) {
			return status("-4", "密码为数字和大小写字母,且至少为6位");
		}
		smsCodes.remove(phone);
		user.pwd = sha1(r.get("pwd"));
		return status("0", "成功");
	}

	/** Logout; a multipart "course" part becomes the user's course file, named by dburl at the next login. */
	private Map<String, Object> logout(Req r) {
		User user = huid(r);
		if (user == null) {
			return status("-1", "用户不存在");
		}
		if (r.files.containsKey("course")) {
			user.dburl = save(r.files.get("course"), user.dburl);
		}
		user.token = "";
		return status("0", "成功");
	}

	// ---- alarm rings ----

	private Map<String, Object> publishAlarm(Req r) {
		User user = user(r.get("uid"));
		if (user == null || !r.files.containsKey("userfile")) {
			return success(false);
		}
		Post post = newPost(ALARM, user, StubServer.decode(r.get("description")), r);
		if (r.files.containsKey("picfile")) {
			post.files.add(path(save(r.files.get("picfile"), "")));
		}
		post.fileName = save(r.files.get("userfile"), "");
		post.files.add(path(post.fileName));
		Map<String, Object> reply = success(true);
		reply.put("id", post.id);
		return reply;
	}

	private Post newPost(String type, User owner, String text, Req r) {
		Post post = new Post();
		post.id = String.valueOf(nextPost++);
		post.type = type;
		post.owner = owner;
		post.text = text;
		post.time = now();
		post.lat = number(r.get("latitude"));
		post.lon = number(r.get("longitude"));
		posts.add(post);
		return post;
	}

	private List<Object> alarms(Req r, int page) {
		List<Object> info = new ArrayList<Object>();
		for (Post p : slice(newest(ALARM), page)) {
			info.add(obj("alarmid", p.id, "uid", p.owner.uid, "username", name(p.owner), "avatar", avatar(p.owner, r),
					"publishtime", p.time, "description", p.text, "beliked", String.valueOf(p.likes),
					"comments", String.valueOf(p.comments.size()), "download", String.valueOf(p.downloads),
					"mediafile", p.files, "fileName", p.fileName));
		}
		return info;
	}

	// ---- comments ----

	private Map<String, Object> comment(Post post, String author, Req r) {
		User user = user(author);
		if (post == null || user == null || r.get("content").isEmpty()) {
			return success(false);
		}
		Comment c = new Comment();
		c.post = post;
		c.author = user;
		c.receiver = user(r.get("receiver"));
		c.content = r.get("content");
		c.time = now();
		c.seq = nextComment++;
		post.comments.add(c);
		return success(true);
	}

	private Map<String, Object> comments(Post post, Req r) {
		List<Object> list = new ArrayList<Object>();
		if (post != null) {
			for (Comment c : post.comments) {
				list.add(obj("reviewer", name(c.author), "time", c.time, "content", c.content, "avatarurl", avatar(c.author, r)));
			}
		}
		return obj("success", String.valueOf(post != null), "commentInfo", list);
	}

	// ---- topics and the news lists ----

	private Map<String, Object> displaySubject(Req r) {
		User user = user(r.get("uid"));
		if (user == null) {
			return success(false);
		}
		Post post = newPost(TOPIC, user, StubServer.decode(r.get("content")), r);
		post.group = r.get("groupid");
		for (int i = 0; r.files.containsKey("url" + i); i++) {
			post.files.add(path(save(r.files.get("url" + i), "")));
		}
		Map<String, Object> reply = success(true);
		reply.put("id", post.id);
		return reply;
	}

	/** A row of the nearby / hot lists; distance in km only when the asker's place is known. */
	private Map<String, Object> news(Post p, Req r, String distance) {
		Map<String, Object> row = obj("avatar", avatar(p.owner, r), "publisher", name(p.owner), "publishtime", p.time,
				"content", p.text, "beliked", String.valueOf(p.likes), "comments", String.valueOf(p.comments.size()));
		if (distance != null) {
			row.put("distance", distance);
		}
		row.putAll(obj("newstype", p.type, "id", p.id, "uid", p.owner.uid, "filename", p.files));
		return row;
	}

	private static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private Map<String, Object> nearby(Req r) {
		List<Post> list = newest("");
		List<Object> info = new ArrayList<Object>();
		String lat = r.get("latitude"), lon = r.get("longitude");
		boolean located = !lat.isEmpty() && !lon.isEmpty() && !lat.equals("null") && !lon.equals("null");
		if (located) {
			double la = number(lat), lo = number(lon);
			list.sort(Comparator.comparingDouble(p -> km(la, lo, p.lat, p.lon)));
			for (Post p : slice(list, page(r))) {
				info.add(news(p, r, String.valueOf((int) Math.ceil(km(la, lo, p.lat, p.lon)))));
			}
			return obj("info", info);
		}
		for (Post p : slice(list, page(r))) {
			info.add(news(p, r, null));
		}
		return obj("errormsg", "location is null!", "info", info);
	}

	private Map<String, Object> hot(Req r) {
		List<Post> list = newest("");
		list.sort(Comparator.comparingInt((Post p) -> p.likes + p.comments.size()).reversed());
		List<Object> info = new ArrayList<Object>();
		for (Post p : slice(list, page(r))) {
			info.add(news(p, r, null));
		}
		return obj("info", info);
	}

	private static Map<String, Object> imgList(Post p) {
		List<Object> list = new ArrayList<Object>();
		for (String file : p.files) {
			list.add(obj("img_url", file));
		}
		return obj("imgList", list);
	}

	private Map<String, Object> group(Req r) {
		List<Object> info = new ArrayList<Object>();
		for (Post p : newest(TOPIC)) {
			if (p.group.equals(r.get("groupid"))) {
				info.add(obj("topicId", p.id, "uid", p.owner.uid, "avatarurl", avatar(p.owner, r), "publisher", name(p.owner),
						"publishtime", p.time, "content", p.text, "beliked", String.valueOf(p.likes),
						"comments", String.valueOf(p.comments.size()), "subject_url", imgList(p)));
			}
		}
		return obj("info", info);
	}

	// ---- my messages ----

	private Map<String, Object> myIssues(Req r) {
		User user = user(r.get("uid"));
		List<Object> info = new ArrayList<Object>();
		for (Post p : newest("")) {
			if (p.owner == user) {
				info.add(obj("id", p.id, "uid", p.owner.uid, "publisher", name(p.owner), "publishtime", p.time,
						"avatarurl", avatar(p.owner, r), "content", p.text, "beliked", String.valueOf(p.likes),
						"comments", String.valueOf(p.comments.size()), "newstype", p.type, "filename", imgList(p)));
			}
		}
		return obj("success", String.valueOf(user != null), "info", info);
	}

	/** toMe: comments by others on my posts or addressed to me; else the comments I wrote. Newest first. */
	private Map<String, Object> replies(Req r, boolean toMe) {
		User user = user(r.get("uid"));
		List<Comment> found = new ArrayList<Comment>();
		for (Post p : posts) {
			for (Comment c : p.comments) {
				boolean mine = c.author == user;
				if (user != null && (toMe ? !mine && (p.owner == user || c.receiver == user) : mine)) {
					found.add(c);
				}
			}
		}
		found.sort(Comparator.comparingInt((Comment c) -> c.seq).reversed());
		List<Object> info = new ArrayList<Object>();
		for (Comment c : found) {
			Post p = c.post;
			Map<String, Object> newsInfo = obj("uid", p.owner.uid, "id", p.id, "username", name(p.owner),
					"beliked", String.valueOf(p.likes), "publishtime", p.time, "description", p.text,
					"comments", String.valueOf(p.comments.size()), "newstype", p.type,
					"avatarurl", avatar(p.owner, r), "fileurl", imgList(p));
			Map<String, Object> reply = toMe
					? obj("replyer", name(c.author), "time", c.time, "content", c.content, "replyavatar", avatar(c.author, r))
					: obj("publisher", name(c.author), "publisheravatar", avatar(c.author, r), "time", c.time, "content", c.content);
			info.add(obj("newsinfo", newsInfo, "repllyinfo", reply));
		}
		return obj("info", info);
	}

	private Map<String, Object> deleteIssue(Req r) {
		Post post = find(r.get("id"), r.get("newstype"));
		User user = user(r.get("uid"));
		if (post == null || user == null || post.owner != user) {
			return success(false);
		}
		posts.remove(post);
		for (String file : post.files) {
			files.remove(file.substring(file.lastIndexOf('/') + 1));
		}
		return success(true);
	}

	// ---- update check ----

	/** The latest version, as set by -Dbiaoge.server.versionCode / versionName (default 1 / "1.0"). */
	private Map<String, Object> version(Req r) {
		int code = (int) number(System.getProperty("biaoge.server.versionCode", "1"));
		return obj("versionCode", code, "versionName", System.getProperty("biaoge.server.versionName", "1.0"),
				"url", r.base + StubServer.UPLOAD + "biaoge.apk");
	}
}
