package app.credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.POST;

/**
 * REST interface instantiated in RemoteNetworkCapability.initConfig; neither method takes
 * parameters.
 */
public interface CredentialApi {
    @GET
    public Submit getJwsComponent();

    @POST
    public Submit postCredentials();
}
