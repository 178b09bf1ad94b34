package c8e.ui;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Writer for messages (import/export errors): to the UI's output or to a message file.
 * Each line is flushed as it is written, so the messages are there even if the run stops.
 */
public class MessageStreamWriter extends PrintWriter {

	public MessageStreamWriter(OutputStream out) {
		// The true flag makes println flush; without it lines could stay buffered.
		super(out, true);
	}
}
