// Stands in for Play services' IGoogleCertificatesApi: what a certificate is compared as.
package app.signature;

public interface GoogleCertificateApi {
}
