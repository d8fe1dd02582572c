/*
 * A scene2d Group that adds nothing besides the Pauseable type.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.inter.Pauseable;

public class PauseableGroup extends Group implements Pauseable{
}
