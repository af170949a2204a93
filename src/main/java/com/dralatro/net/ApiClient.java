/*
 * Sends the app's account, alarm and discovery calls to its server through one Volley queue, and
 * loads remote images through the loader from ImageLoaderHolder. getInstance builds a single
 * client whose constructor wires a cookie-keeping Apache HTTP client into the static queue. Every
 * request method returns false when isNetworkAvailable says offline. Otherwise it builds a query
 * URL or a form, queues the request tagged with the stored context and returns true, which means
 * queued, not succeeded. Signed requests read packageName, token and the shared params map only
 * when Volley asks for parameters, so setPackageName and setToken belong before them.
 */
package com.dralatro.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.a.a.s;
import com.android.volley.toolbox.StringRequest;
import com.dralatro.encode.EncUtils;
import com.ellenix.alarmclock.Alarm;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class ApiClient {

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed client.
	 */
	private static volatile ApiClient instance = null;
	private String logTag = "VolleyAPI";
	/**
	 * Static and assigned only in the constructor, so getRequestQueue returns null until
	 * getInstance has run once; every request method adds to this one queue.
	 */
	private static RequestQueue requestQueue;
	private int maxSize = 1000000;
	private Map<String, String> headers;
	/**
	 * The HTTP client built in the constructor stores response cookies here and adds them to later
	 * requests, so all requests from this client share it.
	 */
	private SessionCookieStore cookieStore;
	public static int STATUS_ONE = 1;
	public static int STATUS_TWO = 2;
	public static int STATUS_THREE = 3;
	public static int STATUS_FOUR = 4;
	public static int STATUS_FIVE = 5;
	public static int STATUS_SIX = 6;
	public static int STATUS_SEVEN = 7;
	public static int TYPE_ONE = 1;
	public static int TYPE_TWO = 2;
	/**
	 * Set by login just before it builds PhoneLoginParams, whose constructor reads both fields;
	 * they keep the last login type's values afterwards.
	 */
	String loginAction = null;
	String loginPathPrefix = null;
	/**
	 * The only type codes login accepts; any other value makes login return false without queuing.
	 */
	public static int LOGIN_TYPE_PHONE = 1;
	public static int LOGIN_TYPE_EMAIL = 2;
	Context context;

	/**
	 * Only logoutWithCourseFile, downloadFile, uploadAvatar and publishAlarm raise successCount,
	 * and those four plus the two loadImage variants with an ImageView raise failCount when
	 * offline and reset it on acceptance. For example, two offline uploads followed by an accepted
	 * one leave failCount at 0 and raise successCount by one.
	 */
	private int successCount;
	private int failCount;


	private ApiClient(Context context) {
		this.context = context;
		headers = new HashMap<String, String>();
		params = new HashMap<String, String>();
		cookieStore = new SessionCookieStore(this.context);
		HttpParams httpParams = new BasicHttpParams();
		final SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Plain sockets on port 80 and the default SSL factory on 443 are registered so the client
		// can reach both http and https URLs.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// A thread-safe connection manager is needed because Volley's several network dispatcher
		// threads share this one client.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		successCount = 0;
		failCount = 0;
		DefaultHttpClient httpClient = new DefaultHttpClient(manager, httpParams);
		// Attaching the cookie store here is what lets every request from the queue share one set
		// of cookies.
		httpClient.setCookieStore(cookieStore);
		com.android.volley.toolbox.HttpClientStack httpStack = new com.android.volley.toolbox.HttpClientStack(httpClient);
		// The queue runs over this Apache stack instead of Volley's default one, so the schemes
		// and cookie store above apply to every request.
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this.context, httpStack);
	}

	/**
	 * The context passed on the first call is kept for the singleton's whole life and later
	 * contexts are ignored. It serves as the request tag, the source of resources and the route to
	 * the connectivity service.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			synchronized (ApiClient.class) {
				if (instance == null)
					instance = new ApiClient(context);
			}
		}
		return instance;
	}

	/**
	 * Stores the fixed package string that signed requests send as pkg and pass to
	 * EncUtils.setSeed, so call it before any signed request is sent.
	 */
	public final void setPackageName() {
		packageName = "cn.dorvemex.biaoge";
	}

	/**
	 * HuidSignedRequest and LogoutSignedRequest read this token when Volley asks for their params,
	 * and logoutWithCourseFile reads it at call time to compute sign.
	 */
	public final void setToken(String token) {
		this.token = token;
	}


	/**
	 * One map shared by all signed requests. Each of their getParams calls clears it, refills it
	 * and returns it, so it holds whatever the most recent call put there.
	 */
	HashMap<String, String> params;

	String packageName;
	String token;

	/**
	 * Profile fields go into the query string via EditInfoParams, unencoded, while
	 * HuidSignedRequest supplies the POST form fields sign, pkg and huid later.
	 */
	public final boolean editInfo(String nickName, String gender, String realName, String email, String school, String grade, String huid,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;

		if (isNetworkAvailable()) {
			final String url1 = buildUrl(ServerConfig.baseUrl + "/CurriculumPro/ConsumerController",
					new EditInfoParams(this, huid, gender, grade, school, realName, nickName, email));
			Log.d("ck","**************" + url1);
			StringRequest request = new HuidSignedRequest(this, url1, listener, errorListener, huid);

				requestQueue.add(request);
				request.setTag(context);
				accepted = true;
		}
		return accepted;
	}


	/**
	 * Uses the same split as editInfo: action, url and huid go into the query and the signed POST
	 * fields come from LogoutSignedRequest. For example, huid 7 gives the query
	 * action=logout&url=/consumer/logout/7&huid=7.
	 */
	public final boolean logout(String huid, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
			final String url = buildUrl(ServerConfig.baseUrl + "/CurriculumPro/LogoutController",
					new LogoutParams(this,huid));
			StringRequest request = new LogoutSignedRequest(this, url, listener, errorListener, huid);
			requestQueue.add(request);
			request.setTag(context);
			accepted = true;
		}
		return accepted;
	}

	/**
	 * Unlike logout, the sign here is computed at call time from the current token and EncUtils's
	 * current seed, and every field goes to the request through a rather than into the URL.
	 * courseFilePath must be non-null because new File(null) throws.
	 */
	public final boolean logoutWithCourseFile(String huid, String courseFilePath, final Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
			String url = ServerConfig.baseUrl + "/CurriculumPro/LogoutController";

				s request =
						new MultipartLogoutRequest(this, url, listener, errorListener);
				request.a("sign", EncUtils.getInstance().encodeWithTimestamp(token));
				request.a("pkg", packageName);
				request.a("url", "/consumer/logout/"+huid);
				request.a("huid", ""+huid);
				request.a("enctype", "multipart/form-data");
				request.a("course", new File(courseFilePath));
				requestQueue.add(request);
			request.setTag(context);
			accepted = true;
			successCount++;
			failCount = 0;
		} else {
			failCount++;
		}

		return accepted;
	}

	/**
	 * 判断手机号是否存在
	 */
	public final boolean checkPhoneNumExists(String phoneNum, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		// The phone number is appended raw after /consumer/exists/ inside the url query value, so
		// it is not URL-encoded.
		if (isNetworkAvailable()) {
				String url = ServerConfig.baseUrl
						+ "/CurriculumPro/RegisterController?action=checkPhoneNum&url=/consumer/exists/" + phoneNum;
				StringRequest request = new PhoneNumCheckRequest(this, url, listener, errorListener);
				requestQueue.add(request);
				request.setTag(context);
				accepted = true;
		}
		return accepted;
	}

	/**
	 * 请求验证码
	 *
	 * @param phoneNum
	 * @return true：请求发送成功
	 */
	public final boolean requestVerifyCode(String phoneNum, final Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		// Follows the same pattern as checkPhoneNumExists, with the number appended raw after
		// /sms/register/.
		if (isNetworkAvailable()) {

			String url = ServerConfig.baseUrl
					+ "/CurriculumPro/RegisterController?action=getVerifyCode&url=/sms/register/" + phoneNum;
			StringRequest request =
					new VerifyCodeRequest(this, url, listener, errorListener);
			requestQueue.add(request);
			request.setTag(context);
			accepted = true;

		}
		return accepted;
	}

	/**
	 * 验证验证码是否有效
	 *
	 * @param phoneNum
	 * @param code
	 * @return true：请求发送成功
	 */
	public final boolean checkVerifyCode(String phoneNum, String code, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

			// Number and code are appended unencoded; number 123 and code 4567 give a query ending
			// url=/sms/smsvalid/123&num=4567.
			String url = ServerConfig.baseUrl
					+ "/CurriculumPro/RegisterController?action=checkVerifyCode&url=/sms/smsvalid/" + phoneNum + "&num="
					+ code;
			Log.d("URL", url);
			StringRequest request =
					new CheckVerifyCodeRequest(this, url, listener, errorListener);
				requestQueue.add(request);
				request.setTag(context);
				accepted = true;

		}
		return accepted;
	}

	/**
	 * 注册新用户-头像
	 *
	 * @param avatartPath : 上传头像路径
	 */
	public final boolean registerWithAvatar(String phoneNum, String pwd, String num, String nickName, String gender,String school,
			String avatartPath, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Every request this client queues carries the same stored context as its tag, so this
		// cancels all of them, and it does so even when offline.
		requestQueue.cancelAll(context);
		boolean accepted = false;
		if (isNetworkAvailable()) {

				String url = ServerConfig.baseUrl
						+ "/CurriculumPro/RegisterController?action=phoneRegisterWithAvatar";
				s request =
						new RegisterWithAvatarRequest(this, url, listener, errorListener);
				request.a("url", "/consumer/phone-register");
				request.a("mobilePhoneNumber", phoneNum);
				request.a("pwd", pwd);
				request.a("num", num);
				// Text fields are URL-encoded as UTF-8 before being passed on. nickName, gender
				// and school must be non-null because URLEncoder.encode throws on null.
				try {
					request.a("nickname", URLEncoder.encode(nickName, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					request.a("gender", URLEncoder.encode(gender, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					request.a("school",URLEncoder.encode(school, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}


				// The file is added only for a non-null, non-empty path, so registration can go
				// ahead without an avatar.
				if (avatartPath != null && !avatartPath.equalsIgnoreCase("")) {
					request.a("url", new File(avatartPath));
				}
				requestQueue.add(request);
				request.setTag(context);
				accepted = true;

		}

		return accepted;
	}

	/**
	 * 第三方登录
	 * @param TYPE QQ登陆==0；WECHAT登陆==1 ；WEIBO登陆==2；
	 */

	public final boolean thirdPartyLogin(int TYPE, String accesstoken, String appid,String openid, String gender,String nickname, String latitude, String longitude,
			String img,Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Cancels all of this client's pending requests before checking the network, as
		// registerWithAvatar does.
		requestQueue.cancelAll(context);
		boolean accepted = false;
		if (isNetworkAvailable()) {
			String url = ServerConfig.baseUrl
					+ "/CurriculumPro/LoginController?action=thirdPartyLogin";
			s request = new ThirdPartyLoginRequest(this, url, listener, errorListener);
			String type = null;
			// TYPE 0, 1 and 2 each pick a server path and the credential fields that path needs;
			// TYPE 2 sends openid under the key uid.
			if (TYPE == 0) {
				type = "/qq/login";
			} else if (TYPE == 1) {
				type = "/weixin/login";
			} else if (TYPE == 2) {
				type = "/weibo/login";
			}
			request.a("url", type);
			if(TYPE == 0){
				request.a("access_token",accesstoken);
				request.a("appid", appid);
				request.a("openid",openid);
			}else if(TYPE == 1){
				request.a("access_token",accesstoken);
				request.a("openid",openid);
			}else if(TYPE == 2){
				request.a("access_token",accesstoken);
				request.a("uid",openid);
			}
			// Coordinates are passed as given. nickname and gender are encoded and must be
			// non-null, and img must be non-null too, since new File(null) throws.
			request.a("latitude",latitude);
			request.a("longitude",longitude);
			try {
				request.a("nickname", URLEncoder.encode(nickname, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				request.a("gender",URLEncoder.encode(gender, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			request.a("img",new File(img));
			requestQueue.add(request);
			request.setTag(context);
			accepted = true;

		}

		return accepted;
	}

	/**
	 * 登录
	 *
	 * @param type LOGIN_TYPE_PHONE 或 LOGIN_TYPE_EMAIL
	 * @param path phoneNum or email
	 * @param password password
	 * @return true：请求发送成功
	 */
	public final boolean login(int type, String path, String password, String latitude, String longitude,
			final Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		String url = "";

		if (isNetworkAvailable()) {

			// The server path and action go into fields because the PhoneLoginParams constructor
			// reads them, so they must be set before the params are built. For example,
			// LOGIN_TYPE_PHONE with path 123 gives action=phoneNumLogin and
			// url=/consumer/login/123.
			if (type == LOGIN_TYPE_PHONE) {
				loginPathPrefix = "/consumer/login/";
				loginAction = "phoneNumLogin";
			} else if (type == LOGIN_TYPE_EMAIL) {
				loginPathPrefix = "/consumer/email-login/";
				loginAction = "emailLogin";
			} else {
				return accepted;
			}

			// Only the password passes through encodeParam. Path, latitude and longitude enter the
			// query as given, and a null value appears as the text null.
			url = buildUrl(ServerConfig.baseUrl + "/CurriculumPro/LoginController",
					new PhoneLoginParams(this, path, encodeParam(password), latitude, longitude));

				StringRequest request = new SignedRequest(this, url, listener, errorListener);

				requestQueue.add(request);
				request.setTag(context);
				accepted = true;
		}
		return accepted;
	}

	/**
	 * 请求重置密码验证码
	 *
	 * @param phoneNum phoneNum
	 * @return true：请求发送成功
	 */
	public final boolean requestResetPwdCode(String phoneNum, final Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		boolean accepted = false;
		if(isNetworkAvailable()) {
				// The query holds action=getResetPWDCode and then the url value, in the insertion
				// order of ResetPwdCodeParams.
				String url = buildUrl(ServerConfig.baseUrl +"/CurriculumPro/ConsumerController", new ResetPwdCodeParams(this,phoneNum));
				StringRequest request =
						new ResetPwdCodeRequest(this, url, listener, errorListener);
				requestQueue.add(request);
				request.setTag(context);
				accepted = true;

		}
		return accepted;
	}

	/**
	 * 验证重置密码验证码是否有效
	 *
	 * @param phoneNum
	 * @param code
	 * @return true：请求发送成功
	 */
	public final boolean checkResetPwdCode(String phoneNum, String code, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

				// Same URL shape as checkVerifyCode, but on the consumer controller with action
				// checkResetPWDCode; both values are appended unencoded.
				String url = ServerConfig.baseUrl
						+ "/CurriculumPro/ConsumerController?action=checkResetPWDCode&url=/sms/smsvalid/" + phoneNum
						+ "&num=" + code;

			Log.d("URL", url);
				StringRequest request =
						new CheckResetPwdCodeRequest(this, url, listener, errorListener);
				requestQueue.add(request);
				request.setTag(context);
				accepted = true;

		}
		return accepted;
	}

	/**
	 * 重置密码
	 *
	 * @param phoneNum
	 * @param pwd
	 * @param num
	 * @return true：请求发送成功
	 */
	public final boolean resetPassword(String phoneNum, String pwd, String num, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
				// Each user value goes through encodeParam, so an & or + inside the password is
				// escaped rather than splitting the query; a null value is sent as the text null.
				String url = ServerConfig.baseUrl
						+ "/CurriculumPro/ConsumerController?action=resetPWD&url=/consumer/resetpwd&mobilePhoneNumber="
						+ encodeParam(phoneNum) + "&pwd=" + encodeParam(pwd) + "&num=" + encodeParam(num);

				StringRequest request =
						new ResetPasswordRequest(this, url, listener, errorListener);
				requestQueue.add(request);
				request.setTag(context);
				accepted = true;

		}
		return accepted;
	}

	/**
	 * Plain unsigned GET with alarmid appended unencoded; it leaves both counters untouched.
	 */
	public final boolean addFileDownloadTime(String alarmid, final Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

			String url = ServerConfig.baseUrl + "/CurriculumPro/DownFileController?action=addFileDownTime&alarmid="
					+ alarmid;

			// method 0: GET
			StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
			requestQueue.add(request);
			request.setTag(context);
			accepted = true;

		}
		return accepted;
	}

	/**
	 * When offline this raises failCount. A null alarmUrl returns false and leaves both counters
	 * unchanged; otherwise a request of type e is queued for alarmUrl and alarmPath.
	 */
	public final boolean downloadFile(String alarmUrl, String alarmPath,
			Response.Listener<File> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

			if (alarmUrl != null) {

					com.android.a.a.e request =
							new com.android.a.a.e(alarmUrl, alarmPath,listener,errorListener);
					requestQueue.add(request);
					request.setTag(context);
					accepted = true;
					successCount++;
					failCount = 0;

			}
		} else {
			failCount++;
		}
		return accepted;
	}

	/**
	 * Fetches url with a plain GET and hands the response body to listener as a string; it does
	 * not sign the request or touch the counters.
	 */
	public final boolean loadFileFromUrl(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

			StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
			requestQueue.add(request);
			request.setTag(context);
			accepted = true;

		}
		return accepted;
	}

	/**
	 * 上传图片
	 * @param huid
	 * @param avatarPath
	 */
	public final boolean uploadAvatar(String huid, String avatarPath,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		// The query comes from UploadAvatarParams via buildUrl and the signing from
		// UploadAvatarSignedRequest, while uid and the file go to the request through a.
		// avatarPath must be non-null.
		if (isNetworkAvailable()) {
			String url = buildUrl(ServerConfig.baseUrl+"/CurriculumPro/ConsumerController",
					new UploadAvatarParams(this,huid));
				s request =
						new UploadAvatarSignedRequest(this, url, listener, errorListener, huid);
				request.a("uid", huid);
				request.a("enctype", "multipart/form-data");
				request.a("avatar", new File(avatarPath));
				requestQueue.add(request);
			request.setTag(context);
			accepted = true;
			successCount++;
			failCount = 0;
		} else {
			failCount++;
		}

		return accepted;
	}

	/**
	 * content must be non-null for URLEncoder. Each file path is attached only if it is non-null
	 * and the file exists on disk; a missing file is logged and skipped, so the alarm is still
	 * sent without it.
	 */
	public final boolean publishAlarm(String userId, int alarmType, String latitude, String longitude, String content,
			String alarmFilePath, String alarmPicPath, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

			String url = ServerConfig.baseUrl + "/CurriculumPro/ShareAlarm?action=publishAlarm";
				s request =
						new s(url, listener, errorListener);
				request.a("action", "publishAlarm");
				request.a("uid", userId);
				request.a("alarmtype", "" + alarmType);
				request.a("latitude", latitude);
				request.a("longitude", longitude);
				try {
					request.a("description", URLEncoder.encode(content, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (alarmFilePath != null) {
					File file1 = new File(alarmFilePath);
					if (file1.exists()) {
						Log.d("uploadalarm", "suc:" + file1.getAbsolutePath());
						request.a("userfile", new File(alarmFilePath));
					}else{
						Log.d("uploadalarm", "fail:" + file1.getAbsolutePath());
					}
				}
				if (alarmPicPath != null){
					File file1 = new File(alarmPicPath);
					if (file1.exists()) {
						Log.d("uploadalarm-pic", "suc:" + file1.getAbsolutePath());
						request.a("picfile", new File(alarmPicPath));
					}else{
						Log.d("uploadalarm-pic", "fail:" + file1.getAbsolutePath());
					}
				}
				requestQueue.add(request);
			request.setTag(context);
			accepted = true;
			successCount++;
			failCount = 0;
		} else {
			failCount++;
		}

		return accepted;
	}

	/**
	 * Cancels this client's pending requests first. If encoding fails, the raw info is sent, but
	 * info itself must be non-null.
	 */
	public final boolean publishDiscoverySubject(String huid, String groupId, String info, String []uri,String lat,String lon,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		requestQueue.cancelAll(context);
		boolean accepted = false;
		if (isNetworkAvailable()) {

			String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=displaySubject";
				s request =
						new s(url, listener, errorListener);
				request.a("uid", huid);
				request.a("groupid", groupId);
				String encodeInfo = info;
				try {
					 encodeInfo = URLEncoder.encode(info, "UTF-8");
					Log.i("abc","content转码后"+encodeInfo);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				request.a("latitude",lat);
				request.a("longitude",lon);

				request.a("content", encodeInfo);
				Log.i("abc","在发送前URI的长度" + (uri == null ? 0 : uri.length));
				// Each URI is attached whether or not its file exists, since only the log line
				// differs; for example, two URIs give the fields url0 and url1.
				if(uri != null && uri.length>0){
					for(int i = 0;i<uri.length;i++){
						Log.i("abc","URL不为空，为" + uri[i]);
						// drop the 7-character URI scheme prefix
						String file = uri[i].substring(7);
						File file1 = new File(file);
						if(file1.exists()){
							Log.i("abc","file"+file + "存在");
						}else{
							Log.i("abc","file"+file + "不存在");
						}
						request.a("url"+i,file1);
					}
				}
				Log.i("abc","在发送后URI的长度" + (uri == null ? 0 : uri.length));
				requestQueue.add(request);
			request.setTag(context);
			accepted = true;

		}

		return accepted;
	}

	/**
	 * Online, the image loader fetches avatarPath and AlarmAvatarListener receives the result.
	 * Offline, the bundled default avatar is shown through applyGrayscaleAvatar when iv is
	 * non-null, and false is still returned.
	 */
	public final boolean loadAvatar(String avatarPath, ImageView iv, Alarm item) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
			ImageLoaderHolder.getInstance().getImageLoader().get(avatarPath, new AlarmAvatarListener(this,iv, item));
			accepted = true;
		} else {
			if (iv != null) {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_avater);
				applyGrayscaleAvatar(iv, item, bitmap);
			}
			accepted = false;
		}
		return accepted;
	}

	/**
	 * Stores an original drawable and a desaturated one on item, then shows the one item.grayscale
	 * selects; iv and item must both be non-null.
	 */
	static void applyGrayscaleAvatar(ImageView iv, Alarm item, Bitmap bitmap) {
		item.originalDrawable = new BitmapDrawable(bitmap);
		Drawable grayscaleDrawable = new BitmapDrawable(bitmap);
		grayscaleDrawable.mutate();
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 makes the matrix map every color to its gray luminance, which produces
		// the grayscale drawable.
		cm.setSaturation(0.0f);
		grayscaleDrawable.setColorFilter(new ColorMatrixColorFilter(cm));
		item.grayscaleDrawable = grayscaleDrawable;
		if (item.grayscale) {
			iv.setImageDrawable(item.grayscaleDrawable);
		} else {
			iv.setImageDrawable(item.originalDrawable);
		}
	}

	/**
	 * 加载图片
	 */
	public final boolean loadImage(String url, ImageLoader.ImageListener imageLoadListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {

			// Unlike the other image methods, this one neither checks url nor updates the
			// counters; the result reaches only imageLoadListener.
			ImageLoaderHolder.getInstance().getImageLoader().get(url, imageLoadListener);
			accepted = true;

		}
		return accepted;
	}

	/**
	 * Volley's getImageListener shows defaultImageResId while loading and errorImageResId on
	 * failure. A null or empty url returns false and leaves the counters unchanged.
	 */
	public final boolean loadImageWithPlaceholders(String url, ImageView iv, int defaultImageResId, int errorImageResId) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
			if (url != null && !url.isEmpty()) {
				ImageLoaderHolder.getInstance().getImageLoader().get(url, ImageLoader.getImageListener(iv, defaultImageResId, errorImageResId));
				accepted = true;
				failCount = 0;
			}
		} else {
			failCount++;
		}
		return accepted;
	}

	/**
	 * Works like loadImageWithPlaceholders with both resource ids set to 0, which Volley's
	 * listener treats as no placeholder and no error image, so iv keeps its current image until a
	 * bitmap arrives.
	 */
	public final boolean loadImageInto(String avatartPath, ImageView iv) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
			if (avatartPath != null && !avatartPath.isEmpty()) {
				ImageLoaderHolder.getInstance().getImageLoader().get(avatartPath, ImageLoader.getImageListener(iv, 0, 0));
				accepted = true;
				failCount = 0;
			}
		} else {
			failCount++;
		}
		return accepted;
	}

	public final boolean commentOnAlarm(String alarmId, String content, String userId, String anotherUserId,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		boolean accepted = false;
		if (isNetworkAvailable()) {
			// Every value is appended as given, without URL encoding.
			String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=commetToAlarm" + "&id=" + alarmId
					+ "&content=" + content + "&uid=" + userId + "&receiver=" + anotherUserId;
			Log.i("COMMENT", url);
			StringRequest request =
					new StringRequest(Request.Method.GET, url, listener, errorListener);
			requestQueue.add(request);
			request.setTag(context);
			accepted = true;
		}
		return accepted;
	}

	/**
	 * Appends ? when url has none, then &key=value for each entry in the map's insertion order,
	 * then turns ?& into ?. For example, base plus action=logout and huid=7 becomes
	 * base?action=logout&huid=7. Values go through String.valueOf, so they are not encoded and
	 * null becomes null.
	 */
	private static String buildUrl(String url, LinkedHashMap<String, Object> params) {
		StringBuilder sb = new StringBuilder(url);
		if (sb.indexOf("?") < 0) {
			sb.append('?');
		}
		for (String key : params.keySet()) {
			sb.append('&');
			sb.append(key);
			sb.append('=');
			sb.append(String.valueOf(params.get(key)));
		}
		return sb.toString().replace("?&", "?");
	}

	/**
	 * Returns the UTF-8 form encoding of value, so a b&c becomes a+b%26c. A null value becomes the
	 * text null, and the raw text is returned only if UTF-8 were ever reported unsupported.
	 */
	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * Returns null until the first getInstance call has run the constructor.
	 */
	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}

	/**
	 * 判断网络是否连接
	 */
	public final boolean isNetworkAvailable() {
		// Needs an active network that reports both available and connected. With no active
		// network getActiveNetworkInfo returns null, and the method logs and returns false.
		ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		boolean isConnected = false;
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			isConnected = true;
		} else {
			Log.e(logTag, "network is not available");

		}
		return isConnected;
	}
}
