package app.vault.ui;

/**
 * Posted to the UI thread once a vault item has left the vault: removes its row, renumbers the rows
 * after it and tells the screen.
 */
public final class RemovedItemUpdateTask implements Runnable {

    public final VaultItemsAdapter host;
    public final int position;

    public RemovedItemUpdateTask(VaultItemsAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        host.items.remove(position);
        host.notifyItemRemoved(position);
        // The rows after the removed one each move up by one. Their click listeners hold bind-time
        // positions, so they must be rebound.
        host.notifyItemRangeChanged(position, host.items.size() - position);
        host.onItemRemoved.run();
    }
}
