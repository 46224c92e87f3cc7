/*
 * The handler runs on the looper of the thread that created it and reads what and arg1 as a result
 * code. A what of 1 with any arg1 other than 1 gives a fixed success text, and what 1 with arg1 1
 * shows the message object's own text. Every other case shows a failure text with the object
 * appended.
 */
package com.renrovel.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * Turns a share result message into a long toast after closing any progress dialog.
 */
final class ShareHandler extends Handler {
    final SharedActivity activity;

    ShareHandler(SharedActivity sharedActivity)
    {
      this.activity = sharedActivity;
    }

    public final void handleMessage(Message message)
    {
      try
      {
        if (this.activity.progressDialog != null)
          this.activity.progressDialog.dismiss();
        if ((message.what == 1) && (message.arg1 != 1))
        {
          Toast.makeText(this.activity, "分享成功", Toast.LENGTH_LONG).show();
        }
        else if ((message.arg1 == 1) && (message.what == 1))
        {
          Toast.makeText(this.activity, message.obj.toString(), Toast.LENGTH_LONG).show();
          Log.i("hck", message.obj.toString());
        }
        else
        {
          Toast.makeText(this.activity, "分享失败：" + message.obj.toString(), Toast.LENGTH_LONG).show();
        }
      }
      catch (Exception e)
      {
        // If building the text throws, for example when obj is null, a fixed failure toast is
        // shown instead.
        Toast.makeText(this.activity, "分享失败", Toast.LENGTH_LONG).show();
      }
    }
}
