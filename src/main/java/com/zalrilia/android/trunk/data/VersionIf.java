package com.zalrilia.android.trunk.data;

/**
 * Latest app version: a greater versionId than the installed one offers the apk at url.
 */
public class VersionIf {
    /**
     * Kept as text, as the server sends it. Compare it against the installed version before
     * offering url.
     */
    private String versionId;
    /**
     * "1" forces the update.
     */
    private String forceUpdata;
    private String note;
    private String url;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getForceUpdata() {
        return forceUpdata;
    }

    public void setForceUpdata(String forceUpdata) {
        this.forceUpdata = forceUpdata;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
