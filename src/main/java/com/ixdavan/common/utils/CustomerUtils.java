/*
 * Tells whether an id appears in a product JSON's likes array, and returns null instead of false
 * when this cannot be decided.
 */
package com.ixdavan.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerUtils {
	
	/**
	 * Only String and Integer entries are compared, as text, so likes [12, "34"] matches "12" or
	 * "34"; a missing object or key, or a read failure, gives null.
	 */
	public static Boolean isFavorite(JSONObject jsonProduit, String id) {
		
		String idToCheck = id;
		if (jsonProduit != null && jsonProduit.has("likes")) {
			try {
				JSONArray likes = SSJSONUtils.getJSONArray(jsonProduit, "likes");
				for (int index = 0; index < likes.length(); index++) {
					Object okId = likes.get(index);
					if (okId instanceof String) {
						String okIdString = (String) okId;
						if (okIdString.contentEquals(idToCheck)) return true;
					} else {
						if (okId instanceof Integer) {
							if (String.valueOf(okId).equals(idToCheck)) return true;
						}
					}
				}
			} catch (Exception e) {
				return null;
			}
			return false;
		} else {
			return null;
		}
	}
	
}
