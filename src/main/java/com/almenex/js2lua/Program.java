/*
 * Converts the JavaScript file named by the first argument, writing the converted source to the
 * second path and, to the third, either the conversion error or each value of getLines on its own
 * line. Both output files are opened before converting, so both exist even when conversion fails.
 * Exit codes: 2 too few arguments, 3 or 4 output file unopenable, 1 conversion error, 0 success.
 */
package com.almenex.js2lua;

import com.almenex.js2ast.CodeConvertor;
import com.almenex.js2ast.ConvertResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.PrintWriter;

public class Program {

	public static void main(String[] args) {
		if (args.length < 3) {
			System.out.print("js2lua file.js outcontent outlines");
			System.out.flush();
			System.exit(2);
			return;
		}
		
		PrintWriter success = null;
		PrintStream error = null;
		
		
		
		try {
			success = new PrintWriter(new File(args[1]));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(3);
			return;
		}
		
		try {
			error = new PrintStream(new File(args[2]));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(4);
			return;
		}
		
		ConvertResults cr = CodeConvertor.convert(args[0]);
		// On failure the content file is closed without anything written to it.
		if (cr.IsError())
		{
			error.println(cr.getError());
			success.flush();
			success.close();
			error.flush();
			error.close();
			System.exit(1);
			return;
		}
		
		success.write(cr.getSource());
		for (int l: cr.getLines())
			error.println(l);
		success.flush();
		success.close();
		error.flush();
		error.close();
		
		System.exit(0);
	}

}
