package io.brivatec.rankvouchers;

/**
 * Class and method names as the server's classes hold them. The server is unmapped, so they are
 * as written.
 */
public class ReflectionNames {

	public static String className(String name) {
		return name;
	}

	/**
	 * owner and parameterTypes are ignored, and the name comes back unchanged.
	 */
	public static String methodName(String name, Class<?> owner, Class<?>[] parameterTypes) {
		return name;
	}
}
