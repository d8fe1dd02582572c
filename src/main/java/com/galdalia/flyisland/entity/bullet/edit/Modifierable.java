/*
 * Marker interface with no methods; Modifier branches on the implementer's concrete type.
 */
package com.galdalia.flyisland.entity.bullet.edit;

public interface Modifierable {
}
