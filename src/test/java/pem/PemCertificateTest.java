/*
 * Tests CertificateLoader and PemWriter on real certificates. Before any test runs, keytool from
 * the running Java makes two self-signed EC certificates in one PKCS12 store and exports each as a
 * PEM file. The tests parse them from a file path and from inline text holding both blocks, where
 * the order must be kept. They also write a certificate back out and check the line layout, the
 * round trip and where headers go.
 */
package pem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cert.CertificateLoader;

public class PemCertificateTest {
    /**
     * A class rule keeps the folder, and the PEM files made once in makeCertificates, alive for
     * every test in the class.
     */
    @ClassRule
    public static final TemporaryFolder dir = new TemporaryFolder();

    private static File first;
    private static File second;

    @BeforeClass
    public static void makeCertificates() throws Exception {
        first = exportCertificate("first");
        second = exportCertificate("second");
    }

    // Makes a self-signed certificate with keytool and exports it as PEM.
    private static File exportCertificate(String alias) throws Exception {
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        String store = new File(dir.getRoot(), "keys.p12").getPath();
        File pem = new File(dir.getRoot(), alias + ".pem");
        // Both aliases go into the same store file, which the first genkeypair creates. The
        // certificates are valid for one day.
        run(keytool, "-genkeypair", "-alias", alias, "-keyalg", "EC", "-dname", "CN=" + alias,
                "-keystore", store, "-storepass", "changeit", "-validity", "1");
        run(keytool, "-exportcert", "-rfc", "-alias", alias, "-keystore", store, "-storepass", "changeit",
                "-file", pem.getPath());
        return pem;
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all merged output before waitFor keeps keytool from blocking on a full pipe. A
        // non-zero exit fails the setup.
        process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
    }

    @Test
    public void parsesFilePathAndInlineTextWithTwoCertificates() throws Exception {
        Certificate fromFirst = CertificateLoader.parseCertificates(first.getPath())[0];
        Certificate fromSecond = CertificateLoader.parseCertificates(second.getPath())[0];
        // Separate key pairs make the two certificates differ, so the inline check below also
        // proves their order.
        assertNotEquals(fromFirst, fromSecond);

        // The [[INLINE]] prefix marks the text as PEM content rather than a path. Here it holds
        // both blocks, first then second.
        String inline = "[[INLINE]]" + Files.readString(first.toPath()) + Files.readString(second.toPath());
        assertArrayEquals(new Certificate[] {fromFirst, fromSecond}, CertificateLoader.parseCertificates(inline));
    }

    @Test
    public void writtenCertificateReadsBackEqualInLinesOf64() throws Exception {
        Certificate certificate = CertificateLoader.parseCertificates(first.getPath())[0];
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writePemObject(new PemObject(certificate.getEncoded()));
        writer.flush();

        String text = out.toString();
        String[] lines = text.split(System.lineSeparator());
        assertEquals("-----BEGIN CERTIFICATE-----", lines[0]);
        assertEquals("-----END CERTIFICATE-----", lines[lines.length - 1]);
        // Every data line except the last, which sits just before END, must be exactly 64
        // characters. The last may be shorter.
        for (int i = 1; i < lines.length - 2; i++) {
            assertEquals(64, lines[i].length());
        }
        assertTrue(lines[lines.length - 2].length() <= 64);
        // The written text parses back without the inline prefix and gives a certificate equal to
        // the one written.
        assertArrayEquals(new Certificate[] {certificate}, CertificateLoader.parseCertificates(text));

        // headers go between the BEGIN line and the data, then a blank line
        PemObject withHeader = new PemObject(certificate.getEncoded());
        withHeader.headers = List.of(new PemHeader("Proc-Type", "4,ENCRYPTED"));
        // The same writer is reused on the emptied buffer, so the two outputs compare directly.
        out.getBuffer().setLength(0);
        writer.writePemObject(withHeader);
        writer.flush();
        String n = System.lineSeparator();
        // replaceFirst changes only the first line separator, the one after BEGIN. "BEGIN⏎DATA"
        // becomes "BEGIN⏎Proc-Type: 4,ENCRYPTED⏎⏎DATA", with the rest unchanged.
        assertEquals(text.replaceFirst(n, n + "Proc-Type: 4,ENCRYPTED" + n + n), out.toString());
    }
}
