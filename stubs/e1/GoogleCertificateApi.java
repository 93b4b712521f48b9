// Stands in for Play services' IGoogleCertificatesApi: what a certificate is compared as.
package e1;

public interface GoogleCertificateApi {
}
