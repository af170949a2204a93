/*
 * Portrait-only result screen that picks one random index per launch and uses it to fill several
 * text views from parallel arrays, then shows an image whose file path comes from the launching
 * intent's "mBgPath" extra. onCreate styles the status bar by API level, creates the handler,
 * share and screenshot helpers, then decodes the image downsampled toward a 205dp-wide target. A
 * tall image is scaled and centre-cropped to 205x259dp; a shorter one keeps its aspect ratio. The
 * drawer listeners receive this activity, Back opens Cebiao, and onDestroy recycles any held
 * bitmaps.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.share.SharePopup;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fichardu.viewshot.GlobalScreenShot;
import com.dralatro.config.DensityUtil;

import java.util.Random;

public class Ceresult extends Activity {
	Button button ;
	/**
	 * Static, so it is shared by every instance and overwritten on each onCreate; it holds a value
	 * from 0 to 19 that indexes the parallel arrays below.
	 */
	static int randomIndex;
	/**
	 * Pixel size of the 205dp image width, and below it the 259dp crop height, as computed in
	 * onCreate for the current screen density.
	 */
	static int imageWidthPx;
	static int imageHeightPx;
	String[] bodyTexts=new String[] { "你为人大方仗义，性格大大咧咧，喜欢和男生称兄道弟，大声嬉闹，偶尔也会展现女孩温柔文艺的一面。你在男女生当中的人缘都非常好，深得他们欢迎喜爱。",
			"长相甜美的你，身材清瘦，弱不禁风，连可乐瓶也拧不开。但你的开朗乐观让你对身边的男生产生莫大的吸引力，他们送的礼物你照单全收，但你从不答应，也不拒绝他们，可谓备胎无数。",
			"你是演技精湛的戏子，在同事跟前：唉你这件衣服哪买的有没有小几码的我想买一件；在朋友面前：看我刚买的鞋子，好看吗？2000多，也不算特别贵。在人前演完现代富婆后，你才算心满意足地下楼吃你的兰州拉面。",
			"你身上有一种与生俱来的亲和力，看似人畜无害，但是为了达到目的，获得更高的地位或者更大的权利，你能够机关算尽，不惜出卖一切。",
			"你长得清纯可爱，人见人爱，由于在上学期间一心只读圣贤书，两耳不闻窗外事，导致与人接触不多。但是在你毕业工作后，接触到多彩的生活，慢慢向往这种纸醉金迷的堕落。",
			"虽然你穿着性感、打扮撩人，让自己的胸部大腿的肌肤大片大片地露出来，整天还嚷嚷要抽烟喝酒，但是你身边的朋友都知道，你不是那种随便奔放的姑娘。",
			"你是哪种表面冷淡孤傲，对任何人都不理不睬的样子，看似藐视一切男女众生，厌恶所有爱恨缠绵，只想做一个孤芳自赏的仙子，其实内里十分渴望别人的靠近和关心。",
			"你是玫瑰花，芳香四溢，让闻到你的男生都神魂颠倒。你那知性优雅的身躯，让他们始终无法忘怀，当一亲芳泽后，才发现你腹黑的内里，充满苦涩。",
			"长发飘飘、清纯脱俗的你宛如仙女，但这是你伪装出来的模样，看似人畜无害、岁月静好的外表，其实你的内心充满野心，一直等待着机会，一击必杀。",
			"你在网上团了一张十几块的小时代的电影票，还没有看就迫不及待地发朋友圈。刚看完就发布一篇感人肺腑、催人泪下的影评，好像不给小时代一个奥斯卡奖就对不起小四了。",
			"自以为是美食的都放上了朋友圈，什么妈妈做的老味道，老公的爱心早餐...可是我们又吃不到啊，而且那样子也太难看了，以后就别发图来恶心人了。",
			"都不知道你为了抢一个红包熬了多少个夜晚，辛苦了好几天，最后才抢到那2、3块钱，还好意思整天在朋友圈里炫耀。童鞋啊，这几块钱你打算怎么花啊，快去洗洗睡吧。",
			"在炫富这件事情上，你有一种更低调奢华的表现，朋友圈一条“我家的狗狗真可爱”，图片点击打开一看，怎么发现狗狗磨牙的皮包是限量版爱马仕呢？",
			"你就是圈里的婊渣团队代表人，别管自己是丑的美的，有钱的屌丝的，反正就要睁得眼睛大大的，来个45度角自拍，加点滤镜磨磨皮肤，搞得自己看到图片都问：“咦！这是谁啊？”",
			"辛苦你大半夜的，还要发几篇励志阳光、催人向上的文章，搞得拯救世人是你的重任似得。每当发现自己的文章被转发超过10次，你还兴奋地当自己是网络红人了。",
			"地上捡到一张废弃的车票，你都郑而重之地拍个照发个朋友圈，宣称自己又要来一趟说走就走的旅行。张口闭口跟人家说西藏梵蒂冈什么的，特么自己最远也就春运坐趟火车回个家。",
			"你就是一个饭桶，还美其名曰为一个资深的吃货，为自己的胖找个拯救世界的借口。就算你再怎么轻手轻脚站在称重器上，指针都会特么地嗖一声飞出去。",
			"看你一副斯文正经的学姐模样，最喜欢却是跟人讨论男女关系，然而自己根本就没谈过恋爱。当安慰起失恋的男女时，那沧桑的口吻，仿佛就是身经百战的情场老手。",
			"别人发出来的每篇文章你都会认认真真地阅读，完了你开始在下面评论，抛技术抛理论地一一指正别人的文章里的错误。拜托，生活需要一点娱乐，认真你就输啦~",
			"说的就是你这种好像没见过世面，农村来的土包子。每到一个稍微高档一点的地方，一定要拍个照定个位，对生活的美好发表一番感概，担心全世界不知道你在地球似的。",
			"你说你每天走个5万步7万步，还拼命地摔手机摔手环来增加步数，就不怕肌肉劳损？最无语还是对着大镜子，用手机自拍你的健身照，难道你不知道你平时便秘憋出来的几块小腹肌看起来很恶心吗？" };
	/**
	 * headerChars, captionChars, pinyinFirst and pinyinSecond each hold 20 entries and are read at
	 * the same index. They must stay aligned in order and length with nextInt(20).
	 */
	String [] headerChars=new String[] { "龙", "奶", "茶", "菊", "普", "红", "观", "咖", "绿", "影", "美", "红", "炫", "自", "鸡", "旅", "饭", "茶", "知", "健"};
	String [] captionChars=new String[] { "井", "茶", "水", "花", "洱", "茶", "音", "啡", "茶", "评", "食", "包", "富", "拍", "汤", "行", "桶", "水", "乎", "身"};
	/**
	 * Several syllables use U+0261 (Latin small letter script g) rather than ASCII g.
	 */
	String [] pinyinFirst=new String[] { "lón\u0261", "nǎi", "chá", "jú", "pǔ", "hón\u0261", "\u0261uān", "kā", "lǜ", "yǐn\u0261", "měi", "hón\u0261", "xuàn", "zì", "jī", "lǚ", "fàn", "chá", "zhī", "jiàn"};
	String [] pinyinSecond=new String[] {"jǐn\u0261", "chá", "shuǐ", "huā", "ěr", "chá", "yīn", "fēi", "chá", "pín\u0261", "shí", "bāo", "fù", "pāi", "tān\u0261", "xín\u0261", "tǒn\u0261", "shuǐ", "hū", "shēn"};
	
	TextView titleView;
	TextView headerView;
	TextView tagView;
	TextView pinyinView;
	TextView pinyinView2;
	TextView budgetView;
	TextView nameView;
	TextView dateView;
	TextView sexView;	
	TextView ageView;
	TextView signView;
	SlidingDrawer drawer;
	View iconView;
	ImageView bgImageView;
	View bgFrame;
	
	/**
	 * Holds the decoded image and is replaced by the scaled and cropped copies in onCreate;
	 * onDestroy recycles whichever copy is current.
	 */
	private Bitmap scaledBitmap = null;
	Bitmap shotBitmap ;
	Bitmap thumbBitmap ;
	
	Handler handler;		
	SharePopup activityHelper;	
	GlobalScreenShot screenShot;
	
	Button leftButton;
	Button rightButton;
	TextView subtitleView;
	TextView footerView;
	
	/**
	 * Kept as doubles so that rawHeight / imageWidth yields a fractional aspect ratio instead of
	 * integer division.
	 */
	double  imageWidth ;
	double rawHeight ;
	double aspectRatio;
	
	int bgFrameWidth;
	int bgFrameOffset;
	int sizeThreshold;
	int sampleSize;
	
	private String mBgPath = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before setContentView, because Android rejects window features requested after
		// the content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// API 21+ colours the status bar directly. API 19–20 makes it translucent and draws a tint
		// behind it. Older versions keep the default.
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color2));
		} else if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 通知栏所需颜色
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);// 显示我们自己定义的通知栏
			tintManager.setTintResource(R.color.navi_bar_color2);
		}
		
		setContentView(R.layout.ceresult);
		handler = new Handler();
		activityHelper = new SharePopup(this);
		screenShot = new GlobalScreenShot(this);
		Random random=new Random();
		// Draws one index per launch, so the text views filled below all describe the same entry.
		randomIndex=random.nextInt(20);
		bgImageView = (ImageView) findViewById(R.id.ivceresult);
		bgFrame = findViewById(R.id.ivceresultbao);
		// getExtras() returns null when the intent has no extras, so the launching intent must
		// carry "mBgPath".
		mBgPath=this.getIntent().getExtras().getString("mBgPath");
		
			imageWidthPx = DensityUtil.dip2px(this, 205.0F);
			bgFrameWidth = DensityUtil.dip2px(this, 219.0F);
			bgFrameOffset = DensityUtil.dip2px(this, 14.0F);
			imageHeightPx = DensityUtil.dip2px(this, 259.0F);
			sizeThreshold = DensityUtil.dip2px(this, 300.0F);
			
				//设置图片
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without allocating pixels.
				options.inJustDecodeBounds = true;			
				BitmapFactory.decodeFile(mBgPath, options);		
					
				rawHeight = options.outHeight;
				imageWidth = options.outWidth;
				aspectRatio = rawHeight / imageWidth;
				
				// Integer ratio of the raw width to the target width. For example, 1000px / 410px
				// (205dp at density 2) gives 2. Images narrower than the target give 0, which is
				// raised to 1. The decoder may round the value down to a power of two.
				sampleSize  = (int) (imageWidth / imageWidthPx) ;
				if(sampleSize <= 0 ){
					sampleSize = 1;
				}				
				options.inSampleSize  = sampleSize;
				options.inJustDecodeBounds = false;
				scaledBitmap = BitmapFactory.decodeFile(mBgPath, options);
				
				// Height the raw image would have at the target width. For example, a 1000x2000
				// image gives 2000 * 410 / 1000 = 820.
				int expectHeight = (int) (rawHeight * imageWidthPx / imageWidth);
				
				// Only images at least 300dp tall at the target width are cropped. At density 2,
				// 820 >= 600 takes the crop path, while a 1000x1200 image (492px) takes the else
				// path.
				if(expectHeight >= sizeThreshold){
					
					//calculate the area of the crop
					
					// Scale to the target width first so the crop keeps the whole width of the picture.
					int bitmapHeight = (int) ((long) scaledBitmap.getHeight() * imageWidthPx / scaledBitmap.getWidth());
					// The height is recomputed from the sampled bitmap's own size, because the
					// decoded dimensions can differ from raw / sampleSize.
					scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, imageWidthPx, bitmapHeight, true);
					int bitmapWidth = scaledBitmap.getWidth();
					
					// Centres the crop vertically, e.g. (820 - 518) / 2 = 151px trimmed from the
					// top.
					int cropTop	= (bitmapHeight - imageHeightPx) / 2;
					
						// cropTop is not negative, because this branch needs a height of roughly
						// 300dp or more, above the 259dp crop height.
						scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, cropTop, imageWidthPx, imageHeightPx, null, false);
						
				
						ViewGroup.LayoutParams imgLayoutParams = bgImageView.getLayoutParams();
						imgLayoutParams.width = imageWidthPx;
						imgLayoutParams.height = imageHeightPx;
						bgImageView.setLayoutParams(imgLayoutParams);
						
						ViewGroup.LayoutParams frameLayoutParams = bgFrame.getLayoutParams();
						frameLayoutParams.width = bgFrameWidth;
						// The frame is 14dp wider (219 vs 205dp) and 14dp taller than the image it
						// surrounds.
						frameLayoutParams.height = imageHeightPx + bgFrameOffset;								
						bgFrame.setLayoutParams(frameLayoutParams);		
						
						bgImageView.setImageBitmap(scaledBitmap);	
					
					}else{
						
						// Here the bitmap is not rescaled. The view is sized to 205dp wide with
						// the raw aspect ratio, for example 410 * 1.2 = 492px tall for a 1000x1200
						// image.
						ViewGroup.LayoutParams imgLayoutParams = bgImageView.getLayoutParams();
						imgLayoutParams.width = imageWidthPx;
						imgLayoutParams.height = (int)(imageWidthPx * aspectRatio);
						bgImageView.setLayoutParams(imgLayoutParams);
						
						ViewGroup.LayoutParams frameLayoutParams = bgFrame.getLayoutParams();
						frameLayoutParams.width = bgFrameWidth;
						frameLayoutParams.height = (int)(imageWidthPx * aspectRatio) + bgFrameOffset;						
						bgFrame.setLayoutParams(frameLayoutParams);
						
						bgImageView.setImageBitmap(scaledBitmap);
					}							
					
				
			// Every text view reads the same randomIndex, so its caption, header and pinyin
			// strings belong together.
			titleView=(TextView) findViewById(R.id.tv1); 
			titleView.setText(captionChars[randomIndex]);
			headerView=(TextView) findViewById(R.id.tv2); 
			headerView.setText(headerChars[randomIndex]);
			tagView=(TextView) findViewById(R.id.tv3); 
			tagView.setText("婊");
			pinyinView=(TextView) findViewById(R.id.tv4); 
			pinyinView.setText(pinyinFirst[randomIndex]);
			pinyinView2=(TextView) findViewById(R.id.tv5); 
			pinyinView2.setText(pinyinSecond[randomIndex]);
			budgetView=(TextView) findViewById(R.id.tv6); 
			budgetView.setText("biǎo");
		
			drawer = (SlidingDrawer) findViewById(R.id.sliding);
			iconView = findViewById(R.id.ViewIcon);			
			// Both listeners are given this activity so they can reach its views and helpers.
			drawer.setOnDrawerOpenListener(new ResultDrawerOpenListener(this));
			drawer.setOnDrawerCloseListener(new ResultDrawerCloseListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and always opens Cebiao, finishing this screen instead of returning to
		// the previous one.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this,Cebiao.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if it exists and is not already recycled, then the field is
		// cleared.
		if(scaledBitmap != null && !scaledBitmap.isRecycled()){
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
		if(shotBitmap != null && !shotBitmap.isRecycled()){
			shotBitmap.recycle();
			shotBitmap = null;
		}
		if(thumbBitmap != null && !thumbBitmap.isRecycled()){
			thumbBitmap.recycle();
			thumbBitmap = null;
		}
		System.gc();		
	}	
	
}
