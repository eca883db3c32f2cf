/*
 * A Runnable that shows a toast from a string resource id, posted on the main looper by
 * AppUtils.showToastOnMainThread; its arguments are in the order id, context, isLong.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public final class ShowToastTask implements Runnable {
   public final Context context;
   public final int messageId;
   public final boolean isLong;

   public ShowToastTask(int msgId, Context context, boolean isLong) {
      this.context = context;
      this.messageId = msgId;
      this.isLong = isLong;
   }

   @Override
   public final void run() {
      Context context = this.context;
      int resId = this.messageId;
      int duration = this.isLong ? 1 : 0;
      Toast.makeText(context, resId, duration).show();
   }
}
