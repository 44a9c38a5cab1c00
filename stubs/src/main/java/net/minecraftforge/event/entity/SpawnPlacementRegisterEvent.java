// Stand-in for Forge events (SpawnPlacementRegisterEvent): not the real code, only what the mod uses.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus so mods set the natural spawn rules of their entity types. */
public class SpawnPlacementRegisterEvent extends Event {

    /**
     * Registers the placement and predicate with SpawnPlacements. The stand-in has no earlier predicate for a
     * mod's type, so AND, OR and REPLACE all leave exactly the given predicate in place.
     */
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        if (entityType == null || predicate == null || operation == null) {
            throw new IllegalArgumentException("Null argument registering a spawn placement");
        }
        SpawnPlacements.register(entityType, placementType, heightmap, predicate);
    }

    public enum Operation {
        AND, OR, REPLACE
    }
}
