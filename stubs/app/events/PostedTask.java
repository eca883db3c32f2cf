// Stand-in for Play asset delivery (not served): a task posted to the manager's thread; kind 5 hands a pack state to
// the manager's listeners.
package app.events;

import app.transfer.TransferManager;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.function.Consumer;

public final class PostedTask implements Runnable {
    private final TransferManager manager;
    private final AssetPackState state;
    private final int kind;

    public PostedTask(TransferManager manager, AssetPackState state, int kind) {
        this.manager = manager;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            for (Consumer<AssetPackState> listener : manager.listeners) listener.accept(state);
        }
    }
}
