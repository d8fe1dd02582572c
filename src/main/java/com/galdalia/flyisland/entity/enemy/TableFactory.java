/*
 * Eager singleton that fills in-memory tables from internal JSON assets: tracks, bullet controls,
 * bullets and enemies in maps keyed by string id, plus an ordered list of level blocks. init()
 * must run before the id getters return anything, and initLevelTable() must run before a generator
 * group reads getBlock(). Track and level files go through the libGDX JsonReader, the other three
 * through org.json, whose parse errors are only printed and leave a map filled up to the failing
 * entry.
 */
package com.galdalia.flyisland.entity.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.galdalia.flyisland.entity.javabean.BulletControlProperty;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.entity.javabean.EnemyProperty;
import com.galdalia.flyisland.utils.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TableFactory {
    public Array<BlockProperty> blockArray = new Array<BlockProperty>();
    public ObjectMap<String, TrackLibProperty> trackLibMap = new ObjectMap<String, TrackLibProperty>();
    public ObjectMap<String, BulletControlProperty> bulletControlMap = new ObjectMap<String, BulletControlProperty>();
    public ObjectMap<String, BulletProperty>bulletMap = new ObjectMap<String, BulletProperty>();
    public ObjectMap<String, EnemyProperty>enemyMap = new ObjectMap<String, EnemyProperty>();
    private static final TableFactory INSTANCE = new TableFactory();
    private TableFactory(){

    }
    public EnemyProperty getEnemy(String enemyId){
        return enemyMap.get(enemyId);
    }
    public BulletProperty getBullet(String bulletId){
        return bulletMap.get(bulletId);
    }
    public BulletControlProperty getBulletControl(String bulletControlId){
        return bulletControlMap.get(bulletControlId);
    }
    /**
     * Returns the live list, not a copy, so a later initLevelTable() changes what earlier callers
     * hold.
     */
    public Array<BlockProperty> getBlock(){
        return blockArray;
    }
    public TrackLibProperty getTrack(String trackId){
        return trackLibMap.get(trackId);
    }

    /**
     * Level 0 joins levels 1 to 50 in order into one list; any other number loads only that file.
     * Example: levNum 3 gives start and end 3, so only level3.json is read. The list is cleared
     * first, so blocks never pile up across calls.
     */
    public void initLevelTable(int levNum){
        blockArray.clear();
        int start,end;
        if(levNum == 0){
            start = 1;
            end = 50;
        }else{
            start = levNum;
            end = levNum;
        }

        for (int i = start; i < end+1; i++) {
            JsonValue array = new JsonReader().parse(Gdx.files.internal("json/level" + i + ".json"));
            // Each file root is walked as a list of children; every entry becomes a block in file
            // order.
            for (JsonValue obj = array.child; obj != null; obj = obj.next) {
                String trackId = obj.getString("trackId");
                String enemyId = obj.getString("enemyId");
                float waitTime = obj.getFloat("waitTime");
                float trackSpeedScale = obj.getFloat("trackSpeedScale");
                blockArray.add(new BlockProperty(trackId, enemyId, waitTime,trackSpeedScale));
            }
        }
    }
    public void init(){
//       读取轨道文件
        JsonValue array = new JsonReader().parse(Gdx.files.internal("json/trackLib.json"));
        for (JsonValue obj = array.child; obj != null; obj = obj.next) {
            String trackId = obj.getString("trackId");
            float [] enemyPos = obj.get("enemyPos").asFloatArray();
            int randomFac = obj.getInt("randomFac");
            float[] track = obj.get("track").asFloatArray();
            // The stored numeric id is always 0; the string trackId serves only as the map key.
            trackLibMap.put(trackId,new TrackLibProperty(0,enemyPos,randomFac,track));
        }

//        读取子弹控制文件
        MyLog.i("BulletControlFactory", "读取敌人文件开始");
        FileHandle file = Gdx.files.internal("json/bulletControl.json");
        JSONTokener bulletControlTokener = new JSONTokener(file.readString());
        try {
            // The root must be a JSON array; any other root fails this cast, which is outside the
            // catch.
            JSONArray json = (JSONArray) bulletControlTokener.nextValue();
            MyLog.i("BulletControlFactory", "循环读");
            for (int i = 0; i < json.length(); i++) {
                JSONObject aBulletControl = json.getJSONObject(i);
                JSONArray bulletAnglesJson = aBulletControl.getJSONArray("bulletAngles");
                float [] bulletAngles = new float[bulletAnglesJson.length()];
                for(int j = 0; j < bulletAnglesJson.length(); j ++){
                    // Angles are read as doubles and narrowed to float.
                    bulletAngles[j] = (float) bulletAnglesJson.getDouble(j);
                }
                // A repeated bulletControlId replaces the earlier entry.
                bulletControlMap.put(aBulletControl.getString("bulletControlId"),new BulletControlProperty(
                        (float) aBulletControl.getDouble("heightOffset"),
                        bulletAngles,
                        aBulletControl.getString("bulletId"),
                        aBulletControl.getInt("bulletNum"),
                        (float) aBulletControl.getDouble("fireTimeInterval"),
                        (float) aBulletControl.getDouble("bulletTimeInterval")
                ));
            }
            MyLog.i("BulletControlFactory", "读完了");

        } catch (JSONException e) {
            // An error ends this file's loop, but the later files are still read.
            e.printStackTrace();
        }
//        读取子弹文件
        MyLog.i("BulletFactory", "读取子弹文件开始");
        file = Gdx.files.internal("json/bullet.json");
        JSONTokener bulletTokener = new JSONTokener(file.readString());
        try {
            JSONArray json = (JSONArray) bulletTokener.nextValue();
            MyLog.i("BulletFactory", "循环读");
            for (int i = 0; i < json.length(); i++) {
                JSONObject bullet = json.getJSONObject(i);
                bulletMap.put(bullet.getString("bulletId"),new BulletProperty(
                        bullet.getString("imgPath"),
                        (float)bullet.getDouble("scale"),
                        bullet.getInt("tileW"),
                        bullet.getInt("tileH"),
                        bullet.getInt("atk"),
                        (float)bullet.getDouble("bangFac"),
                        bullet.getInt("speed"),
                        bullet.getString("traceClass"),
                        bullet.getString("belongTo"),
                        (float)bullet.getDouble("rotate")
                ));
            }
            MyLog.i("BulletFactory", "读完了");

        } catch (JSONException e) {
            e.printStackTrace();
        }
//        读取敌人属性文件
        MyLog.i("EnemyFactory", "读取敌人文件开始");
        file = Gdx.files.internal("json/enemy.json");
        JSONTokener enemyTokener = new JSONTokener(file.readString());
        try {
            JSONArray json = (JSONArray) enemyTokener.nextValue();
            MyLog.i("EnemyFactory", "循环读");
            for (int i = 0; i < json.length(); i++) {
                JSONObject aEnemy = json.getJSONObject(i);
                enemyMap.put(aEnemy.getString("enemyId"),new EnemyProperty(
                        aEnemy.getInt("model"),
                        aEnemy.getString("animStr"),
                        aEnemy.getString("bltFile"),
                        aEnemy.getString("bltId"),
                        aEnemy.getInt("atk"),
                        aEnemy.getInt("life")
                ));
            }
            MyLog.i("EnemyFactory", "读完了");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static TableFactory getInst() {
        return INSTANCE;
    }
}
