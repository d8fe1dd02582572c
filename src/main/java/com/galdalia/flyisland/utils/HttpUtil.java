/*
 * Sends player data to game servers as JSON over HTTP and fetches or downloads plain resources.
 * nameCheck calls nameCheckToServer, which builds a JSON body with the device identifier and the
 * name and posts it through httpPost. getDataFromServer posts the score the same way to another
 * address. Every method catches its own exceptions, prints the stack trace and returns null or a
 * fallback instead of throwing. Each connect or read can block for up to 30 seconds, so callers
 * should run these away from the render thread.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.galdalia.flyisland.data.Const;
import com.dravora.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtil {

	/**
	 * Maps the first element's "ifmul" field to a status: "0" gives "use", "-1" gives "sensitive"
	 * and any other value gives "repeat". A null array yields a network-error message instead. A
	 * first element that lacks the field leaves the result null.
	 */
	public static String nameCheck(String name) {
		String info = null;
		JSONArray array = nameCheckToServer(name);
		if (array != null) {
			try {
				if (array.getJSONObject(0).getString("ifmul").equals("0")) {
					info = "use";
				} else {
					if (array.getJSONObject(0).getString("ifmul").equals("-1")) {
						info = "sensitive";
					} else {
						info = "repeat";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info = "网络连接出现错误，请重新获取数据!";
		}
		return info;
	}

	// 向指定的Http地址发送post请求(参数为json)
	private static String httpPost(String httpUrl, JSONObject send) {
		// Returns the response body only when the status is 200; any other status or an exception
		// gives null. The body is encoded with the platform default charset and the reply is
		// decoded with it as well.
		String ret = null;
		try {
			URL url = new URL(httpUrl);
			final String sendStr;
			if (send != null) {
				sendStr = send.toString();
			} else {
				// A null payload is sent as an empty JSON object rather than an empty body.
				sendStr = "{}";
			}
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-type", "application/json");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			out.write(sendStr.getBytes());
			out.flush();
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				byte[] array = new byte[4096];
				ByteArrayOutputStream retOut = new ByteArrayOutputStream();
				int readed = 0;
				try (InputStream in = conn.getInputStream()) {
					while ((readed = in.read(array)) != -1) {
						retOut.write(array, 0, readed);
					}
				}
				ret = retOut.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	// 检查昵称是否合法
	public static JSONArray nameCheckToServer(String name) {
		JSONArray array = null;
		try {
			JSONObject root = new JSONObject();
			root.put("imei", Util.getImei((AndroidApplication) Gdx.app));
			root.put("name", name);
			root.put("score", null);
			root.put("ptype", null);
			root.put("pid", 761);
			String response = httpPost(Const.CHECKNAME, root);
			
			// If the response is not a JSON array, including when httpPost returned null, parsing
			// throws, the exception is caught and null is returned.
			array = new JSONArray(response);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
		return array;
	}

	// 向服务器发送玩家数据并返回结果
	public static JSONArray getDataFromServer(String name, String pType, String lv, String battlePower) {
		JSONArray ret = null;
		try {
			JSONObject root = new JSONObject();
			root.put("imei", Util.getImei((AndroidApplication) Gdx.app));
			root.put("name", name);
			// ptype is the type and the level joined with no separator, so "a" and "3" become
			// "a3".
			root.put("ptype", pType + lv);
			root.put("score", battlePower);
			root.put("pid", 761);
			String response = httpPost(Const.URL, root);
			ret = new JSONArray(response);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the body of a 200 response as a string, or null on any other status or on failure.
	 */
	public static String httpGet(String str) {
		String result = null;
		try {
			final URL url = new URL(str);
			final int timeout = 30000;
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setRequestMethod("GET");
			conn.connect();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				final byte[] array = new byte[4096];
				final ByteArrayOutputStream retOut = new ByteArrayOutputStream();
				int readed = 0;
				try (InputStream in = conn.getInputStream()) {
					while ((readed = in.read(array)) > 0) {
						retOut.write(array, 0, readed);
					}
				}
				result = retOut.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * The target file is overwritten, not appended to. The path is returned only after the whole
	 * body is copied. A failure partway through is caught and returns null, and it can leave a
	 * partly written file.
	 */
	public static String httpDownload(String str, String filePath) {
		String result = null;
		try {
			final URL url = new URL(str);
			final int timeout = 30000;
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setRequestMethod("GET");
			conn.connect();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				final byte[] array = new byte[4096];
				int readed = 0;
				try (FileOutputStream fos = new FileOutputStream(filePath, false); InputStream in = conn.getInputStream()) {
					while ((readed = in.read(array)) > 0) {
						fos.write(array, 0, readed);
					}
				}
				result = filePath;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}
}
