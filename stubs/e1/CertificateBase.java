// Stands in for Play services' IGoogleCertificatesApi.Stub: the base of a certificate identity.
package e1;

public abstract class CertificateBase implements GoogleCertificateApi {
}
