// Stand-in for QAPlugin's API: a question an intent answers, made of text and capture parts.
package be.maximvdw.qaplugin.api.ai;

import java.util.ArrayList;
import java.util.List;

public class IntentTemplate {
	public final List<TemplatePart> parts = new ArrayList<>();

	public IntentTemplate addPart(String text) {
		return addPart(new TemplatePart(text));
	}

	public IntentTemplate addPart(TemplatePart part) {
		parts.add(part);
		return this;
	}

	public static class TemplatePart {
		public final String text;
		public String alias;
		public String meta;

		public TemplatePart(String text) {
			this.text = text;
		}

		public TemplatePart withAlias(String alias) {
			this.alias = alias;
			return this;
		}

		public TemplatePart withMeta(String meta) {
			this.meta = meta;
			return this;
		}
	}
}
