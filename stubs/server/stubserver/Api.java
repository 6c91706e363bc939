// Part of the backend stand-in (stubs/server): registers the endpoints of each area.
package stubserver;

public class Api {
    static void register(StubServer server) {
        AccountApi.register(server);
        HomeApi.register(server);
        TeaApi.register(server);
        MarketApi.register(server);
        ArticleApi.register(server);
        TopicApi.register(server);
        ProductApi.register(server);
        OrderApi.register(server);
        SearchApi.register(server);
        ShellApi.register(server);
        UserApi.register(server);
        CommonApi.register(server);
        ChatApi.register(server);
        PageApi.register(server);
    }
}
