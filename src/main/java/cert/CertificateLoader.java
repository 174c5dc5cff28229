/*
 * Reads X.509 certificates from a string: if StringUtil does not see inline text, the string is a
 * file path and one certificate is read from it; otherwise one certificate is parsed at each PEM
 * begin marker. Failures reach the caller unchanged through rethrow.
 */
package cert;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Vector;

import util.StringUtil;

public final class CertificateLoader {
	public static Certificate[] parseCertificates(String str) {
		try {
			CertificateFactory instance = CertificateFactory.getInstance("X.509");
			final Vector certificates = new Vector();
			if (!StringUtil.isInlineText(str)) {
				// The argument is a file path
				try (FileInputStream in = new FileInputStream(str)) {
					certificates.add(instance.generateCertificate(in));
				}
			} else {
				String str2 = "-----BEGIN CERTIFICATE-----";
				int iLen = str2.length();
				int iIndexOf = str.indexOf(str2);
				while (true) {
					// With no marker the index is -1, so Math.max makes the whole text parse once.
					certificates.add(instance.generateCertificate(
							new ByteArrayInputStream(str.substring(Math.max(0, iIndexOf)).getBytes())));
					// With markers at 0 and 1200, the search from 27 finds 1200, the search from
					// 1227 gets -1, and the loop ends.
					int iIndexOf2 = str.indexOf(str2, iIndexOf + iLen);
					if (iIndexOf2 <= 0) {
						break;
					}
					iIndexOf = iIndexOf2;
				}
			}
			Certificate[] certificateArr = new Certificate[certificates.size()];
			certificates.toArray(certificateArr);
			return certificateArr;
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
