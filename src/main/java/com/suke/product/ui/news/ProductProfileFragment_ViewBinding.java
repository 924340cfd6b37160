/*
 * Wires the profile form's views into a ProductProfileFragment. The constructor looks up each view
 * by id in the source layout and stores it in the matching fragment field. For the six picker rows
 * it also keeps the raw view here and attaches a click listener built from this binding and the
 * fragment. unbind() undoes that work once: it nulls the fragment fields, then detaches and drops
 * the six kept views, and a second call throws.
 */
package com.suke.product.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.SuperEditText;
import com.suke.product.R;

import app.module.product.view.listener.ProfileBrandClickListener;
import app.module.product.view.listener.ProfileClassifyClickListener;
import app.module.product.view.listener.ProfileMaterialsClickListener;
import app.module.product.view.listener.ProfileSeasonClickListener;
import app.module.product.view.listener.ProfileSupplierClickListener;
import app.module.product.view.listener.ProfileYearsClickListener;

public class ProductProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a repeated call.
   */
  public ProductProfileFragment target;

  /**
   * Kept apart from the typed fragment fields so unbind() can still reach these views to remove
   * their click listeners after those fields are cleared.
   */
  public View materialsView;
  public View classifyView;
  public View supplierView;
  public View brandView;
  public View yearsView;
  public View seasonView;

  @UiThread
  public ProductProfileFragment_ViewBinding(final ProductProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout missing any of these views fails at bind time rather than
    // leaving a null field.
    target.etGoodsCode = Utils.findRequiredViewAsType(source, R.id.et_goods_code, "field 'etGoodsCode'", SuperEditText.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", SuperEditText.class);
    target.etGoodsCostPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_cost_price, "field 'etGoodsCostPrice'", SuperEditText.class);
    target.stvGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.stv_goods_discount, "field 'stvGoodsDiscount'", SuperEditText.class);
    target.stvGoodsName = Utils.findRequiredViewAsType(source, R.id.stv_goods_name, "field 'stvGoodsName'", SuperEditText.class);
    // Clickable rows use two steps: findRequiredView gets the untyped view, whose description
    // names both the field and the click method for error messages, then castView checks that it
    // is a SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_goods_materials, "field 'stvGoodsMaterials' and method 'onViewClicked'");
    target.stvGoodsMaterials = Utils.castView(view, R.id.stv_goods_materials, "field 'stvGoodsMaterials'", SuperTextView.class);
    materialsView = view;
    // The listener receives both this binding and the target; classify, supplier, brand, years and
    // season repeat the same pattern with their own listener classes.
    view.setOnClickListener(new ProfileMaterialsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_classify, "field 'stvGoodsClassify' and method 'onViewClicked'");
    target.stvGoodsClassify = Utils.castView(view, R.id.stv_goods_classify, "field 'stvGoodsClassify'", SuperTextView.class);
    classifyView = view;
    view.setOnClickListener(new ProfileClassifyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_supplier, "field 'stvGoodsSupplier' and method 'onViewClicked'");
    target.stvGoodsSupplier = Utils.castView(view, R.id.stv_goods_supplier, "field 'stvGoodsSupplier'", SuperTextView.class);
    supplierView = view;
    view.setOnClickListener(new ProfileSupplierClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_brand, "field 'stvGoodsBrand' and method 'onViewClicked'");
    target.stvGoodsBrand = Utils.castView(view, R.id.stv_goods_brand, "field 'stvGoodsBrand'", SuperTextView.class);
    brandView = view;
    view.setOnClickListener(new ProfileBrandClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_years, "field 'stvGoodsYears' and method 'onViewClicked'");
    target.stvGoodsYears = Utils.castView(view, R.id.stv_goods_years, "field 'stvGoodsYears'", SuperTextView.class);
    yearsView = view;
    view.setOnClickListener(new ProfileYearsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_season, "field 'stvGoodsSeason' and method 'onViewClicked'");
    target.stvGoodsSeason = Utils.castView(view, R.id.stv_goods_season, "field 'stvGoodsSeason'", SuperTextView.class);
    seasonView = view;
    view.setOnClickListener(new ProfileSeasonClickListener(this, target));
    target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goods_remark, "field 'etGoodsRemark'", SuperEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductProfileFragment target = this.target;
    // A second unbind() finds target already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a failure later in this method still leaves the binding
    // marked as unbound.
    this.target = null;

    target.etGoodsCode = null;
    target.etGoodsPrice = null;
    target.etGoodsCostPrice = null;
    target.stvGoodsDiscount = null;
    target.stvGoodsName = null;
    target.stvGoodsMaterials = null;
    target.stvGoodsClassify = null;
    target.stvGoodsSupplier = null;
    target.stvGoodsBrand = null;
    target.stvGoodsYears = null;
    target.stvGoodsSeason = null;
    target.etGoodsRemark = null;

    // Listeners are removed through the kept views because the target fields were nulled just
    // above; each view reference is then dropped.
    materialsView.setOnClickListener(null);
    materialsView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    supplierView.setOnClickListener(null);
    supplierView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    yearsView.setOnClickListener(null);
    yearsView = null;
    seasonView.setOnClickListener(null);
    seasonView = null;
  }
}
