/*
 * Wraps the raw bytes that PemWriter encodes as a certificate body; the constructor gives it an
 * empty, unmodifiable header list.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject implements PemEntry {
	public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
	public List headers;
	public byte[] data;

	public PemObject(byte[] bArr) {
		List emptyHeaders = PemObject.EMPTY_HEADERS;
		this.headers = Collections.unmodifiableList(emptyHeaders);
		this.data = bArr;
	}
}
