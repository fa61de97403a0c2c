/*
 * Parses the query, finds the order whose orderId matches, then dispatches on the path; any case
 * that leaves the answer null is sent as 404 with a not-found message. Cancel, confirm and delete
 * change only the loaded JSON, never the data file, and the synchronized handle keeps requests
 * from interleaving.
 */
package com.zenrotor.mall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mall's backend HTTP API: a JDK HttpServer on 127.0.0.1 over a JSON data file
 * (a member, and orders whose goods lines carry their logistics traces). It answers the order list
 * (all, or the one of orderId), the member info and the traces of an order or of one goods line, and
 * cancels, confirms receipt of and deletes orders in its loaded copy. An unknown order gets 404.
 */
public class MallServer {
    private final HttpServer server;
    private final JsonObject data;

    public MallServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonArray orders = data.getAsJsonArray("orders");
        JsonObject order = null;
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(query.get("orderId"))) order = e.getAsJsonObject();
        }
        JsonElement answer = null;
        switch (exchange.getRequestURI().getPath()) {
            case "/order/list":
                // An orderId that matches no order gives 404, not an empty list.
                if (order != null || query.get("orderId") == null) {
                    JsonArray rows = new JsonArray();
                    if (order != null) rows.add(order); else rows.addAll(orders);
                    JsonObject list = new JsonObject();
                    list.addProperty("total", rows.size());
                    list.add("rows", rows);
                    answer = list;
                }
                break;
            case "/member/info":
                answer = data.get("member");
                break;
            case "/order/logistics":
                if (order != null) {
                    JsonArray traces = new JsonArray();
                    for (JsonElement goods : order.getAsJsonArray("goodsList")) {
                        String id = goods.getAsJsonObject().get("id").getAsString();
                        if (goods.getAsJsonObject().has("traces") && (!query.containsKey("orderDetailsId") || id.equals(query.get("orderDetailsId")))) {
                            traces.addAll(goods.getAsJsonObject().getAsJsonArray("traces"));
                        }
                    }
                    answer = traces;
                }
                break;
            case "/order/cancel":
                if (order != null) {
                    order.addProperty("status", "canceled");
                    order.addProperty("closeReason", "用户取消");
                    answer = order;
                }
                break;
            case "/order/confirm":
                if (order != null) {
                    order.addProperty("status", "received");
                    answer = order;
                }
                break;
            case "/order/delete":
                if (order != null && orders.remove(order)) answer = order;
                break;
        }
        byte[] body = (answer == null ? "{\"message\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
