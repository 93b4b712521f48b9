/*
 * Checks certificate hashing and equality: SignedCertificate insists on 25 bytes, hashes match
 * Arrays.hashCode over 25 bytes, and equality needs both hash and bytes to match.
 */
package app.signature;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {
    @Test
    public void only25BytesHashAndEqualMeansHashAndBytes() {
        byte[] cert = new byte[25];
        cert[0] = 7;
        // The length argument must be 25.
        SignedCertificate signed = new SignedCertificate(cert.clone(), 25);
        assertEquals(Arrays.hashCode(cert), signed.hashCode());
        // A SignedCertificate and a ByteCertificate with the same bytes are equal across the two
        // types.
        assertEquals(signed, new ByteCertificate(cert.clone()));
        assertNotEquals(signed, new ByteCertificate(new byte[25]));
        assertNotEquals(signed, "cert");
        // Any other length, such as 24, throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SignedCertificate(new byte[24], 24));
        // ByteCertificate: hash of the first 25 bytes, zero-padded; all bytes compared
        ByteCertificate shortOne = new ByteCertificate(new byte[] {7});
        // {7} padded with zeros to 25 bytes hashes like the signed 7,0,…,0 array.
        assertEquals(signed.hashCode(), shortOne.hashCode());
        // The hashes match, but the byte arrays differ in length, so they are not equal.
        assertNotEquals(signed, shortOne);
    }
}
