// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {

    EntityType getSpawnedType();

    void setSpawnedType(EntityType type);
}
