/*
 * Shows a shop's delivery zone on a Google map inside a constraint layout, with a caption naming
 * the shop. On construction it inflates the layout, loads the shop's polygons from SSShopDAO and
 * asks the map fragment for its map asynchronously. When the map is ready it centres on the shop.
 * Once the map has loaded it merges overlapping polygons with JTS, draws them once and fits the
 * camera to them. The polygons, the map and the rendered flag are shared between these callbacks.
 */
package com.ixdavan.common.view.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.fragments.SSSupportMapFragment;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSUtils;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SSZoneView extends ConstraintLayout {

    private BaseActivity activity;
    private GoogleMap googleMap;
    private SSShop shop;
    /**
     * Set after the polygons are drawn, so a later map-loaded callback doesn't add them again.
     */
    private boolean rendered;
    /**
     * Vertex lists loaded by loadDatas, null when no shop was given; updatePolygons draws merged
     * copies and leaves this list's order and entries as loaded.
     */
    private List<List<LatLng>> polygons;

    public SSZoneView(Context context, SSShop shop) {
        super(context);
        // The cast makes every constructor require a BaseActivity context; any other Context
        // throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.shop = shop;
        this.construct();
    }

    /**
     * Layout-inflated constructors leave shop null, so no polygons are loaded and the caption
     * keeps its inflated text.
     */
    public SSZoneView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.activity = (BaseActivity) context;
        this.construct();
    }

    public SSZoneView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.activity = (BaseActivity) context;
        this.construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null) {
            inflater.inflate(R.layout.view_zone, this, true);
            // Always null here since construct runs from a constructor; loadDatas runs
            // synchronously before the map is requested, so polygons is set by the time the
            // callbacks fire.
            if(this.googleMap == null) {
                this.loadDatas();
                SSSupportMapFragment fragment = ((SSSupportMapFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.shopsZoneMapFragment));
                if (fragment != null) {
                    fragment.getMapAsync(googleMap -> {
                        this.googleMap = googleMap;
                        this.googleMap.getUiSettings().setCompassEnabled(false);
                        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
                        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
                        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        this.googleMap.getUiSettings().setTiltGesturesEnabled(true);
                        // With scrolling and rotation off, the user can zoom and tilt but not pan
                        // away from the zone.
                        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
                        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
                        // Shop-centred view at zoom 11; centerOnPolygons replaces it once the map
                        // has loaded.
                        this.centerOnShop();
                        // Bounds-based camera moves run only after the map has loaded and been
                        // laid out; the rendered flag keeps the polygons from being drawn twice.
                        this.googleMap.setOnMapLoadedCallback(() -> {
                            if (polygons != null && !rendered) {
                                this.updatePolygons();
                            }
                            this.centerOnPolygons();
                        });
                    });
                }
            }
            LinearLayout layout = this.findViewById(R.id.shopsZoneInfoLayout);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            // White background with a thin ss_color_medium border whose width is 0.5 passed
            // through SSUtils.getValueInDP.
            drawable.setStroke(SSUtils.getValueInDP(activity, 0.5f), ContextCompat.getColor(activity, R.color.ss_color_medium));
            layout.setBackground(drawable);

            TextView view = this.findViewById(R.id.shopsZoneInfoTextView);
            if(this.shop != null) {
                // Caption is the covered_delivery_of string, a space, then the shop's name.
                view.setText(this.activity.getString(R.string.covered_delivery_of) + " " +this.shop.getNom());
            }
        }
    }

    /**
     * Removes the map fragment with a committed transaction on the activity's fragment manager;
     * googleMap and the drawn polygons are still referenced by this view afterwards.
     */
    public void removeMap() {
        if(activity.getSupportFragmentManager() != null) {
            SSSupportMapFragment fragment = (SSSupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.shopsZoneMapFragment);
            if (fragment != null) {
                FragmentTransaction fragTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragTransaction.remove(fragment);
                fragTransaction.commit();
            }
        }
    }

    private void centerOnShop() {
        // A latitude or longitude of exactly 0 counts as unset and leaves the camera where it is.
        if(this.shop != null && this.shop.getLongitude() != 0 && this.shop.getLatitude() != 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(
                            this.shop.getLatitude(),
                            this.shop.getLongitude()
                    )
                    , 11.0f
            );
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Includes every vertex of every loaded polygon in one bounds and fits the camera to it with
     * 100 pixels of padding; with no polygons the shop-centred view stays.
     */
    private void centerOnPolygons() {
        if(polygons != null && polygons.size() > 0){
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(List<LatLng> polygon : this.polygons) {
                for (LatLng latLng : polygon) {
                    builder.include(latLng);
                }
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    private void loadDatas() {
        // Without a shop, polygons stays null, so nothing is drawn or fitted later.
        if (shop != null) {
            this.polygons = SSShopDAO.polygons(activity, shop.getIdShop());
        }
    }

    /**
     * Adds the loaded polygons one at a time to a working list and, from the second on, runs
     * generatePolygons so each new polygon can merge into those already kept. Example: with A, B
     * and C where B overlaps A, the list becomes [A], then [A∪B], then A∪B is compared with C.
     */
    private void updatePolygons() {
        List<List<LatLng>> resultPolygons = new ArrayList<>();
        for(int i=0; i<this.polygons.size(); i++) {
            resultPolygons.add(this.polygons.get(i));
            if(resultPolygons.size() >= 2) {
                resultPolygons = generatePolygons(resultPolygons);
            }
        }
        for(List<LatLng> polygon : resultPolygons) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(polygon);
            polygonOptions.fillColor(Color.argb(128, 187, 171, 148)); // #BBAB94 / 50%
            // Transparent, zero-width outline, so only the fill shows.
            polygonOptions.strokeColor(Color.argb(0, 0, 0, 0));
            polygonOptions.strokeWidth(0f);
            googleMap.addPolygon(polygonOptions);
        }
        this.rendered = true;
    }

    /**
     * Merges each later polygon into an earlier one, in place, when any of its vertices lies
     * inside the earlier one and the union is a valid polygon, then returns the same list.
     * Example: [A, B, C] with a B vertex inside A gives [A∪B, C], after which A∪B is checked
     * against C.
     */
    private List<List<LatLng>> generatePolygons(List<List<LatLng>> polygons) {
        for(int i=0; i<polygons.size()-1; i++) {
            int j = i+1;
            while(j<polygons.size()) {
                List<LatLng> polygon1 = polygons.get(i);
                List<LatLng> polygon2 = polygons.get(j);
                if(isInsidePolygon(polygon1, polygon2)) {
                    List<LatLng> mergedPolygon = mergePolygons(polygon1, polygon2);
                    if(mergedPolygon != null && isPolygonValid(mergedPolygon)) {
                        polygons.set(i, mergedPolygon);
                        polygons.remove(j);
                        // the next polygon has shifted into index j
                        continue;
                    }
                }
                // j advances only when no merge happened.
                j++;
            }
        }
        return polygons;
    }

    /**
     * Closes the ring by repeating the first vertex and builds a JTS polygon with x as latitude
     * and y as longitude. The result is JTS's validity check, which rejects shapes such as
     * self-intersecting rings.
     */
    private boolean isPolygonValid(List<LatLng> polygon) {
        GeometryFactory geometryFactory = new GeometryFactory();
        List<Coordinate> coordinates = new ArrayList<>();
        for(int i=0; i<polygon.size(); i++) {
            coordinates.add(new Coordinate(polygon.get(i).latitude, polygon.get(i).longitude));
            if(i == polygon.size()-1) {
                coordinates.add(new Coordinate(polygon.get(0).latitude, polygon.get(0).longitude));
            }
        }
        Polygon p1 = geometryFactory.createPolygon(coordinates.toArray(new Coordinate[coordinates.size()]));
        return p1.isValid();
    }

    /**
     * Converts both vertex lists to closed JTS polygons in the same way as isPolygonValid and
     * returns the vertices of their union from combineIntoOnePolygon.
     */
    private List<LatLng> mergePolygons(List<LatLng> polygon1, List<LatLng> polygon2) {
        List<Polygon> polygons = new ArrayList<>();
        GeometryFactory geometryFactory = new GeometryFactory();

        List<Coordinate> coordinates1 = new ArrayList<>();
        for(int i=0; i<polygon1.size(); i++) {
            coordinates1.add(new Coordinate(polygon1.get(i).latitude, polygon1.get(i).longitude));
            if(i == polygon1.size()-1) {
                coordinates1.add(new Coordinate(polygon1.get(0).latitude, polygon1.get(0).longitude));
            }
        }
        polygons.add(geometryFactory.createPolygon(coordinates1.toArray(new Coordinate[coordinates1.size()])));

        List<Coordinate> coordinates2 = new ArrayList<>();
        for(int i=0; i<polygon2.size(); i++) {
            coordinates2.add(new Coordinate(polygon2.get(i).latitude, polygon2.get(i).longitude));
            if(i == polygon2.size()-1) {
                coordinates2.add(new Coordinate(polygon2.get(0).latitude, polygon2.get(0).longitude));
            }
        }
        polygons.add(geometryFactory.createPolygon(coordinates2.toArray(new Coordinate[coordinates2.size()])));
        if(polygons.size() > 0) {
            return combineIntoOnePolygon(polygons);
        }
        return null;
    }

    /**
     * True as soon as any one vertex of innerCoords lies inside coords, tested geodesically by
     * PolyUtil; an empty innerCoords gives false.
     */
    static boolean isInsidePolygon(List<LatLng> coords, List<LatLng> innerCoords) {
        for (LatLng coord : innerCoords) {
            if (PolyUtil.containsLocation(coord, coords, true)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unions the polygons in iteration order. Null entries are skipped, as is any step whose union
     * is null, invalid or throws, so the previous union is kept. The result is every coordinate of
     * the final geometry, converted back with x as latitude and y as longitude.
     */
    static List<LatLng> combineIntoOnePolygon(Collection<Polygon> polygons) {
        final List<LatLng> union = new ArrayList<>();
        Geometry unionGeom = null;

        for (Iterator<Polygon> it = polygons.iterator(); it.hasNext();) {
            Polygon polygon = it.next();
            if (null == polygon) {
                continue;
            }
            Geometry polygonGeom = polygon;
            if(unionGeom != null) {
                try {
                    Geometry temp = unionGeom.union(polygonGeom);
                    if(temp == null) {
                        continue;
                    }
                    if(!temp.isValid()) {
                        continue;
                    }
                    unionGeom = temp;
                }catch (Exception e) {
                    continue;
                }
            }else{
                unionGeom = polygonGeom;
            }
        }

        // getCoordinates includes each ring's closing vertex, so a single polygon's list ends with
        // its first point repeated.
        for (Coordinate coord : Arrays.asList(unionGeom.getCoordinates())) {
            union.add(new LatLng(coord.x, coord.y));
        }
        return union;
    }

}
