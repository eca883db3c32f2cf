package app.overlay;

/**
 * Ties a shown prompt to the receiver that added it, so either prompt button can remove it.
 */
public final class OverlayDismissAction {
    /**
     * The receiver whose overlayShown flag gates further prompts.
     */
    public final PackageChangeReceiver owner;
    public final LockPromptView view;

    public OverlayDismissAction(PackageChangeReceiver owner, LockPromptView view) {
        this.owner = owner;
        this.view = view;
    }
}
