/*
 * Read-only order data: a list of rows, each with its goods list. With no setters or constructors,
 * the private fields can be filled only by reflection. Status, refund status and activity type are
 * plain codes matched against the enums and literal strings, so a code with no match simply shows
 * nothing there.
 */
package com.zenrotor.mall.module.order.entity;

import java.util.List;

/**
 * The backend's order list: one row per order.
 */
public class OrderBean {
    /**
     * OrderDetailsActivity takes get(0), so a response with no rows fails there with an exception.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String orderId;
        private String orderCode;
        private String memberId;
        /**
         * Matched against OrderStatusEnum codes such as "pending", "payed" and "posted_out"; it
         * drives the status text, the buttons and the logistics links.
         */
        private String status;
        private String reFundType;
        /**
         * Selects the row in the after-sales status enums; e.g. "need_reclaim" picks the text
         * asking for the goods to be sent back.
         */
        private String refundStatus;
        /**
         * "design_activity" shows the custom-goods notice on the details page, and "points_mall"
         * prices goods in points instead of ¥.
         */
        private String activityType;
        private long needReclaimLimitedOnDiff;
        /**
         * Fills the %s of the need_reclaim texts in the after-sales enums.
         */
        private String reclaimAddress;
        private String predictSendTime;
        private int count;
        private double originalPrice;
        private double materialPrice;
        private double commissionPrice;
        private double totalDiscountPrice;
        private double price;
        private double postFee;
        private boolean payScoreFlag;
        /**
         * With status "pending", this turns the shown status into 待付尾款.
         */
        private boolean payedPartFlag;
        /**
         * Together with OrderStatusEnum.showButton4, it decides whether the details page shows
         * button 4.
         */
        private boolean agentFlag;
        /**
         * Shows the freight insurance row and its explanation popup.
         */
        private boolean insuranceFreightFlag;
        /**
         * The value "producing" on a "payed" order shows 生产中 instead of 待发货.
         */
        private String erpStatus;
        private String closeLimitedOn;
        private String closeReason;
        private long lastExpireTime;
        /**
         * canModifyAddress allows a change only while this is below 2, i.e. after 0 or 1 earlier
         * changes.
         */
        private int updateAddress;
        /**
         * Must be greater than 0 for the address to be changeable; 0 or a negative value blocks
         * it.
         */
        private long lastAddressTime;
        private String receiverName;
        private String receiverPhone;
        private String receiverAddress;
        private long createTime;
        /**
         * Button 4 reads mainGoodsId from index 0, so it needs a non-empty list.
         */
        private List<GoodsListBean> goodsList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getStatus() {
            return status;
        }

        public String getReFundType() {
            return reFundType;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public long getNeedReclaimLimitedOnDiff() {
            return needReclaimLimitedOnDiff;
        }

        public String getReclaimAddress() {
            return reclaimAddress;
        }

        public String getPredictSendTime() {
            return predictSendTime;
        }

        public int getCount() {
            return count;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getMaterialPrice() {
            return materialPrice;
        }

        public double getCommissionPrice() {
            return commissionPrice;
        }

        public double getTotalDiscountPrice() {
            return totalDiscountPrice;
        }

        public double getPrice() {
            return price;
        }

        public double getPostFee() {
            return postFee;
        }

        public boolean isPayScoreFlag() {
            return payScoreFlag;
        }

        public boolean isPayedPartFlag() {
            return payedPartFlag;
        }

        public boolean isAgentFlag() {
            return agentFlag;
        }

        public boolean isInsuranceFreightFlag() {
            return insuranceFreightFlag;
        }

        public String getErpStatus() {
            return erpStatus;
        }

        public String getCloseLimitedOn() {
            return closeLimitedOn;
        }

        public String getCloseReason() {
            return closeReason;
        }

        public long getLastExpireTime() {
            return lastExpireTime;
        }

        public int getUpdateAddress() {
            return updateAddress;
        }

        public long getLastAddressTime() {
            return lastAddressTime;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {
            /**
             * Passed with the order id to the logistics popup when this row's link is clicked.
             */
            private String id;
            private String orderId;
            private String refundId;
            private long refundTime;
            private String status;
            private String mainGoodsId;
            private String designSku;
            private String goodsType;
            private String goodsName;
            private String skuName;
            /**
             * Printed with ¥ or as points depending on the order's activityType, not on anything
             * in this row.
             */
            private double price;
            /**
             * Shown after the price as "×num".
             */
            private int num;

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getRefundId() {
                return refundId;
            }

            public long getRefundTime() {
                return refundTime;
            }

            public String getStatus() {
                return status;
            }

            public String getMainGoodsId() {
                return mainGoodsId;
            }

            public String getDesignSku() {
                return designSku;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSkuName() {
                return skuName;
            }

            public double getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
