/*
 * Binds the goods-creation screen's views into CreateGoodsActivity fields and attaches click
 * listeners, then undoes both in unbind. The constructor looks up each view in source by resource
 * id and assigns it to the matching target field. For clickable views it also keeps the view in a
 * field of this binding, so that unbind can later detach the listener. Each listener is given both
 * this binding and the target. unbind may run only once after construction; a second call throws.
 */
package com.suke.product.ui.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.common.widget.CommonTitlebar;
import com.common.widget.SuperEditText;
import com.suke.product.R;

import app.module.product.ui.create.BrandClickListener;
import app.module.product.ui.create.ClassifyClickListener;
import app.module.product.ui.create.ColorChooseClickListener;
import app.module.product.ui.create.MaterialsClickListener;
import app.module.product.ui.create.SeasonClickListener;
import app.module.product.ui.create.SizeChooseClickListener;
import app.module.product.ui.create.StockClickListener;
import app.module.product.ui.create.SupplierClickListener;
import app.module.product.ui.create.YearsClickListener;

public class CreateGoodsActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings are
   * already released; unbind checks this to reject a second call.
   */
  public CreateGoodsActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. The last three
   * (chooseColorView, chooseSizeView, stockView) have no matching target field and are held only
   * here.
   */
  public View materialsView;
  public View classifyView;
  public View supplierView;
  public View brandView;
  public View yearsView;
  public View seasonView;
  public View chooseColorView;
  public View chooseSizeView;
  public View stockView;

  /**
   * Runs on the UI thread, as annotated, because it touches views and sets listeners. Every lookup
   * is required: Butter Knife's Utils throws IllegalStateException, naming the description string,
   * when an id is absent from source or its view is not of the requested class. A layout change
   * that drops or retypes any of these ids therefore fails here, at bind time.
   */
  @UiThread
  public CreateGoodsActivity_ViewBinding(CreateGoodsActivity target, View source) {
    this.target = target;
    View view;

    target.titleBar = Utils
        .findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitlebar.class);
    target.etGoodsCode = Utils
        .findRequiredViewAsType(source, R.id.et_goods_code, "field 'etGoodsCode'",
            SuperEditText.class);
    target.etGoodsPrice = Utils
        .findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'",
            SuperEditText.class);
    target.etGoodsCostPrice = Utils
        .findRequiredViewAsType(source, R.id.et_goods_cost_price, "field 'etGoodsCostPrice'",
            SuperEditText.class);
    target.stvGoodsDiscount = Utils
        .findRequiredViewAsType(source, R.id.stv_goods_discount, "field 'stvGoodsDiscount'",
            SuperEditText.class);
    target.stvGoodsName = Utils
        .findRequiredViewAsType(source, R.id.stv_goods_name, "field 'stvGoodsName'",
            SuperEditText.class);
    // For each clickable field the view is fetched once, then cast into the target field, stored
    // in this binding and given its listener. The field, the stored view and the listener's view
    // are therefore the same instance.
    view = Utils.findRequiredView(source, R.id.stv_goods_materials,
        "field 'stvGoodsMaterials' and method 'onViewClicked'");
    target.stvGoodsMaterials = Utils
        .castView(view, R.id.stv_goods_materials, "field 'stvGoodsMaterials'",
            SuperTextView.class);
    materialsView = view;
    view.setOnClickListener(new MaterialsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_classify,
        "field 'stvGoodsClassify' and method 'onViewClicked'");
    target.stvGoodsClassify = Utils
        .castView(view, R.id.stv_goods_classify, "field 'stvGoodsClassify'",
            SuperTextView.class);
    classifyView = view;
    view.setOnClickListener(new ClassifyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_supplier,
        "field 'stvGoodsSupplier' and method 'onViewClicked'");
    target.stvGoodsSupplier = Utils
        .castView(view, R.id.stv_goods_supplier, "field 'stvGoodsSupplier'",
            SuperTextView.class);
    supplierView = view;
    view.setOnClickListener(new SupplierClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_brand,
        "field 'stvGoodsBrand' and method 'onViewClicked'");
    target.stvGoodsBrand = Utils
        .castView(view, R.id.stv_goods_brand, "field 'stvGoodsBrand'",
            SuperTextView.class);
    brandView = view;
    view.setOnClickListener(new BrandClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_years,
        "field 'stvGoodsYears' and method 'onViewClicked'");
    target.stvGoodsYears = Utils
        .castView(view, R.id.stv_goods_years, "field 'stvGoodsYears'",
            SuperTextView.class);
    yearsView = view;
    view.setOnClickListener(new YearsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_season,
        "field 'stvGoodsSeason' and method 'onViewClicked'");
    target.stvGoodsSeason = Utils
        .castView(view, R.id.stv_goods_season, "field 'stvGoodsSeason'",
            SuperTextView.class);
    seasonView = view;
    view.setOnClickListener(new SeasonClickListener(this, target));
    target.etGoodsRemark = Utils
        .findRequiredViewAsType(source, R.id.et_goods_remark, "field 'etGoodsRemark'",
            SuperEditText.class);
    // tvSizeStock and rcvColor are bound as plain fields and get no listener.
    target.tvSizeStock = Utils
        .findRequiredViewAsType(source, R.id.tv_size_stock, "field 'tvSizeStock'", TextView.class);
    target.rcvColor = Utils
        .findRequiredViewAsType(source, R.id.rcv_color, "field 'rcvColor'", RecyclerView.class);
    // These three ids are bound for clicks only; the target gets no field for them, so each view
    // is reachable only through this binding.
    view = Utils.findRequiredView(source, R.id.iv_chooseColor, "method 'onViewClicked'");
    chooseColorView = view;
    view.setOnClickListener(new ColorChooseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_chooseSize, "method 'onViewClicked'");
    chooseSizeView = view;
    view.setOnClickListener(new SizeChooseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stv_goods_stock, "method 'onViewClicked'");
    stockView = view;
    view.setOnClickListener(new StockClickListener(this, target));
  }

  /**
   * Clears target before anything else, so a repeated call is rejected even if a later step
   * throws. Every target field set in the constructor is then nulled. Each stored view has its
   * listener removed and is released, which drops the listener's references to this binding and
   * the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateGoodsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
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
    target.tvSizeStock = null;
    target.rcvColor = null;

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
    chooseColorView.setOnClickListener(null);
    chooseColorView = null;
    chooseSizeView.setOnClickListener(null);
    chooseSizeView = null;
    stockView.setOnClickListener(null);
    stockView = null;
  }
}
