/*
 * Appends error output to a file opened in append mode while echoing every written byte to
 * ApplicationUI.out, and println(Object) writes a blank line and a localized timestamp header
 * before the message.
 */
package app.support;

import c8e.common.ApplicationUI;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/* ******************************************************************************
 * A print stream for the error log
************************************************************************** */
public class ErrorLogStream extends PrintStream {
	public void write(byte[] buf, int off, int len) {
		super.write(buf, off, len);
		// Each byte is cast to its own char for the echo, so the console copy shows one character
		// per byte.
		for (int i = off; i < off + len; i++) {
			ApplicationUI.out.print((char)buf[i]);
		}
	}
	public void println(Object message) {
		println();
		super.println(ApplicationUI.getTextMessage("CV_ErroOccuOn", new Date(System.currentTimeMillis())));
		super.println(message);
	}
	public ErrorLogStream(String fname) throws Exception {
		// The second argument turns on autoflush, so log lines reach the file without an explicit
		// flush.
		super(new FileOutputStream(fname, true), true);
	}
}
