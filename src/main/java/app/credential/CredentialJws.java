/*
 * Builds the credential request payload as a JSON object from the four fields. It also adds fixed
 * algorithm and version values, then encodes the JSON's UTF-8 bytes with PayloadEncoder. toString
 * returns that encoded string, or an empty string if either step fails.
 */
package app.credential;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import json.JsonPayload;
import log.Logger2;
import jws.PayloadEncoder;

public final class CredentialJws {
    public final String packageName;

    public final String appId;

    public final String appPkgName;

    public final String appCertFp;

    public CredentialJws(String packageName, String appId, String appPkgName, String appCertFp) {
        this.packageName = packageName;
        this.appId = appId;
        this.appPkgName = appPkgName;
        this.appCertFp = appCertFp;
    }

    @Override
    public String toString() {
        try {
            JsonPayload payload = new JsonPayload();
            payload.put("alg", 2);
            payload.put("kekAlg", 1);
            payload.put("packageName", packageName);
            payload.put("appId", appId);
            payload.put("akskVersion", 1);
            payload.put("appPkgName", appPkgName);
            payload.put("appCertFP", appCertFp);
            byte[] payloadByte = payload.toString().getBytes(StandardCharsets.UTF_8);
            return PayloadEncoder.encode(10, payloadByte);
        } catch (JSONException | UcsException e) {
            // Failures are logged and swallowed rather than thrown, so callers must treat an empty
            // result as the failure signal.
            Logger2.error("CredentialJws", "generate payload exception: {0}", e.getMessage());
            return "";
        }
    }
}
