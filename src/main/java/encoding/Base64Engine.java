package encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;

public final class Base64Engine {
	/**
	 * Writes the first length bytes of data to out as standard Base64 with padding and no line
	 * breaks.
	 */
	public void encode(byte[] data, int length, OutputStream out) throws IOException {
		out.write(Base64.getEncoder().encode(Arrays.copyOf(data, length)));
	}
}
