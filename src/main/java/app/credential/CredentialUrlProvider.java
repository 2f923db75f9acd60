/*
 * Supplies the two endpoints the credential flow needs: the JWS component URL and the credentials
 * URL.
 */
package app.credential;

public interface CredentialUrlProvider {
    String getJwsUrl();

    String getCredentialsUrl();
}
