/*
 * Stand-in for TapTap's payment service, which is not rebuilt: it sells the products it was started
 * with and keeps its orders in memory. It answers every purchase unpaid (cancelled) unless a test's
 * own call to setAnswerPaid has set it to pay.
 */
package com.taptap.sdk.pay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TapTapPayClient {

    public interface PurchaseListener {
        void onPaid(Order order);

        void onCancel();

        void onError(String reason);
    }

    public static class Order {
        public final String orderId;
        public final String productId;

        Order(String orderId, String productId) {
            this.orderId = orderId;
            this.productId = productId;
        }
    }

    private final List<String> productIds;
    private final Map<String, Order> unverifiedOrders = new LinkedHashMap<>();
    private boolean answerPaid;

    public TapTapPayClient(List<String> productIds) {
        this.productIds = productIds;
    }

    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void purchase(String productId, PurchaseListener listener) {
        if (!productIds.contains(productId)) {
            listener.onError("unknown product " + productId);
        } else if (!answerPaid) {
            listener.onCancel();
        } else {
            Order order = new Order(UUID.randomUUID().toString(), productId);
            unverifiedOrders.put(order.orderId, order);
            listener.onPaid(order);
        }
    }

    /** Paid orders that the game has not finished yet. */
    public List<Order> getUnverifiedOrders() {
        return new ArrayList<>(unverifiedOrders.values());
    }

    public boolean finishOrder(String orderId) {
        return unverifiedOrders.remove(orderId) != null;
    }
}
