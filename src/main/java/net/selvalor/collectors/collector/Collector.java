/*
 * A chunk collector tied to one block position. It keeps spawner counts per entity type for its
 * chunk, accumulated money (worth) and TNT, a bounded log of recent sells, and a three-line
 * hologram above the block. update() turns the whole seconds since lastUpdated into worth and TNT,
 * using rates from the plugin's spawner utility, and then refreshes the hologram. Players collect
 * with sellWorth, which deposits money, and claimTNT, which fills their faction bank. toJsonObject
 * writes the same keys that the JSONObject constructor reads back.
 */
package net.selvalor.collectors.collector;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;
import com.google.common.collect.ImmutableList;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.collectors.language.Language;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.data.spawners.SpawnerData;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

@SuppressWarnings({"rawtypes"})
public final class Collector {

    // Epoch milliseconds up to which worth and TNT have been credited. It only ever advances by
    // whole seconds.
    private long lastUpdated;
    private double worth;
    private long tnt;

    // One entry per type, holding the summed spawner amount of all blocks of that type in the
    // chunk.
    private final Map<EntityType, Integer> spawnersInChunk;

    // Held weakly so the collector does not keep a world in memory. invalidate clears it, after
    // which getLocation returns null.
    private final Reference<World> reference;

    private final double x, y, z;

    // Capacity 10. Both add methods drop the oldest entry when the queue is full.
    private final Queue<CollectorSellLog> sellLogs;

    private Hologram hologram;

    @SuppressWarnings("SpellCheckingInspection")
    public Collector(World world,JSONObject data) {
        this.reference = new WeakReference<>(world);
        Object potentialLocationArray = data.get("Location");
        if(!(potentialLocationArray instanceof JSONArray)) {
            throw new IllegalArgumentException();
        }
        JSONArray uncastedLocationArray = (JSONArray) potentialLocationArray;
        this.x = Double.parseDouble(String.valueOf(uncastedLocationArray.get(0)));
        this.y = Double.parseDouble(String.valueOf(uncastedLocationArray.get(1)));
        this.z = Double.parseDouble(String.valueOf(uncastedLocationArray.get(2)));
        this.sellLogs = new LinkedBlockingQueue<>(10);
        this.lastUpdated = (long)data.get("lastUpdated");
        this.spawnersInChunk = new HashMap<>();
        Object potentialSpawnerArray = data.get("spawners");
        if(!(potentialSpawnerArray instanceof JSONArray)) {
            throw new IllegalArgumentException();
        }
        JSONArray uncastedSpawnerArray = (JSONArray) potentialSpawnerArray;
        for(Object o : uncastedSpawnerArray) {
            JSONObject jsonObject = (JSONObject) o;
            EntityType type = EntityType.valueOf(String.valueOf(jsonObject.get("type")));
            int amount = Integer.parseInt(String.valueOf(jsonObject.get("amount")));
            this.spawnersInChunk.put(type,amount);
        }
        this.worth = (double) data.get("worth");
        this.tnt = (long) data.get("tnt");
        Location holoLoc = this.getLocation().clone();
        holoLoc.add(0.5,2,0.5);
        this.hologram = HologramsAPI.createHologram(CollectorsPlugin.INSTANCE,holoLoc);
        this.hologram.appendTextLine(CC.translate("&a&lChunk Collector"));
        this.hologram.appendTextLine(CC.translate("&7TnT: &c" + NumberUtils.formatMoney(this.tnt)));
        this.hologram.appendTextLine(CC.translate("&7Worth: &2$&a" + NumberUtils.formatMoney(this.getWorth())));

    }

    // A newly placed collector starts with zero worth and TNT, and lastUpdated set to now, so no
    // time before placement is credited. Its counts come from a fresh scan of the chunk.
    public Collector(Location location) {
       this.reference = new WeakReference<>(location.getWorld());
       this.x = location.getX();
       this.y = location.getY();
       this.z = location.getZ();
       this.sellLogs = new LinkedBlockingQueue<>(10);
       this.lastUpdated = System.currentTimeMillis();
       spawnersInChunk = new HashMap<>();
       scanSpawners(location);
       this.worth = 0.0;
       this.tnt = 0;
        Location holoLoc = this.getLocation().clone();
        holoLoc.add(0.5,2,0.5);
        this.hologram = HologramsAPI.createHologram(CollectorsPlugin.INSTANCE,holoLoc);
        this.hologram.appendTextLine(CC.translate("&b&lChunk Collector"));
        this.hologram.appendTextLine(CC.translate("&7TnT: &c" + NumberUtils.formatMoney(this.tnt)));
        this.hologram.appendTextLine(CC.translate("&7Worth: &2$&a" + NumberUtils.formatMoney(this.getWorth())));
    }

    // Adds the spawners SpawnerPlugin knows about in this chunk, skipping blazes. One entry per
    // type: the amounts of all blocks of that type are summed. Existing entries are not cleared
    // here.
    public void scanSpawners(Location location) {
        for(BlockState blockState : location.getChunk().getTileEntities()) {
          if(blockState instanceof CreatureSpawner && SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(blockState.getLocation()) != null) {
            SpawnerData data = SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(blockState.getLocation());
            if(data.getEntityType() != EntityType.BLAZE) {
                this.spawnersInChunk.merge(data.getEntityType(), data.getSpawnerAmount(), Integer::sum);
            }
          }
        }
    }

    // Does nothing when worth is zero or less. The full double is deposited, but the message shows
    // it cut to a long (12.9 shows as 12). Worth is zeroed only after the deposit, and no sell log
    // is written here.
    public void sellWorth(Player player) {
        if(this.worth <= 0) return;
        player.playSound(player.getLocation(), Sound.ITEM_PICKUP,5,5);
        EconomyUtils.depositBalance(player,worth);
        Language.COLLECTOR_SELL.send(player,message ->  message.replace("%price%", NumberUtils.formatNum((long) worth)));
        this.worth = 0;
    }

    // Moves as much stored TNT as the faction bank can take. Wilderness gets a message and nothing
    // moves; a bank already at or above its maximum returns silently. Example: max 1000, bank 900,
    // stored 250; 900 + 250 > 1000, so 100 moves, the bank reaches 1000 and 150 stays. When
    // everything fits, stored TNT drops to 0. With 0 stored and room in the bank, a message and a
    // log entry for 0 are still produced.
    public void claimTNT(Player player) {
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(player);
        Faction faction = fplayer.getFaction();
        int amount = (int) this.tnt;
        if(faction.isWilderness()) {
            Language.NEED_FACTION.send(player);
            return;
        }
        if(faction.getMaxTNT() <= faction.getTNTBank()) {
            return;
        }

        if(faction.getMaxTNT() < faction.getTNTBank() + amount) {
            amount = faction.getMaxTNT() - faction.getTNTBank();
            faction.setTNTBank(faction.getTNTBank() + amount);
            this.tnt = this.tnt - amount;
        } else {
            faction.setTNTBank(faction.getTNTBank() + amount);
            this.tnt = 0;
        }

        int finalAmount = amount;
        Language.COLLECTOR_TNT.send(player,message -> message.replace("%tnt%",NumberUtils.formatNum(finalAmount)));
        addTNTSellLog(player,amount);
        player.playSound(player.getLocation(),Sound.ITEM_PICKUP,5,5);
    }


    // Whole seconds since the last update × money per second × spawner count, summed per type. The
    // leftover fraction of a second is carried forward, because update() moves lastUpdated on by
    // whole seconds only.
    private double calculateWorth() {
        long current = System.currentTimeMillis();
        long secondsPassed = (current - getLastUpdated()) / 1000L;
        double total = 0.0;
        for (Map.Entry<EntityType, Integer> entry : getSpawnersInChunk().entrySet()) {
            EntityType type = entry.getKey();
            int amountSpawners = entry.getValue();
            total += (CollectorsPlugin.INSTANCE.getSpawnerUtil().getMoneyPerSecond(type)) * secondsPassed * amountSpawners;
        }
        return total;
    }

    // Only creeper spawners yield TNT: rate × whole seconds × creeper count, cut to int. With a
    // rate of 0.5, 7 seconds and 3 creeper spawners, 10.5 becomes 10. The fraction is lost, since
    // update advances lastUpdated all the same.
    private int calculateTnt() {
        if(!getSpawnersInChunk().containsKey(EntityType.CREEPER)) {
            return 0;
        }
        long current = System.currentTimeMillis();
        long secondsPassed = (current - getLastUpdated()) / 1000L;
        double total = (CollectorsPlugin.INSTANCE.getSpawnerUtil().getTntPerSecond()) * secondsPassed * getSpawnersInChunk().get(EntityType.CREEPER);
        return (int) total;
    }

    // Worth and TNT must both be computed before lastUpdated moves on, or the second would see
    // almost no elapsed time.
    public void update() {
        updateWorth();
        updateTnt();
        updateHologram();
        // Example: lastUpdated 10000 and now 13750 give 3750 / 1000 × 1000 = 3000, so lastUpdated
        // becomes 13000 and the 750 ms count toward the next call.
        setLastUpdated(getLastUpdated() + (System.currentTimeMillis() - getLastUpdated()) / 1000L * 1000L);
    }

    // After deletion, updateHologramLine sees isDeleted and stops changing lines.
    public void deleteHologram() {
        hologram.delete();
    }

    private void updateWorth() {
        addWorth(calculateWorth());
    }

    private void updateTnt() {
        addTnt(calculateTnt());
    }

    @SuppressWarnings("ALL")
    private void addWorth(double amount) {
        this.worth+= amount;
    }

    // Compound assignment turns the double sum back into a long, dropping any fraction.
    @SuppressWarnings("ALL")
    private void addTnt(double amount) {
        this.tnt+= amount;
    }

    // offer returns false once 10 entries are held. The oldest is then polled and the new entry
    // offered again, so only the latest ten remain.
    public void addTNTSellLog(Player seller, int amount) {
        boolean canOffer = sellLogs.offer(new CollectorSellLog(seller.getName(), CollectorSellLog.SellLogType.TNT,amount));
        if(!canOffer) {
            sellLogs.poll();
            sellLogs.offer(new CollectorSellLog(seller.getName(), CollectorSellLog.SellLogType.TNT,amount));
        }
    }

    // Same eviction as the TNT log, but it records a money amount rather than a TNT count.
    public void addMobDropSellLog(Player seller, double worth) {
        boolean canOffer =  sellLogs.offer(new CollectorSellLog(seller.getName(), CollectorSellLog.SellLogType.MOB_DROPS,worth));
        if(!canOffer) {
            sellLogs.poll();
            sellLogs.offer(new CollectorSellLog(seller.getName(), CollectorSellLog.SellLogType.MOB_DROPS,worth));
        }
    }

    public void updateHologram() {
        updateHologramLine(1,CC.translate("&7TnT: &c" + NumberUtils.formatMoney(this.tnt)));
        updateHologramLine(2,CC.translate("&7Worth: &2$&a" + NumberUtils.formatMoney(this.getWorth())));
    }

    // Returns a copy, oldest first, which later sells do not change.
    public List<CollectorSellLog> getSellLogs() {
        return ImmutableList.copyOf(sellLogs);
    }

    // Used before a rescan, because scanSpawners adds to existing counts.
    public void clearSpawners() {
        spawnersInChunk.clear();
    }

    // Builds a new Location on each call, so callers may change it freely. Returns null once the
    // world is unreferenced or invalidate has run.
    public Location getLocation() {
        final World world = reference.get();
        if(world == null) return null;
        return new Location(world,x,y,z);
    }

    // Called by the manager on removal. It only drops the world reference and leaves the hologram
    // in place.
    void invalidate() {
        reference.clear();
    }

    // Sell logs and the hologram are not written, so logs start empty after a reload. The world
    // name is not stored here either; it is part of the manager's key.
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JSONArray location = new JSONArray();
        location.add(x);
        location.add(y);
        location.add(z);
        jsonObject.put("Location", location);
        JSONArray spawners = new JSONArray();
        for(Map.Entry<EntityType, Integer> spawnerData : spawnersInChunk.entrySet()) {
            JSONObject spawner = new JSONObject();
            spawner.put("type",spawnerData.getKey().name());
            spawner.put("amount", spawnerData.getValue());
            spawners.add(spawner);
        }
        jsonObject.put("spawners", spawners);
        jsonObject.put("lastUpdated", this.lastUpdated);
        jsonObject.put("worth", this.worth);
        jsonObject.put("tnt",this.tnt);
        return jsonObject;
    }


    // Returns without change when the hologram has no lines or was deleted. A line at that index
    // that is not a text line would fail the cast.
    private void updateHologramLine(int line, String newText) {
        if(hologram.size() == 0 || hologram == null) {
            return;
        }
        if(hologram.isDeleted()) return;
            TextLine textLine = (TextLine) hologram.getLine(line);
            if(textLine != null)
                textLine.setText(newText);
    }
    

    public long getLastUpdated() {
        return this.lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
         this.lastUpdated = lastUpdated;
    }

    public double getWorth() {
        return this.worth;
    }

    public long getTnt() {
        return this.tnt;
    }

    // Returns the live map, so changes made by callers affect later worth and TNT.
    public Map<EntityType, Integer> getSpawnersInChunk() {
        return this.spawnersInChunk;
    }

    public Hologram getHologram() {
        return this.hologram;
    }
}
