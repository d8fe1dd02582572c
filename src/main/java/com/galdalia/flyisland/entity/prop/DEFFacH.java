/*
 * Gives the hero a timed defence-factor buff whose factor is read from Const.propVar[9].
 */
package com.galdalia.flyisland.entity.prop;

import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.Hero_Game;

public class DEFFacH implements Useable
{
    @Override
    public void use(Hero_Game hero)
    {
        hero.addDEFFacProp(new FacBuff(Const.propVar[9]));
    }

}
