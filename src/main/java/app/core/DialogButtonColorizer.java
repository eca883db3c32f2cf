/*
 * Recolors an AlertDialog's positive, negative and neutral buttons with R.color.textColor when the
 * dialog is shown. Register an instance with setOnShowListener before show(), because getButton
 * returns the buttons only after the dialog has been created.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.app.protector.locker.pro.R;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final Activity activity;

   public DialogButtonColorizer(AlertDialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      AlertDialog dialog = this.dialog;
      TextView positiveButton = dialog.getButton(-1);
      Context context = this.activity;
      positiveButton.setTextColor(context.getResources().getColor(R.color.textColor));
      dialog.getButton(-2).setTextColor(context.getResources().getColor(R.color.textColor));
      dialog.getButton(-3).setTextColor(context.getResources().getColor(R.color.textColor));
   }
}
