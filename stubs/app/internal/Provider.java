// Stand-in for Play asset delivery's internal provider interface (its object graph's javax.inject.Provider).
package app.internal;

public interface Provider {
  Object get();
}
