// Stand-in for the Firebase event transport's SQLite event store (not rebuilt here).
package persistence;

public final class EventDatabase {
  public interface Function {
    Object apply(Object obj);
  }
}
