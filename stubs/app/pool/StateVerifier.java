// Stand-in for Glide's StateVerifier, whose recycled flag is package-private in Glide.
package app.pool;

/** Marks whether a pooled object is currently released to its pool. */
public final class StateVerifier {
    public volatile boolean isReleased;
}
