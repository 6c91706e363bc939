// Part of the backend stand-in (stubs/server): registers the endpoints of each area.
package stubserver;

public class Api {
    static void register(StubServer server) {
        ShellApi.register(server);
    }
}
