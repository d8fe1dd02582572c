/*
 * Caches textures, fonts, Spine skeletons and tiled maps by path; each is loaded on first request
 * and returned from its map after that. For loading screens, loadRes queues paths under a key,
 * with -1 for the start-up set and otherwise a level, and records the count. Each updateRes call
 * then loads one queued path, and getLoadProgress turns what is left into a fraction. The single
 * instance is rebuilt when Gdx.app changes, so every cache starts empty again.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.enemy.BlockProperty;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.extend.TextureEx;

/**
 * 资源管理：按路径缓存，首次使用时加载。loadRes/updateRes按帧逐个预加载一组资源，
 * -1为启动时的公共资源，其余为关卡（0为竞技模式）。
 */
public class Asset {
	/**
	 * The start-up set, queued under key -1: the fonts, the start background and a skeleton atlas.
	 */
	private static final String[] COMMON = { "font/font.fnt", "font/score.fnt", "font/battlePower.fnt", "font/bangLabel.fnt",
			"img/scene/screen/startBg.jpg", "effectSke/logo.atlas" };

	private static Asset inst;

	// textures belong to the activity's GL context, so a new activity gets a new Asset
	private final Application app = Gdx.app;
	private final ObjectMap<String, TextureEx> textures = new ObjectMap<String, TextureEx>();
	private final ObjectMap<String, BitmapFont> fonts = new ObjectMap<String, BitmapFont>();
	private final ObjectMap<String, SkeletonData> skeletons = new ObjectMap<String, SkeletonData>();
	private final ObjectMap<String, TiledMap> maps = new ObjectMap<String, TiledMap>();
	// paths still to load, and how many there were, per load
	private final IntMap<Array<String>> loads = new IntMap<Array<String>>();
	private final IntIntMap totals = new IntIntMap();

	public static Asset getInst() {
		// A different Gdx.app replaces the instance, so no cached object is carried over into the
		// new application.
		if (inst == null || inst.app != Gdx.app) {
			inst = new Asset();
		}
		return inst;
	}

	public TextureEx getTexture(String path) {
		TextureEx texture = textures.get(path);
		if (texture == null) {
			texture = new TextureEx(path);
			textures.put(path, texture);
		}
		return texture;
	}

	public BitmapFont getBitmapFont(String path) {
		BitmapFont font = fonts.get(path);
		if (font == null) {
			font = new BitmapFont(Gdx.files.internal(path));
			fonts.put(path, font);
		}
		return font;
	}

	/**
	 * 骨骼数据：图集与同名的.json
	 */
	public SkeletonData getSkeletonData(String atlasPath) {
		SkeletonData data = skeletons.get(atlasPath);
		if (data == null) {
			TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(atlasPath));
			// The last extension is swapped for .json, so "a/b.atlas" reads "a/b.json". A path
			// with no dot makes lastIndexOf return -1, and substring then throws.
			String jsonPath = atlasPath.substring(0, atlasPath.lastIndexOf('.')) + ".json";
			data = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(jsonPath));
			skeletons.put(atlasPath, data);
		}
		return data;
	}

	public TiledMap getTiledMap(String path) {
		TiledMap map = maps.get(path);
		if (map == null) {
			map = new TmxMapLoader().load(path);
			maps.put(path, map);
		}
		return map;
	}

	/**
	 * 关卡：读入关卡表，预加载人物、坐骑和本关敌人的骨骼
	 */
	public void loadRes(int levelNum) {
		Array<String> paths = new Array<String>();
		if (levelNum == -1) {
			paths.addAll(COMMON);
		} else {
			// The level table is read first, because the block and enemy lookups below read from
			// it.
			TableFactory.getInst().initLevelTable(levelNum);
			paths.add("role/hero/" + Const.getRoleName(Data.roleType) + ".atlas");
			// The mount atlas lives in a folder per pet type, and its file number comes from the
			// chosen pet's level through MyMath.change1_50To0_4.
			paths.add("role/mount/" + Data.petType + "/" + MyMath.change1_50To0_4(Data.petLvs[Data.petType]) + ".atlas");
			for (BlockProperty block : TableFactory.getInst().getBlock()) {
				String path = "role/enemy/enemy_" + TableFactory.getInst().getEnemy(block.enemyId).enemyModelNum + ".atlas";
				// Several blocks can use the same enemy model, so each atlas is queued once;
				// contains with false compares paths by equals.
				if (!paths.contains(path, false)) {
					paths.add(path);
				}
			}
		}
		// Calling loadRes again for a key replaces its queue and total, which sets its progress
		// back to the start.
		loads.put(levelNum, paths);
		totals.put(levelNum, paths.size);
	}

	/**
	 * 每次加载一个资源，全部完成时返回true；-1第一次调用时开始公共资源的加载
	 */
	public boolean updateRes(int levelNum) {
		// The start-up set queues itself on the first call, so a loading screen can poll
		// updateRes(-1) alone. Any other key needs loadRes first, or loads.get returns null here.
		if (levelNum == -1 && !loads.containsKey(-1)) {
			loadRes(-1);
		}
		Array<String> paths = loads.get(levelNum);
		if (paths.size > 0) {
			// Paths are taken from the front, so they load in queued order, one per call.
			String path = paths.removeIndex(0);
			// The extension picks the loader: .fnt loads a font, .atlas loads skeleton data with
			// its .json, and anything else loads a texture.
			if (path.endsWith(".fnt")) {
				getBitmapFont(path);
			} else if (path.endsWith(".atlas")) {
				getSkeletonData(path);
			} else {
				getTexture(path);
			}
		}
		// Returns true on the call that loads the last path and on every call after it.
		return paths.size == 0;
	}

	public float getLoadProgress(int levelNum) {
		Array<String> paths = loads.get(levelNum);
		int total = totals.get(levelNum, 0);
		if (paths == null) {
			return 0;
		}
		// With 4 queued and 1 left, this gives 1 - 1/4 = 0.75. An empty queue counts as 1, and a
		// key with no loadRes gives 0.
		return total == 0 ? 1 : 1 - (float) paths.size / total;
	}
}
