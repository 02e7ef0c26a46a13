package io.brivatec.rankvouchers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.entity.Player;

public class RewardRoller {
	
	/**
	 * Runs the commands of each reward that hits, until max-reward rewards have been given.
	 */
	public static void rollRewards(Player player, String voucherName) {
		Integer count = 0;
		int flag = ConfigLoader.flag;
		Integer maxRewards = Main.getInstance().getConfig().getInt("voucher."+voucherName+".max-reward");
		// The reward keys are swept over again as long as no more than max-reward have hit; when
		// no reward can hit (every chance 0, or no rewards) the roll ends after one sweep.
		while(count<=maxRewards||flag!=0) {
			boolean canHit = false;
			for(String rewardKey : Main.getInstance().getConfig().getConfigurationSection("voucher."+voucherName+".reward").getKeys(false)) {
				
				Integer chance = Main.getInstance().getConfig().getInt("voucher."+voucherName+".reward."+rewardKey+".chance");
				if (chance > 0)
					canHit = true;
				
				// Roll falls in 1..100, so chance 100 always hits, 0 never does, and 25 hits about
				// one time in four.
				double roll = ThreadLocalRandom.current().nextInt(100)+1;
				
				if(roll>chance&&flag==0) {
					continue;
				}else {
					// Example: with max-reward 2 the third hit returns, so at most two rewards
					// ever run.
					if(count<maxRewards||flag!=0) {
						count++;
						List<String> commands = new ArrayList<String>();
						for(String command : Main.getInstance().getConfig().getStringList("voucher."+voucherName+".reward."+rewardKey+".reward")) {
							commands.add(command.replace("%voucher%", voucherName).replace("%username%", player.getName()));
						}
						VoucherActions.executeActions(player, commands);
					}else {
						// A hit after the maximum has been reached ends the roll
						return;
					}
				}
			}
			if (flag!=0) 
				break;
			if (!canHit)
				return;
		}
		
	}
	
}
