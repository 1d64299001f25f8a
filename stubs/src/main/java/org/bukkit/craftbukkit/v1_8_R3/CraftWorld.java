// Stand-in for the Minecraft 1.8.8 server (CraftBukkit).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

/** A world of blocks (air where nothing was set), chunks of 16 x 16 blocks, and dropped items. */
public class CraftWorld implements World {

    private final CraftServer server;
    private final String name;
    private final Map<String, CraftBlock> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(Location location) {
        int x = location.getBlockX(), y = location.getBlockY(), z = location.getBlockZ();
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new CraftBlock(x, y, z));
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return new CraftChunk(Math.floorDiv(location.getBlockX(), 16), Math.floorDiv(location.getBlockZ(), 16));
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item dropped = new Item() {
            private final Location at = location.clone();
            private final ItemStack stack = item.clone();

            @Override
            public Location getLocation() {
                return at.clone();
            }

            @Override
            public ItemStack getItemStack() {
                return stack;
            }
        };
        entities.add(dropped);
        return dropped;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /**
     * An explosion: a BlockExplodeEvent when no entity caused it, else an EntityExplodeEvent; the
     * blocks still in its list turn to air unless it was cancelled.
     */
    public void explode(Entity source, List<Block> blockList) {
        List<Block> list = new ArrayList<>(blockList);
        Event event = source == null ? new BlockExplodeEvent(list) : new EntityExplodeEvent(list);
        server.callEvent(event);
        if (!((Cancellable) event).isCancelled()) {
            list.forEach(block -> block.setType(Material.AIR));
        }
    }

    private final class CraftChunk implements Chunk {

        private final int x, z;

        private CraftChunk(int x, int z) {
            this.x = x;
            this.z = z;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getZ() {
            return z;
        }

        @Override
        public World getWorld() {
            return CraftWorld.this;
        }

        @Override
        public BlockState[] getTileEntities() {
            // Only spawner blocks are listed in this stub, whereas CraftBukkit returns every tile
            // entity in the chunk, such as chests.
            return blocks.values().stream()
                    .filter(b -> b.type == Material.MOB_SPAWNER && Math.floorDiv(b.x, 16) == x && Math.floorDiv(b.z, 16) == z)
                    .map(CraftBlock::getState).toArray(BlockState[]::new);
        }
    }

    private final class CraftBlock implements Block {

        private final int x, y, z;
        private Material type = Material.AIR;
        private EntityType spawnedType;

        private CraftBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public World getWorld() {
            return CraftWorld.this;
        }

        @Override
        public Location getLocation() {
            return new Location(CraftWorld.this, x, y, z);
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public void setType(Material type) {
            this.type = type;
        }

        @Override
        public void setType(Material type, boolean applyPhysics) {
            // applyPhysics is ignored in this stub, whereas CraftBukkit updates neighbouring
            // blocks when it is true.
            this.type = type;
        }

        // A spawner's state writes through to its block.
        @Override
        public BlockState getState() {
            if (type != Material.MOB_SPAWNER) {
                return this::getLocation;
            }
            return new CreatureSpawner() {
                @Override
                public Location getLocation() {
                    return CraftBlock.this.getLocation();
                }

                @Override
                public EntityType getSpawnedType() {
                    return spawnedType;
                }

                @Override
                public void setSpawnedType(EntityType type) {
                    spawnedType = type;
                }
            };
        }
    }
}
