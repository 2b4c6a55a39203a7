// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image to share, by its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
