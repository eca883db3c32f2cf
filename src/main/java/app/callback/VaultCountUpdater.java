/*
 * Runnable that shows vault progress as "count/size", for example "3/10" when count is 3 and the
 * list holds 10 items.
 */
package app.callback;

import dialogs.VaultProgressDialog;

import java.util.ArrayList;

public final class VaultCountUpdater implements Runnable {
    public final int count;
    public final VaultProgressDialog holder;
    public final ArrayList items;

    public VaultCountUpdater(VaultProgressDialog progressDialog, int i, ArrayList arrayList) {
        this.holder = progressDialog;
        this.count = i;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // The list size is read when run() executes, not at construction. The method sets a
        // TextView, so it must run on the UI thread.
        int size = this.items.size();
        VaultProgressDialog progressDialog = this.holder;
        progressDialog.counterText.setText(this.count + "/" + size);
    }
}
