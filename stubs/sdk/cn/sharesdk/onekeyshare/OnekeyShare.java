/*
 * Stand-in for ShareSDK's one-key share. show() hands the share to the device: an SMS (ShortMessage,
 * to the address) or a plain text/image send intent for the other platforms.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import cn.sharesdk.system.text.ShortMessage;

public class OnekeyShare {
    public static final String EXTRA_PLATFORM = "cn.sharesdk.platform";
    public static final String EXTRA_URL = "cn.sharesdk.url";
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;
    private String site;
    private String siteUrl;
    private String address;
    private String platform;

    /**
     * Empty here; in ShareSDK this makes authorization skip the platform's client app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * ShareSDK shows its own share panel and posts through the platform; this only starts a system
     * intent and leaves the outcome to whichever app takes it.
     */
    public void show(Context context) {
        Intent intent;
        if (ShortMessage.NAME.equals(platform)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (address == null ? "" : address)));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(imagePath != null ? "image/*" : "text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title != null ? title : site);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(EXTRA_URL, url != null ? url : (titleUrl != null ? titleUrl : siteUrl));
            if (imagePath != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
            }
        }
        intent.putExtra(EXTRA_PLATFORM, platform);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
