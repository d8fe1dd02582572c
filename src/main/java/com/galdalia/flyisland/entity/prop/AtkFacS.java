/*
 * Gives the hero a timed attack-factor buff whose factor is read from Const.propVar[6].
 */
package com.galdalia.flyisland.entity.prop;

import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.Hero_Game;

public class AtkFacS implements Useable
{
    @Override
    public void use(Hero_Game hero)
    {
        hero.addAtkFacProp(new FacBuff(Const.propVar[6]));
    }
}
