// Stands in for Play services' certificate kept as given: its bytes are the 25 it was made of.
package app.signature;

public abstract class SignatureBase extends CertificateSignature {
    public final byte[] certificate;

    public SignatureBase(byte[] certificate) {
        super(certificate);
        this.certificate = certificate;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return certificate;
    }
}
