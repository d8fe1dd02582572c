/*
 * Holds a factor with a countdown that starts at 10; act subtracts each delta and sets needRemove
 * once it reaches zero, and the holder must check that flag.
 */
package com.galdalia.flyisland.entity.prop;

public class FacBuff
{
    float timer = 10;
    public boolean needRemove = false;
    float fac;

    public FacBuff(float fac)
    {
        this.fac = fac;
    }
    public void act(float delta)
    {
        timer-=delta;
        if(timer<=0)
        {
            needRemove = true;
        }
    }
    public float getFac()
    {
        return fac;
    }
}
