/*
 * Drives what this group spawns on each frame. Outside speed-up it takes the first queued block
 * generator, starts it, lets it add its enemies early once the enemy group is empty, and drops it
 * once it reports completion. During speed-up it instead queues the object layout of one reward
 * map, ahead of the scrolling background. As the background nears each queued point, it becomes a
 * coin in the eatable group. After three layouts it ends speed-up once no eatables are left. The
 * state it reads and changes (control flags, loop count, background distance, enemy and eatable
 * groups) belongs to the shared screen.
 */
package com.galdalia.flyisland.entity.enemy;

import android.util.Log;

import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.Asset;

import java.util.Collections;
import java.util.LinkedList;

public class EnemyBlockGeneratorGroup extends Group implements Pauseable{

    public LinkedList<EnemyBlockGenerator> enemyBlocks = new LinkedList<EnemyBlockGenerator>();
    private boolean isAddEnemy = false;
    public GameScreen screen;
    private MapObjects objects;
    private LinkedList<SpeedEnemyData> enemyShape = new LinkedList<SpeedEnemyData>();
    int sameBlockIdCount = 1;

    public EnemyBlockGeneratorGroup(GameScreen screen){
        this.screen = screen;
        Array<BlockProperty> block = TableFactory.getInst().getBlock();
        for (int i = 0; i < block.size; i++) {
            enemyBlocks.add(new EnemyBlockGenerator(block.get(i)));
        }
        // The int form of random(0,2) includes both ends, so one of three reward maps is picked,
        // once per group; only objects of its first layer are used.
        TiledMap map = Asset.getInst().getTiledMap("tmx/reward" + MathUtils.random(0,2) + ".tmx");
        objects = map.getLayers().get(0).getObjects();
    }

    public void setAddEnemy(boolean isadd) {
        if (isadd) {
            isAddEnemy = true;
        } else {
            // Turning adding off also removes every child of this group at once.
            clearChildren();
            isAddEnemy = false;
        }
    }

    public boolean isAddEnemy() {
        return isAddEnemy;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (screen.control.isSpeedUp) {//加速状态下
            if (!enemyShape.isEmpty()) {
                // The queue is sorted, so the head is the nearest point; at most one is released
                // per frame. Example: a point stored at 3010 is released once the distance exceeds
                // 2010, as a coin at x 1000 with its own y.
                if (enemyShape.getFirst().x - screen.back.getBgDistance() < 1000) {
                    SpeedEnemyData speedEnemyData = enemyShape.removeFirst();
                    screen.eatableGroup.addCoin(1000f, speedEnemyData.y);
                }
            } else {
                // The loop count is only raised here, so the layout is queued at most three times
                // per speed-up unless other code resets it.
                if (screen.control.speedLoopCount < 3) {
                    for (int i = 0; i < objects.getCount(); i++) {
                        float x = objects.get(i).getProperties().get("x", Float.class).floatValue();
                        float y = objects.get(i).getProperties().get("y", Float.class).floatValue();
                        int id = Integer.parseInt(objects.get(i).getName());
                        // Each point is placed 960 plus its map x beyond the current distance, so
                        // the layout starts ahead of what is already scrolled.
                        enemyShape.add(new SpeedEnemyData(screen.back.getBgDistance() + 960 + x, y, id));
                    }
                    Collections.sort(enemyShape);
                    screen.control.speedLoopCount++;
                }else if (screen.eatableGroup.getChildren().size == 0) {
                    screen.control.setSpeedUp(false);//加速吃完
                }
            }
        }else if (isAddEnemy && enemyBlocks.size() > 0) {
            EnemyBlockGenerator enemyBlockGenerator = enemyBlocks.getFirst();
            if (!enemyBlockGenerator.isExeTimer) {
                enemyBlockGenerator.exe();
            } else {//计时器执行，准备敌人
                //判断前一组敌人是否消灭干净
                if (screen.enemyGroup.isEnemyEmpty()) {//敌人消灭干净才可以加快生敌人
                    // This clears every pending task on the global timer, not only this
                    // generator's, before its enemies are added right away.
                    Timer.instance().clear();
                    enemyBlockGenerator.addEnemy();
                    Log.i("EnemyBlockGeneratorGroup", "加快生怪");
                }
                // The head is kept until it reports completion; the next generator is started on a
                // later frame.
                if (enemyBlockGenerator.isCompltExe) {
                    enemyBlocks.removeFirst();
                }
            }
        }
    }

    public boolean isEnemyEmptyAndStackEmpty(){
        return enemyBlocks.size() == 0 && screen.enemyGroup.getChildren().size == 0;
    }
    class SpeedEnemyData implements Comparable<SpeedEnemyData> {
        public float x;
        public float y;
        public int enemyId;
        public SpeedEnemyData(float x, float y, int enemyId) {
            this.x = x;
            this.y = y;
            this.enemyId = enemyId;
        }
        @Override
        public int compareTo(SpeedEnemyData o) {
            // Orders by x ascending, so sorting puts the nearest point first.
            return x>o.x?1:x==o.x?0:-1;
        }
        @Override
        public String toString(){
            return "x=" +x+" y="+y;
        }
    }
}
