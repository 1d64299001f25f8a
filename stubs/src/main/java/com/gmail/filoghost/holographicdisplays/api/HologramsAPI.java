// Stand-in for the HolographicDisplays API.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/** Holograms of text lines; the server would show them above the location. */
public final class HologramsAPI {

    private HologramsAPI() {
    }

    /**
     * The plugin and location are ignored and nothing is shown in a world, unlike
     * HolographicDisplays, which places the hologram at that location.
     */
    public static Hologram createHologram(Plugin plugin, Location source) {
        return new Hologram() {
            private final List<TextLine> lines = new ArrayList<>();
            private boolean deleted;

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
            }

            @Override
            public boolean isDeleted() {
                return deleted;
            }
        };
    }
}
