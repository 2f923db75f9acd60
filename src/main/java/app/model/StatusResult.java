/*
 * BaseModel holding one boxed status, possibly null, set once at construction.
 */
package app.model;

import base.BaseModel;

public final class StatusResult extends BaseModel {
    private final Integer status;

    public StatusResult(Integer status) {
        super();
        this.status = status;
    }

    public final Integer getStatus() {
        return status;
    }
}
