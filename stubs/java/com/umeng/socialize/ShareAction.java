// Stand-in for Umeng share's ShareAction (com.umeng.socialize): share() hands the text and the image's address to
// Android's share chooser (ACTION_SEND) and reports onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMImage image;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, image == null ? text : text + "\n" + image.getUrl());
        activity.startActivity(Intent.createChooser(send, null));
        // onResult comes as soon as the chooser opens, even if the user backs out; Umeng reports
        // it only after the share finishes.
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
