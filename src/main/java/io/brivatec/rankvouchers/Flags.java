package io.brivatec.rankvouchers;

public class Flags {

	public static boolean flag = false;

	/**
	 * The voucher name as the config keys hold it: "VIP" gives "vip".
	 */
	public static String normalize(String voucherName) {
		// toLowerCase with no argument follows the JVM's default locale.
		return voucherName.toLowerCase();
	}
}
