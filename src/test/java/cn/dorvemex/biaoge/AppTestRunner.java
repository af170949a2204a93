package cn.dorvemex.biaoge;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric runner for the app: EncUtils (which loads librbyenc) comes from the ordinary class
 * loader, once per JVM, and the server stand-in (also from the ordinary class loader, so tests see the
 * running one) runs on loopback (a free port for tests; the
 * default port for Start, reusing one that already runs there).
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		serve(testClass.getSimpleName().equals("Start") ? 8080 : 0);
	}

	static synchronized void serve(int port) {
		if (System.getProperty("biaoge.server.url") != null) {
			return;
		}
		if (port != 0 && listening(port)) {
			System.setProperty("biaoge.server.url", "http://127.0.0.1:" + port);
			return;
		}
		System.setProperty("biaoge.server.url", StubServer.start(port).baseUrl());
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("com.dralatro.encode.EncUtils").doNotAcquirePackage("stubserver").build();
	}
}
