/*
 * Holds a JSON response parsed by Gson, whose top-level "geonames" array becomes a list of
 * GeoRegionData; toString shows only that list.
 */
package com.daldevex.data.utils.locale;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoCountryInfo {
	
	/**
	 * Gson matches the JSON key "geonames" to this differently named field.
	 */
	@SerializedName("geonames")
	private List<GeoRegionData> geoNames;

	public List<GeoRegionData> getGeoNames() {
		return geoNames;
	}

	public void setGeoNames(List<GeoRegionData> geoNames) {
		this.geoNames = geoNames;
	}

	@Override
	public String toString() {
		return "CountryInfo{" +
				"geoNames=" + geoNames +
				'}';
	}

}
