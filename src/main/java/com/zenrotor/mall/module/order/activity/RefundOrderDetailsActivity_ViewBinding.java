/*
 * Wires each view field of RefundOrderDetailsActivity to its layout id with ButterKnife's required
 * lookup, and clears them again on unbind. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any given root. A missing id or a wrong
 * view type makes findRequiredViewAsType throw during construction, so the layout and these fields
 * must stay in step.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class RefundOrderDetailsActivity_ViewBinding implements Unbinder {


    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RefundOrderDetailsActivity target;

    /**
     * Looks up views across the whole window, so the activity's layout must already be set when
     * this runs.
     */
    public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundOrderDetailsActivity_ViewBinding(RefundOrderDetailsActivity target, View source) {
        this.target = target;

        target.tvSafeguardStatus = Utils.findRequiredViewAsType(source,
                R.id.tv_safeguard_status, "field 'tvSafeguardStatus'", TextView.class);

        target.tvSafeguardTime = Utils.findRequiredViewAsType(source,
                R.id.tv_safeguard_time, "field 'tvSafeguardTime'", TextView.class);

        target.tvSafeguardDesc = Utils.findRequiredViewAsType(source,
                R.id.tv_safeguard_desc, "field 'tvSafeguardDesc'", TextView.class);

        target.llSafeguradInfo = Utils.findRequiredViewAsType(source,
                R.id.ll_safeguard_info, "field 'llSafeguradInfo'", LinearLayout.class);

        target.tvOrderStatus = Utils.findRequiredViewAsType(source,
                R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvActivityType = Utils.findRequiredViewAsType(source,
                R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
        target.rcvOrderGoods = Utils.findRequiredViewAsType(source,
                R.id.rcv_order_goods, "field 'rcvOrderGoods'", RecyclerView.class);
        target.rcvDetailsInfo = Utils.findRequiredViewAsType(source,
                R.id.rcv_details_info, "field 'rcvDetailsInfo'", RecyclerView.class);
        target.rcvOrderReceiverInfo = Utils.findRequiredViewAsType(source,
                R.id.rcv_order_receiver_info, "field 'rcvOrderReceiverInfo'", RecyclerView.class);
        target.llOrderDetails = Utils.findRequiredViewAsType(source,
                R.id.ll_order_details, "field 'llOrderDetails'", LinearLayout.class);
        target.imgArrowRight = Utils.findRequiredViewAsType(source,
                R.id.img_arrow_right, "field 'imgArrowRight'", ImageView.class);
        target.imgClientService = Utils.findRequiredViewAsType(source,
                R.id.img_client_service, "field 'imgClientService'", ImageView.class);
        target.tvNeedReclaimLimitedOnDiff = Utils.findRequiredViewAsType(source,
                R.id.needReclaimLimitedOnDiff, "field 'tvNeedReclaimLimitedOnDiff'", TextView.class);
        target.imgDesignDeclare = Utils.findRequiredViewAsType(source,
                R.id.img_design_declare, "field 'imgDesignDeclare'", ImageView.class);

    }

    /**
     * Clears target first and then nulls every bound field, so the activity no longer holds its
     * views; calling it a second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        RefundOrderDetailsActivity refundOrderDetailsActivity = this.target;
        if (refundOrderDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            refundOrderDetailsActivity.tvSafeguardStatus = null;
            refundOrderDetailsActivity.tvSafeguardTime = null;
            refundOrderDetailsActivity.tvSafeguardDesc = null;

            refundOrderDetailsActivity.llSafeguradInfo = null;
            refundOrderDetailsActivity.tvOrderStatus = null;
            refundOrderDetailsActivity.tvActivityType = null;
            refundOrderDetailsActivity.rcvOrderGoods = null;
            refundOrderDetailsActivity.rcvDetailsInfo = null;
            refundOrderDetailsActivity.rcvOrderReceiverInfo = null;
            refundOrderDetailsActivity.llOrderDetails = null;
            refundOrderDetailsActivity.imgArrowRight = null;
            refundOrderDetailsActivity.imgClientService = null;

            refundOrderDetailsActivity.tvNeedReclaimLimitedOnDiff = null;
            refundOrderDetailsActivity.imgDesignDeclare = null;
        }
    }
}
