// Stand-in for the author's utility library.
package net.selvalor.crankedutils.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

/** Turns '&' colour codes into the server's. */
public final class CC {

    private CC() {
    }

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> translate(List<String> lines) {
        return lines.stream().map(CC::translate).collect(Collectors.toList());
    }
}
