/*
 * Wires the views of an order details layout into fields of OrderDetailsActivity and forwards taps
 * on ten of those views to the activity's single onClick(View) method through ButterKnife. The
 * constructor looks up every view by resource id, stores it on the activity and, for clickable
 * views, keeps its own reference so the listener can be removed later. unbind() reverses that work
 * exactly once: it drops the activity reference, nulls every bound field and detaches every
 * listener. A second unbind() call throws instead of repeating the cleanup.
 */
package com.zenrotor.mall.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

/**
 * Holds the state needed to undo one binding, so one instance matches one bind of one activity.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(); a null value is what marks this
   * binding as already released.
   */
  private OrderDetailsActivity target;

  /**
   * Each of these ten fields holds a view that got a click listener, so unbind() can clear that
   * listener even after the activity's own fields are nulled.
   */
  private View imgClientServiceClick;
  private View rlLogisticsClick;
  private View llAddressClick;
  private View imgDesignDeclareClick;
  private View tvOrderBtn1Click;
  private View tvOrderBtn2Click;
  private View tvOrderBtn3Click;
  private View tvOrderBtn4Click;
  private View imgShowMoreClick;
  private View llPostInsuranceClick;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole window hierarchy.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and assigns it to the activity. The first required id that is
   * absent, or whose view is not the stated class, stops the constructor with an exception, so
   * fields bound before it stay set and no later field or listener is bound.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error message when the lookup fails; it has no
    // effect on a successful lookup.
    target.llOrderDetails = Utils.findRequiredViewAsType(source, R.id.ll_order_details, "field 'llOrderDetails'", LinearLayout.class);
    View view;
    // Clickable views take two steps, a plain lookup and then a cast, so the untyped View can be
    // kept for listener removal while the activity gets the typed field.
    view = Utils.findRequiredView(source, R.id.img_client_service, "field 'imgClientService' and method 'onClick'");
    target.imgClientService = Utils.castView(view, R.id.img_client_service, "field 'imgClientService'", ImageView.class);
    // Saved here because unbind() nulls target.imgClientService before it removes listeners, so it
    // cannot reach the view through the activity.
    imgClientServiceClick = view;
    // The debouncing listener calls doClick only for the first of rapid repeated taps, so a double
    // tap does not run onClick twice. Every clickable view here uses the same kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same activity method and pass the tapped view, so the
        // activity must tell the cases apart by the view's id.
        target.onClick(p0);
      }
    });
    target.imgLogistics = Utils.findRequiredViewAsType(source, R.id.img_logistics, "field 'imgLogistics'", ImageView.class);
    target.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rlLogistics' and method 'onClick'");
    target.rlLogistics = Utils.castView(view, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    rlLogisticsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgAddressFlag = Utils.findRequiredViewAsType(source, R.id.img_address_flag, "field 'imgAddressFlag'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_design_declare, "field 'imgDesignDeclare' and method 'onClick'");
    target.imgDesignDeclare = Utils.castView(view, R.id.img_design_declare, "field 'imgDesignDeclare'", ImageView.class);
    imgDesignDeclareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rcv_order_goods, "field 'rcvOrderGoods'", RecyclerView.class);
    // The four bottom buttons are bound one after another with identical listeners. Any difference
    // in their behaviour comes from the activity's onClick and whatever text or visibility it sets
    // on each button.
    view = Utils.findRequiredView(source, R.id.tv_order_btn1, "field 'tvOrderBtn1' and method 'onClick'");
    target.tvOrderBtn1 = Utils.castView(view, R.id.tv_order_btn1, "field 'tvOrderBtn1'", TextView.class);
    tvOrderBtn1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn2, "field 'tvOrderBtn2' and method 'onClick'");
    target.tvOrderBtn2 = Utils.castView(view, R.id.tv_order_btn2, "field 'tvOrderBtn2'", TextView.class);
    tvOrderBtn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn3, "field 'tvOrderBtn3' and method 'onClick'");
    target.tvOrderBtn3 = Utils.castView(view, R.id.tv_order_btn3, "field 'tvOrderBtn3'", TextView.class);
    tvOrderBtn3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_btn4, "field 'tvOrderBtn4' and method 'onClick'");
    target.tvOrderBtn4 = Utils.castView(view, R.id.tv_order_btn4, "field 'tvOrderBtn4'", TextView.class);
    tvOrderBtn4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for display only. Like the other views here with no listener, it gets no reference of
    // its own in this class.
    target.rcvDetailsInfo = Utils.findRequiredViewAsType(source, R.id.rcv_details_info, "field 'rcvDetailsInfo'", RecyclerView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_show_more, "field 'imgShowMore' and method 'onClick'");
    target.imgShowMore = Utils.castView(view, R.id.img_show_more, "field 'imgShowMore'", ImageView.class);
    imgShowMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_insurance, "field 'llPostInsurance' and method 'onClick'");
    target.llPostInsurance = Utils.castView(view, R.id.ll_post_insurance, "field 'llPostInsurance'", LinearLayout.class);
    llPostInsuranceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPostInsurance = Utils.findRequiredViewAsType(source, R.id.tv_post_insurance, "field 'tvPostInsurance'", TextView.class);
    target.imgPostInsuranceDeclare = Utils.findRequiredViewAsType(source, R.id.img_post_insurance_declare, "field 'imgPostInsuranceDeclare'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call fails here, before any field is touched, so cleanup never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity even though clearing the fields
    // continues through a local variable.
    this.target = null;

    // Nulling each view field lets the activity outlive its views without keeping the old view
    // hierarchy reachable through these fields.
    target.llOrderDetails = null;
    target.imgClientService = null;
    target.imgLogistics = null;
    target.tvLogisticsInfo = null;
    target.tvLogisticsTime = null;
    target.rlLogistics = null;
    target.viewLine = null;
    target.imgAddressFlag = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.llAddress = null;
    target.imgRightArrow = null;
    target.tvOrderStatus = null;
    target.tvActivityType = null;
    target.imgDesignDeclare = null;
    target.rcvOrderGoods = null;
    target.tvOrderBtn1 = null;
    target.tvOrderBtn2 = null;
    target.tvOrderBtn3 = null;
    target.tvOrderBtn4 = null;
    target.rcvDetailsInfo = null;
    target.llBottomBtn = null;
    target.imgShowMore = null;
    target.llPostInsurance = null;
    target.tvPostInsurance = null;
    target.imgPostInsuranceDeclare = null;

    // Removing the listener breaks the link from the view back to the activity that each anonymous
    // listener holds through target. Nulling the saved field then releases the view from this
    // binding too.
    imgClientServiceClick.setOnClickListener(null);
    imgClientServiceClick = null;
    rlLogisticsClick.setOnClickListener(null);
    rlLogisticsClick = null;
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    imgDesignDeclareClick.setOnClickListener(null);
    imgDesignDeclareClick = null;
    tvOrderBtn1Click.setOnClickListener(null);
    tvOrderBtn1Click = null;
    tvOrderBtn2Click.setOnClickListener(null);
    tvOrderBtn2Click = null;
    tvOrderBtn3Click.setOnClickListener(null);
    tvOrderBtn3Click = null;
    tvOrderBtn4Click.setOnClickListener(null);
    tvOrderBtn4Click = null;
    imgShowMoreClick.setOnClickListener(null);
    imgShowMoreClick = null;
    llPostInsuranceClick.setOnClickListener(null);
    llPostInsuranceClick = null;
  }
}
