/*
 * Adds Const.propVar[1], truncated to int, to the hero's hp through setHp.
 */
package com.galdalia.flyisland.entity.prop;

import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.Hero_Game;

public class HpPoolM implements Useable
{
    @Override
    public void use(Hero_Game hero)
    {
        hero.setHp(hero.getHp() + (int) Const.propVar[1]);
    }
}
