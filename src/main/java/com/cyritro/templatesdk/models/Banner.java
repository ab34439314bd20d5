/*
 * Holds one banner as Gson reads it from JSON. Each field is bound to the JSON key of the same
 * name by @SerializedName, and the constructor sets all seven fields directly. The getters return
 * the fields unchanged, except getUrl, which turns a null url into an empty string.
 */
package com.cyritro.templatesdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An advertisement banner of the carousel: its image, the URL a tap opens and how (urlType).
 */
public class Banner implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("position")
    private int position;
    @SerializedName("url")
    private String url;
    @SerializedName("entityId")
    private String entityId;
    /**
     * CarrouselBannerItemClick compares this with "external" to choose between the browser and its
     * openInternal action.
     */
    @SerializedName("urlType")
    private String urlType;

    public Banner(String id, String name, String image, int position, String url, String entityId, String urlType) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.position = position;
        this.url = url;
        this.entityId = entityId;
        this.urlType = urlType;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImage() { return image; }

    public int getPosition() { return position; }

    /** Never null, so callers can test it for emptiness. */
    public String getUrl() { return url == null ? "" : url; }

    public String getEntityId() { return entityId; }

    public String getUrlType() { return urlType; }
}
