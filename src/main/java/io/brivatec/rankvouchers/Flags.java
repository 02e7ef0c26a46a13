package io.brivatec.rankvouchers;

public class Flags {

	/**
	 * The voucher name as the config keys hold it: "VIP" gives "vip".
	 */
	public static String normalize(String voucherName) {
		return voucherName.toLowerCase();
	}
}
