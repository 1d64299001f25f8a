// Stand-in for the author's utility library.
package net.selvalor.crankedutils.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** An in-memory economy: each player's balance, by name. */
public final class EconomyUtils {

    private static final Map<String, Double> BALANCES = new HashMap<>();

    private EconomyUtils() {
    }

    public static void depositBalance(Player player, double amount) {
        BALANCES.merge(player.getName(), amount, Double::sum);
    }

    public static double getBalance(Player player) {
        return BALANCES.getOrDefault(player.getName(), 0.0);
    }
}
