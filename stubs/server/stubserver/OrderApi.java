// Part of the backend stand-in (stubs/server): orders made from the cart or by buying now, their states and
// actions, reviews, logistics, refunds and the cashier.
package stubserver;

public class OrderApi {

    static void register(final StubServer server) {
    }
}
