package io.brivatec.rankvouchers;

import org.json.simple.JSONObject;

/**
 * A named piece of state that writes itself as JSON.
 */
public abstract class State {

	public static boolean toggled = false;

	private final String name;

	public State(String name) {
		this.name = name;
	}

	/**
	 * Each subclass decides the JSON shape; this class never adds name to it.
	 */
	protected abstract JSONObject toJson();
}
