/*
 * Keeps one process-wide instance reachable through getInstance and holds shared session state in
 * public mutable fields: week settings, account, profile, school and class details. onCreate, run
 * once per process, records the instance and then sets up the libraries and singletons the rest of
 * the app relies on. These are the Baidu map SDK, Universal Image Loader with a disk cache under
 * the storage directory, LocationHelper, ServerConfig, ApiClient, BitmapCache, AlarmDatabase and
 * AppDirs. getInstance returns null until onCreate has run.
 */
package cn.dorvemex.biaoge.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.dorvemex.biaoge.location.LocationHelper;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.dralatro.config.AppDirs;
import com.dralatro.config.StorageDirs;
import com.dralatro.net.ApiClient;
import com.dralatro.net.BitmapCache;
import com.dralatro.net.ServerConfig;
import com.ellenix.alarmclock.AlarmDatabase;

import java.io.File;
import java.io.IOException;

public class SuperScheduleApplication extends Application {
	private static SuperScheduleApplication instance = null;
	public static SuperScheduleApplication getInstance(){
		return instance;
	}
	public LocationHelper scheduleStore;
	
	

    public int currentWeek = 1;
    public int maxWeeks = 10;
	public boolean showWeekends = false;
	public boolean autoSync;
	public boolean firstLaunch;
    public final String prefKey = "IS_TO_MAO";
	
    public String userId = null;
    public String token = null;
    
    public String accountName = null;
    public String nickname = null;
    public String avatarUrl = null;
    
    public String email = null;
    public String phone = null;
    
    public String schoolName = null;
    public String termName = null;
    
    public boolean loggedIn = false;

    public String schoolCode = null;
    public String classCode = null;
    
	public boolean syncEnabled;
	
    public String studentId = null;
    public String studentName = null;

    public String cityName = null;
    public String gradeName = null;
    public String className = null;

    public int startYear = 0;
    public int termIndex = 0;

    public String phoneNumber = null;
    public String realName = null;
    public String signature = null;
    public String gender = null;
    public String headPath = null;
    public String path = null;
    public String school = null;
    public String userDir = null;

	
	
	/**
	 * Stores the value as given; nothing here keeps currentWeek within 1..maxWeeks.
	 */
	public final void setCurrentWeek(int currentWeek) {
		this.currentWeek = currentWeek;
	}
	
	public final void setMaxWeeks(int weeks){
		maxWeeks = weeks;
	}
	
	@Override
	public void onCreate() {
		
		super.onCreate();
		// Set right after super.onCreate, so any code that runs later in this method can already
		// reach the instance through getInstance.
		instance = this;

		
	    // 初始化百度地图 SDK
	 	try {
            SDKInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
        Context context = getApplicationContext();
        
        String dir = null;
        File SDCardDir =   StorageDirs.getStorageDir(context);
        try {
			// If getCanonicalPath throws, dir stays null and the concatenation below turns it into
			// the text "null" at the start of the cache path.
			dir = SDCardDir.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
        File storageDir = new File(dir+"/SuperSchedule"+"/cache");
        // The cache directory is created here so the unlimited disk cache has a folder to write
        // image files into.
        if(!storageDir.exists()){
			storageDir.mkdirs();
		}
		// Loads tasks in FIFO order, keeps up to 5 * 1024 * 1024 = 5,242,880 bytes of bitmaps in
		// an LRU memory cache, and names disk files by the hash code of the image URI.
		// BaseImageDecoder(false) turns off decoder logging.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(5 * 1024 * 1024))
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(storageDir))
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
        // Image Loader must be configured before any image is displayed, which is why this runs at
        // process start.
        ImageLoader.getInstance().init(config);
        scheduleStore = LocationHelper.getInstance(getApplicationContext());
        getApplicationContext();
        ServerConfig.init();
        ApiClient apiClient = ApiClient.getInstance(getApplicationContext());
        // Gives BitmapCache the APK's code path and PNG as its compress format.
        BitmapCache.getInstance().init(getApplicationContext(), getApplicationContext().getPackageCodePath(), Bitmap.CompressFormat.PNG);
        apiClient.setPackageName();
      //闹钟
     	AlarmDatabase.init(getApplicationContext());
     	
     	AppDirs.getInstance(getApplicationContext()).initDirs();
	}


		
	}
