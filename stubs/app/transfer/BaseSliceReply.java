// Stand-in for Play asset delivery's base reply: where a reply goes and what kind it is.
package app.transfer;

public class BaseSliceReply {

  public final String destination;
  public final int kind;

  public BaseSliceReply(String destination, int kind) {
    this.destination = destination;
    this.kind = kind;
  }
}
