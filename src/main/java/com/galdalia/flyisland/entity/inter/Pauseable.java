package com.galdalia.flyisland.entity.inter;

/**
 * Marks a direct child of a stage root that stands still while its screen is paused.
 */
public interface Pauseable {
}
