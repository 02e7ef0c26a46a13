package io.brivatec.rankvouchers;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;

import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class JoinAndQuestionsTest extends ServerTest {

	@Test
	public void joiningPlayersAreGreetedUnlessTheMessageIsEmpty() throws Exception {
		run("join player1");
		assertThat(output(), containsString("[player1] §bWelcome player1! Right-click a voucher to redeem it."));
		// With an empty join message, nothing at all reaches player2.
		setConfig("general.joinMessage", "");
		run("join player2");
		assertThat(output(), not(containsString("[player2]")));
	}

	@Test
	public void usersYmlIsMigratedToUserData() throws Exception {
		// The server is stopped so users.yml exists before the plugin starts and reads it.
		stop();
		UUID[] users = {UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()};
		YamlConfiguration usersYml = new YamlConfiguration();
		usersYml.set("user." + users[0] + ".voucher.vip", 2);
		usersYml.set("user." + users[0] + ".voucher.head", 1);
		usersYml.set("user." + users[1] + ".voucher.vip", 5);
		// users[2] has an empty section with no vouchers.
		usersYml.createSection("user." + users[2]);
		usersYml.save(dataFile("users.yml"));
		// This clears the output printed on stop, so the next read holds only the startup.
		output();

		start();
		String log = output();
		// The conversion line is matched as it is printed for users[1].
		assertThat(log, containsString("Converted null to user-data/" + users[1] + "."));
		assertThat(log, containsString("All good to go!"));
		// After migrating, users.yml is gone.
		assertFalse(dataFile("users.yml").exists());
		YamlConfiguration converted = YamlConfiguration.loadConfiguration(dataFile("user-data/" + users[0] + ".yml"));
		assertEquals(2, converted.getInt("voucher.vip"));
		assertEquals(1, converted.getInt("voucher.head"));
		assertEquals(5, YamlConfiguration.loadConfiguration(dataFile("user-data/" + users[1] + ".yml")).getInt("voucher.vip"));
	}

	@Test
	public void questionsAreAnsweredFromUserData() {
		// player1 uses two of their two vouchers, so the redeemed count is 2.
		run("join player1", "join player2", "voucher give player1 vip 2", "use player1", "use player1");
		output();
		run("ask player1 How many vouchers have I redeemed?");
		assertThat(output(), containsString("redeemed 2 voucher(s)!"));
		run("ask player2 how many vouchers has player1 used?");
		// Asking about another player gets a reply that starts with that player's name.
		assertThat(output(), containsString("[player2] player1 "));
		run("ask player1 how many vouchers has player2 redeemed?");
		// A question about player2 gets the reply about another player.
		assertThat(output(), containsString("[player1] That player has"));
	}
}
