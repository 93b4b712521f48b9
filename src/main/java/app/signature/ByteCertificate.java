package app.signature;

import java.util.Arrays;

/**
 * Hashes only the first 25 bytes, zero-padded if shorter, but keeps and returns the whole array.
 */
public final class ByteCertificate extends CertificateSignature {
    public final byte[] bytes;

    public ByteCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override // app.signature.CertificateSignature
    public final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
