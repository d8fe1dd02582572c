/*
 * Builds random display names from surname and given-name pools, loaded once from json/name.json
 * in internal assets when the class is first used. Each entry needs a surname, while the name is
 * optional. Blank values of either are skipped, so the two lists can differ in length.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NameUtil {
	
	static ArrayList<String> surnames = new ArrayList<String>();
	static ArrayList<String> names = new ArrayList<String>();
	
	static {
		FileHandle file = Gdx.files.internal("json/name.json");
		JSONTokener jsonTokener = new JSONTokener(file.readString());
		try {
			// A JSONException, such as a row without a surname, stops loading there and keeps only
			// the entries read so far.
			JSONArray jsons = (JSONArray) jsonTokener.nextValue();
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject aRow = jsons.getJSONObject(i);
				String surname = aRow.getString("surname");
				String name = aRow.optString("name");

				if (!surname.trim().equals("")) {
					surnames.add(surname);
				}
				if (!name.trim().equals("")) {
					names.add(name);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static String getRandomName() {
		// Draws from each list independently, with both bounds inclusive, and joins the two parts
		// with a middle dot; it throws if either list is empty.
		return surnames.get(MathUtils.random(0, surnames.size() - 1)) + "·"
				+ names.get(MathUtils.random(0, names.size() - 1));
	}

}
