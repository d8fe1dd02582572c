/*
 * Stand-in for the renderer (test scope): a GL20 that accepts every call and draws nothing. Shaders
 * compile and link, glCreate and glGen calls hand out fresh ids; a GL10 that names OpenGL ES 2.0.
 */
package com.galdalia.flyisland.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public class StubGL {
	private static final AtomicInteger ids = new AtomicInteger(1);

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
						IntBuffer buffer = (IntBuffer) args[1];
						for (int i = buffer.position(); i < buffer.limit(); i++) buffer.put(i, ids.getAndIncrement());
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? ids.getAndIncrement() : 0;
					if (type == boolean.class) return false;
					if (type == String.class) return "";
					return null;
				});
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
					Class<?> type = method.getReturnType();
					if (type == int.class) return 0;
					if (type == boolean.class) return false;
					return null;
				});
	}
}
