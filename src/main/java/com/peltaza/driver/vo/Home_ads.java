/*
 * A home-screen advert (picture path, title and link) that can be handed between Android
 * components as a Parcelable.
 */
package com.peltaza.driver.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页广告
 */
public class Home_ads implements Parcelable {

    private String pic_path;
    private String title;
    private String url;
    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getPic_path() {
        return pic_path;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }

    public Home_ads() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them (pic_path, title, url), so
     * the two methods must change together.
     */
    protected Home_ads(Parcel in) {
        pic_path = in.readString();
        title = in.readString();
        url = in.readString();
    }

    /**
     * Parcel readers look up CREATOR to rebuild instances; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<Home_ads> CREATOR = new Creator<Home_ads>() {
        @Override
        public Home_ads createFromParcel(Parcel in) {
            return new Home_ads(in);
        }

        @Override
        public Home_ads[] newArray(int size) {
            return new Home_ads[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic_path);
        dest.writeString(title);
        dest.writeString(url);
    }
}
