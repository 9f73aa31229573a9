/*
 * Holds either the converted source with its line numbers or an error message.
 */
package com.almenex.js2ast;

import java.util.List;

public record ConvertResults(String getSource, List<Integer> getLines, String getError) {

	public boolean IsError() {
		return getError != null;
	}

}
