// Stand-in for ShareSDK OnekeyShare (share service not available here): keeps what is to be shared and shows it in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    // no sign-in with an installed client is made here, so there is nothing to turn off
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

    public void show(Context context) {
        StringBuilder sb = new StringBuilder("分享");
        if (platform != null) {
            sb.append(" (").append(platform).append(')');
        }
        for (String part : new String[]{title, text, url != null ? url : titleUrl, imagePath}) {
            if (part != null && part.length() > 0) {
                sb.append('\n').append(part);
            }
        }
        Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
