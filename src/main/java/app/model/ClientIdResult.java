/*
 * Mutable BaseModel carrying a boxed client id that may be null and can be replaced after
 * construction.
 */
package app.model;

import base.BaseModel;

public final class ClientIdResult extends BaseModel {
    private Long clientId;

    public ClientIdResult(Long clientId) {
        super();
        this.clientId = clientId;
    }

    public final Long getClientId() {
        return clientId;
    }

    public final void setClientId(Long clientId) {
        this.clientId = clientId;
    }
}
