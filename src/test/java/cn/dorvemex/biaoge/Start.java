package cn.dorvemex.biaoge;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The app's start (README): boots the Application and the launcher under Robolectric, follows every
 * screen, prints each one's texts and writes target/screen-N.png. Steps, comma separated, in
 * -Dsteps: click:ID, click:ID@N (the Nth such view, from 0), type:ID=TEXT, item:ID=N (row N of a
 * list or grid), hold:ID=MS (press for MS ms), wheel:ID=N (drag a wheel to item N), swipe:ID (next
 * page), swipe:ID=N (swipe row N left, tap its menu button), back, wait, ring (the next alarm set goes off), reboot, restart, start:CLASS, tap:ID=XxY (a
 * touch at pixel X,Y in the view), drag:ID=XxY-XxY-MS (put down, hold MS ms, move, lift; the same
 * point twice is a long press), shake, scan:FILE (the open QR scanner's camera sees the picture
 * FILE, a PNG). Stand-ins for
 * the phone's contents: -Dphotos=FILE,... puts pictures on its camera roll (DCIM/Camera), -Dfaces=N
 * has its face finder find N faces in any picture (none by default, as under Robolectric).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFaceDetector.class)
@LazyApplication(LazyLoad.ON)
public class Start {

	@Test
	public void start() throws IOException {
		ShadowFaceDetector.faces = Integer.getInteger("faces", 0);
		for (String photo : System.getProperty("photos", "").split(",")) {
			if (!photo.isEmpty()) {
				File roll = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
				roll.mkdirs();
				try {
					Files.copy(new File(photo).toPath(), new File(roll, new File(photo).getName()).toPath());
				} catch (IOException e) {
					throw new IllegalArgumentException("photos: " + e);
				}
			}
		}
		AppDriver phone = new AppDriver(true).launch();
		String steps = System.getProperty("steps", "");
		for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
			System.out.println("-> " + step);
			String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
			if (step.startsWith("click:") && arg.contains("@")) {
				phone.click(arg.substring(0, arg.indexOf('@')), Integer.parseInt(arg.substring(arg.indexOf('@') + 1)));
			} else if (step.startsWith("click:")) {
				phone.click(arg);
			} else if (step.startsWith("type:")) {
				phone.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
			} else if (step.startsWith("item:")) {
				phone.item(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
			} else if (step.startsWith("hold:")) {
				phone.hold(arg.substring(0, arg.indexOf('=')), Long.parseLong(arg.substring(arg.indexOf('=') + 1)));
			} else if (step.startsWith("wheel:")) {
				phone.wheel(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
			} else if (step.startsWith("swipe:") && arg.contains("=")) {
				phone.swipeRow(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
			} else if (step.startsWith("swipe:")) {
				phone.swipe(arg);
			} else if (step.startsWith("tap:")) {
				String[] at = arg.substring(arg.indexOf('=') + 1).split("x");
				phone.tap(arg.substring(0, arg.indexOf('=')), Float.parseFloat(at[0]), Float.parseFloat(at[1]));
			} else if (step.startsWith("drag:")) {
				String[] at = arg.substring(arg.indexOf('=') + 1).split("[x-]");
				phone.drag(arg.substring(0, arg.indexOf('=')), Float.parseFloat(at[0]), Float.parseFloat(at[1]),
						Float.parseFloat(at[2]), Float.parseFloat(at[3]), Long.parseLong(at[4]));
			} else if (step.equals("shake")) {
				phone.shake();
			} else if (step.equals("back")) {
				phone.back();
			} else if (step.equals("wait")) {
				phone.settle(5000);
			} else if (step.equals("reboot")) {
				phone.reboot();
			} else if (step.equals("ring")) {
				phone.ring();
			} else if (step.equals("restart")) {
				phone.restart();
			} else if (step.startsWith("scan:")) {
				phone.scan(javax.imageio.ImageIO.read(new File(arg)));
			} else if (step.startsWith("start:")) {
				phone.start(arg);
			} else {
				throw new IllegalArgumentException("unknown step " + step);
			}
		}
	}
}
