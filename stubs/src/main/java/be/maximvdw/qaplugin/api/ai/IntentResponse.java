// Stand-in for QAPlugin's API: the module that answers an intent, and the parameters it gets.
package be.maximvdw.qaplugin.api.ai;

import be.maximvdw.qaplugin.api.AIModule;

import java.util.ArrayList;
import java.util.List;

public class IntentResponse {
	public final List<ResponseParameter> parameters = new ArrayList<>();
	public AIModule action;

	public IntentResponse withAction(AIModule action) {
		this.action = action;
		return this;
	}

	public IntentResponse addParameter(ResponseParameter parameter) {
		parameters.add(parameter);
		return this;
	}

	/** A parameter; a value "$alias" takes what the template part of that alias captured. */
	public static class ResponseParameter {
		public final String name;
		public final String value;

		public ResponseParameter(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}
}
