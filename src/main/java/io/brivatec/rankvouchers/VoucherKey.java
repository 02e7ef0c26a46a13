package io.brivatec.rankvouchers;

/**
 * Identifies a voucher in stats maps.
 */
public class VoucherKey {

	private final String voucherName;

	public VoucherKey(String voucherName) {
		this.voucherName = voucherName;
	}

	/**
	 * The name is returned as given, with no lower-casing, so "VIP" and "vip" give different keys.
	 */
	public String serialize() {
		return voucherName;
	}
}
