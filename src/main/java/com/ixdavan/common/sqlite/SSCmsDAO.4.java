package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.ixdavan.common.models.carte.SSVisibilite;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSCmsDAO {

    	/**
    	 * sauvegarde la liste des collections qui se trouvent dans les JSON renvoyés par l'API
    	 * @param context
    	 * @param jsonArray
    	 */
    	public static void saveCollections(Context context,JSONArray jsonArray){
    		SSQueriesLibrary bwDB = null;
    		SQLiteDatabase db;
    		// A null or empty array returns before the purge, so the previously stored collections
    		// stay in place.
    		if (jsonArray == null || jsonArray.length() <= 0) return;
    		try{
    	        	// Spin-wait on a shared static flag so that only one writer uses the database
    	        	// at a time. The finally block always clears the flag, even when an error
    	        	// occurs.
    	        	while(SSQueriesLibrary.baseIsLocked){SystemClock.sleep(100);}
    	        	SSQueriesLibrary.baseIsLocked = true;
	        	bwDB = new SSQueriesLibrary(context);
	        	db = bwDB.getWritableDatabase();
	        	// The purge and every insert run in one explicit transaction. An exception skips
	        	// the COMMIT and goes straight to the catch and finally blocks.
	        	db.execSQL("BEGIN;");

	        	// on purge le tout
	        	db.execSQL("DELETE FROM collections");
	        	db.execSQL("DELETE FROM collections_visibilites");
	        	db.execSQL("DELETE FROM collections_instances");
	        	db.execSQL("DELETE FROM widget_layouts");
	        	db.execSQL("DELETE FROM widget_layouts_visibilites");

	        	// préparation des différentes requetes d'insertion
	    		StringBuilder query = new StringBuilder();
	        	query.append("INSERT INTO collections (");
	       	    query.append("id_collection, ");
	       	    query.append("name, ");
	       	    query.append("comein_target, ");
	       	    query.append("vae, ");
	       	    query.append("vad ");
	        	query.append(") VALUES (?, ?, ?, ?, ?) ");

    			for (int i = 0; i<jsonArray.length(); i++){
    				JSONObject collectionJsonObject = SSJSONUtils.getJSONObject(jsonArray, i);
		        	// The collection id is read from "id_widget_collection" and is used as the key
		        	// in all dependent tables.
		        	int idCollection = SSJSONUtils.getIntValue(collectionJsonObject, "id_widget_collection");
		        	String name = SSJSONUtils.getStringValue(collectionJsonObject, "name");
		        	JSONArray comein_target = SSJSONUtils.getJSONArray(collectionJsonObject, "comein_target");
		        	String comein = "0";
		        	// Only the first comein target is kept. When there is none, "0" is stored.
		        	if (comein_target != null && comein_target.length()>0) comein = comein_target.getString(0);

			        List<String> args = new ArrayList<>();
	    			args.add(String.valueOf(idCollection));
	    			args.add(name);
	    			args.add(comein);
	    			// vae and vad default to true when the key is absent.
	    			args.add(SSJSONUtils.getBooleanValue(collectionJsonObject, "vae", true)?"1":"0");
	    			args.add(SSJSONUtils.getBooleanValue(collectionJsonObject, "vad", true)?"1":"0");

	    			String[] values = new String[args.size()];
			        values = args.toArray(values);

			        db.execSQL(query.toString(), values);

				StringBuilder queryCV = new StringBuilder();
				queryCV.append("INSERT OR REPLACE INTO collections_visibilites (");
				queryCV.append("collection_id, ");
				queryCV.append("jour_id, ");
				queryCV.append("visibility_from, ");
				queryCV.append("visibility_to ");
				queryCV.append(") VALUES (?, ?, ?, ?) ");
				List<SSVisibilite> visibilites = new ArrayList<>();
				if (collectionJsonObject.has("visibilities")) {
					Object ojson = collectionJsonObject.get("visibilities");
					if (ojson instanceof String) {
						// si c'est visible 'always', on le transforme en SSVisibilite pour chaque jour
						if (((String)ojson).contentEquals("always")) {
							for (int u= 0; u<7;u++) {
								SSVisibilite sseditable = new SSVisibilite();
								visibilites.add(sseditable);
							}
						}
					}
					else if (ojson instanceof JSONObject) {
						// si c'est une visibilitié unique pour tous les jours au format JSONObject ou SSVisibilite
						JSONObject jsonvisibility = (JSONObject) ojson;
						for (int u= 0; u<7;u++) {
							SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
							visibilites.add(sseditable);
						}
					}
					else if (ojson instanceof JSONArray) {
						// si les visibilités sont déjà stockées dans un JSONArray ou SSVisibilite
						JSONArray jsonarray = (JSONArray) ojson;
						for(int u= 0; u < jsonarray.length(); u++){
							JSONObject jsonvisibility = SSJSONUtils.getJSONObject(jsonarray, u);
							SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
							visibilites.add(sseditable);
						}
					}
				}
				else {
					// With no "visibilities" key, the collection gets seven default visibilities,
					// the same as "always".
					for (int u= 0; u<7;u++) {
						SSVisibilite sseditable = new SSVisibilite();
						visibilites.add(sseditable);
					}
				}
				for (int u= 0; u < visibilites.size(); u++) {
					SSVisibilite sseditable = visibilites.get(u);
					// For collections, only active days are written. For layouts, every day is
					// written together with an active flag.
					if (sseditable.isActive()) {
						args = new ArrayList<>();
						args.add(String.valueOf(idCollection));
						// The day id is the list index, so the JSON order decides which day each
						// entry maps to (0 to 6 for the seven-entry cases).
						args.add(String.valueOf(u));
						try {
							String from = sseditable.getFrom();
							// on complète si besoin
							if (from.length() < 8) {
								from += ":00";
							}
							// on calcule l'entier
							from = from.replace(":", "");
							int f = Integer.parseInt(from) / 100;
							args.add(f+"");
						} catch(Exception e) { args.add(""); }
						try {
							String to = sseditable.getTo();
							if (to.length() < 8) {
								to += ":00";
							}
							to = to.replace(":", "");
							int f = Integer.parseInt(to) / 100;
							args.add(f+"");
						} catch(Exception e) { args.add(""); }

						values = new String[args.size()];
						values = args.toArray(values);
						db.execSQL(queryCV.toString(), values);
					}
				}

	        	// les calques
				JSONArray jsonArrayLayouts = SSJSONUtils.getJSONArray(collectionJsonObject, "layout");
				// les instances
				JSONArray instances = SSJSONUtils.getJSONArray(collectionJsonObject, "instance");
				// Instances and layouts are stored only for a collection whose id is positive.
				if (idCollection>0 && instances!= null && instances.length()>0) {
					// on trie les instances selon la position de leur calque dans la liste des calques
					final JSONArray ljsonArrayLayouts = jsonArrayLayouts;
					List<JSONObject> jo = new ArrayList<>();
					for (int a= 0;a<instances.length(); a++) {
						JSONObject jsono = SSJSONUtils.getJSONObject(instances,a);
						jo.add(jsono);
					}
					// Instances are ordered by the index of their layout in the "layout" array. If
					// an instance's layout id is not found there, its raw layout id is used as the
					// sort key, so it can land among the indexed ones.
					jo.sort((JSONObject jo1, JSONObject jo2) -> {
							int layout1 = SSJSONUtils.getIntValue(jo1,"layout");
							int layout2 = SSJSONUtils.getIntValue(jo2,"layout");
							int p1=layout1;
							int p2=layout2;
							for (int w= 0;w<ljsonArrayLayouts.length();w++) {
								JSONObject jol = SSJSONUtils.getJSONObject(ljsonArrayLayouts,w);
								int lID = SSJSONUtils.getIntValue(jol,"id_widget_layout");
								if (lID == layout1) p1=w;
								if (lID == layout2) p2=w;
							}
							return Integer.compare(p1,p2);
					});
					JSONArray sortedInstances = new JSONArray();
					for (JSONObject o:jo) {
						sortedInstances.put(o);
					}
					instances=sortedInstances;

					StringBuilder queryI = new StringBuilder();
					queryI.append("INSERT OR REPLACE INTO collections_instances (");
					queryI.append("collection_id, ");
					queryI.append("instance_id, ");
					queryI.append("layout_id, ");
					queryI.append("position ");
					queryI.append(") VALUES (?, ?, ?, ?) ");
					int position = 0;
					for (int i1 = 0; i1 < instances.length(); ++i1) {
						JSONObject instance = instances.getJSONObject(i1);

						String id_instance = SSJSONUtils.getNullableStringValue(instance, "id_widget_instance");
						String layout = SSJSONUtils.getNullableStringValue(instance, "layout");

						if (id_instance != null && layout != null) {
							// The argument list left over from the visibility loop is reused after
							// being emptied.
							args.clear();
							args.add(String.valueOf(idCollection));
							args.add(id_instance);
							args.add(layout);
							args.add(String.valueOf(position));

							values = new String[args.size()];
							values = args.toArray(values);

							db.execSQL(queryI.toString(), values);
						}
						// Position advances even for skipped instances, so stored positions can
						// have gaps but keep the sorted order.
						position++;
					}
				}

				// les calques
				if (idCollection>0 && jsonArrayLayouts!= null && jsonArrayLayouts.length()>0) {
					StringBuilder query2 = new StringBuilder();
					query2.append("INSERT OR REPLACE INTO widget_layouts (");
					query2.append("id_layout, ");
					query2.append("enable_from, ");
					query2.append("enable_to, ");
					query2.append("vae, ");
					query2.append("vad, ");
					query2.append("selected_store, ");
					query2.append("customer_group, ");
					query2.append("show_if_no_store ");
					query2.append(") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ");
					for (int i2 = 0; i2 < jsonArrayLayouts.length(); ++i2) {
						JSONObject layout = SSJSONUtils.getJSONObject(jsonArrayLayouts,i2);
						String id_layout = SSJSONUtils.getStringValue(layout, "id_widget_layout");
						boolean app = SSJSONUtils.getBooleanValue(layout, "app");
						// Layouts without an id, or not flagged for the app, are skipped together
						// with their visibilities.
						if (!id_layout.isEmpty() && app) {
							List<String> arg = new ArrayList<>();
							arg.add(id_layout);
							String datestring = SSJSONUtils.getStringValue(layout,"from");
							Date date = SSFormatters.date(context, datestring, SSFormattersTemplate.yyyyMMddHHmmss,true);
							// A missing, unparsable or all-zero "from" date is stored as "0.0",
							// which makes the layout enabled since the epoch. Valid dates are
							// stored as epoch seconds.
							if (date!=null && !datestring.contentEquals("0000-00-00 00:00:00")) { arg.add(String.valueOf((date.getTime()/1000))); }
							else { arg.add(String.valueOf(0.0)); }
							datestring = SSJSONUtils.getStringValue(layout,"to");
							date = SSFormatters.date(context, datestring, SSFormattersTemplate.yyyyMMddHHmmss,true);
							if (date!=null && !datestring.contentEquals("0000-00-00 00:00:00")) { arg.add(String.valueOf((date.getTime()/1000))); }
							else { arg.add(String.valueOf(3E09)); }

							arg.add(SSJSONUtils.getBooleanValue(layout, "vae", true)?"1":"0");
							arg.add(SSJSONUtils.getBooleanValue(layout, "vad", true)?"1":"0");

							JSONArray selectedStoreArray = SSJSONUtils.getJSONArray(layout, "selected_store");
							// Selected stores are kept as their JSON text, or "[]" when absent.
							arg.add(selectedStoreArray!=null?selectedStoreArray.toString():"[]");

							JSONArray customerGroupArray = SSJSONUtils.getJSONArray(layout,"customer_group");
							if (customerGroupArray!=null && customerGroupArray.length()>0){
								// Customer groups are joined with a comma before, between and
								// after each value. For example, [3, 7] gives ",3,7,", so each id
								// is enclosed by commas. An empty or absent array stores "".
								StringBuilder stringedCustomerGroupArray = new StringBuilder(",");
								for (int r= 0; r< customerGroupArray.length(); r++) {
									if (r>0) { stringedCustomerGroupArray.append(","); }
									stringedCustomerGroupArray.append(customerGroupArray.getString(r));
								}
								arg.add(stringedCustomerGroupArray.append(",").toString());
							} else arg.add("");

							arg.add(SSJSONUtils.getBooleanValue(layout, "show_if_no_store", false)?"1":"0");

							values = new String[arg.size()];
							values = arg.toArray(values);
							db.execSQL(query2.toString(), values);

							StringBuilder queryWV = new StringBuilder();
							queryWV.append("INSERT OR REPLACE INTO widget_layouts_visibilites (");
							queryWV.append("layout_id, ");
							queryWV.append("jour_id, ");
							queryWV.append("visibility_from, ");
							queryWV.append("visibility_to, ");
							queryWV.append("active ");
							queryWV.append(") VALUES (?, ?, ?, ?, ?) ");
							List<SSVisibilite> widgetVisibilites = new ArrayList<>();
							if (layout.has("visibility")) {
								Object ojson = layout.get("visibility");
								if (ojson instanceof String) {
									// si c'est visible 'always', on le transforme en SSVisibilite pour chaque jour
									if (((String)ojson).contentEquals("always")) {
										for (int u= 0; u<7;u++) {
											SSVisibilite sseditable = new SSVisibilite();
											widgetVisibilites.add(sseditable);
										}
									}
								}
								else if (ojson instanceof JSONObject) {
									// si c'est une visibilitié unique pour tous les jours au format JSONObject ou SSVisibilite
									JSONObject jsonvisibility = (JSONObject) ojson;
									for (int u= 0; u<7;u++) {
										SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
										widgetVisibilites.add(sseditable);
									}
								}
								else if (ojson instanceof JSONArray) {
									// si les visibilités sont déjà stockées dans un JSONArray ou SSVisibilite
									JSONArray jsonarray = (JSONArray) ojson;
									for(int u= 0; u < jsonarray.length(); u++){
										JSONObject jsonvisibility = SSJSONUtils.getJSONObject(jsonarray, u);
										SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
										widgetVisibilites.add(sseditable);
									}
								}
							}
							else {
								for (int u= 0; u<7;u++) {
									SSVisibilite sseditable = new SSVisibilite();
									widgetVisibilites.add(sseditable);
								}
							}
							for (int u= 0; u < widgetVisibilites.size(); u++) {
								SSVisibilite sseditable = widgetVisibilites.get(u);
								args = new ArrayList<>();
								args.add(id_layout);
								args.add(String.valueOf(u));
								try {
									String from = sseditable.getFrom();
									if (from.length() < 8) { from += ":00"; }
									int f = Integer.parseInt(from.replace(":", "")) / 100;
									args.add(f + "");
								} catch(Exception e) { args.add(""); }
								try {
									String to = sseditable.getTo();
									if (to.length() < 8) { to += ":00"; }
									int f = Integer.parseInt(to.replace(":", "")) / 100;
									args.add(f + "");
								} catch(Exception e) { args.add(""); }
								args.add((sseditable.isActive()?"1":"0"));

								values = new String[args.size()];
								values = args.toArray(values);
								db.execSQL(queryWV.toString(), values);
							}
						}
					}
				}
	        }
	        db.execSQL("COMMIT;");
	        System.out.println("saveCollections");
    		} catch(Exception e) {
    			// Errors are only logged, and the method returns normally.
    			SSUtils.log("SSShopDAO","Error while saveCollections : "+e.getMessage());
    		} finally {
    			if (bwDB != null) {
			        try {
			        	// Closing errors are logged separately so the lock flag below is still
			        	// cleared.
			        	bwDB.close();
			        } catch(Exception e) {
			        	SSUtils.log("SSShopDAO","Error while saveCollections : "+e.getMessage());
			        }
    			}
    			SSQueriesLibrary.baseIsLocked = false;
    		}
    	}
}
