/*
 * Feeds a RecyclerView a mixed list of rows for order screens. Past orders arrive as plain
 * JSONObject values, and a live order's tracking card, address block, loyalty widgets, product
 * names, totals footer, help entries and section titles arrive as item wrappers. getItemViewType
 * maps each element's class to an integer, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder passes the element to that holder's bindData. Every tap goes to one
 * OnOrderAdapterListener, which may be null. Past-order rows fill a product strip either from
 * embedded detail or from a background fetch that is dropped if the row has since been rebound.
 */
package com.ixdavan.common.account.orders;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterCurrentOrderBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderConfirmBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderConfirmInfosBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderFooterBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderHelpBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderHelpConfirmBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderMySushiWidgetBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderMySushiWidgetSuiviBinding;
import com.ixdavan.common.databinding.AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding;
import com.ixdavan.common.databinding.AdapterOrderBinding;
import com.ixdavan.common.databinding.AdapterOrderProductBinding;
import com.ixdavan.common.databinding.AdapterOrderTitleBinding;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.commande.SSCommandeEtapeView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides the row list, the invoice flag and the listener, the adapter holds no state. Everything
 * per row lives in the view holders, which RecyclerView reuses across positions.
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * These are the view type ids. RecyclerView keeps a separate pool of reusable holders for each
   * id, so all twelve values must stay distinct. Each one also needs a branch in both
   * getItemViewType and onCreateViewHolder.
   */
  private static final int TYPE_ORDER = 11;
  private static final int TYPE_ORDER_TITLE = 10;
  private static final int TYPE_ORDER_PRODUCT = 6;

  private static final int TYPE_CURRENT_ORDER = 0;
  private static final int TYPE_CURRENT_ORDER_CONFIRM = 1;
  private static final int TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET = 2;
  private static final int TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET_SUIVI = 3;
  private static final int TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET_SUIVI_COMPLETED = 4;
  private static final int TYPE_CURRENT_ORDER_CONFIRM_INFOS = 5;
  private static final int TYPE_CURRENT_ORDER_FOOTER = 7;
  private static final int TYPE_CURRENT_ORDER_HELP = 8;
  private static final int TYPE_CURRENT_ORDER_HELP_CONFIRM = 9;

  /**
   * Rows in display order, mixing JSONObject orders with the item wrapper classes. The constructor
   * stores the caller's list itself, so the caller must notify the adapter after changing it. An
   * element of any other class makes getItemViewType throw.
   */
  private final List<Object> datas;
  /**
   * When false, every past-order invoice button is disabled, whatever the order's own invoice
   * fields say.
   */
  private final boolean enableInvoice;
  /**
   * Handed to each holder that has buttons. Every click handler checks it for null before calling
   * it.
   */
  private final OnOrderAdapterListener onOrderAdapterListener;

  public OrderAdapter(List<Object> datas, boolean enableInvoiceParam, OnOrderAdapterListener onOrderAdapterListenerParam) {
    this.datas = datas;
    this.enableInvoice = enableInvoiceParam;
    this.onOrderAdapterListener = onOrderAdapterListenerParam;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Taken from the parent's context so the inflated rows use the hosting screen's theme and
    // resources.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    if (viewType == TYPE_ORDER) {
      // Every branch inflates with attachToParent false, because RecyclerView attaches the item
      // view itself.
      AdapterOrderBinding binding = AdapterOrderBinding.inflate(inflater, parent, false);
      return new OrderViewHolder(binding, enableInvoice, onOrderAdapterListener);
    }
    else if (viewType == TYPE_CURRENT_ORDER) {
      AdapterCurrentOrderBinding binding = AdapterCurrentOrderBinding.inflate(inflater, parent, false);
      return new CurrentOrderViewHolder(binding, onOrderAdapterListener);
    }
    else if (viewType == TYPE_CURRENT_ORDER_CONFIRM) {
      AdapterCurrentOrderConfirmBinding binding = AdapterCurrentOrderConfirmBinding.inflate(inflater, parent, false);
      return new CurrentOrderConfirmViewHolder(binding);
    }
    else if (viewType == TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET) {
      AdapterCurrentOrderMySushiWidgetBinding binding = AdapterCurrentOrderMySushiWidgetBinding.inflate(inflater, parent, false);
      return new CurrentOrderMySushiWidgetViewHolder(binding);
    }
    else if (viewType == TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET_SUIVI) {
      AdapterCurrentOrderMySushiWidgetSuiviBinding binding = AdapterCurrentOrderMySushiWidgetSuiviBinding.inflate(inflater, parent, false);
      return new CurrentOrderMySushiWidgetSuiviViewHolder(binding);
    }
    else if (viewType == TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET_SUIVI_COMPLETED) {
      AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding binding = AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding.inflate(inflater, parent, false);
      return new CurrentOrderMySushiWidgetSuiviCompletedViewHolder(binding, onOrderAdapterListener);
    }
    else if (viewType == TYPE_CURRENT_ORDER_CONFIRM_INFOS) {
      AdapterCurrentOrderConfirmInfosBinding binding = AdapterCurrentOrderConfirmInfosBinding.inflate(inflater, parent, false);
      return new CurrentOrderConfirmInfosViewHolder(binding, onOrderAdapterListener);
    }
    else if (viewType == TYPE_ORDER_PRODUCT) {
      AdapterOrderProductBinding binding = AdapterOrderProductBinding.inflate(inflater, parent, false);
      return new OrderProductViewHolder(binding);
    }
    else if (viewType == TYPE_CURRENT_ORDER_FOOTER) {
      AdapterCurrentOrderFooterBinding binding = AdapterCurrentOrderFooterBinding.inflate(inflater, parent, false);
      return new CurrentOrderFooterViewHolder(binding, onOrderAdapterListener);
    }
    else if (viewType == TYPE_CURRENT_ORDER_HELP) {
      AdapterCurrentOrderHelpBinding binding = AdapterCurrentOrderHelpBinding.inflate(inflater, parent, false);
      return new CurrentOrderHelpViewHolder(binding, onOrderAdapterListener);
    }
    else if (viewType == TYPE_CURRENT_ORDER_HELP_CONFIRM) {
      AdapterCurrentOrderHelpConfirmBinding binding = AdapterCurrentOrderHelpConfirmBinding.inflate(inflater, parent, false);
      return new CurrentOrderHelpConfirmViewHolder(binding, onOrderAdapterListener);
    }
    else if (viewType == TYPE_ORDER_TITLE) {
      AdapterOrderTitleBinding binding = AdapterOrderTitleBinding.inflate(inflater, parent, false);
      return new OrderTitleViewHolder(binding);
    }

    // Reached only for a view type that none of the branches above name. It falls back to a
    // past-order row.
    OrderAdapter.OrderViewHolder orderViewHolder = new OrderAdapter.OrderViewHolder(
      AdapterOrderBinding.inflate(inflater, parent, false),
      enableInvoice,
      onOrderAdapterListener
    );

    return orderViewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The holder and the element are matched by class on both sides. If they disagree, the chain
    // binds nothing and the row keeps whatever it last showed.
    Object item = datas.get(position);

    if (holder instanceof OrderAdapter.OrderViewHolder && item instanceof JSONObject) {
      OrderAdapter.OrderViewHolder orderViewHolder = (OrderAdapter.OrderViewHolder) holder;
      orderViewHolder.bindData((JSONObject) item);
    }
    else if (holder instanceof CurrentOrderViewHolder && item instanceof CurrentOrderItem) {
      CurrentOrderViewHolder currentOrderViewHolder = (CurrentOrderViewHolder) holder;
      currentOrderViewHolder.bindData((CurrentOrderItem) item);
    }
    else if (holder instanceof CurrentOrderConfirmViewHolder && item instanceof CurrentOrderConfirmItem) {
      CurrentOrderConfirmViewHolder currentOrderConfirmViewHolder = (CurrentOrderConfirmViewHolder) holder;
      currentOrderConfirmViewHolder.bindData((CurrentOrderConfirmItem) item);
    }
    else if (holder instanceof CurrentOrderMySushiWidgetViewHolder && item instanceof CurrentOrderMySushiWidgetItem) {
      CurrentOrderMySushiWidgetViewHolder currentOrderMySushiWidgetViewHolder = (CurrentOrderMySushiWidgetViewHolder) holder;
      currentOrderMySushiWidgetViewHolder.bindData((CurrentOrderMySushiWidgetItem) item);
    }
    else if (holder instanceof CurrentOrderMySushiWidgetSuiviViewHolder && item instanceof CurrentOrderMySushiWidgetSuiviItem) {
      CurrentOrderMySushiWidgetSuiviViewHolder currentOrderMySushiWidgetSuiviViewHolder = (CurrentOrderMySushiWidgetSuiviViewHolder) holder;
      currentOrderMySushiWidgetSuiviViewHolder.bindData((CurrentOrderMySushiWidgetSuiviItem) item);
    }
    else if (holder instanceof CurrentOrderMySushiWidgetSuiviCompletedViewHolder && item instanceof CurrentOrderMySushiWidgetSuiviCompletedItem) {
      CurrentOrderMySushiWidgetSuiviCompletedViewHolder currentOrderMySushiWidgetSuiviCompletedViewHolder = (CurrentOrderMySushiWidgetSuiviCompletedViewHolder) holder;
      currentOrderMySushiWidgetSuiviCompletedViewHolder.bindData((CurrentOrderMySushiWidgetSuiviCompletedItem) item);
    }
    else if (holder instanceof CurrentOrderConfirmInfosViewHolder && item instanceof CurrentOrderConfirmInfosItem) {
      CurrentOrderConfirmInfosViewHolder currentOrderConfirmInfosViewHolder = (CurrentOrderConfirmInfosViewHolder) holder;
      currentOrderConfirmInfosViewHolder.bindData((CurrentOrderConfirmInfosItem) item);
    }
    else if (holder instanceof OrderProductViewHolder && item instanceof OrderProductItem) {
      OrderProductViewHolder orderProductViewHolder = (OrderProductViewHolder) holder;
      orderProductViewHolder.bindData((OrderProductItem) item);
    }
    else if (holder instanceof CurrentOrderFooterViewHolder && item instanceof CurrentOrderFooterItem) {
      CurrentOrderFooterViewHolder currentOrderFooterViewHolder = (CurrentOrderFooterViewHolder) holder;
      currentOrderFooterViewHolder.bindData((CurrentOrderFooterItem) item);
    }
    else if (holder instanceof CurrentOrderHelpViewHolder && item instanceof CurrentOrderHelpItem) {
      CurrentOrderHelpViewHolder currentOrderHelpViewHolder = (CurrentOrderHelpViewHolder) holder;
      currentOrderHelpViewHolder.bindData((CurrentOrderHelpItem) item);
    }
    else if (holder instanceof CurrentOrderHelpConfirmViewHolder && item instanceof CurrentOrderHelpConfirmItem) {
      CurrentOrderHelpConfirmViewHolder currentOrderHelpConfirmViewHolder = (CurrentOrderHelpConfirmViewHolder) holder;
      currentOrderHelpConfirmViewHolder.bindData((CurrentOrderHelpConfirmItem) item);
    }
    else if (holder instanceof OrderTitleViewHolder && item instanceof OrderTitleItem) {
      OrderTitleViewHolder orderTitleViewHolder = (OrderTitleViewHolder) holder;
      orderTitleViewHolder.bindData((OrderTitleItem) item);
    }
  }

  @Override
  public int getItemCount() {
    // Counts every element, including titles, footers and widgets, not only orders.
    return datas.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Past orders are recognised by being plain JSONObject values. Every other kind of row must be
    // wrapped in one of the item classes.
    Object item = datas.get(position);

    if (item instanceof JSONObject) {
      return TYPE_ORDER;
    }
    else if (item instanceof CurrentOrderItem) {
      return TYPE_CURRENT_ORDER;
    }
    else if (item instanceof CurrentOrderConfirmItem) {
      return TYPE_CURRENT_ORDER_CONFIRM;
    }
    else if (item instanceof CurrentOrderMySushiWidgetItem) {
      return TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET;
    }
    else if (item instanceof CurrentOrderMySushiWidgetSuiviItem) {
      return TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET_SUIVI;
    }
    else if (item instanceof CurrentOrderMySushiWidgetSuiviCompletedItem) {
      return TYPE_CURRENT_ORDER_MY_SUSHI_WIDGET_SUIVI_COMPLETED;
    }
    else if (item instanceof CurrentOrderConfirmInfosItem) {
      return TYPE_CURRENT_ORDER_CONFIRM_INFOS;
    }
    else if (item instanceof OrderProductItem) {
      return TYPE_ORDER_PRODUCT;
    }
    else if (item instanceof CurrentOrderFooterItem) {
      return TYPE_CURRENT_ORDER_FOOTER;
    }
    else if (item instanceof CurrentOrderHelpItem) {
      return TYPE_CURRENT_ORDER_HELP;
    }
    else if (item instanceof CurrentOrderHelpConfirmItem) {
      return TYPE_CURRENT_ORDER_HELP_CONFIRM;
    }
    else if (item instanceof OrderTitleItem) {
      return TYPE_ORDER_TITLE;
    }

    // An element of any other class fails here, when its row is first laid out, rather than
    // showing an empty row.
    throw new IllegalArgumentException("Unsupported item type");
  }

  /**
   * Gives each holder a typed bindData, which onBindViewHolder calls after its instanceof checks.
   */
  private abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    public abstract void bindData(T item);
  }

  /**
   * Shows one past order: the shop name, price, date, number and mode, the invoice, help and
   * reorder buttons, and a horizontal strip of its products.
   */
  public static class OrderViewHolder extends BaseViewHolder<JSONObject> {
    private final Context context;
    private final AdapterOrderBinding binding;
    private final boolean enableInvoice;
    private final OnOrderAdapterListener onOrderAdapterListener;

    public OrderViewHolder(AdapterOrderBinding binding, boolean enableInvoiceParam, OnOrderAdapterListener onOrderAdapterListenerParam) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = binding.getRoot().getContext();
      this.enableInvoice = enableInvoiceParam;
      this.onOrderAdapterListener = onOrderAdapterListenerParam;

      // The listeners are set once per holder and read the order from the button's tag. bindData
      // rewrites that tag, so a reused holder always reports the order it currently shows.
      binding.invoiceButton.setOnClickListener(v -> {
        JSONObject order = (JSONObject) v.getTag();

        if (onOrderAdapterListener != null) {
          onOrderAdapterListener.selectInvoice(order);
        }
      });

      binding.helpButton.setOnClickListener(v -> {
        JSONObject order = (JSONObject) v.getTag();

        if (onOrderAdapterListener != null) {
          onOrderAdapterListener.selectHelp(order);
        }
      });

      binding.reorderButton.setOnClickListener(v -> {
        JSONObject order = (JSONObject) v.getTag();

        if (onOrderAdapterListener!= null) {
          onOrderAdapterListener.selectReorder(order);
        }
      });
    }

    @Override
    public void bindData(JSONObject order) {
      // These tags are set first, so the constructor's click handlers see this order.
      this.binding.invoiceButton.setTag(order);
      this.binding.helpButton.setTag(order);
      this.binding.reorderButton.setTag(order);

      // The shop name comes from the local shop table. An unknown store id blanks the text, so a
      // reused row does not keep the previous shop's name.
      int idStore = SSJSONUtils.getIntValue(order, "id_store");
      SSShop shop = SSShopDAO.shop(context, idStore);

      if (shop != null) {
        this.binding.shopTextView.setText(shop.getNom());
      }
      else {
        this.binding.shopTextView.setText("");
      }
      
      // The real amount paid is preferred, with total_paid used when that field is empty. An empty
      // or non-numeric value makes parseDouble throw, and the price text is then cleared.
      String totalPaidReal = SSJSONUtils.getStringValue(order, "total_paid_real");

      if (totalPaidReal.isEmpty()) {
        totalPaidReal = SSJSONUtils.getStringValue(order, "total_paid");
      }
      
      try {
        double totalPaid = Double.parseDouble(totalPaidReal);
        this.binding.priceTextView.setText(SSFormatters.prix(totalPaid));
      }
      catch (Exception e) {
        this.binding.priceTextView.setText("");
      }

      // Parsed with the year-to-second template and shown after the "order of" prefix using the
      // spaced day-month-year template. An empty date clears the text.
      String invoiceDateString = SSJSONUtils.getStringValue(order, "invoice_date");

      if (!invoiceDateString.isEmpty()) {
        Date invoiceDate = SSFormatters.date(context, invoiceDateString, SSFormattersTemplate.yyyyMMddHHmmss);
        String dateString = this.context.getString(R.string.commande_du) + " " + SSFormatters.string(this.context, invoiceDate, SSFormattersTemplate.ddMMyyyySpaces);
        this.binding.dateTextView.setText(dateString);
      }
      else {
        this.binding.dateTextView.setText("");
      }

      // Built as number, bullet, then mode. With id_order 42 and vae 1, this gives the
      // order-number text for 42, then " • ", then the pickup label. An empty id_order leaves the
      // text starting with the bullet.
      String numberDesc = "";
      String idOrderString = SSJSONUtils.getStringValue(order, "id_order");

      if (!idOrderString.isEmpty()) {
        numberDesc = this.context.getString(R.string.commande_n_x).replace("{{0}}", idOrderString);
      }

      String point = " • ";
      numberDesc += point;
      int vae = SSJSONUtils.getIntValue(order, "vae");

      // Only a vae value of exactly 1 counts as pickup. A value of 0, a missing field or any other
      // number shows the delivery label.
      if (vae == 1) {
        numberDesc += this.context.getString(R.string.a_emporter);
      }
      else {
        numberDesc += this.context.getString(R.string.en_livraison);
      }

      this.binding.numberTextView.setText(numberDesc);

      boolean hasInvoice = SSJSONUtils.getBooleanValue(order, "has_invoice");
      String invoiceUrl = SSJSONUtils.getStringValue(order, "invoice_url");

      // All three conditions must hold for the invoice button to be usable. Otherwise it is
      // disabled and drawn at half opacity.
      if (this.enableInvoice && hasInvoice && !invoiceUrl.isEmpty()) {
        this.binding.invoiceButton.setEnabled(true);
        this.binding.invoiceButton.setAlpha(1.0f);
      }
      else {
        this.binding.invoiceButton.setEnabled(false);
        this.binding.invoiceButton.setAlpha(0.5f);
      }

      // A reorder button that cannot be used is dimmed to 0.3, more than a disabled invoice
      // button. It is enabled only when the order sets reorder_available.
      boolean reorderAvailable = SSJSONUtils.getBooleanValue(order, "reorder_available");

      if (!reorderAvailable) {
        this.binding.reorderButton.setAlpha(0.3f);
      }
      else {
        this.binding.reorderButton.setAlpha(1.0f);
      }

      this.binding.reorderButton.setEnabled(reorderAvailable);

      // Old product views are removed and the layout is tagged with this order's id before any
      // loading starts. LoadProduitsTask compares its own id with this tag when it finishes, so a
      // result for an order the row no longer shows is dropped.
      binding.productsLayout.removeAllViews();
      binding.productsLayout.setTag(idOrderString);
      JSONArray detail = SSJSONUtils.getJSONArray(order, "detail");

      // Without embedded detail lines, the products are fetched in the background while the
      // spinner shows. With detail, they are drawn straight from it.
      if (detail == null || detail.length() <= 0) {
        binding.loaderProgressBar.setVisibility(View.VISIBLE);

        // All setters must run before startTask, because doInBackground and onPostExecute read the
        // fields they fill.
        LoadProduitsTask loadProduitsTask = new LoadProduitsTask();
        loadProduitsTask.setContext(this.context);
        loadProduitsTask.setIdOrderParam(idOrderString);
        loadProduitsTask.setProduitsLayout(binding.productsLayout);
        loadProduitsTask.setLoaderProgressBar(binding.loaderProgressBar);
        loadProduitsTask.setOnOrderAdapterListener(this.onOrderAdapterListener);
        loadProduitsTask.startTask();
      }
      else {
        loadProducts(this.context, detail, this.binding.productsLayout, this.binding.loaderProgressBar, this.onOrderAdapterListener);
      }
    }
  }

  /**
   * Live order tracking card: order number, expected time, progress segments, current and next
   * step, and either the delivery address or the pickup shop with an itinerary button.
   */
  public static class CurrentOrderViewHolder extends BaseViewHolder<CurrentOrderItem> {
    private final Context context;
    private final AdapterCurrentOrderBinding binding;

    public CurrentOrderViewHolder(AdapterCurrentOrderBinding binding, OnOrderAdapterListener onOrderAdapterListener) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = binding.getRoot().getContext();
      
      // Reads the shop from the button's tag. bindData sets that tag only for pickup orders whose
      // shop is known locally; a null tag is ignored.
      binding.itineraryButton.setOnClickListener(v -> {
        if (onOrderAdapterListener != null) {
          SSShop shop = (SSShop) v.getTag();
          
          if (shop != null) {
            onOrderAdapterListener.selectItinerary(shop);
          }
        }
      });
    }

    @Override
    public void bindData(CurrentOrderItem currentOrderItem) {
      JSONObject order = currentOrderItem.getOrder();
      int idStore = 0;
      boolean vae = SSJSONUtils.getBooleanValue(order, "vae");
      // The cancelled state id comes from setup configuration, with separate keys for pickup and
      // delivery. If the value is missing or not a number it stays 0, and an order whose state is
      // 0 is then treated as cancelled.
      int idOrderStateCanceled = 0;

      try {
        idOrderStateCanceled = Integer.parseInt(SSSetupDAO.configuration(this.context, vae ? "_ORDER_STATE_CANCELED_PICKUP_" : "_ORDER_STATE_CANCELED_DELIVERY_"));
      }
      catch (Exception e) {

      }

      int pourcent = SSJSONUtils.getIntValue(order, "pourcent");
      int idOrderState = SSJSONUtils.getIntValue(order, "id_order_state");
      String idOrderString = SSJSONUtils.getStringValue(order, "id_order");
      this.binding.numberTextView.setText(this.context.getString(R.string.commande_n_x).replace("{{0}}", idOrderString));

      // An expected time is shown only for orders that are neither cancelled nor at 100 percent.
      // All other orders show a dash.
      if (idOrderState != idOrderStateCanceled && pourcent < 100) {
        String deliveryDateDesiredMinString = SSJSONUtils.getStringValue(order, "delivery_date_desired_min");
        String deliveryDateDesiredMaxString = SSJSONUtils.getStringValue(order, "delivery_date_desired_max");

        Date deliveryDateDesiredMin = SSFormatters.date(this.context, deliveryDateDesiredMinString, SSFormattersTemplate.yyyyMMddHHmmss, true);
        Date deliveryDateDesiredMax = SSFormatters.date(this.context, deliveryDateDesiredMaxString, SSFormattersTemplate.yyyyMMddHHmmss, true);
        
        String deliveryDateDesiredString = SSJSONUtils.getStringValue(order, "delivery_date_desired");
        Date deliveryDateDesired = SSFormatters.date(this.context, deliveryDateDesiredString, SSFormattersTemplate.yyyyMMddHHmmss, true);

        // A min/max window takes priority over a single desired date. Both bounds are formatted as
        // hours in the device's 12- or 24-hour style, giving for example "19:00 - 19:30".
        if (deliveryDateDesiredMin != null && deliveryDateDesiredMax != null) {
          String hdMin = "";
          String hdMax = "";

          if (SSFormatters.is12HoursFormat(this.context)) {
            hdMin = SSFormatters.string(this.context, deliveryDateDesiredMin, SSFormattersTemplate.hhmma);
            hdMax = SSFormatters.string(this.context, deliveryDateDesiredMax, SSFormattersTemplate.hhmma);
          }
          else {
            hdMin = SSFormatters.string(this.context, deliveryDateDesiredMin, SSFormattersTemplate.HH_mm);
            hdMax = SSFormatters.string(this.context, deliveryDateDesiredMax, SSFormattersTemplate.HH_mm);
          }

          String hoursDesc = hdMin + " - " +  hdMax;
          this.binding.timeTextView.setText(hoursDesc);
        }
        else if (deliveryDateDesired != null) {
          String hoursDesc = SSFormatters.string(this.context, deliveryDateDesired, SSFormattersTemplate.ddMM);
          String currentDate = SSFormatters.string(this.context, new Date(), SSFormattersTemplate.ddMM);

          String tDesc = "";

          if (SSFormatters.is12HoursFormat(this.context)) {
            tDesc = SSFormatters.string(this.context, deliveryDateDesired, SSFormattersTemplate.hhmma);
          }
          else {
            tDesc = SSFormatters.string(this.context, deliveryDateDesired, SSFormattersTemplate.HH_mm);
          }

          if (!hoursDesc.contentEquals(currentDate)) {
            hoursDesc += " - ";
            hoursDesc += tDesc;
          }
          else {
            hoursDesc = tDesc;
          }

          this.binding.timeTextView.setText(hoursDesc);
        }
        else {
          // No parsable date at all also gives a dash, so a reused row never keeps an old time.
          this.binding.timeTextView.setText("-");
        }
      }
      else {
        this.binding.timeTextView.setText("-");
      }

      // Pickup orders get three segments and delivery orders four. Segment i is filled once
      // pourcent reaches (i+1)*100/v. It animates while pourcent is at least i*100/v but below
      // that, and stays grey otherwise. For delivery at 40 percent, segment 0 (threshold 25) is
      // filled, segment 1 (25 to 50) animates, and segments 2 and 3 stay grey. Integer division
      // gives pickup thresholds of 33, 66 and 100.
      int v = vae ? 3 : 4;
      // A 10 dp gap goes before every segment except the first. Each segment has zero width and
      // equal weight, so together they share the row evenly.
      int sDP = SSUtils.getValueInDP(this.context, 10);
      // Cleared first, because a reused holder may still hold segments built for another order.
      this.binding.trackingLayout.removeAllViews();

      for (int i = 0; i < v; i++) {
        SSCommandeEtapeView commandeEtapeView = new SSCommandeEtapeView(this.context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(this.context, 4));
        lp.weight = 1.0f;
        lp.setMargins((i > 0 ? sDP : 0), 0, 0, 0);
        commandeEtapeView.setLayoutParams(lp);

        // At exactly 100 percent every segment is filled and none animates, since the last
        // threshold is 100 for both modes.
        if (pourcent >= ((i + 1) * 100 / v)) {
          commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.tracking_color));
        }
        else {
          if (pourcent >= (i * 100 / v)) {
            commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.textfield_border_color));
            commandeEtapeView.animates();
          }
          else {
            commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.textfield_border_color));
          }
        }

        this.binding.trackingLayout.addView(commandeEtapeView);
      }

      String nextStep = "";

      // A cancelled state wins over any progress value, and exactly 100 shows the finished label.
      // Neither case has a next step.
      if (idOrderState == idOrderStateCanceled) {
        nextStep = "";

        String stateDesc = this.context.getString(R.string.annulee);
        this.binding.trackingStateTextView.setText(stateDesc);
      }
      else if (pourcent == 100) {
        nextStep = "";

        String stateDesc = this.context.getString(R.string.terminee);
        this.binding.trackingStateTextView.setText(stateDesc);
      }
      else {
        // The delivery bands at 25, 50 and 75 percent and the pickup bands at 33 and 66 line up
        // with the segment thresholds above. This keeps the current-step label on the same step as
        // the animated segment. Each band names both the current state and the one after it; for
        // example, delivery at 60 percent is shipped, with delivery in progress next.
        if (!vae) {
          if (pourcent < 25) {
            nextStep = this.context.getString(R.string.commande_en_preparation);
            String stateDesc = this.context.getString(R.string.commande_validee);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else if (pourcent < 50) {
            nextStep = this.context.getString(R.string.commande_expediee);
            String stateDesc = this.context.getString(R.string.commande_en_preparation);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else if (pourcent < 75) {
            nextStep = this.context.getString(R.string.commande_en_cours_de_livraison);
            String stateDesc = this.context.getString(R.string.commande_expediee);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else {
            nextStep = this.context.getString(R.string.commande_livree);
            String stateDesc = this.context.getString(R.string.commande_en_cours_de_livraison);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
        }
        else {
          if (pourcent < 33) {
            nextStep = this.context.getString(R.string.commande_en_preparation);
            String stateDesc = this.context.getString(R.string.commande_validee);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else if (pourcent < 66) {
            nextStep = this.context.getString(R.string.commande_prete);
            String stateDesc = this.context.getString(R.string.commande_en_preparation);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else {
            nextStep = this.context.getString(R.string.commande_retiree);
            String stateDesc = this.context.getString(R.string.commande_prete);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
        }
      }

      // Cleared when there is no next step, so a reused row from an active order does not keep its
      // old hint.
      if (!nextStep.isEmpty()) {
        String desc = this.context.getString(R.string.etape_a_venir_n).replace("{{0}}", nextStep);
        this.binding.trackingNextStepTextView.setText(desc);
      }
      else {
        this.binding.trackingNextStepTextView.setText("");
      }

      // A missing or non-numeric id_store leaves idStore at 0, which skips the pickup address
      // branch below.
      String idStoreString = SSJSONUtils.getStringValue(order, "id_store");

      try {
        idStore = Integer.parseInt(idStoreString);
      }
      catch (Exception e) {

      }

      // Reset before the branches, because only the pickup branch shows the button and gives it a
      // shop.
      this.binding.itineraryButton.setVisibility(View.GONE);
      this.binding.itineraryButton.setTag(null);

      // For delivery orders, the address is looked up among the customer's saved addresses held by
      // SSGeolocation. The id_address of each entry is compared as a string with the order's
      // id_address_delivery, and the first match wins.
      if (!vae) {
        String idAddressDeliveryString = SSJSONUtils.getStringValue(order, "id_address_delivery");
        
        JSONObject customer = SSGeolocation.shared().getCustomer();
        JSONArray addresses = SSJSONUtils.getJSONArray(customer, "address");
        
        // Without a customer address list, the address text is cleared and the address-type label
        // keeps its previous text.
        if (addresses != null) {
          this.binding.addressTypeTextView.setText(this.context.getString(R.string.livraison));
          
          // If no saved address matches, this empty object stays in use and the text is built from
          // its empty fields.
          JSONObject orderDeliveryAddress = new JSONObject();
          
          for (int i = 0; i < addresses.length(); i++) {
            JSONObject address = SSJSONUtils.getJSONObject(addresses, i);
            String idAddressString = SSJSONUtils.getStringValue(address, "id_address");

            if (idAddressString.contentEquals(idAddressDeliveryString)) {
              orderDeliveryAddress = address;
              break;
            }
          }
          
          // Lines are alias, description and data, each on its own line, with empty parts skipped.
          // For alias "Home", description "3 Main St" and data "Door 12", the text is those three
          // lines. If the alias equals the description, only the description and data remain.
          if (orderDeliveryAddress != null) {
            String desc = "";
            String alias = SSJSONUtils.getStringValue(orderDeliveryAddress, "alias");
            String description = SSJSONUtils.getStringValue(orderDeliveryAddress, "description");
            
            desc += alias;
            
            // The alias is only shown when it differs from the description
            if (desc.contentEquals(description)) {
              desc = "";
            }
            
            if (!desc.isEmpty()) {
              desc += "\n";
            }
            
            desc += description;
            
            String data = SSJSONUtils.getStringValue(orderDeliveryAddress, "data");
            
            if (!data.isEmpty()) {
              if (!desc.isEmpty()) {
                desc += "\n";
              }
              
              desc += data;
            }
            
            this.binding.addressTextView.setText(desc);
          }
          else {
            this.binding.addressTextView.setText("");
          }
        }
        else {
          this.binding.addressTextView.setText("");
        }
      }
      else if (idStore > 0 && SSShopDAO.shop(this.context, idStore) != null) {
        this.binding.itineraryButton.setVisibility(View.VISIBLE);
        this.binding.addressTypeTextView.setText(this.context.getString(R.string.collecte));
        SSShop shop = SSShopDAO.shop(this.context, idStore);
        String desc = "";
        // Laid out as the name, then the street, then the city and postcode together on one line.
        desc += shop.getNom();
        desc += "\n";
        desc += shop.getAdresse();
        desc += "\n";
        desc += shop.getVille();
        desc += " ";
        desc += shop.getPostcode();
        this.binding.addressTextView.setText(desc);
        // This tag is what the itinerary click handler reads; without it, taps are ignored.
        this.binding.itineraryButton.setTag(shop);
      }
      else {
        this.binding.addressTextView.setText("");
      }
    }
  }

  /**
   * Shows the same number, time, segments and step labels as CurrentOrderViewHolder, without the
   * address block. The two bindData bodies repeat the same rules, so both must change together to
   * keep the two cards consistent.
   */
  public static class CurrentOrderConfirmViewHolder extends BaseViewHolder<CurrentOrderConfirmItem> {
    private final Context context;
    private final AdapterCurrentOrderConfirmBinding binding;

    public CurrentOrderConfirmViewHolder(AdapterCurrentOrderConfirmBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = binding.getRoot().getContext();
    }

    @Override
    public void bindData(CurrentOrderConfirmItem currentOrderConfirmItem) {
      JSONObject order = currentOrderConfirmItem.getOrder();
      boolean vae = SSJSONUtils.getBooleanValue(order, "vae");
      int idOrderStateCanceled = 0;

      try {
        // Parsed as in the tracking card. On failure it stays 0, so an order in state 0 counts as
        // cancelled.
        idOrderStateCanceled = Integer.parseInt(SSSetupDAO.configuration(this.context, vae ? "_ORDER_STATE_CANCELED_PICKUP_" : "_ORDER_STATE_CANCELED_DELIVERY_"));
      }
      catch (Exception e) {

      }
      int pourcent = SSJSONUtils.getIntValue(order, "pourcent");
      int idOrderState = SSJSONUtils.getIntValue(order, "id_order_state");
      String idOrderString = SSJSONUtils.getStringValue(order, "id_order");
      this.binding.numberTextView.setText(this.context.getString(R.string.commande_n_x).replace("{{0}}", idOrderString));

      // Cancelled or finished orders show a dash, as on the tracking card.
      if (idOrderState != idOrderStateCanceled && pourcent < 100) {
        String deliveryDateDesiredMinString = SSJSONUtils.getStringValue(order, "delivery_date_desired_min");
        String deliveryDateDesiredMaxString = SSJSONUtils.getStringValue(order, "delivery_date_desired_max");

        Date deliveryDateDesiredMin = SSFormatters.date(this.context, deliveryDateDesiredMinString, SSFormattersTemplate.yyyyMMddHHmmss, true);
        Date deliveryDateDesiredMax = SSFormatters.date(this.context, deliveryDateDesiredMaxString, SSFormattersTemplate.yyyyMMddHHmmss, true);
        
        String deliveryDateDesiredString = SSJSONUtils.getStringValue(order, "delivery_date_desired");
        Date deliveryDateDesired = SSFormatters.date(this.context, deliveryDateDesiredString, SSFormattersTemplate.yyyyMMddHHmmss, true);

        // The same window-first, then single-date choice of time text as the tracking card.
        if (deliveryDateDesiredMin != null && deliveryDateDesiredMax != null) {
          String hdMin = "";
          String hdMax = "";

          if (SSFormatters.is12HoursFormat(this.context)) {
            hdMin = SSFormatters.string(this.context, deliveryDateDesiredMin, SSFormattersTemplate.hhmma);
            hdMax = SSFormatters.string(this.context, deliveryDateDesiredMax, SSFormattersTemplate.hhmma);
          }
          else {
            hdMin = SSFormatters.string(this.context, deliveryDateDesiredMin, SSFormattersTemplate.HH_mm);
            hdMax = SSFormatters.string(this.context, deliveryDateDesiredMax, SSFormattersTemplate.HH_mm);
          }

          String hoursDesc = hdMin + " - " +  hdMax;
          this.binding.timeTextView.setText(hoursDesc);
        }
        else if (deliveryDateDesired != null) {
          String hoursDesc = SSFormatters.string(this.context, deliveryDateDesired, SSFormattersTemplate.ddMM);
          String currentDate = SSFormatters.string(this.context, new Date(), SSFormattersTemplate.ddMM);

          String tDesc = "";

          if (SSFormatters.is12HoursFormat(this.context)) {
            tDesc = SSFormatters.string(this.context, deliveryDateDesired, SSFormattersTemplate.hhmma);
          }
          else {
            tDesc = SSFormatters.string(this.context, deliveryDateDesired, SSFormattersTemplate.HH_mm);
          }

          if (!hoursDesc.contentEquals(currentDate)) {
            hoursDesc += " - ";
            hoursDesc += tDesc;
          }
          else {
            hoursDesc = tDesc;
          }

          this.binding.timeTextView.setText(hoursDesc);
        }
        else {
          this.binding.timeTextView.setText("-");
        }
      }
      else {
        this.binding.timeTextView.setText("-");
      }

      // Three pickup segments or four delivery segments, using the same fill and animate
      // thresholds as the tracking card. The layout is emptied first for reused holders.
      int v = vae ? 3 : 4;
      int sDP = SSUtils.getValueInDP(this.context, 10);
      this.binding.trackingLayout.removeAllViews();

      for (int i = 0; i < v; i++) {
        SSCommandeEtapeView commandeEtapeView = new SSCommandeEtapeView(this.context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(this.context, 4));
        lp.weight = 1.0f;
        lp.setMargins((i > 0 ? sDP : 0), 0, 0, 0);
        commandeEtapeView.setLayoutParams(lp);

        if (pourcent >= ((i + 1) * 100 / v)) {
          commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.tracking_color));
        }
        else {
          if (pourcent >= (i * 100 / v)) {
            commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.textfield_border_color));
            commandeEtapeView.animates();
          }
          else {
            commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.textfield_border_color));
          }
        }

        this.binding.trackingLayout.addView(commandeEtapeView);
      }

      String nextStep = "";

      // Cancelled first, then finished at exactly 100, then the mode-specific percent bands.
      if (idOrderState == idOrderStateCanceled) {
        nextStep = "";

        String stateDesc = this.context.getString(R.string.annulee);
        this.binding.trackingStateTextView.setText(stateDesc);
      }
      else if (pourcent == 100) {
        nextStep = "";

        String stateDesc = this.context.getString(R.string.terminee);
        this.binding.trackingStateTextView.setText(stateDesc);
      }
      else {
        if (!vae) {
          if (pourcent < 25) {
            nextStep = this.context.getString(R.string.commande_en_preparation);
            String stateDesc = this.context.getString(R.string.commande_validee);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else if (pourcent < 50) {
            nextStep = this.context.getString(R.string.commande_expediee);
            String stateDesc = this.context.getString(R.string.commande_en_preparation);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else if (pourcent < 75) {
            nextStep = this.context.getString(R.string.commande_en_cours_de_livraison);
            String stateDesc = this.context.getString(R.string.commande_expediee);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else {
            nextStep = this.context.getString(R.string.commande_livree);
            String stateDesc = this.context.getString(R.string.commande_en_cours_de_livraison);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
        }
        else {
          if (pourcent < 33) {
            nextStep = this.context.getString(R.string.commande_en_preparation);
            String stateDesc = this.context.getString(R.string.commande_validee);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else if (pourcent < 66) {
            nextStep = this.context.getString(R.string.commande_prete);
            String stateDesc = this.context.getString(R.string.commande_en_preparation);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
          else {
            nextStep = this.context.getString(R.string.commande_retiree);
            String stateDesc = this.context.getString(R.string.commande_prete);
            this.binding.trackingStateTextView.setText(stateDesc);
          }
        }
      }

      // Empty when cancelled or finished, so no stale hint survives reuse.
      if (!nextStep.isEmpty()) {
        String desc = this.context.getString(R.string.etape_a_venir_n).replace("{{0}}", nextStep);
        this.binding.trackingNextStepTextView.setText(desc);
      }
      else {
        this.binding.trackingNextStepTextView.setText("");
      }
    }
  }

  /**
   * Loyalty progress widget row, with no listener.
   */
  public static class CurrentOrderMySushiWidgetViewHolder extends BaseViewHolder<CurrentOrderMySushiWidgetItem> {
    private final AdapterCurrentOrderMySushiWidgetBinding binding;

    public CurrentOrderMySushiWidgetViewHolder(AdapterCurrentOrderMySushiWidgetBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindData(CurrentOrderMySushiWidgetItem currentOrderMySushiWidgetItem) {
      // Posted to the widget's message queue, so setProgress runs after the current bind pass,
      // once the view is attached. The item's values are read at that later moment.
      this.binding.mySushiWidget.post(() -> {
        binding.mySushiWidget.setProgress(
          currentOrderMySushiWidgetItem.getProgress(),
          currentOrderMySushiWidgetItem.isAnimated(),
          currentOrderMySushiWidgetItem.isConfirmation(),
          currentOrderMySushiWidgetItem.isFirstOrder(),
          currentOrderMySushiWidgetItem.getTotal()
        );
      });
    }
  }

  public static class CurrentOrderMySushiWidgetSuiviViewHolder extends BaseViewHolder<CurrentOrderMySushiWidgetSuiviItem> {
    private final AdapterCurrentOrderMySushiWidgetSuiviBinding binding;

    public CurrentOrderMySushiWidgetSuiviViewHolder(AdapterCurrentOrderMySushiWidgetSuiviBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindData(CurrentOrderMySushiWidgetSuiviItem currentOrderMySushiWidgetSuiviItem) {
      // Posted in the same way as the progress widget. The four item values are passed through
      // unchanged.
      this.binding.mySushiWidgetSuivi.post(() -> {
        binding.mySushiWidgetSuivi.setDatas(
          currentOrderMySushiWidgetSuiviItem.getComeInStatus(),
          currentOrderMySushiWidgetSuiviItem.getNbPoints(),
          currentOrderMySushiWidgetSuiviItem.getNbPointsLeftNextState(),
          currentOrderMySushiWidgetSuiviItem.isHappyHour()
        );
      });
    }
  }

  public static class CurrentOrderMySushiWidgetSuiviCompletedViewHolder extends BaseViewHolder<CurrentOrderMySushiWidgetSuiviCompletedItem> {
    private final AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding binding;

    public CurrentOrderMySushiWidgetSuiviCompletedViewHolder(AdapterCurrentOrderMySushiWidgetSuiviCompletedBinding binding, OnOrderAdapterListener onOrderAdapterListenerParam) {
      super(binding.getRoot());
      this.binding = binding;

      // The widget's own tap callback is wired once, in the constructor, to selectAdvantages,
      // since the call needs no row data.
      this.binding.mySushiWidgetSuiviCompleted.setOnMySushiWidgetSuiviCompletedListener(view -> {
        if (onOrderAdapterListenerParam != null) {
          onOrderAdapterListenerParam.selectAdvantages();
        }
      });
    }

    @Override
    public void bindData(CurrentOrderMySushiWidgetSuiviCompletedItem currentOrderMySushiWidgetSuiviCompletedItem) {
      // Posted like the other widgets. Status, first-order, happy-hour, rate and paid flags go
      // straight to the widget.
      this.binding.mySushiWidgetSuiviCompleted.post(() -> {
        binding.mySushiWidgetSuiviCompleted.setDatas(
          currentOrderMySushiWidgetSuiviCompletedItem.getComeInStatus(),
          currentOrderMySushiWidgetSuiviCompletedItem.isFirstOrder(),
          currentOrderMySushiWidgetSuiviCompletedItem.isHappyHour(),
          currentOrderMySushiWidgetSuiviCompletedItem.getRate(),
          currentOrderMySushiWidgetSuiviCompletedItem.isPaid()
        );
      });
    }
  }

  /**
   * Address block of a confirmation screen: the delivery address or the pickup shop with an
   * itinerary button. It is built by the same rules as the address part of CurrentOrderViewHolder.
   */
  public static class CurrentOrderConfirmInfosViewHolder extends BaseViewHolder<CurrentOrderConfirmInfosItem> {
    private final Context context;
    private final AdapterCurrentOrderConfirmInfosBinding binding;

    public CurrentOrderConfirmInfosViewHolder(AdapterCurrentOrderConfirmInfosBinding binding, OnOrderAdapterListener onOrderAdapterListenerParam) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = binding.getRoot().getContext();
      
      // Reads the shop from the tag that bindData sets only for pickup orders with a known shop.
      this.binding.itineraryButton.setOnClickListener(v -> {
        if (onOrderAdapterListenerParam != null) {
          SSShop shop = (SSShop) v.getTag();
          
          if (shop != null) {
            onOrderAdapterListenerParam.selectItinerary(shop);
          }
        }
      });
    }

    @Override
    public void bindData(CurrentOrderConfirmInfosItem currentOrderConfirmItem) {
      JSONObject order = currentOrderConfirmItem.getOrder();
      boolean vae = SSJSONUtils.getBooleanValue(order, "vae");
      String idStoreString = SSJSONUtils.getStringValue(order, "id_store");
      int idStore = 0;

      // A non-numeric id_store leaves 0, which hides the pickup branch.
      try {
        idStore = Integer.parseInt(idStoreString);
      }
      catch (Exception e) {

      }

      // Hidden and untagged before the branches, because holders are reused between orders.
      this.binding.itineraryButton.setVisibility(View.GONE);
      this.binding.itineraryButton.setTag(null);

      if (!vae) {
        String idAddressDeliveryString = SSJSONUtils.getStringValue(order, "id_address_delivery");
        
        JSONObject customer = SSGeolocation.shared().getCustomer();
        JSONArray addresses = SSJSONUtils.getJSONArray(customer, "address");
        
        if (addresses != null) {
          this.binding.addressTypeTextView.setText(this.context.getString(R.string.livraison));
          
          // If no saved address id matches, this empty object stays and yields empty text.
          JSONObject orderDeliveryAddress = new JSONObject();
          
          for (int i = 0; i < addresses.length(); i++) {
            JSONObject address = SSJSONUtils.getJSONObject(addresses, i);
            String idAddressString = SSJSONUtils.getStringValue(address, "id_address");

            if (idAddressString.contentEquals(idAddressDeliveryString)) {
              orderDeliveryAddress = address;
              break;
            }
          }
          
          if (orderDeliveryAddress != null) {
            String desc = "";
            String alias = SSJSONUtils.getStringValue(orderDeliveryAddress, "alias");
            String description = SSJSONUtils.getStringValue(orderDeliveryAddress, "description");
            
            // Alias, description and data each go on their own line, with empty parts and an alias
            // equal to the description left out.
            desc += alias;
            
            // The alias is only shown when it differs from the description
            if (desc.contentEquals(description)) {
              desc = "";
            }
            
            if (!desc.isEmpty()) {
              desc += "\n";
            }
            
            desc += description;
            
            String data = SSJSONUtils.getStringValue(orderDeliveryAddress, "data");
            
            if (!data.isEmpty()) {
              if (!desc.isEmpty()) {
                desc += "\n";
              }
              
              desc += data;
            }
            
            this.binding.addressTextView.setText(desc);
          }
          else {
            this.binding.addressTextView.setText("");
          }
        }
        else {
          this.binding.addressTextView.setText("");
        }
      }
      else if (idStore > 0 && SSShopDAO.shop(this.context, idStore) != null) {
        this.binding.itineraryButton.setVisibility(View.VISIBLE);
        this.binding.addressTypeTextView.setText(this.context.getString(R.string.collecte));
        SSShop shop = SSShopDAO.shop(this.context, idStore);
        String desc = "";
        desc += shop.getNom();
        desc += "\n";
        desc += shop.getAdresse();
        desc += "\n";
        desc += shop.getVille();
        desc += " ";
        desc += shop.getPostcode();
        this.binding.addressTextView.setText(desc);
        this.binding.itineraryButton.setTag(shop);
      }
      else {
        this.binding.addressTextView.setText("");
      }
    }
  }

  /**
   * Shows only the product name under "nom", the same key LoadProduitsTask fills for fetched
   * detail lines.
   */
  public static class OrderProductViewHolder extends BaseViewHolder<OrderProductItem> {
    private final AdapterOrderProductBinding binding;

    public OrderProductViewHolder(AdapterOrderProductBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindData(OrderProductItem orderProductItem) {
      JSONObject orderProduct = orderProductItem.getOrderProduct();
      String nom = SSJSONUtils.getStringValue(orderProduct, "nom");
      this.binding.nameTextView.setText(nom);
    }
  }

  public static class CurrentOrderFooterViewHolder extends BaseViewHolder<CurrentOrderFooterItem> {
    private final Context context;
    private final AdapterCurrentOrderFooterBinding binding;

    public CurrentOrderFooterViewHolder(AdapterCurrentOrderFooterBinding binding, OnOrderAdapterListener onOrderAdapterListenerParam) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = binding.getRoot().getContext();
    }

    @Override
    public void bindData(CurrentOrderFooterItem currentOrderFooterItem) {
      JSONObject order = currentOrderFooterItem.getOrder();
      // Works in two passes. The first collects every non-empty id_product so the catalogue is
      // queried once. The second adds quantity times each catalogue product's getQuantity. For 2
      // of a product with getQuantity 6 and 1 of a product with getQuantity 8, the total is 20.
      // Lines whose product is not in the catalogue add nothing.
      JSONArray orderProductsIds = new JSONArray();
      JSONArray orderProducts = SSJSONUtils.getJSONArray(order, "products");
      int quantity = 0;

      if (orderProducts != null && orderProducts.length() > 0) {
        for (int i = 0; i < orderProducts.length(); i++) {
          JSONObject orderProduct = SSJSONUtils.getJSONObject(orderProducts, i);
          String idProductOrder = SSJSONUtils.getStringValue(orderProduct, "id_product");

          if (idProductOrder != null && !idProductOrder.isEmpty()) {
            orderProductsIds.put(idProductOrder);
          }
        }

        if (orderProductsIds.length() > 0) {
          HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(this.context, orderProductsIds);
          
          for (int i = 0; i < orderProducts.length(); i++) {
            JSONObject produit = SSJSONUtils.getJSONObject(orderProducts, i);
            String idProduit = SSJSONUtils.getStringValue(produit, "id_product");

            if (idProduit != null && !idProduit.isEmpty()) {
              // A lookup miss returns null, and that line is skipped rather than counted.
              SSProduit pdt = produits.get(idProduit);
              
              if (pdt != null) {
                quantity += SSJSONUtils.getIntValue(produit, "quantity") * pdt.getQuantity();
              }
            }
          }
        }
      }

      String titleDesc = "";

      // Exactly one piece gets its own wording. Any other count, including 0, uses the total label
      // followed by the x-pieces text with the number filled in.
      if (quantity == 1) {
        titleDesc = this.context.getString(R.string.une_seule_piece);
        this.binding.totalTitleTextView.setText(titleDesc);
      }
      else {
        titleDesc = this.context.getString(R.string.total) + " ";
        titleDesc += this.context.getString(R.string.x_pieces).replace("{{0}}", String.valueOf(quantity));
        this.binding.totalTitleTextView.setText(titleDesc);
      }

      // Same paid-amount fallback as past-order rows. An unparsable value clears the total.
      String totalPaidReal = SSJSONUtils.getStringValue(order, "total_paid_real");

      if (totalPaidReal.isEmpty()) {
        totalPaidReal = SSJSONUtils.getStringValue(order, "total_paid");
      }

      try {
        double totalPaid = Double.parseDouble(totalPaidReal);
        this.binding.totalTextView.setText(SSFormatters.prix(totalPaid));
      }
      catch (Exception e) {
        this.binding.totalTextView.setText("");
      }

      // Names are joined in array order. A separator is added only once the text is non-empty, so
      // "Cash" and "Card" give "Cash, Card". With no modes, the text is cleared.
      JSONArray paymentModes = SSJSONUtils.getJSONArray(order, "payment_modes");

      if (paymentModes != null && paymentModes.length() > 0) {
        StringBuilder paymentModeDesc = new StringBuilder();

        for (int i = 0; i < paymentModes.length(); i++) {
          JSONObject paymentMode = SSJSONUtils.getJSONObject(paymentModes, i);
          String name = SSJSONUtils.getStringValue(paymentMode, "name");

          if (paymentModeDesc.length() > 0) {
            paymentModeDesc.append(", ");
          }

          paymentModeDesc.append(name);
        }

        this.binding.paymentMethodTextView.setText(paymentModeDesc);
      }
      else {
        this.binding.paymentMethodTextView.setText("");
      }
    }
  }

  /**
   * Help entry for the live order. The listener is stored here, and the click handler is set in
   * bindData.
   */
  public static class CurrentOrderHelpViewHolder extends BaseViewHolder<CurrentOrderHelpItem> {
    private final AdapterCurrentOrderHelpBinding binding;
    private final OnOrderAdapterListener onOrderAdapterListener;

    public CurrentOrderHelpViewHolder(AdapterCurrentOrderHelpBinding binding, OnOrderAdapterListener onOrderAdapterListener) {
      super(binding.getRoot());
      this.binding = binding;
      this.onOrderAdapterListener = onOrderAdapterListener;
    }

    @Override
    public void bindData(CurrentOrderHelpItem currentOrderHelpItem) {
      // Replaced on every bind with a handler that captures the current item. A reused holder
      // therefore reports the newly bound order, not the previous one.
      this.binding.helpButton.setOnClickListener(v -> {
        if (onOrderAdapterListener != null && currentOrderHelpItem != null) {
          this.onOrderAdapterListener.selectHelp(currentOrderHelpItem.getOrder());
        }
      });
    }
  }

  /**
   * The whole row is tappable. Like the help row, the handler is replaced on each bind.
   */
  public static class CurrentOrderHelpConfirmViewHolder extends BaseViewHolder<CurrentOrderHelpConfirmItem> {
    private final AdapterCurrentOrderHelpConfirmBinding binding;
    private final OnOrderAdapterListener onOrderAdapterListener;

    public CurrentOrderHelpConfirmViewHolder(AdapterCurrentOrderHelpConfirmBinding binding, OnOrderAdapterListener onOrderAdapterListener) {
      super(binding.getRoot());
      this.binding = binding;
      this.onOrderAdapterListener = onOrderAdapterListener;
    }

    @Override
    public void bindData(CurrentOrderHelpConfirmItem currentOrderHelpConfirmItem) {
      // Set on the root view and not on a button, so a tap anywhere in the row opens help for the
      // captured order.
      this.binding.getRoot().setOnClickListener(v -> {
        if (onOrderAdapterListener != null && currentOrderHelpConfirmItem != null) {
          this.onOrderAdapterListener.selectHelp(currentOrderHelpConfirmItem.getOrder());
        }
      });
    }
  }

  /**
   * Plain section title row; it shows the item's title text as given.
   */
  public static class OrderTitleViewHolder extends BaseViewHolder<OrderTitleItem> {
    private final AdapterOrderTitleBinding binding;

    public OrderTitleViewHolder(AdapterOrderTitleBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindData(OrderTitleItem orderTitleItem) {
      String title = orderTitleItem.getTitle();
      this.binding.titleTextView.setText(title);
    }
  }

  /**
   * Row actions reported to the screen. Orders are passed as the raw JSON objects held in the list
   * or in the item wrappers.
   */
  public interface OnOrderAdapterListener {
    void selectInvoice(JSONObject order);
    void selectReorder(JSONObject order);
    void selectHelp(JSONObject order);
    void selectProduct(SSProduit produit);
    void selectAdvantages();
    void selectItinerary(SSShop shop);
  }

  /**
   * Fetches a past order's detail lines from the web service and turns them into product JSON for
   * loadProducts. The setters fill the fields before startTask. produits is written in
   * doInBackground and read in onPostExecute.
   */
  private static class LoadProduitsTask extends SSAsyncTask {
    private Context context;
    private String idOrderParam;
    private LinearLayout produitsLayout;
    private ProgressBar loaderProgressBar;
    private OnOrderAdapterListener onOrderAdapterListener;
    /**
     * Stays null when the fetch fails or returns no id or detail. loadProducts then clears the
     * strip, logs the resulting error inside its posted block, and leaves the spinner hidden.
     */
    private JSONArray produits;

    private void setContext(Context context) {
      this.context = context;
    }

    private void setIdOrderParam(String idOrderParam) {
      this.idOrderParam = idOrderParam;
    }

    private void setProduitsLayout(LinearLayout produitsLayout) {
      this.produitsLayout = produitsLayout;
    }

    private void setLoaderProgressBar(ProgressBar loaderProgressBar) {
      this.loaderProgressBar = loaderProgressBar;
    }

    private void setOnOrderAdapterListener(OnOrderAdapterListener onOrderAdapterListener) {
      this.onOrderAdapterListener = onOrderAdapterListener;
    }

    @Nullable
    @Override
    protected Void doInBackground(Void... params) {
      try {
        // The order is fetched again by its id. A reply with an empty id_order or without detail
        // produces no product list.
        JSONObject order = SSWebServices.order(this.context, idOrderParam);

        if (order != null) {
          String idOrder = SSJSONUtils.getStringValue(order, "id_order");

          if (idOrder != null && !idOrder.isEmpty()) {
            JSONArray detail = SSJSONUtils.getJSONArray(order, "detail");

            if (detail != null) {
              // Ids are gathered first, so the catalogue is queried once for all lines instead of
              // once per line.
              JSONArray ids = new JSONArray();

              for (int i = 0; i < detail.length(); i++) {
                JSONObject item = detail.getJSONObject(i);
                String idProduct = SSJSONUtils.getStringValue(item, "id_product");

                if (!idProduct.isEmpty()) {
                  ids.put(idProduct);
                }
              }

              this.produits = new JSONArray();

              HashMap<String, SSProduit> um = SSCarteDAO.produitsWithIds(this.context, ids);

              for (int i = 0; i < detail.length(); i++) {
                JSONObject item = detail.getJSONObject(i);
                
                SSProduit produit = um.get(SSJSONUtils.getStringValue(item, "id_product"));

                // Lines found in the catalogue get the catalogue name, the list-size picture URL
                // and the name of their macaron or discount badge.
                if (produit != null) {
                  SSJSONUtils.setValue(item, "nom", produit.getNom());
                  SSJSONUtils.setValue(item, "picture", produit.pictureURL(this.context, SSPictureType.produitListe));
                  SSJSONUtils.setValue(item, "macaron", produit.getMacaronOrDiscount().getNom());

                  this.produits.put(item);
                }
                else {
                  // Lines missing from the catalogue fall back to the order's own product_name.
                  // For a picture, they use the first one whose types array holds the exact string
                  // value rollingstart. Searching for the quoted token keeps longer type names
                  // from matching.
                  item.put("nom", SSJSONUtils.getStringValue(item, "product_name"));

                  JSONArray pictures = SSJSONUtils.getJSONArray(item, "pictures");

                  if (pictures != null) {
                    for (int j = 0; j < pictures.length(); j++) {
                      JSONObject picture = pictures.getJSONObject(j);
                      String idObjectPicture = SSJSONUtils.getStringValue(picture, "id_object_picture");
                      JSONArray types = SSJSONUtils.getJSONArray(picture, "types");

                      if (!idObjectPicture.isEmpty() && types != null && types.toString().contains("\"rollingstart\"")) {
                        // A bare SSProduit is built only to reuse its picture URL logic with this
                        // picture id.
                        SSProduit p = new SSProduit();
                        int idObjectPictureInt = 0;

                        try {
                          // A non-numeric picture id stays 0 when the URL is built.
                          idObjectPictureInt = Integer.parseInt(idObjectPicture);
                        }
                        catch (Exception e) {

                        }

                        p.setPicture(idObjectPictureInt);
                        SSJSONUtils.setValue(item, "picture", p.pictureURL(this.context, SSPictureType.produitListe));

                        break;
                      }
                    }
                  }

                  this.produits.put(item);
                }
              }
            }
          }
        }
      }
      catch (Exception e) {
        // Any error, such as a failed JSON read, stops processing. produits keeps the lines
        // already added, or stays null if the error came first.
        return super.doInBackground(params);
      }

      return super.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Void param) {
      super.onPostExecute(param);

      // The layout was tagged with the order id at bind time. If the holder has since been bound
      // to another order, the tag differs and this result is discarded. That other bind's own load
      // fills the strip and manages the spinner.
      if (!this.idOrderParam.equals(this.produitsLayout.getTag())) {
        return;
      }

      try {
        loadProducts(
          this.context,
          this.produits,
          this.produitsLayout,
          this.loaderProgressBar,
          this.onOrderAdapterListener
        );
      }
      catch (Exception e) {
        // Errors are only logged, so a failure leaves the strip as it is.
        SSUtils.log("OrderAdapter", "Error LoadProduitsTask : " + e.getMessage());
      }
    }
  }

  /**
   * Shared by OrderViewHolder's direct path and by LoadProduitsTask. It hides the spinner at once,
   * then rebuilds the strip on the layout's message queue.
   */
  private static void loadProducts(Context context, JSONArray produitsParam, LinearLayout produitsLayout, ProgressBar loaderProgressBar, OnOrderAdapterListener onOrderAdapterListener) {
    loaderProgressBar.setVisibility(View.GONE);

    produitsLayout.post(() -> {
      try {
        // Cleared again inside the posted block, so each run starts from an empty strip, whichever
        // path posted it.
        produitsLayout.removeAllViews();

        for (int i = 0; i <= produitsParam.length() - 1; i++) {
          JSONObject produit = produitsParam.getJSONObject(i);

          if (produit != null) {
            OrderProductView orderProductView = new OrderProductView(context);
            // Each card is 104 dp wide and full height. The margins give 16 dp before the first
            // card, 8 dp between cards and 16 dp after the last. A single card gets 16 dp on both
            // sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 104), LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(SSUtils.getValueInDP(context, i == 0 ? 16 : 8), 0, SSUtils.getValueInDP(context, i == produitsParam.length() - 1 ? 16 : 0), 0);
            orderProductView.setLayoutParams(lp);
            // The product JSON rides on the view's tag for the click handler.
            orderProductView.setTag(produit);
            orderProductView.loadProduit(produit);
            // On tap, the product is looked up for the current day, hour and date from
            // SSGeolocation. It goes to selectProduct only when it is available at that time and a
            // listener exists. Otherwise an alert says the product cannot be ordered for this time
            // slot.
            orderProductView.setOnClickListener(v -> {
              JSONObject p = (JSONObject) v.getTag();
              int idDay = SSGeolocation.shared().currentJour(context);
              int idHour = SSGeolocation.shared().currentHeure(context);
              Date deliveryDate = SSGeolocation.shared().currentDate(context);
              int idProduct = SSJSONUtils.getIntValue(p, "id_product");
              SSProduit produitSelected = SSCarteDAO.produit(context, idProduct, idDay, idHour, deliveryDate);

              if (produitSelected != null && onOrderAdapterListener != null) {
                onOrderAdapterListener.selectProduct(produitSelected);
              }
              else {
                AlertDialog builder = new AlertDialog.Builder(context).create();
                builder.setTitle(context.getString(R.string.action_impossible));
                builder.setMessage(context.getString(R.string.ce_produit_n_est_pas_disponible_pour_cet_horaire));
                // The neutral button only closes the alert.
                builder.setButton(
                  AlertDialog.BUTTON_NEUTRAL,
                  context.getString(R.string.ok),
                  (dialog, which) -> {

                  }
                );
                builder.show();
              }
            });
            produitsLayout.addView(orderProductView);
          }
        }
      }
      catch (Exception e) {
        SSUtils.log("OrderAdapter", "Error loadProducts : " + e.getMessage());
      }
    });
  }
}
