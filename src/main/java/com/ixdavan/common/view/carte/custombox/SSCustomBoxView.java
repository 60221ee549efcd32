package com.ixdavan.common.view.carte.custombox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class SSCustomBoxView extends LinearLayout
{
  /**
   * Every slot coordinate and size below is on an 800x800 grid, and getLayoutParamsFromPosition
   * scales it by contentWidth / BASE_SIZE.
   */
  private final static int
    BASE_SIZE = 800;

  /**
   * Drawing order per slot, applied with setZ in refreshDisplay, so a higher value is drawn over a
   * lower one; for example C (9) sits above G (8) and H (7).
   */
  private final static int
    POSITION_Z_A = 1,
    POSITION_Z_B = 2,
    POSITION_Z_C = 9,
    POSITION_Z_D = 3,
    POSITION_Z_E = 4,
    POSITION_Z_F = 5,
    POSITION_Z_G = 8,
    POSITION_Z_H = 7,
    POSITION_Z_I = 6;

  /**
   * X and Y give the slot's centre, not its top-left corner, because getLayoutParamsFromPosition
   * subtracts half the scaled size. A, B, D and E are landscape (276x184) to fit the rotated
   * crops.
   */
  private final static int
    POSITION_X_A = 248,
    POSITION_Y_A = 200,
    POSITION_WIDTH_A = 276,
    POSITION_HEIGHT_A = 184;

  private final static int
    POSITION_X_B = 552,
    POSITION_Y_B = 200,
    POSITION_WIDTH_B = 276,
    POSITION_HEIGHT_B = 184;

  private final static int
    POSITION_X_C = 400,
    POSITION_Y_C = 400,
    POSITION_WIDTH_C = 184,
    POSITION_HEIGHT_C = 276;

  private final static int
    POSITION_X_D = 248,
    POSITION_Y_D = 600,
    POSITION_WIDTH_D = 276,
    POSITION_HEIGHT_D = 184;

  private final static int
    POSITION_X_E = 552,
    POSITION_Y_E = 600,
    POSITION_WIDTH_E = 276,
    POSITION_HEIGHT_E = 184;

  /**
   * F and G each show two images: F sits left and right (x 178 or 622), and G sits top and bottom
   * (y 160 or 640). fIndex 0 picks the first value, and both copies use the F1/G1 size.
   */
  private final static int
    POSITION_X_F1 = 178,
    POSITION_X_F2 = 622,
    POSITION_Y_F1 = 400,
    POSITION_Y_F2 = 400,
    POSITION_WIDTH_F1 = 92,
    POSITION_WIDTH_F2 = 92,
    POSITION_HEIGHT_F1 = 276,
    POSITION_HEIGHT_F2 = 276;

  private final static int
    POSITION_X_G1 = 400,
    POSITION_X_G2 = 400,
    POSITION_Y_G1 = 160,
    POSITION_Y_G2 = 640,
    POSITION_WIDTH_G1 = 92,
    POSITION_WIDTH_G2 = 92,
    POSITION_HEIGHT_G1 = 276,
    POSITION_HEIGHT_G2 = 276;

  private final static int
    POSITION_X_H = 268,
    POSITION_Y_H = 400,
    POSITION_WIDTH_H = 184,
    POSITION_HEIGHT_H = 276;

  private final static int
    POSITION_X_I = 532,
    POSITION_Y_I = 400,
    POSITION_WIDTH_I = 184,
    POSITION_HEIGHT_I = 276;

  private ImageView
    customBoxBackgroundImageView;

  private RelativeLayout
    customBoxContentLayout;

  /**
   * Maps a slot key to the product shown there, and a missing key means the slot is free. HashMap
   * iteration order is not slot order, which is why the drawing order comes from setZ and not from
   * the order views are added.
   */
  private final HashMap<String, SSProduit>
      usedPositions = new HashMap<>();

  /**
   * Main product set by loadProduit; while it is null, refreshDisplay returns without drawing.
   */
  private SSProduit
    produit;

  private OnCustomBoxViewListener
    onCustomBoxViewListener;

  private final Context context;

  public interface OnCustomBoxViewListener
  {
    void productSelected(SSCustomBoxView customBoxView, SSProduit produit);
  }

  public SSCustomBoxView(Context context)
  {
    super(context);

    this.context = context;

    construct();

  }

  public SSCustomBoxView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    this.context = context;

    construct();
  }

  public SSCustomBoxView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    this.context = context;

    construct();
  }

  public void setOnCustomBoxViewListener(OnCustomBoxViewListener onCustomBoxViewListener)
  {
    this.onCustomBoxViewListener = onCustomBoxViewListener;
  }

  /**
   * Construct views
   */
  private void construct()
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

    if (inflater == null)
      return;

    View contentView = inflater.inflate(R.layout.view_custom_box, this, true);

    customBoxBackgroundImageView = contentView.findViewById(R.id.customBoxBackgroundImageView);

    customBoxContentLayout = contentView.findViewById(R.id.customBoxContentLayout);
    // Posted so that it runs after layout, when getWidth/getHeight are real. It makes the content
    // layout a centred square as large as the smaller side, so a 1080x900 view gives a 900x900
    // square.
    customBoxContentLayout.post(
      () -> {
        int size = getWidth();

        if (getHeight() < getWidth())
          size = getHeight();

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(size, size);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        customBoxContentLayout.setLayoutParams(relativeLayoutParams);
      }
    );
  }

  /**
   * Returns the next position available to add product
   * @return
   *    position
   */
  private String getNextPosition(SSAccompagnement accompagnement)
  {
    // Walks the positions in the accompagnement's order and returns the first key that has no
    // product. It returns "" when every slot is taken, and addSubProduit treats that as full.
    for (String key : accompagnement.getPositions())
    {
      SSProduit product = usedPositions.get(key);
      if (product == null)
        return key;
    }

    return "";
  }

  /**
   * Removes a product from display
   * @param produit
   *    produit
   * @param accompagnement
   *    accompagnement
   */
  private void removeProduct(SSProduit produit, SSAccompagnement accompagnement)
  {
    // Walks backwards and matches by product id, so when one product fills several slots, only the
    // last of them in the accompagnement's order is freed, because of the break.
    for (int i = accompagnement.getPositions().size() -1; i >= 0 ; i--)
    {
      String key = accompagnement.getPositions().get(i);
      SSProduit product = usedPositions.get(key);

      if (product != null  && product.getIdProduit() == produit.getIdProduit()) {
        usedPositions.remove(key);
        break;
      }
    }
  }

  /**
   * Returns layout params from position and size
   * @param position
   *    position
   * @return
   *    layout params
   */
  private RelativeLayout.LayoutParams getLayoutParamsFromPosition(String position, int fIndex)
  {
    int x;
    int y;
    int width;
    int height;
    
    if (position.contentEquals("A"))
    {
      x = POSITION_X_A;
      y = POSITION_Y_A;
      width = POSITION_WIDTH_A;
      height = POSITION_HEIGHT_A;
    }
    else
    if (position.contentEquals("B"))
    {
      x = POSITION_X_B;
      y = POSITION_Y_B;
      width = POSITION_WIDTH_B;
      height = POSITION_HEIGHT_B;
    }
    else
    if (position.contentEquals("C"))
    {
      x = POSITION_X_C;
      y = POSITION_Y_C;
      width = POSITION_WIDTH_C;
      height = POSITION_HEIGHT_C;
    }
    else
    if (position.contentEquals("D"))
    {
      x = POSITION_X_D;
      y = POSITION_Y_D;
      width = POSITION_WIDTH_D;
      height = POSITION_HEIGHT_D;
    }
    else
    if (position.contentEquals("E"))
    {
      x = POSITION_X_E;
      y = POSITION_Y_E;
      width = POSITION_WIDTH_E;
      height = POSITION_HEIGHT_E;
    }
    else if (position.contentEquals("F"))
      {
        x = fIndex == 0 ? POSITION_X_F1 : POSITION_X_F2;
        y = POSITION_Y_F1;
        width = POSITION_WIDTH_F1;
        height = POSITION_HEIGHT_F1;
      }
    else
    if (position.contentEquals("G"))
    {
      x = POSITION_X_G1;
      y = fIndex == 0 ? POSITION_Y_G1 : POSITION_Y_G2;
      width = POSITION_WIDTH_G1;
      height = POSITION_HEIGHT_G1;
    }
    else
    if (position.contentEquals("H"))
    {
      x = POSITION_X_H;
      y = POSITION_Y_H;
      width = POSITION_WIDTH_H;
      height = POSITION_HEIGHT_H;
    }
    else
    if (position.contentEquals("I"))
    {
      x = POSITION_X_I;
      y = POSITION_Y_I;
      width = POSITION_WIDTH_I;
      height = POSITION_HEIGHT_I;
    }
    else
    {
      x = POSITION_X_A;
      y = POSITION_Y_A;
      width = POSITION_WIDTH_A;
      height = POSITION_HEIGHT_A;
    }

    // The width scales both axes because construct made the content layout square. Example with
    // 600 px and slot A: width 276*600/800 = 207, height 138, x = 186 - 103 = 83, y = 150 - 69 =
    // 81, using integer division. Before layout the width is 0 and every value comes out 0.
    int contentWidth = customBoxContentLayout.getWidth();

    width = width * contentWidth / BASE_SIZE;
    height = height * contentWidth / BASE_SIZE;
    x = x * contentWidth / BASE_SIZE - width / 2;
    y = y * contentWidth / BASE_SIZE - height / 2;

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
    params.setMargins(x, y, 0, 0);

    return params;
  }

  /**
   * Returns z-index from position
   * @param position
   *    position
   * @return
   *    z-index
   */
  private float getZIndexFromPosition(String position)
  {
    // Unknown keys keep slot A's z of 1.
    int z = POSITION_Z_A;

    if (position.contentEquals("A"))
      z = POSITION_Z_A;
    else
    if (position.contentEquals("B"))
      z = POSITION_Z_B;
    else
    if (position.contentEquals("C"))
      z = POSITION_Z_C;
    else
    if (position.contentEquals("D"))
      z = POSITION_Z_D;
    else
    if (position.contentEquals("E"))
      z = POSITION_Z_E;
    else
    if (position.contentEquals("F"))
      z = POSITION_Z_F;
    else
    if (position.contentEquals("G"))
      z = POSITION_Z_G;
    else
    if (position.contentEquals("H"))
      z = POSITION_Z_H;
    else
    if (position.contentEquals("I"))
      z = POSITION_Z_I;
    
    return z;
  }

  /**
   * Load a product
   * @param produit
   *    produit
   */
  public void loadProduit(SSProduit produit)
  {
    if (produit == null)
      return;

    this.produit = produit;

    // Only the background is loaded here; the slot images are not redrawn until refreshDisplay is
    // called. A null or empty URL clears the background image.
    String backgroundUrl = this.produit.pictureURL(context, SSPictureType.produitFiche, this.produit.getCustomPicture());
    if (backgroundUrl != null && backgroundUrl.length() > 0)
    {
      Glide
        .with(context)
        .load(backgroundUrl)
        .fitCenter()
        .into(customBoxBackgroundImageView);
    }
    else
    {
      customBoxBackgroundImageView.setImageDrawable(null);
    }
  }

  /**
   * refresh display
   */
  public void refreshDisplay()
  {
    if (produit == null)
      return;

    // Full rebuild: every slot view is removed and created again from usedPositions on each call.
    customBoxContentLayout.removeAllViews();

    Iterator<String> iterator = usedPositions.keySet().iterator();

    while (iterator.hasNext())
    {
      String key = iterator.next();

      SSProduit product = usedPositions.get(key);

      if (product != null)
      {
        int pictureCount = 1;
        // F and G need two views, one for each fIndex 0 and 1; other slots need one.
        if (key.contentEquals("F") || key.contentEquals("G"))
          pictureCount = 2;

        for (int i = 0; i < pictureCount; i++)
        {
          ImageView imageView = new ImageView(context);
          imageView.setLayoutParams(getLayoutParamsFromPosition(key, i));
          imageView.setTag(product);
          imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
          imageView.setZ(getZIndexFromPosition(key));
          imageView.setOnClickListener(
            v -> {
              // The tag holds the product this view was built for, so the listener gets that
              // product even after usedPositions changes.
              SSProduit produit1 = (SSProduit) v.getTag();

              if (produit1 != null)
              {
                if (onCustomBoxViewListener != null)
                  onCustomBoxViewListener.productSelected(this, produit1);
              }
            }
          );

          customBoxContentLayout.addView(imageView);

          // The name encodes the crop side, the rotation and the product id, so each variant is
          // cached on its own. Slot A for product 12 gives
          // product_image_crossselling_cropped_right_rotated_12.png, and F and G share the left_
          // file.
          String fileRight = "product_image_crossselling_cropped_";
          if (key.contentEquals("F") || key.contentEquals("G"))
            fileRight += "left_";
          else
            fileRight += "right_";

          if (key.contentEquals("A") || key.contentEquals("B") || key.contentEquals("D") || key.contentEquals("E"))
            fileRight += "rotated_";

          fileRight += product.getIdProduit() + ".png";

          File imageFile = new File(context.getCacheDir(), fileRight);
          // On a cache hit the crop is decoded at once; on a miss the picture is downloaded,
          // cropped, cached and then shown.
          Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), new BitmapFactory.Options());
          if (bitmap != null)
          {
            imageView.setImageBitmap(bitmap);
          }
          else
          {
            String backgroundUrl = product.pictureURL(context, SSPictureType.produitFiche, product.getCustomPicture());

            Glide
              .with(context)
              .load(backgroundUrl)
              .into(
                new CustomTarget<Drawable>()
                {
                  @Override
                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
                  {
                    // Only bitmap drawables are cropped; any other result leaves the view without
                    // an image.
                    if (resource instanceof BitmapDrawable)
                    {
                      Bitmap originBitmap = ((BitmapDrawable)resource).getBitmap();

                      if (originBitmap != null)
                      {
                        int x = 0;
                        int width = originBitmap.getWidth();
                        int height = originBitmap.getHeight();
                        boolean shouldTurnLeft = false;

                        // Crop example for a 900 px wide picture: F and G take x 0 to 299 (width
                        // 300), and other slots take x 300 with width 600.
                        if (key.contentEquals("F") || key.contentEquals("G"))
                        {
                          // left part
                          width = originBitmap.getWidth() / 3;
                        }
                        else
                        {
                          // right part
                          width = originBitmap.getWidth() - originBitmap.getWidth() / 3;
                          x = originBitmap.getWidth() / 3;

                          if (key.contentEquals("A") || key.contentEquals("B") || key.contentEquals("D") || key.contentEquals("E"))
                            shouldTurnLeft = true;
                        }

                        Bitmap userActivityBitmap = Bitmap.createBitmap(originBitmap, x, 0, width, height);
                        if (shouldTurnLeft)
                        {
                          Matrix matrix = new Matrix();
                          // Turns the tall right-hand crop 90° clockwise so it fits the landscape
                          // A, B, D and E slots.
                          matrix.postRotate(90);
                          userActivityBitmap = Bitmap.createBitmap(userActivityBitmap, 0, 0, userActivityBitmap.getWidth(), userActivityBitmap.getHeight(), matrix, true);
                        }

                        if (userActivityBitmap != null)
                        {
                          try
                          {
                            // Writes the file that the cache lookup above reads next time. A write
                            // failure is only logged, and the crop is still shown.
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            userActivityBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                          }
                          catch (Exception error)
                          {
                            SSUtils.log("BaseActivity", "Error BackgroundUpdateTask : " + error.getMessage());
                          }
                        }

                        imageView.setImageBitmap(userActivityBitmap);
                      }
                    }
                  }

                  @Override
                  public void onLoadCleared(@Nullable Drawable placeholder)
                  {
                    // When the load is cleared, the view shows the placeholder instead of the
                    // released bitmap.
                    imageView.setImageDrawable(placeholder);
                  }
                }
              );
          }
        }
      }
    }
  }

  /**
   * Removes a sub product
   * @param produit
   *    produit to remove
   */
  public void removeSubProduit(SSProduit produit, SSAccompagnement accompagnement)
  {
    if (produit == null)
      return;

    // A null product is ignored without a redraw; otherwise one slot is freed and the box is
    // redrawn.
    removeProduct(produit, accompagnement);

    refreshDisplay();
  }

  /**
   * Add a sub product
   * @param produit
   *    produit to add
   */
  public void addSubProduit(SSProduit produit, SSAccompagnement accompagnement)
  {
    if (produit == null)
      return;

    // When no slot is free, the product is dropped without notice and nothing is redrawn.
    String position = getNextPosition(accompagnement);
    if (position.length() > 0)
    {
      usedPositions.put(position, produit);

      refreshDisplay();
    }
  }

  /**
   * Clear used positions
   */
  public void clear()
  {
    // Frees every slot, and the redraw leaves only the background.
    usedPositions.clear();
    refreshDisplay();
  }
}
