/*
 * Shows a list of orders held as JSON objects, one row per order, with an underlined order number,
 * a formatted total and a horizontal strip of product views. When an order has no "detail" array
 * yet, binding starts a LoadProduitsTask that fetches the order, adds name, picture and macaron
 * data to each line from the local catalogue, and writes "detail" and "total_piece" back into that
 * order object, so later binds of the same order draw from it without fetching again. Rows are
 * recycled through ViewHolder, and the position stored as a tag on the products layout lets a
 * finished task tell whether its row still shows the same order. Clicks on a row report its order
 * through OnEncoursAdapterListener.
 */
package com.ixdavan.common.adapter.commande;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.commande.SSProduitView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSEncoursAdapter extends BaseAdapter
{
  /**
   * Callbacks for row clicks; selectCommande receives the order found at the position stored as a
   * tag on the clicked view.
   */
  public interface OnEncoursAdapterListener
  {
    void selectCommande(SSEncoursAdapter sender, JSONObject commande);

    void selectProduit(SSEncoursAdapter sender, SSProduit produit);
  }

  // OnEncoursAdapterListener
  private OnEncoursAdapterListener onEncoursAdapterListener;
  /**
   * While no listener is set, clicks on a row do nothing.
   */
  public void setOnEncoursAdapterListener(OnEncoursAdapterListener onEncoursAdapterListener)
  {
    this.onEncoursAdapterListener = onEncoursAdapterListener;
  }

  private final Context context;
  private final LayoutInflater layoutInflater;
  /**
   * Kept as the given reference, and its elements are changed in place: LoadProduitsTask adds
   * "detail" and "total_piece" to the order object it loaded.
   */
  private final List<JSONObject> commandes;

  /**
   * Constructor
   */
  public SSEncoursAdapter(Context context, List<JSONObject> commandes)
  {
    super();

    // vars for the class
    this.context = context;
    layoutInflater = LayoutInflater.from(context);
    this.commandes = commandes;
  }

  @Override
  public int getCount()
  {
    return commandes.size();
  }

  @Override
  public JSONObject getItem(final int position)
  {
    return commandes.get(position);
  }

  @Override
  public long getItemId(final int position)
  {
    // The id is simply the row position, so it does not follow an order if the list is reordered.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    // View holder pattern
    if (convertView == null) {
      // The row is inflated with the parent's layout params but not attached, since the list
      // attaches the returned view itself.
      convertView = layoutInflater.inflate(R.layout.adapter_encours, parent, false);
      ViewHolder viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }

    // Runs for new and recycled rows alike, so initializeViews has to reset every view it touches.
    initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

    return convertView;
  }

  private void initializeViews(final JSONObject object, ViewHolder holder, int position)
  {
    // listener
    View.OnClickListener encoursListener = v ->
    {
      if (onEncoursAdapterListener != null)
      {
        // The position is read from the clicked view's tag at click time; the cast needs the
        // Integer tag set on both layouts below.
        int position1 = (Integer) v.getTag();
        JSONObject item = commandes.get(position1);
        onEncoursAdapterListener.selectCommande(SSEncoursAdapter.this, item);
      }
    };

    // layout
    holder.encoursLayout.setTag(position);
    holder.encoursLayout.setOnClickListener(encoursListener);

    // numero
    String idOrder = SSJSONUtils.getStringValue(object, "id_order");
    // The "{{0}}" placeholder in the resource string is replaced by the order id, for example
    // "42", and the result is upper-cased.
    String title = context.getResources().getString(R.string.commande_n_x).replace("{{0}}", idOrder).toUpperCase();
    SpannableString spanString = new SpannableString(title);
    // Underlines the whole title; 0 is passed as the span flags.
    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
    holder.encoursNumeroTextView.setText(spanString);

    // total title
    String totalTitle = context.getString(R.string.total) + " : ";
    holder.encoursTotalTitleTextView.setText(totalTitle);

    // total
    String total = SSJSONUtils.getStringValue(object, "total_paid_real");
    // "total_paid_real" takes priority, and "total_paid" is used only when it is empty.
    if (total.length() == 0)
      total = SSJSONUtils.getStringValue(object, "total_paid");

    if (total.length() > 0) {
      try {
        // For example "12.5" parses to 12.5 and is shown through SSFormatters.prix; a value that
        // does not parse leaves the total blank.
        double v = Double.parseDouble(total);
        total = SSFormatters.prix(v);
        holder.encoursTotalTextView.setText(total);
      }
      catch (Exception ignored) {
        holder.encoursTotalTextView.setText("");
      }
    }
    // empty
    else {
      holder.encoursTotalTextView.setText("");
    }

    // scroll view
    holder.encoursProduitsLayout.setOnClickListener(encoursListener);
    holder.encoursProduitsLayout.setTag(position);

    // A recycled row still holds the product views of the order it showed before, so they are
    // cleared first.
    holder.encoursProduitsLayout.removeAllViews();
    JSONArray details = SSJSONUtils.getJSONArray(object, "detail");
    // An array cached by an earlier load skips the network; a missing or empty array starts a new
    // load on every bind.
    if (details != null && details.length() > 0) {
      loadProducts(details, holder.encoursScrollView, holder.encoursProduitsLayout);
      holder.encoursLoader.setVisibility(View.GONE);
    }
    // no details yet: load the order
    else {
      holder.encoursLoader.setVisibility(View.VISIBLE);

      // A fresh task is started on each bind without a cached array, so two tasks may target one
      // row; the position check in onPostExecute decides which of them may draw.
      LoadProduitsTask loadProduitsTask = new LoadProduitsTask();
      loadProduitsTask.setCommande(object);
      loadProduitsTask.setIdOrderParam(idOrder);
      loadProduitsTask.setPosition(position);
      loadProduitsTask.setScrollView(holder.encoursScrollView);
      loadProduitsTask.setEncoursTotalTextView(holder.encoursTotalTextView);
      loadProduitsTask.setProduitsLayout(holder.encoursProduitsLayout);
      loadProduitsTask.setEncoursLoader(holder.encoursLoader);
      loadProduitsTask.startTask();
    }
  }

  /**
   * Fills produitsLayout with one SSProduitView per product and then scrolls the strip. The work
   * is posted to the layout's queue, so it runs on the UI thread after the current pass. The
   * context must be an Activity, because the screen width is read from its window; any other
   * context throws inside the try and is logged.
   */
  private void loadProducts(JSONArray products, HorizontalScrollView scrollView, LinearLayout produitsLayout)
  {
    // run on the layout's message queue
    produitsLayout.post(() ->
    {
      try {
        // vars
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        // load products
        int index = 0;
        // Same as index < products.length(); null entries are skipped.
        while (index <= products.length() - 1)
        {
          JSONObject product = products.getJSONObject(index);

          if (product != null) {
            SSProduitView produitView = new SSProduitView(context);
            // Every product view has a fixed width, call it w = getValueInDP(context, 200), and
            // fills the strip's height.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 200), LinearLayout.LayoutParams.MATCH_PARENT);
            // A single product gets a left margin of half the free width; for example, with a 1080
            // px screen and w = 600 px the margin is (1080 - 600) / 2 = 240.
            int margin = products.length() == 1 ? (screenWidth - SSUtils.getValueInDP(context, 200)) / 2 : 0;
            // With exactly two products, the last one gets the same amount as a right margin; in
            // the example the content becomes 600 + 600 + 240 = 1440 px wide, so the strip can
            // scroll 360 px, which covers the 240 px scroll made below.
            int marginRight = products.length() == 2 && index == products.length() - 1 ? (screenWidth - SSUtils.getValueInDP(context, 200)) / 2 : 0;
            llp.setMargins(margin, 0, marginRight, 0);
            produitView.setLayoutParams(llp);
            // The product JSON is kept on the view as its tag.
            produitView.setTag(product);
            produitView.setImageHeight(SSUtils.getValueInDP(context, 160));
            produitView.setImageMarginTop(SSUtils.getValueInDP(context, 35));
            produitView.setQuantiteMarginTop(SSUtils.getValueInDP(context, 30));
            produitView.showMacaron(true);
            produitView.loadProduit(product);
            produitsLayout.addView(produitView);
          }

          ++index;
        }

        // scroll once the added views are laid out
        produitsLayout.post(() ->
        {
          // Center on left screen
          if (products.length() >= 2) {
            // Uses the same half-free-width value as the margins, 240 px in the example above.
            int scrollDistance = (screenWidth - SSUtils.getValueInDP(context, 200)) / 2;
            scrollView.scrollTo(scrollDistance, 0);
          }
        });
      }
      catch (Exception error) {
        // JSON errors and a non-Activity context end up here; views already added stay in the
        // layout.
        SSUtils.log("SSEncoursAdapter", "Error loadProducts : " + error.getMessage());
      }
    });
  }

  // LoadProduitsTask
  private class LoadProduitsTask extends SSAsyncTask
  {
    /**
     * Left null when the fetch fails or the reply has no id_order; onPostExecute then keeps the
     * total already shown.
     */
    private String totalPaid;
    private JSONObject commande;
    private String idOrderParam;
    private int position;
    private HorizontalScrollView scrollView;
    private TextView encoursTotalTextView;
    private LinearLayout produitsLayout;
    /**
     * Null unless the reply held a "detail" array, and in that case no product views are added.
     */
    private JSONArray products;
    /**
     * Sum of quantities over all detail lines; stored on the order as "total_piece".
     */
    private int totalPieces;
    private ProgressBar encoursLoader;

    private void setCommande(JSONObject commande) {
      this.commande = commande;
    }
    private void setIdOrderParam(String idOrderParam) {
      this.idOrderParam = idOrderParam;
    }
    private void setPosition(int position) {
      this.position = position;
    }
    private void setScrollView(HorizontalScrollView scrollView) {
      this. scrollView = scrollView;
    }
    public void setEncoursTotalTextView(TextView encoursTotalTextView) {
      this.encoursTotalTextView = encoursTotalTextView;
    }
    private void setProduitsLayout(LinearLayout produitsLayout) {
      this.produitsLayout = produitsLayout;
    }
    private void setEncoursLoader(ProgressBar encoursLoader) {
      this.encoursLoader = encoursLoader;
    }

    /**
     * Fetches the order, then makes two passes over its detail lines: the first gathers the
     * product ids so that the catalogue is queried only once, and the second adds display data to
     * each line and adds up the piece count. Every exception stops the work and is logged, leaving
     * the fields as they stood at that point.
     */
    @Override
    protected Void doInBackground(Void... params)
    {
      try {
        JSONObject jsonParam = SSWebServices.order(context, idOrderParam);

        if (jsonParam != null) {
          String idOrder = SSJSONUtils.getStringValue(jsonParam, "id_order");

          // A reply without an id_order is treated like a failed fetch, so totalPaid and products
          // stay null.
          if (idOrder != null && idOrder.length() > 0) {
            // vars
            totalPaid = SSJSONUtils.getStringValue(jsonParam, "total_paid_real");
            if (totalPaid.length() == 0)
              totalPaid = SSJSONUtils.getStringValue(jsonParam, "total_paid");

            // details
            JSONArray details = SSJSONUtils.getJSONArray(jsonParam, "detail");
            if (details != null) {
              // vars
              JSONArray idsProduit = new JSONArray();

              // get ids
              int index = 0;
              while (index < details.length())
              {
                JSONObject detail = details.getJSONObject(index);
                String idProduit = SSJSONUtils.getStringValue(detail, "id_product");

                // Lines with an empty id_product are not sent to the catalogue query; they are
                // later handled as unknown products.
                if (idProduit.length() > 0)
                  idsProduit.put(idProduit);

                ++index;
              }

              // loop details
              products = new JSONArray();
              totalPieces = 0;

              // load produits from carte
              HashMap<String, SSProduit> produitsMap = SSCarteDAO.produitsWithIds(context, idsProduit);

              for (int i = 0; i < details.length(); ++i)
              {
                JSONObject item = details.getJSONObject(i);
                String idProduit = SSJSONUtils.getStringValue(item, "id_product");
                SSProduit produit = produitsMap.get(idProduit);
                // For a product found in the catalogue, its name, list picture URL and macaron
                // name are written into the detail line itself, which is the object later shown
                // and cached.
                if (produit != null) {
                  // indicate product in the JSONObject
                  SSJSONUtils.setValue(item, "nom", produit.getNom());
                  SSJSONUtils.setValue(item, "picture", produit.pictureURL(context, SSPictureType.produitListe));
                  String macaronNom = produit.getMacaronOrDiscount().getNom();
                  SSJSONUtils.setValue(item, "macaron", macaronNom);
                  // add JSONObject to result
                  products.put(item);
                  // somme
                  String quantite = SSJSONUtils.getStringValue(item, "quantity");
                  int quantity;
                  try {
                    quantity = Integer.parseInt(quantite);
                  } catch (Exception ignored) {
                    quantity = 0;
                  }
                  // Each line counts its quantity times the product's own quantity; for example
                  // "3" with a product quantity of 2 adds 6, and a quantity that does not parse
                  // adds 0.
                  totalPieces += quantity * produit.getQuantity();
                }
                // no produit => default components
                else {
                  // indicate product in the JSONObject
                  item.put("nom", SSJSONUtils.getStringValue(item, "product_name"));
                  // get picture
                  JSONArray pictures = SSJSONUtils.getJSONArray(item, "pictures");
                  if (pictures != null) {
                    int index1 = 0;
                    while (index1 < pictures.length())
                    {
                      JSONObject picture = pictures.getJSONObject(index1);
                      String idObjectPicture = SSJSONUtils.getStringValue(picture, "id_object_picture");
                      JSONArray types = SSJSONUtils.getJSONArray(picture, "types");
                      // Takes the first picture that has an id and whose "types" array, read as
                      // JSON text, contains the string "rollingstart"; the loop stops there.
                      if (idObjectPicture.length() > 0 && types != null && types.toString().contains("\"rollingstart\"")) {
                        // A temporary SSProduit is built only to turn the picture id into a URL;
                        // an id that does not parse becomes 0.
                        SSProduit produit1 = new SSProduit();
                        int imagePerso;
                        try {
                          imagePerso = Integer.parseInt(idObjectPicture);
                        } catch (Exception ignored) {
                          imagePerso = 0;
                        }
                        produit1.setPicture(imagePerso);
                        String picturePerso = produit1.pictureURL(context, SSPictureType.produitListe);
                        SSJSONUtils.setValue(item, "picture", picturePerso);
                        break;
                      }
                      index1++;
                    }
                  }
                  // add JSONObject to result
                  products.put(item);
                  // somme
                  String quantitee = SSJSONUtils.getStringValue(item, "quantity");
                  if (quantitee.length() > 0) {
                    int quantite;
                    try {
                      quantite = Integer.parseInt(quantitee);
                    }
                    catch (Exception ignored) {
                      quantite = 0;
                    }

                    // Unknown products add their raw quantity without a multiplier, and an empty
                    // quantity adds nothing.
                    totalPieces += quantite;
                  }
                }
              }
            }
          }
        }
      }
      catch (Exception error) {
        SSUtils.log("SSEncoursAdapter", "Error LoadProduitsTask : " + error.getMessage());
      }

      return super.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
      // Runs on the UI thread after doInBackground has finished.
      super.onPostExecute(aVoid);

      try {
        // updated commande
        SSJSONUtils.setValue(commande, "detail", products);
        // somme
        SSJSONUtils.setValue(commande, "total_piece", String.valueOf(totalPieces));

        // check adapter position
        int positionTag = (Integer) produitsLayout.getTag();
        // When the row has been rebound to another position since the task started, for example a
        // task for position 3 on a row now tagged 10, its views belong to that other order and are
        // left to that bind.
        if (position != positionTag)
          return;

        // total
        if (totalPaid != null && totalPaid.length() > 0) {
           try {
             double v = Double.parseDouble(totalPaid);
             totalPaid = SSFormatters.prix(v);
             encoursTotalTextView.setText(totalPaid);
           }
           catch (Exception ignored) {
             encoursTotalTextView.setText("");
           }
        }
        // empty; a failed load keeps the total shown from the list
        else if (totalPaid != null) {
          encoursTotalTextView.setText("");
        }

        // With no products nothing is drawn, but the loader is still hidden.
        if (products != null)
          loadProducts(products, scrollView, produitsLayout);
        encoursLoader.setVisibility(View.GONE);
      }
      catch (Exception error) {
        SSUtils.log("SSEncoursAdapter", "Error LoadProduitsTask : " + error.getMessage());
      }
    }
  }

  /**
   * Holds the row's child views, looked up once when the row is inflated and reused each time the
   * row is bound.
   */
  protected static class ViewHolder
  {
    private final LinearLayout encoursLayout;
    private final TextView encoursNumeroTextView;
    private final TextView encoursTotalTitleTextView;
    private final TextView encoursTotalTextView;
    private final HorizontalScrollView encoursScrollView;
    private final LinearLayout encoursProduitsLayout;
    private final ProgressBar encoursLoader;

    /**
     * Constructor
     */
    public ViewHolder(View v)
    {
      encoursLayout = v.findViewById(R.id.encoursLayout);
      encoursNumeroTextView = v.findViewById(R.id.encoursNumeroTextView);
      encoursTotalTitleTextView = v.findViewById(R.id.encoursTotalTitleTextView);
      encoursTotalTextView = v.findViewById(R.id.encoursTotalTextView);
      encoursScrollView = v.findViewById(R.id.encoursScrollView);
      encoursProduitsLayout = v.findViewById(R.id.encoursProduitsLayout);
      encoursLoader = v.findViewById(R.id.encoursLoader);
    }
  }
}
