package io.brivatec.rankvouchers;

public class Flags2 {

	public static boolean flag = false;
}
