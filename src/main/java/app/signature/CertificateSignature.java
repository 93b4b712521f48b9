package app.signature;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Base for certificate values compared by content. Subclasses supply the bytes and the constructor
 * caches a hash of a 25-byte array. equals checks that hash before it compares full bytes.
 */
public abstract class CertificateSignature extends CertificateBase {
    public final int hash;

    public CertificateSignature(byte[] certBytes) {
        // Exactly 25 bytes are required, and any other length is rejected before hashing.
        if (certBytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(certBytes);
    }

    public static byte[] stringToBytes(String text) {
        try {
            // ISO-8859-1 maps each char from 0 to 255 to one byte and is a standard charset on
            // every JVM, so the catch should not run.
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof GoogleCertificateApi)) {
            try {
                if (false) {
                    throw (RemoteException) null;
                } else {
                    GoogleCertificateApi googleCertificateApi = (GoogleCertificateApi) obj;
                    // A hash mismatch rejects cheaply. Matching objects must then have identical
                    // getCertificateBytes contents.
                    if (!(((CertificateSignature) googleCertificateApi).hash == this.hash)) {
                        return false;
                    }
                    return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapper.unwrap(new ObjectWrapper(((CertificateSignature) googleCertificateApi).getCertificateBytes())));
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
