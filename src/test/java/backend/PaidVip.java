package backend;

import com.google.gson.JsonObject;

/** Test code alone: the stand-in server never sells VIP; a test makes one account an active member here. */
public final class PaidVip {

    private PaidVip() {
    }

    /** From now on the server's VIP detail answers {@code mobile}'s account as an active member (status "3"). */
    public static void grant(BackendServer server, String mobile) {
        BackendServer.Endpoint unpaid = server.endpoints.get("api/user/vip/detail");
        server.endpoints.put("api/user/vip/detail", c -> {
            JsonObject o = (JsonObject) unpaid.answer(c);
            if (c.account != null && mobile.equals(c.account.mobile)) {
                o.addProperty("vipType", "T");
                o.addProperty("validStatusType", "3");
            }
            return o;
        });
    }
}
