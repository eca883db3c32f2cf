// Stand-in for the dependency injector's holder (not served): gives the current instance, or null.
package inject;

public interface Holder<T> {
    T get();
}
