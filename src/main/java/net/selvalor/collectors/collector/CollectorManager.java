/*
 * Process-wide registry of collectors, keyed by "world;chunkX;chunkZ" and saved as one JSON object
 * that maps each key to a collector's toJsonObject output. Lookup, creation and removal all build
 * the key with chunkToString, so a chunk holds at most one collector. loadFromFile creates a "{}"
 * file when none exists and then adds the parsed collectors; saveToFile rewrites the whole file
 * from the map.
 */
package net.selvalor.collectors.collector;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CollectorManager {

    public static final CollectorManager INSTANCE = new CollectorManager();
    /**
     * World "world" and chunk (3, -7) give the key "world;3;-7".
     */
    public final Map<String, Collector> collectors;
    private final JSONParser jsonParser;

    private CollectorManager() {
        this.collectors = new HashMap<>();
        this.jsonParser = new JSONParser();
    }

    /**
     * Read, parse and cast failures are printed and leave the map as it was. An
     * IllegalArgumentException from a malformed collector entry is not caught and propagates,
     * keeping any collectors already added. The map is not cleared first, so an entry with an
     * existing key replaces it and other entries stay.
     */
    public void loadFromFile(File file) {
        if(!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs even if createNewFile failed, so the parse that follows sees an empty
                // object.
                try(FileWriter fileWriter = new FileWriter(file)) {
                    fileWriter.write("{}");
                    fileWriter.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try(FileReader fileReader = new FileReader(file)) {
            load((JSONObject) jsonParser.parse(fileReader));
        } catch (
                IOException
                | ParseException
                | ClassCastException
                e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void load(JSONObject object) {
        for(Object obj : object.entrySet()) {
            Map.Entry<Object,Object> entry = (Map.Entry) obj;
            String key = String.valueOf(entry.getKey());
            String[] components = key.split(";");
            if(components.length !=  3) {
                continue;
            }
            // A world name containing ';' splits into more than three parts, so its entries are
            // skipped above.
            World world = Bukkit.getWorld(components[0]);
            if(world == null) {
                continue;
            }
            Object value = entry.getValue();
            if(!(value instanceof JSONObject)) {
                continue;
            }
            collectors.put(key, new Collector(world, (JSONObject) value));
        }
    }

    /**
     * FileWriter truncates the file, so it ends up holding exactly the current map. Write errors
     * are only printed.
     */
    public void saveToFile(File file) {
        if(!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try(FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(save().toJSONString());
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private JSONObject save() {
        final JSONObject jsonObject = new JSONObject();
        collectors.forEach((key, collector) -> jsonObject.put(key,collector.toJsonObject()));
        return jsonObject;
    }

    public boolean isCollectorContained(Chunk chunk) {
        return collectors.get(chunkToString(chunk)) != null;
    }

    public boolean isCollectorContained(Location location) {
        return collectors.get(chunkToString(location.getChunk())) != null;
    }

    /**
     * The left operand is already a String, so the char is appended as text rather than added as a
     * number.
     */
    private String chunkToString(Chunk chunk) {
        final char c = ';';
        return chunk.getWorld().getName() + c + chunk.getX() + c + chunk.getZ();
    }

    public Collector getCollector(Chunk chunk) {
        return collectors.get(chunkToString(chunk));
    }

    public Collector getCollector(Location location) {
        return collectors.get(chunkToString(location.getChunk()));
    }

    /**
     * The chunk must hold a collector: otherwise remove returns null and the invalidate call
     * throws a NullPointerException. The hologram is not deleted here.
     */
    public void removeCollector(Chunk chunk) {
        collectors.remove(chunkToString(chunk)).invalidate();
    }

    public void removeCollector(Location location) {
        collectors.remove(chunkToString(location.getChunk())).invalidate();
    }

    /**
     * Replaces any collector already stored for the chunk, without invalidating the old one.
     */
    public Collector newCollector(Location location) {
        Collector collector = new Collector(location);
        collectors.put(chunkToString(location.getChunk()),collector);
        return collector;
    }

    /**
     * Iterates the live values, so the action must not add or remove collectors, or the HashMap
     * iterator throws ConcurrentModificationException.
     */
    public void forEach(Consumer<Collector> action) {
        for (Collector collector : collectors.values()) {
            action.accept(collector);
        }
    }
}
