/*
 * Contract for an item whose use applies its effect directly to the given hero.
 */
package com.galdalia.flyisland.entity.prop;

import com.galdalia.flyisland.entity.Hero_Game;

public interface Useable
{
	public void use(Hero_Game hero);

}
