/*
 * A Runnable that shows a toast with a ready-made message. MediaFiles posts it to the main looper
 * because a toast needs a thread with a Looper, and isLong selects the long duration.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public final class MessageToastTask implements Runnable {
   public final Context context;
   public final String message;
   public final boolean isLong;

   public MessageToastTask(Context context, String message, boolean isLong) {
      this.context = context;
      this.message = message;
      this.isLong = isLong;
   }

   @Override
   public final void run() {
      Context context = this.context;
      String msg = this.message;
      int duration = this.isLong ? 1 : 0;
      Toast.makeText(context, msg, duration).show();
   }
}
