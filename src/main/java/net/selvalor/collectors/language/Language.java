/*
 * Keeps each chat message as a constant holding its raw text. getMessage and both send overloads
 * pass that text through CC.translate, and one send overload first applies a caller's function to
 * the raw text.
 */
package net.selvalor.collectors.language;

import java.util.function.UnaryOperator;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.command.CommandSender;

public enum Language {

	NEED_FACTION("&c&l(!)&c You need a faction to do this."),
	COLLECTOR_HELP("&7/collector &a<player> <amount>"),
	COLLECTOR_SELL("&a&l+ $%price%"),
	COLLECTOR_TNT("&c&l+ %tnt% TNT"),
	PLACED_COLLECTOR("&a&l(!)&a Chunk collector placed, mob deaths will cause compatible mob drops to be automatically collected."),
	CAN_NOT_PLACE_HERE("&c&l(!)&c You cannot place another collector in this chunk"),
	CAN_NOT_PLACE_IN_WILD("&c&l(!)&c You cannot place a collector in wilderness");
	private final String message;


	Language(String message) {
		this.message = message;
	}

	public String getMessage() {
		return CC.translate(message);
	}

	/**
	 * The function sees the untranslated text, so placeholders can be filled in first. For
	 * example, COLLECTOR_SELL with s -> s.replace("%price%", "50") sends the text with 50 in place
	 * of %price%.
	 */
	public void send(CommandSender sender, UnaryOperator<String> function) {
		sender.sendMessage(CC.translate(function.apply(message)));
	}
	public void send(CommandSender sender) {
		sender.sendMessage(CC.translate(message));
	}
}
