/*
 * Plain scene2d Group tagged as Pauseable; it adds no members.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.inter.Pauseable;

public class HeroBulletGroup extends Group implements Pauseable {
}
