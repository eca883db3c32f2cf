// Stand-in for Google Analytics measurement (not served): one install referrer request for a package.
package app.events;

public final class ReferrerRequest {
    public final ReferrerReader reader;
    public final String packageName;

    public ReferrerRequest(ReferrerReader reader, String packageName) {
        this.reader = reader;
        this.packageName = packageName;
    }
}
