// Stand-in for Firebase's deferred handler, told when a deferred component arrives (not rebuilt here).
package deferred;

public interface ReadyHandler {
}
