// Stands in for Play services' IGoogleCertificatesApi.Stub: the base of a certificate identity.
package app.signature;

public abstract class CertificateBase implements GoogleCertificateApi {
}
