// Stand-in for Play asset delivery's update dispatcher: hands session updates to the store.
package app.transfer;

public final class UpdateDispatcher {

  public final TransferStore store;

  public UpdateDispatcher(TransferStore store) {
    this.store = store;
  }
}
