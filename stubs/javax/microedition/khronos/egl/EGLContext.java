/*
 * Stand-in for the device's EGL (test scope): Robolectric has no EGL, so getEGL() answers with an EGL10
 * whose config query finds one config, boolean calls succeed and the rest return null or 0.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig") && args[4] instanceof int[]) {
					((int[]) args[4])[0] = 1;
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return true;
				if (type == int.class) return 0;
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
