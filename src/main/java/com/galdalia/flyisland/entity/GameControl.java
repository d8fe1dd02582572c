/*
 * Runs the per-frame combat rules and turns player input into game actions for the GameScreen it
 * is built with. Each act call ticks a survival-time task, checks enemies against the hero and the
 * hero's bullets and lasers, checks enemy bullets against the hero, and starts settlement once the
 * field is empty and no speed-up is running. Pan gestures steer the hero, key A starts speed-up
 * and key B turns on protection. Props, role and pet skills, hero swaps and speed-up come in
 * through public methods that change the shared screen state (hero, enemy groups, effect layer).
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.bullet.LaserBulletControl;
import com.galdalia.flyisland.entity.bullet.PetalRainLauncher;
import com.galdalia.flyisland.entity.bullet.SequenceFrameBullet;
import com.galdalia.flyisland.entity.effect.BlackHoleEffect;
import com.galdalia.flyisland.entity.effect.EffectGroup;
import com.galdalia.flyisland.entity.effect.WindEffect;
import com.galdalia.flyisland.entity.enemy.Enemy;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.entity.prop.AtkFacH;
import com.galdalia.flyisland.entity.prop.AtkFacS;
import com.galdalia.flyisland.entity.prop.DEFFacH;
import com.galdalia.flyisland.entity.prop.DEFFacS;
import com.galdalia.flyisland.entity.prop.FacBuff;
import com.galdalia.flyisland.entity.prop.HpPoolH;
import com.galdalia.flyisland.entity.prop.HpPoolM;
import com.galdalia.flyisland.entity.prop.HpPoolS;
import com.galdalia.flyisland.entity.prop.MpPoolH;
import com.galdalia.flyisland.entity.prop.MpPoolM;
import com.galdalia.flyisland.entity.prop.MpPoolS;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.OverScreen;
import com.galdalia.flyisland.utils.MyLog;
import com.galdalia.flyisland.utils.SoundUtil;
import com.galdalia.flyisland.utils.ToastUtil;

/**
 * 处理游戏中的触屏与碰撞事件
 */
public class GameControl extends Group implements InputProcessor, GestureDetector.GestureListener, Pauseable {
    /**
     * Counts down by delta and is reset to 1 on reaching zero, so one time event fires per second
     * of firing; overshoot is dropped, e.g. 0.02 minus a 0.05 delta gives -0.03, which becomes 1
     * rather than 0.97.
     */
    float timer = 1;// 英雄存活时间任务累计定时器
    private GameScreen screen;
    public TaskChecker taskChecker;
    /**
     * Set on the first checkPassLevel call and never cleared in this class, so the result sequence
     * runs at most once per GameControl.
     */
    private boolean checkingPass = false;//正在结算过关信息
    /**
     * Picks the end condition: only the enemy group being empty, or that plus an empty block
     * generator stack.
     */
    public boolean isEnemyEmptyWin = false;//敌方清空即赢
    /**
     * Holds the replaced hero's property while a friend hero is in play, so changeHero(false) can
     * bring it back.
     */
    public HeroProperty lastHeroProperty = null;//记录上一个英雄属性集
    public boolean isSpeedUp = false;
    public int speedLoopCount = 0;
    /**
     * Only ever set to false, so just the very first qualifying pan event is ignored.
     */
    public boolean isFirstPanData = true;

    public GameControl(GameScreen screen) {
        this.screen = screen;
        taskChecker = new TaskChecker(screen);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        //英雄存活时间任务，每秒累计一次
        if (screen.hero.isStartBullet) {
            // Only counted while the hero fires, so time spent in speed-up or after settlement
            // stops firing does not add up.
            timer -= delta;
            if (timer <= 0) {
                timer = 1;
                taskChecker.taskEventEvolve(TaskChecker.EventType.time);
            }
        }
        SnapshotArray<Actor> childrens = screen.enemyGroup.getChildren();
        // begin() hands back a snapshot, so enemies leaving the group when hurt do not disturb
        // this loop; it pairs with the end() call after the laser handling.
        Actor[] actors = childrens.begin();
        LaserBulletControl.SimpleLaser laser = null;
        Enemy laserEnemy = null;
        // Starting bound for the leftmost search; any overlapped enemy whose centre x is below it
        // replaces it.
        float minClipX = 960;
        for (int i = 0, k = childrens.size; i < k; i++) {
            Actor actor = actors[i];
            if (actor instanceof Enemy) {
                Enemy enemy = (Enemy) actor;
                // Contact damage is skipped while the hero is protected; enemies with a model
                // number under 21 are then removed with an overwhelming hurt value, while the
                // others survive the contact.
                if (!screen.hero.isProtect() && enemy.getPolygon().overlaps(screen.hero.getPolygon())) {
                    screen.hero.hurt(enemy.getAtk());
                    //敌人自爆
                    if (enemy.getEnemyModelNum() < 21) {
                        enemy.hurt(9999999);
                    }
                }
                // The hero's bullets are scanned once per enemy, so the work grows with enemies
                // times bullets.
                SnapshotArray<Actor> bullets = screen.heroBulletGroup.getChildren();
                Actor[] actors2 = bullets.begin();
                for (int j = 0, n = bullets.size; j < n; j++) {
                    Actor actor2 = actors2[j];
                    //子弹对象
                    if (actor2 instanceof SequenceFrameBullet) {
                        SequenceFrameBullet bullet = (SequenceFrameBullet) actor2;
                        // destroy() returns the bullet's damage, and that value is what the enemy
                        // takes.
                        if (bullet.getBoundActorCp().overlaps(enemy.getPolygon())) {
                            int bltAtk = bullet.destroy();
                            enemy.hurt(bltAtk);
                        }
                    } else if (actor2 instanceof LaserBulletControl.SimpleLaser) {
                        // Assigned for every laser seen, even one touching nothing, so only the
                        // last laser found is clipped and deals damage below.
                        laser = (LaserBulletControl.SimpleLaser) actor2;
                        if (laser.getCp().overlaps(enemy.getPolygon())) {
                            //寻找最靠左的敌人
                            if (enemy.getCenX() < minClipX) {
                                minClipX = enemy.getCenX();
                                laserEnemy = enemy;
                            }
                        }
                    }
                }
                bullets.end();
            }
        }
        //敌方子弹
        SnapshotArray<Actor> enemyBlts = screen.enemyBltGroup.getChildren();
        // Every child is cast to SequenceFrameBullet, so any other actor type here would throw;
        // walking from the end keeps lower indices valid if a bullet leaves the group.
        for (int i = enemyBlts.size - 1; i >= 0; i--) {
            SequenceFrameBullet bullet = (SequenceFrameBullet) enemyBlts.get(i);
            if (bullet.getBoundActorCp().overlaps(screen.hero.getPolygon())) {
                screen.hero.hurt(bullet.destroy());
            }
        }
        //激光碰撞处理
        if (laser != null && laserEnemy != null && laserEnemy.getParent() != null) {
            // The parent check before this skips an enemy already removed this frame; clipping
            // happens every frame, but damage only when atkTimer has run out, after which it is
            // set to 0.1 to space the hits.
            laser.clip(minClipX);
            if (laser.atkTimer <= 0) {
                laser.atkTimer = 0.1f;
                screen.effect.addBulletDestroyEffect(laserEnemy.getCenX(), laserEnemy.getCenY());
                screen.effect.addBulletDestroyEffect(laserEnemy.getCenX(), screen.hero.getY());
                laserEnemy.hurt(laser.getAtk());
            }
        }

        childrens.end();
        //结算处理
        if (isEnemyEmptyWin) {
            // Settlement waits while speed-up runs, since speed-up clears the field on purpose.
            if (screen.enemyGroup.isEnemyEmpty() && !isSpeedUp) {
                checkPassLevel();
            }
        } else {
            if (screen.enemyBlockGeneratorGroup.isEnemyEmptyAndStackEmpty() && !isSpeedUp) {
                checkPassLevel();
            }
        }
    }

    /**
     * The result is decided at once while the hero waits 2 s, stops firing and flies 960 to the
     * right over 1.5 s; stars come from passEnemy, e.g. 21 gives 1, 15 or 20 give 2 and 10 gives
     * 3, and OverScreen opens only after the result animation ends.
     */
    public void checkPassLevel() {
        if (!checkingPass) {
            checkingPass = true;
            screen.hero.addAction(Actions.sequence(Actions.delay(2),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            screen.hero.isStartBullet = false;
                        }
                    }),
                    Actions.moveBy(960, 0, 1.5f)
            )
            );
            GameProperty gp = screen.gameProperty;
            EffectGroup.GameResult re;
            if (taskChecker.isCompleteTask()) {
                SoundUtil.playSound(SoundUtil.SoundType.win);
                if (gp.passEnemy > 20) {
                    gp.starNum = 1;
                } else if (gp.passEnemy > 10) {
                    gp.starNum = 2;
                } else {
                    gp.starNum = 3;
                }
                MyLog.i("GameControl", "漏怪" + gp.passEnemy + "评星" + gp.starNum);
                re = EffectGroup.GameResult.win;
            } else {
                // A failed level keeps the text of the unmet tasks for the over screen and scores
                // zero stars.
                gp.noCptTaskDescribe = taskChecker.getNoCptTaskDescribe();
                gp.starNum = 0;
                re = EffectGroup.GameResult.lose;
            }
            screen.effect.addGameResultAnim(re, new Runnable() {
                @Override
                public void run() {
                    screen.changeScreen(true, new OverScreen(gp));
                }
            });
        }
    }

    /**
     * Ids 0–2 are health pools, 3–5 mana pools, 6–7 attack and 8–9 defence, small to large; each
     * use builds a fresh prop for the hero, and any other id does nothing.
     */
    public void useProp(int propId) {
        switch (propId) {
            case 0:
                new HpPoolS().use(screen.hero);
                ToastUtil.show("使用血瓶");
                break;
            case 1:
                new HpPoolM().use(screen.hero);
                ToastUtil.show("使用血瓶");
                break;
            case 2:
                new HpPoolH().use(screen.hero);
                ToastUtil.show("使用血瓶");
                break;
            case 3:
                new MpPoolS().use(screen.hero);
                ToastUtil.show("使用蓝瓶");
                break;
            case 4:
                new MpPoolM().use(screen.hero);
                ToastUtil.show("使用蓝瓶");
                break;
            case 5:
                new MpPoolH().use(screen.hero);
                ToastUtil.show("使用蓝瓶");
                break;
            case 6:
                new AtkFacS().use(screen.hero);
                ToastUtil.show("增加攻击");
                break;
            case 7:
                new AtkFacH().use(screen.hero);
                ToastUtil.show("增加攻击");
                break;
            case 8:
                new DEFFacS().use(screen.hero);
                ToastUtil.show("增加防御");
                break;
            case 9:
                new DEFFacH().use(screen.hero);
                ToastUtil.show("增加防御");
                break;

            default:
                break;
        }
    }

    /**
     * Turning on is refused during a boss, while already sped up, or during the hero's death move;
     * turning off is refused only for the boss and death cases, so a repeated off call runs the
     * restore branch again.
     */
    public void setSpeedUp(boolean isSpeed) {
        //Boss战、已在加速中或英雄死亡移动时，不能再加速
        if (screen.enemyGroup.hasBoss() || (isSpeedUp && isSpeed) || screen.hero.isDeathMove)
            return;
        isSpeedUp = isSpeed;
        if (isSpeed) {
            if (!screen.enemyBlockGeneratorGroup.enemyBlocks.isEmpty())
                screen.enemyBlockGeneratorGroup.enemyBlocks.getFirst().unexe();
            screen.effect.addSpeedLine();
            screen.effect.addSpeedEffect();
            screen.effect.addSpeedGrayImg();
            // Start clears protection, blows up every enemy, stops spawning and firing and sets
            // the background speed to 20; the else branch brings back spawning, firing and speed
            // 6.
            screen.hero.setProtect(false);
            speedLoopCount = 0;
            screen.enemyGroup.bangAllEnemy();
            screen.enemyBlockGeneratorGroup.setAddEnemy(false);
            screen.hero.isStartBullet = false;
            screen.back.setSpeed(20);
        } else {
            screen.effect.removeSpeedLine();
            screen.effect.removeSpeedEffect();
            screen.effect.removeSpeedGrayImg();
            screen.enemyBlockGeneratorGroup.setAddEnemy(true);
            screen.hero.isStartBullet = true;
            screen.back.setSpeed(6);
        }
    }

    /**
     * Needs mp of at least skillMp; roleType 0 heals by hpUpper times skillFac cast to int, e.g.
     * 1000 times 0.3 adds 300, type 1 adds an attack buff, and any other type still plays the
     * sound, shows the effect and spends the mp.
     */
    public void useRoleSkill() {
        Hero_Game hero = screen.hero;
        HeroProperty hp = hero.getHeroProperty();
        if (hero.getMp() >= hp.skillMp) {
            SoundUtil.playSound(SoundUtil.SoundType.skill);
            switch (hp.roleType) {
                case 0:
                    hero.setHp((int) (hero.getHp() + hp.hpUpper * hp.skillFac));
                    break;
                case 1:
                    hero.addAtkFacProp(new FacBuff(hp.skillFac));
                    break;


                default:
                    break;
            }
            screen.effect.addRoleSkillEffect();
            hero.setMp(hero.getMp() - hp.skillMp);
        } else {
            ToastUtil.show("魔法不够");
        }
    }

    /**
     * Mp is checked and then spent for any petType; types 0 and 1 hurt every Enemy child by
     * skillATK, 2 starts two petal launchers, 3 sends wind and 4 adds a black hole in the front
     * effect layer.
     */
    public void usePetSkill() {
        Hero hero = screen.hero;
        HeroProperty hp = hero.getHeroProperty();
        //魔法是否足够
        if (hero.getMp() >= hp.skillMp) {
            screen.effect.addPetSkillName(screen.hero.getSkelX(), screen.hero.getTop() + 80, screen.hero.getHeroProperty().petType);
            switch (hp.petType) {
                case 0:
                    screen.effect.addWhiteLight();
                    SnapshotArray<Actor> enemys = screen.enemyGroup.getChildren();
                    Enemy enemy;
                    // Walked from the end so enemies removed when killed do not shift the indices
                    // still to visit.
                    for (int i = enemys.size - 1; i >= 0; i--) {
                        Actor actor = enemys.get(i);
                        if (actor instanceof Enemy) {
                            enemy = (Enemy) actor;
                            enemy.hurt(hp.skillATK);
                            screen.effect.addCatSkillEffect(enemy);
                        }
                    }
                    break;
                case 1:
                    screen.effect.addDogSkillEffect();
                    screen.effect.addWhiteLight();
                    SnapshotArray<Actor> enemys2 = screen.enemyGroup.getChildren();
                    Enemy enemy2;
                    for (int i = enemys2.size - 1; i >= 0; i--) {
                        Actor actor = enemys2.get(i);
                        if (actor instanceof Enemy) {
                            enemy2 = (Enemy) actor;
                            enemy2.hurt(hp.skillATK);
                        }
                    }
                    break;
                case 2:

                    PetalRainLauncher petalRainLauncher = new PetalRainLauncher(screen, 0, 300, 0);
                    // Added as children of this group, so the super.act call in act drives them.
                    addActor(petalRainLauncher);
                    PetalRainLauncher petalRainLauncher1 = new PetalRainLauncher(screen, 0, 150, 1);
                    addActor(petalRainLauncher1);

                    break;
                case 3:
                    WindEffect windEffect = new WindEffect(screen);
                    // An x of minus the width places the effect's right edge at 0, just off the
                    // left side.
                    windEffect.setPosition(-windEffect.getWidth(), -10);
                    screen.effect.addActor(windEffect);
                    break;
                case 4:
                    BlackHoleEffect blackHoleEffect = new BlackHoleEffect(screen);
                    screen.frontEffectGroup.addActor(blackHoleEffect);
                default:
                    break;
            }
            hero.setMp(hero.getMp() - hp.skillMp);
        } else {
            ToastUtil.show("魔法不够");
        }
    }

    /**
     * true saves the current property, moves the hero to (-100, 200) over 1 s, then adds the
     * selected friend and clears Data.selectFriend; false restores the saved property, which is
     * null if no swap came before.
     */
    public void changeHero(boolean isChangeFriend) {
        if (isChangeFriend) {
            lastHeroProperty = screen.hero.getHeroProperty();
            screen.hero.addAction(Actions.sequence(
                    Actions.moveTo(-100, 200, 1),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            screen.addPlayer(Data.selectFriend);
                            Data.selectFriend = null;
                        }
                    })
                    )
            );

        } else {
            screen.addPlayer(lastHeroProperty);
            lastHeroProperty = null;
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Reports the touch-down as handled to the gesture detector.
        return true;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {

        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // Moves only while running, while the hero fires or speed-up is on, and once the guide
        // releases events.
        if (screen.getGameState() == FatherScreen.GameState.run && (screen.hero.isStartBullet || screen.control.isSpeedUp) && Guide.getInst().releaseEvent) {
            if (isFirstPanData) {
                isFirstPanData = false;
            } else {
                // Deltas are scaled per axis, and any scaled value above 100 is dropped as a jump,
                // e.g. a scaled 120 is ignored; y is negated because gesture deltas grow downward.
                float xSpeed = deltaX * Const.GESFAC15X;
                float ySpeed = deltaY * Const.GESFAC15Y;
                //移动速度过快时不接受移动事件
                if (Math.abs(xSpeed) > 100 || Math.abs(ySpeed) > 100) return false;

                screen.hero.positionControl(xSpeed, -ySpeed);
            }
        }
        // Returns false so other listeners still see the pan.
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // A goes through setSpeedUp with all of its guards; protection set by B is cleared again
        // when speed-up starts.
        switch (keycode) {
            // Releasing A or B does not undo anything.
            case Input.Keys.A:
                setSpeedUp(true);
                break;
            case Input.Keys.B:
                screen.hero.setProtect(true);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * The raw touch callbacks pass every event on by returning false, leaving touch handling to
     * the gesture callbacks.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {

        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
