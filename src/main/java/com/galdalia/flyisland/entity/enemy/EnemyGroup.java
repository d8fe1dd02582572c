/*
 * Holds the live enemies; every child is cast to Enemy, so a child of any other type makes these
 * methods throw.
 */
package com.galdalia.flyisland.entity.enemy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entity.inter.Pauseable;

public class EnemyGroup extends Group implements Pauseable{
	
	public boolean isEnemyEmpty() {
		return getChildren().size==0;
	}

	public boolean hasBoss(){
		for (Actor actor : getChildren()) {
			Enemy enemy = (Enemy) actor;
			// An enemy counts as a boss when its model number is 20 or more.
			if(enemy.getEnemyModelNum() >= 20){
				return true;
			}
		}
		return false;
	}
	public void bangAllEnemy() {
		SnapshotArray<Actor> array = getChildren();
		// Walking backwards keeps unvisited indices valid if hurting an enemy removes it.
		for (int i = array.size-1; i >=0; i--) {
			Enemy enemy = (Enemy) array.get(i);
			enemy.hurt(99999999);
		}
	}

}
