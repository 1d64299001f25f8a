// Stand-in for the HolographicDisplays API.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/** Each plug-in's holograms; a deleted hologram is gone from them. */
public final class HologramsAPI {

    private static final Map<Plugin, List<Hologram>> HOLOGRAMS = new HashMap<>();

    private HologramsAPI() {
    }

    public static Hologram createHologram(Plugin plugin, Location source) {
        List<Hologram> owned = HOLOGRAMS.computeIfAbsent(plugin, key -> new ArrayList<>());
        Hologram hologram = new Hologram() {
            private final Location location = source.clone();
            private final List<TextLine> lines = new ArrayList<>();
            private boolean deleted;

            @Override
            public Location getLocation() {
                return location.clone();
            }

            @Override
            public TextLine appendTextLine(String text) {
                String[] value = {text};
                TextLine line = new TextLine() {
                    @Override
                    public String getText() {
                        return value[0];
                    }

                    @Override
                    public void setText(String text) {
                        value[0] = text;
                    }
                };
                lines.add(line);
                return line;
            }

            @Override
            public HologramLine getLine(int index) {
                return lines.get(index);
            }

            @Override
            public int size() {
                return lines.size();
            }

            @Override
            public void delete() {
                deleted = true;
                owned.remove(this);
            }

            @Override
            public boolean isDeleted() {
                return deleted;
            }
        };
        owned.add(hologram);
        return hologram;
    }

    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return new ArrayList<>(HOLOGRAMS.getOrDefault(plugin, new ArrayList<>()));
    }
}
