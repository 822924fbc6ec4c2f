package org.bukkit.craftbukkit.libs.jline.internal;

import java.io.InputStream;

/**
 * Stand-in for the server's relocated copy of jline's reader: a plain InputStreamReader.
 */
public class InputStreamReader extends java.io.InputStreamReader {

	public InputStreamReader(InputStream in) {
		super(in);
	}

}
