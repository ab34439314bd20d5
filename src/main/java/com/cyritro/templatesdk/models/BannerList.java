package com.cyritro.templatesdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The advertisements of the user's entity and the benefit ones, as the server sends them.
 */
public class BannerList {
    @SerializedName("entityBanners")
    private ArrayList<Banner> entityBanners;
    @SerializedName("santanderBanners")
    private ArrayList<Banner> santanderBanners;

    /** Never null: a missing list reads as empty. */
    public ArrayList<Banner> getEntityBanners() {
        return entityBanners == null ? new ArrayList<>() : entityBanners;
    }

    public ArrayList<Banner> getSantanderBanners() {
        return santanderBanners == null ? new ArrayList<>() : santanderBanners;
    }
}
