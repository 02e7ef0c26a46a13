// Stand-in for QAPlugin's API: a named kind of question, its templates and its responses.
package be.maximvdw.qaplugin.api.ai;

import java.util.ArrayList;
import java.util.List;

public class Intent {
	private final String name;
	public final List<IntentTemplate> templates = new ArrayList<>();
	public final List<IntentResponse> responses = new ArrayList<>();

	public Intent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Intent addTemplate(String text) {
		return addTemplate(new IntentTemplate().addPart(text));
	}

	public Intent addTemplate(IntentTemplate template) {
		templates.add(template);
		return this;
	}

	public Intent addResponse(IntentResponse response) {
		responses.add(response);
		return this;
	}
}
