// Stand-in for the Nuance SpeechKit SDK: the candidate texts of one recognition.
package com.nuance.nmdp.speechkit;

import java.util.ArrayList;
import java.util.List;

public class Recognition {

	private final List<Result> results = new ArrayList<Result>();

	// Nothing heard gives no candidates.
	Recognition(String text) {
		if (text.length() > 0) {
			results.add(new Result(text));
		}
	}

	public int getResultCount() {
		return results.size();
	}

	public Result getResult(int index) {
		return results.get(index);
	}

	public static class Result {

		private final String text;

		Result(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
