/*
 * Resolves both credential URLs at call time by asking the GrsCapability for a domain under the
 * "com.huawei.tsms" service and appending a fixed path.
 */
package app.credential;

import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;

public final class GrsCredentialUrlProvider implements CredentialUrlProvider {
    public final GrsCapability grsCapability;

    public GrsCredentialUrlProvider(GrsCapability grsCapability) {
        this.grsCapability = grsCapability;
    }

    @Override
    public String getJwsUrl() {
        String cdnDomain = grsCapability.synGetGrsUrl("com.huawei.tsms", "CDN");
        // The path is appended to the CDN domain with no separator added, while the ROOT path
        // below begins with its own slash.
        return cdnDomain + "tsms/ucscomponent/ucscomponent.jws";
    }

    @Override
    public String getCredentialsUrl() {
        String rootDomain = grsCapability.synGetGrsUrl("com.huawei.tsms", "ROOT");
        return rootDomain + "/tsms/v2/credentials";
    }
}
