/*
 * Writes a PemObject as a PEM certificate block: a begin line, any header lines followed by a
 * blank line, the Base64 form of its data wrapped into lines of up to 64 characters, and an end
 * line. Output stays in the BufferedWriter until the caller flushes or closes it. Any failure
 * reaches the caller through rethrow without being declared.
 */
package pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Objects;

import encoding.Base64Engine;
import encoding.Base64Support;

public final class PemWriter extends BufferedWriter {
	public char[] buf = new char[64];

	public PemWriter(Writer writer) {
		super(writer);
		System.getProperty("line.separator");
	}

	public final void writePemObject(PemEntry pemEntry) {
		try {
			// Only PemObject entries are accepted; any other PemEntry fails this cast.
			PemObject pemObject = (PemObject) pemEntry;
			write("-----BEGIN CERTIFICATE-----");
			newLine();
			if (!pemObject.headers.isEmpty()) {
				for (PemHeader pemHeader : (List<PemHeader>) pemObject.headers) {
					Objects.requireNonNull(pemHeader);
					write(pemHeader.name);
					write(": ");
					write(pemHeader.value);
					newLine();
				}
				newLine();
			}
			byte[] data = pemObject.data;
			Base64Engine encoder = Base64Support.encoder;
			int length = data.length;
			// Base64 needs 4 characters for every 3 bytes, rounded up, so 10 bytes give 16
			// characters.
			int size = ((length + 2) / 3) * 4;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(size);
			try {
				Base64Support.encoder.encode(data, length, byteArrayOutputStream);
			} catch (IOException e) {
				throw new RuntimeException("exception encoding base64 string: " + e);
			}
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			// Write the encoded data in lines of at most buf.length characters
			for (int i = 0; i < byteArray.length; i += this.buf.length) {
				int i2 = 0;
				char[] cArr;
				while (true) {
					cArr = this.buf;
					if (i2 == cArr.length) {
						break;
					}
					// A 100-character body gives lines of 64 and 36; the last chunk stops at the
					// end of the array.
					int i3 = i + i2;
					if (i3 >= byteArray.length) {
						break;
					}
					cArr[i2] = (char) byteArray[i3];
					i2++;
				}
				write(cArr, 0, i2);
				newLine();
			}
			write("-----END CERTIFICATE-----");
			newLine();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
