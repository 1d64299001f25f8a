// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.entity;

public enum EntityType {
    CREEPER("Creeper"), SKELETON("Skeleton"), ZOMBIE("Zombie"), BLAZE("Blaze"), MUSHROOM_COW("MushroomCow"),
    IRON_GOLEM("VillagerGolem");

    private final String name;

    EntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
