/*
 * Opens a customer-service chat screen through the Unicorn SDK for one Activity, using a fixed
 * window title and consult source held in fields. The static inMainProcess check compares the
 * app's main process name with the name the kernel reports for the running process. An
 * unread-count listener is kept in a field so that the same instance can be passed to the SDK each
 * time.
 */
package com.zalrilia.android.trunk.kefu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ClientKefu  {


    private final Activity activity;

    private String title = "聊天窗口的标题";
    private ConsultSource source = new ConsultSource("www.baidu.com", "七鱼", "custom information string");
    public ClientKefu(Activity activity) {
        this.activity = activity;
    }

    public static boolean inMainProcess(Context context) {
        String mainProcessName = context.getApplicationInfo().processName;
        // A failed read gives null here, which does not match a non-null main process name, so the
        // check returns false.
        String processName = getProcessName();
        return TextUtils.equals(mainProcessName, processName);
    }

    // Reads the current process name from /proc/<pid>/cmdline
    private static String getProcessName() {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process name followed by NUL bytes; trim strips them
            // because String.trim removes every leading and trailing char at or below a space.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine().trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {

        }
    };
  public void openServiceActivity(){
      Unicorn.openServiceActivity(activity,    // 上下文
              title,   // 聊天窗口的标题
              source);
      if (activity.getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
          Unicorn.openServiceActivity(activity,    // 上下文
                  title,   // 聊天窗口的标题
                  source);
          // Replacing the intent drops the notification extra, so a later call on the same
          // Activity does not see it again.
          activity.setIntent(new Intent());
      }
  }

    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(listener, register);
    }
}
