/*
 * A pair of calls that a panel implements to appear and to disappear.
 */
package com.galdalia.flyisland.entity.uigroup;

public interface AnimableGroup {
    public void show();
    public void hide();
}
