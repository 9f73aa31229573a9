/*
 * Reads a JavaScript file, parses it with Rhino and writes one Lua-style line per statement,
 * header or block keyword. It records each line's JavaScript line number alongside, and returns
 * any failure as an error result.
 */
package com.almenex.js2ast;

import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;

import org.mozilla.javascript.Parser;
import org.mozilla.javascript.ast.*;

public class CodeConvertor {

	/**
	 * Quoted strings are matched whole first, so operators inside them stay untouched; " + "
	 * counts only beside a quote, as string concatenation.
	 */
	static final Pattern TOKENS = Pattern.compile("([\"']).*?(?<!\\\\)\\1|!==|!=|===|&&|\\|\\||!|\\bnull\\b|^var\\b|console\\.log|(?<=[\"']) \\+ | \\+ (?=[\"'])");
	static final Map<String, String> LUA = Map.of("!==", "~=", "!=", "~=", "===", "==", "&&", "and", "||", "or", "!", "not ", "null", "nil", "var", "local", "console.log", "print", " + ", " .. ");

	StringBuilder source = new StringBuilder();
	List<Integer> lines = new ArrayList<>();

	public static ConvertResults convert(String file) {
		CodeConvertor c = new CodeConvertor();
		try {
			c.write(new Parser().parse(Files.readString(Path.of(file)), file, 1));
			return new ConvertResults(c.source.toString(), c.lines, null);
		} catch (Exception e) {
			return new ConvertResults(null, null, e.getMessage());
		}
	}

	void write(AstNode n) {
		// The exact class check is needed because FunctionNode is also a Scope subclass and must
		// reach its own branch.
		if (n instanceof Block || n instanceof AstRoot || n.getClass() == Scope.class) {
			n.forEach(s -> write((AstNode) s));
		} else if (n instanceof FunctionNode f) {
			String s = f.toSource();
			// Keeps only the header before the body, e.g. "function f(a) {...}" gives "function
			// f(a)".
			line(s.substring(0, s.indexOf(" {")), n);
			write(f.getBody());
			line("end", n);
		} else if (n instanceof IfStatement i) {
			line("if " + i.getCondition().toSource() + " then", n);
			write(i.getThenPart());
			if (i.getElsePart() != null) {
				line("else", n);
				write(i.getElsePart());
			}
			line("end", n);
		} else {
			String s = n.toSource().trim();
			if (s.contains("\n"))
				throw new RuntimeException(n.shortName() + " is not supported, line " + n.getLineno());
			line(s, n);
		}
	}

	void line(String js, AstNode n) {
		// "$0" re-emits unmapped matches, such as string literals, unchanged.
		source.append(TOKENS.matcher(js).replaceAll(m -> LUA.getOrDefault(m.group(), "$0"))).append('\n');
		lines.add(n.getLineno());
	}

}
