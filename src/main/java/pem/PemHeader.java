package pem;

import java.util.Objects;

public final class PemHeader {
	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof PemHeader)) {
			return false;
		}
		PemHeader pemHeader = (PemHeader) obj;
		if (pemHeader != this) {
			Objects.requireNonNull(pemHeader);
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Every instance equals every other, so the hash must be constant.
		return 32;
	}
}
