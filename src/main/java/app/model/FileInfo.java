/*
 * Mutable BaseModel describing one file by status code, link, size, id, type and name. Every field
 * is boxed or a String, so any may be null, and each can be replaced through its setter after
 * construction.
 */
package app.model;

import base.BaseModel;

public final class FileInfo extends BaseModel {
    private Integer status;
    /**
     * Size is kept as a String, not a number, so callers format or parse it themselves.
     */
    private String size;
    private String name;
    private String id;
    private String type;
    private String fileLink;

    /**
     * The argument order is status, fileLink, size, id, type, name, which differs from the field
     * order; since all but status are Strings, swapping two of them still compiles.
     */
    public FileInfo(Integer status, String fileLink, String size, String id, String type, String name) {
        super();
        this.status = status;
        this.fileLink = fileLink;
        this.size = size;
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public final String getFileLink() {
        return fileLink;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSize() {
        return size;
    }

    public final Integer getStatus() {
        return status;
    }

    public final String getType() {
        return type;
    }

    public final void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
