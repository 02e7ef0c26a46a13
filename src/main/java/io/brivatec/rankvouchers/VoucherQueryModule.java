/*
 * Registers a RankVouchers question module for QAPlugin. The constructor builds an intent with
 * first-person and named-player phrasings, adds reply templates, and uploads the intent unless one
 * with that name already exists. When a question matches, getResponse looks up a total voucher
 * count through RankVouchersAPI. It then fills a random reply: about the named player, or about
 * the asker when no name was captured.
 */
package io.brivatec.rankvouchers;

import be.maximvdw.qaplugin.api.AIModule;
import be.maximvdw.qaplugin.api.AIQuestionEvent;
import be.maximvdw.qaplugin.api.QAPluginAPI;
import be.maximvdw.qaplugin.api.ai.Intent;
import be.maximvdw.qaplugin.api.ai.IntentResponse;
import be.maximvdw.qaplugin.api.ai.IntentTemplate;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class VoucherQueryModule extends AIModule {
	public VoucherQueryModule() {
		super("RankVouchers", "ExampleAuthor", "Implement RankVouchers into QAPlugin!");

		// The named-player templates capture any text under the alias "player", and the response
		// passes it on as the "player" parameter that getResponse reads.
		Intent intent = new Intent("RankVouchers").addTemplate("how many vouchers have I redeemed?")
				.addTemplate("how many vouchers have I used?")
				.addTemplate(new IntentTemplate().addPart("how many vouchers has ")
						.addPart(new IntentTemplate.TemplatePart("ExamplePlayer").withAlias("player")
								.withMeta("@sys.any"))
						.addPart(" redeemed?"))
				.addTemplate(new IntentTemplate().addPart("how many vouchers has ")
						.addPart(new IntentTemplate.TemplatePart("ExamplePlayer").withAlias("player")
								.withMeta("@sys.any"))
						.addPart(" used?"))
				.addResponse(new IntentResponse().withAction(this)
						.addParameter(new IntentResponse.ResponseParameter("player", "$player")));

		// Keys registered more than once hold alternative phrasings; getRandomResponse and
		// getRandomErrorResponse pick one of them.
		addErrorResponse("other-no-vouchers", "That player hasn't redeemed any vouchers!");
		addErrorResponse("other-no-vouchers", "That player has not used any vouchers!");

		addResponse("me-vouchers", "You have redeemed ${amount} voucher(s)!");
		addResponse("me-vouchers", "You seem to have redeemed ${amount} voucher(s)!");

		addResponse("other-vouchers", "${player} has redeemed ${amount} voucher(s)!");
		addResponse("other-vouchers", "${player} seems to have redeemed ${amount} voucher(s)!");

		// Upload the intent only if it does not exist yet
		Intent findIntent = QAPluginAPI.findIntentByName(intent.getName());
		if(findIntent == null) {
			// A failed upload is only reported; the module stays registered either way.
			if (!QAPluginAPI.uploadIntent(intent)) {
				warning("Unable to upload intent!");
			}
		}

	}

	@Override
	public String getResponse(AIQuestionEvent event) {
		final Player player = event.getPlayer();
		final Map<String, String> parameters = event.getParameters();
		OfflinePlayer offlinePlayer = null;
		// The name is resolved to an OfflinePlayer, so a player who is not online can still be
		// asked about.
		if(parameters.containsKey("player"))
			offlinePlayer = Bukkit.getOfflinePlayer(parameters.get("player"));

		if(offlinePlayer != null) {
			Integer vouchers = RankVouchersAPI.getTotalCount(offlinePlayer);
			// A missing count and a zero count both give the error reply; its map is empty because
			// those texts have no placeholders.
			if(vouchers == null || vouchers == 0)
				return getRandomErrorResponse("other-no-vouchers", new HashMap<>(), player);
			Map<String, String> variables = new HashMap<>();
			variables.put("amount", String.valueOf(vouchers));
			// The resolved player's name fills ${player} in the reply.
			variables.put("player", offlinePlayer.getName());

			return getRandomResponse("other-vouchers", variables, player);
		} else {
			// The asker's own count has no zero check, so zero yields "You have redeemed 0
			// voucher(s)!".
			Integer vouchers = RankVouchersAPI.getTotalCount(player);
			Map<String, String> variables = new HashMap<>();
			variables.put("amount", String.valueOf(vouchers));

			return getRandomResponse("me-vouchers", variables, player);
		}
	}
}
