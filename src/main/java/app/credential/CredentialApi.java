package app.credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * REST interface instantiated in RemoteNetworkCapability.initConfig; each method takes the
 * request's URL and headers, and postCredentials its body as well.
 */
public interface CredentialApi {
    @GET
    public Submit getJwsComponent(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    public Submit postCredentials(@Url String url, @HeaderMap Map<String, String> headers, @Body String body);
}
