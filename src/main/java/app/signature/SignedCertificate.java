package app.signature;

/**
 * Pairs certificate bytes, passed to SignatureBase, with a separately kept length.
 */
public final class SignedCertificate extends SignatureBase {
    public final int length;

    public SignedCertificate(byte[] certificate, int length) {
        super(certificate);
        this.length = length;
    }
}
