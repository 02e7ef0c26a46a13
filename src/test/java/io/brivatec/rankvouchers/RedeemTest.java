package io.brivatec.rankvouchers;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class RedeemTest extends ServerTest {

	@Test
	public void redeemingRunsTheRewardAndCountsIt() {
		// The teleport sets a known location, so the redeem message's coordinates can be checked.
		run("join player1", "join player2", "voucher give player1 vip 2", "tp player1 10.5 64 -3.5");
		output();

		run("use player1");
		String redeemed = output();
		// After one use, the hand holds the one voucher left of two.
		assertThat(redeemed, containsString("[player1] hand: 1 x PAPER:0 \"§b§lVIP"));
		assertThat(redeemed, containsString("[player1] title: §b§lVIP | §fThank you, player1!"));
		assertThat(redeemed, containsString("[player1] sound: ENTITY_PLAYER_LEVELUP"));
		// Position 10.5 64 -3.5 prints as 10 64 -4, the block coordinates rounded down.
		assertThat(redeemed, containsString("[player1] §aYou redeemed a vip voucher at 10 64 -4."));
		// The broadcast reaches player2 as well.
		assertThat(redeemed, containsString("[player2] §eplayer1 is now VIP!"));
		assertThat(redeemed, containsString("[player1] balance: +100.0 = 100.0"));
		// The Enjoy message is delayed, so it appears only after ticking the scheduler 40 ticks.
		assertThat(redeemed, not(containsString("Enjoy")));
		ticks(40);
		assertThat(output(), containsString("§b§lEnjoy your VIP perks!"));

		run("use player1");
		// The second use empties the hand.
		assertThat(output(), containsString("[player1] hand: empty"));
		run("use player1");
		// A third use with an empty hand prints nothing.
		assertEquals("", output());

		YamlConfiguration userData = YamlConfiguration.loadConfiguration(dataFile("user-data/" + Bukkit.getPlayer("player1").getUniqueId() + ".yml"));
		// Two redeems are stored as 2 in player1's user-data file.
		assertEquals(2, userData.getInt("voucher.vip"));
		Player player1 = Bukkit.getPlayer("player1");
		assertEquals(2, (int) RankVouchersAPI.getVoucherCount(player1, "vip"));
		assertEquals(2, (int) RankVouchersAPI.getTotalCount(player1));
		// player2 redeemed nothing, so the API total is 0.
		assertEquals(0, (int) RankVouchersAPI.getTotalCount(Bukkit.getPlayer("player2")));
		assertEquals("§b§lVIP §fVoucher", RankVouchersAPI.getItemStack("vip").getItemMeta().getDisplayName());
	}

	@Test
	public void everyActionTypeRunsAndDelaysAddUp() throws Exception {
		// The delays add up. The first [Delay] 10 holds back every later action by ten ticks, and
		// the second adds ten more, so the last three actions run at tick 20.
		setConfig("voucher.vip.reward.rank.reward", Arrays.asList("[Title] &atitle;", "[Message] &afirst", "[Delay] 10", "[VaultRemove] 5", "[TEGive] 7",
				"[Delay] 10", "[TERemove] 2", "[CenterBroadcast] last", "[PlayerCommand] voucher msg player1 from player1"));
		run("join player1 rankvouchers.msg", "voucher give player1 vip", "use player1");
		assertThat(output(), containsString("[player1] title: §atitle | \n[player1] §afirst"));
		// At tick 9, nothing after the first delay has run.
		ticks(9);
		assertEquals("", output());
		// Tick 10 runs the actions between the two delays.
		ticks(1);
		assertThat(output(), containsString("[player1] balance: -5.0 = -5.0\n[player1] tokens: +7.0 = 7.0\n"));
		ticks(10);
		String last = output();
		// The centred broadcast pads "last" with at least 20 spaces.
		assertTrue(last.contains("[player1] tokens: -2.0 = 5.0\n") && last.matches("(?s).*\\[player1\\] {20,}last\n.*"));
		assertThat(last, containsString("[player1] from player1"));
	}

	@Test
	public void vouchersNeedTheirPermissionAndRegion() throws Exception {
		// With usePermission set, vip needs rankvouchers.use.vip; player3 holds
		// rankvouchers.bypass instead.
		setConfig("voucher.vip.usePermission", true);
		run("join player1", "join player2 rankvouchers.use.vip", "join player3 rankvouchers.bypass");
		run("voucher giveall vip 2");
		output();
		run("use player1");
		// The whole output is the refusal, so player1's voucher is not taken.
		assertEquals("[player1] §cYou do not have permission to do that.\n", output());
		run("use player2", "use player3");
		String redeemed = output();
		assertThat(redeemed, containsString("[player2] hand: 1 x"));
		assertThat(redeemed, containsString("[player3] hand: 1 x"));

		setConfig("voucher.vip.region", "spawn");
		// The spawn region spans 10 60 10 to 20 70 20, and player2 is outside it.
		run("region spawn 10 60 10 20 70 20", "use player2");
		assertThat(output(), containsString("[player2] §cYou can not redeem this voucher here."));
		run("tp player2 15.5 64 20.9", "use player2");
		// z 20.9 lies in block 20, inside the region, so this redeem works.
		assertThat(output(), containsString("[player2] hand: empty"));
	}

	/**
	 * The 30-second timeout fails the test instead of letting it hang if reward rolling never
	 * finishes.
	 */
	@Test(timeout = 30000)
	public void noMoreThanMaxRewardRewardsRun() throws Exception {
		// With the default "rank" reward, three rewards hit every time
		setConfig("voucher.vip.reward.rank.reward", Arrays.asList("[Message] reward rank"));
		for (String reward : Arrays.asList("a", "b")) {
			setConfig("voucher.vip.reward." + reward + ".chance", 100);
			setConfig("voucher.vip.reward." + reward + ".reward", Arrays.asList("[Message] reward " + reward));
		}
		// Three rewards can hit every time, but max-reward 2 allows two.
		setConfig("voucher.vip.max-reward", 2);
		run("join player1", "voucher give player1 vip 2", "use player1");
		// Splitting on "] reward " with limit -1 gives one piece more than there are matches, so
		// this checks for exactly two reward messages.
		assertEquals(2, output().split("\\] reward ", -1).length - 1);

		// No reward can hit: the voucher is used up and nothing runs
		for (String reward : Arrays.asList("rank", "a", "b")) {
			setConfig("voucher.vip.reward." + reward + ".chance", 0);
		}
		run("use player1");
		String none = output();
		assertThat(none, containsString("[player1] hand: empty"));
		assertThat(none, not(containsString("reward")));
	}
}
