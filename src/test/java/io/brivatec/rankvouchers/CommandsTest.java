package io.brivatec.rankvouchers;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandsTest extends ServerTest {

	@Test
	public void enablesWithItsCommand() {
		// This first output() holds everything printed while start() enabled the plugin.
		String log = output();
		assertThat(log, containsString("[RankVouchers] All good to go!"));
		assertTrue(dataFile("config.yml").exists());
		// The voucher command must be routed through CommandRouter.
		assertTrue(server.getPluginCommand("voucher").getExecutor() instanceof CommandRouter);
	}

	@Test
	public void helpIsPlainForConsoleAndHoverLinesForPlayers() {
		// player1 joins holding rankvouchers.help and player2 without it. The bare command then
		// runs from the console.
		run("join player1 rankvouchers.help", "join player2", "voucher");
		// The console gets plain help lines, such as the giveall usage.
		assertThat(output(), containsString("§b/voucher giveall <voucher> [amount]"));

		run("as player1 voucher");
		String help = output();
		assertThat(help, containsString("[player1]                      §7Hover for more information!"));
		// Splitting with limit -1 gives one piece more than there are matches, so this checks for
		// exactly five hover lines.
		assertEquals(5, help.split("\"hoverEvent\"", -1).length - 1);
		// The JSON output escapes the slash in the click command as \/.
		assertThat(help, containsString("\"clickEvent\":{\"action\":\"run_command\",\"value\":\"\\/voucher list\"}"));

		run("as player2 voucher");
		assertThat(output(), containsString("[player2] §cYou do not have permission to do that."));
	}

	@Test
	public void reloadUsesTheEditedConfig() throws Exception {
		// player1 joined without rankvouchers.reload, so their reload is refused.
		run("join player1", "as player1 voucher reload");
		assertThat(output(), containsString("[player1] §cYou do not have permission"));

		// setConfig writes config.yml and reloads it, so the new gold voucher can be given right
		// away.
		setConfig("voucher.gold.name", "&6Gold");
		setConfig("voucher.gold.block", "PAPER");
		run("voucher give player1 gold");
		// Item lines print as amount x material:data followed by the display name in quotes.
		assertThat(output(), containsString("[player1] item: 1 x PAPER:0 \"§6Gold\""));
	}

	@Test
	public void giveGivesTheConfiguredVoucher() throws Exception {
		run("join player1", "voucher give player1 vip 2");
		String given = output();
		// The item line also lists lore, item flags and enchantments. Both the giver and the
		// player get a message.
		assertThat(given, containsString("[player1] item: 2 x PAPER:0 \"§b§lVIP §fVoucher\" lore [§7Right-click to redeem the vip rank!]"
				+ " flags [HIDE_ENCHANTS] enchanted {WATER_WORKER=1}"));
		assertThat(given, containsString("\n§aGave player1 2 vip voucher(s)."));
		assertThat(given, containsString("[player1] §aYou received 2 vip voucher(s)!"));

		// "VIP" still gives the vip voucher, so names match in any case; with no amount, one is
		// given.
		run("voucher give player1 VIP", "voucher give player1 head");
		String more = output();
		assertThat(more, containsString("[player1] item: 1 x PAPER:0 \"§b§lVIP"));
		assertThat(more, containsString("[player1] item: 1 x SKULL_ITEM:3 \"§6Head §fVoucher\""));
		// The head voucher's skull owner is the player who receives it.
		assertThat(more, containsString("owner player1"));

		// A head without a data value stays a player's head
		setConfig("voucher.head.data", null);
		run("voucher give player1 head");
		assertThat(output(), containsString("[player1] item: 1 x SKULL_ITEM:3 \"§6Head §fVoucher\""));
	}

	@Test
	public void giveRefusesUnknownPlayersAndVouchers() {
		// "nobody" is not online, so give is refused.
		run("join player1", "voucher give nobody vip");
		assertThat(output(), containsString("§cThat player is not online."));
		run("voucher give player1 nosuch");
		assertThat(output(), containsString("§cThere is no voucher called nosuch."));
	}

	@Test
	public void giveAllGivesEveryoneTheirOwnHead() {
		// Both online players get a vip voucher.
		run("join player1", "join player2", "voucher giveall vip");
		String vip = output();
		assertThat(vip, containsString("[player1] item: 1 x PAPER"));
		assertThat(vip, containsString("[player2] item: 1 x PAPER"));
		// More than a stack, to a player who holds one already
		run("voucher giveall vip 70");
		// All 70 arrive in one item line, even past a full stack.
		assertThat(output(), containsString("[player2] item: 70 x PAPER"));

		run("voucher giveall head 3");
		String heads = output();
		// Each player's head voucher is owned by that player.
		assertThat(heads, containsString("[player1] item: 3 x SKULL_ITEM:3 \"§6Head §fVoucher\" lore [§7Right-click for a chance at coins or tokens.] owner player1"));
		assertThat(heads, containsString("[player2] item: 3 x SKULL_ITEM:3 \"§6Head §fVoucher\" lore [§7Right-click for a chance at coins or tokens.] owner player2"));
		// The giver's summary names the amount and the count of online players.
		assertThat(heads, containsString("\n§aGave 3 head voucher(s) to each of the 2 players online."));
		assertThat(heads, containsString("[player2] §aYou received 3 head voucher(s)!"));
	}

	@Test
	public void msgSendsColouredText() {
		// msg colours & codes before sending.
		run("join player1", "voucher msg player1 &aHello there");
		assertThat(output(), containsString("[player1] §aHello there"));
		run("voucher msg nobody hi");
		assertThat(output(), containsString("§cThat player is not online."));
		run("voucher msg player1");
		// msg with no text after the player gives the not-enough-arguments reply.
		assertThat(output(), containsString("§cNot enough arguments!"));
	}

	@Test
	public void listNamesTheVouchers() {
		run("join player1", "voucher list");
		// The names are separated by grey commas, vip before head.
		assertThat(output(), containsString("§bvip§7, §bhead"));
		run("as player1 voucher list");
		String refused = output();
		assertThat(refused, containsString("[player1] §cYou do not have permission"));
		// A refused player sees none of the voucher names.
		assertThat(refused, not(containsString("vip")));
	}
}
