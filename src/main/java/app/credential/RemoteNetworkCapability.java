/*
 * Bridges the credential library's NetworkCapability to the HMS REST client. initConfig must run
 * first. It initialises NetworkKit, builds an HttpClient with a TLS socket factory, certificate
 * trust manager, hostname verifier and the given timeouts, and stores a CredentialApi proxy in
 * api. get sends the request URL and headers through getJwsComponent, and post also sends the body
 * through postCredentials. Both copy the status code, headers and body into a new NetworkResponse.
 */
package app.credential;

import android.content.Context;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import verify.HostnameVerifierImpl;
import log.Logger2;
import ssl.CertTrustManager;
import ssl.TlsSocketFactoryProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class RemoteNetworkCapability implements NetworkCapability {
    public final Context context;

    /**
     * Null until initConfig succeeds, so calling get or post before then throws a
     * NullPointerException.
     */
    public CredentialApi api;

    public RemoteNetworkCapability(Context context) {
        this.context = context;
    }

    /**
     * A successful response returns its already-converted body cast to String. Otherwise the raw
     * error-body bytes are decoded as UTF-8, so the caller still receives the error text.
     */
    public static String readBody(Response response) throws IOException {
        final String body;
        if (response.isSuccessful()) {
            body = (String) response.getBody();
        } else {
            body = new String(response.getErrorBody().bytes(), StandardCharsets.UTF_8);
        }
        return body;
    }

    @Override
    public NetworkResponse get(NetworkRequest request) throws IOException {
        NetworkResponse response = new NetworkResponse();
        // Any IOException from execute or from readBody propagates to the caller unchanged.
        final Response httpResponse = api.getJwsComponent(request.getUrl(), request.getHeaders()).execute();
        response.setCode(httpResponse.getCode());
        response.setHeaders(httpResponse.getHeaders());
        response.setBody(readBody(httpResponse));
        return response;
    }

    @Override
    public void initConfig(int connectTimeout, int retryTimeout) throws UcsException {
        try {
            NetworkKit.init(context, new NetworkInitCallback());
            HttpClient httpClient = new HttpClient.Builder()
                    .sslSocketFactory(TlsSocketFactoryProvider.create(context), new CertTrustManager(context))
                    .connectTimeout(connectTimeout)
                    .retryTimeOnConnectionFailure(retryTimeout)
                    .hostnameVerifier(new HostnameVerifierImpl())
                    .build();
            // The api field is assigned as the last step, so a failure earlier in setup leaves its
            // previous value in place.
            api = new RestClient.Builder()
                    .httpClient(httpClient)
                    .build()
                    .create(CredentialApi.class);
        } catch (Exception e) {
            String msg = "RemoteRestClient init failed, " + e.getMessage();
            Logger2.error("RemoteRestClient", msg);
            // Any setup exception, including from NetworkKit.init or the socket factory, is logged
            // and rethrown as a UcsException with code 2001.
            throw new UcsException(2001L, msg);
        }
    }

    @Override
    public NetworkResponse post(NetworkRequest request) throws IOException {
        NetworkResponse response = new NetworkResponse();
        final Response httpResponse = api.postCredentials(request.getUrl(), request.getHeaders(), request.getBody()).execute();
        response.setCode(httpResponse.getCode());
        response.setHeaders(httpResponse.getHeaders());
        response.setBody(readBody(httpResponse));
        return response;
    }
}
