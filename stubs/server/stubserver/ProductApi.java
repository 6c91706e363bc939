// Part of the backend stand-in (stubs/server): goods (goods.json, with specs and stock), the cart of each user
// (list "carts": uid, spec_data_id, num, type) and shipping.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class ProductApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;

        server.route("GET", "cart/count", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                // a guest has an empty cart (the shell asks on every resume; no login needed)
                return cartCount(store, request.userIdOrNull());
            }
        });
    }

    /** Number of lines and total money of a user's cart. */
    static JsonObject cartCount(Store store, String uid) {
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonElement e : store.list("carts")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = uid == null ? null : sku(store, line.get("spec_data_id").getAsString());
            if (sku != null && line.get("uid").getAsString().equals(uid)) {
                count++;
                money = money.add(new BigDecimal(sku.get("price").getAsString()).multiply(new BigDecimal(line.get("num").getAsInt())));
            }
        }
        return Request.obj("count", count, "money", money.setScale(2).toPlainString());
    }

    /** The spec combination (sku) with this id, with "goods_id" of its goods; null when there is none. */
    static JsonObject sku(Store store, String specDataId) {
        for (JsonElement g : store.list("goods")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(specDataId)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
