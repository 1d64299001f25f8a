// Stand-in for the spawners plug-in.
package net.selvalor.spawners.data.spawners;

import org.bukkit.entity.EntityType;

public class SpawnerData {

    private final EntityType entityType;
    private final int spawnerAmount;

    public SpawnerData(EntityType entityType, int spawnerAmount) {
        this.entityType = entityType;
        this.spawnerAmount = spawnerAmount;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public int getSpawnerAmount() {
        return spawnerAmount;
    }
}
