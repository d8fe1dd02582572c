/*
 * Adds Const.propVar[5], truncated to int, to the hero's mp through setMp.
 */
package com.galdalia.flyisland.entity.prop;

import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.Hero_Game;

public class MpPoolH implements Useable
{
    @Override
    public void use(Hero_Game hero)
    {
        hero.setMp(hero.getMp() + (int) Const.propVar[5]);
    }
}
