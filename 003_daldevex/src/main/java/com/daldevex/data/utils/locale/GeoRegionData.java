/*
 * Holds only a geoname id, which is filled by reflection because there is no setter or constructor
 * for it.
 */
package com.daldevex.data.utils.locale;

/**
 * One entry of a geonames answer, read by Gson.
 */
public class GeoRegionData {
	private int geonameId;

	public int getGeonameId() {
		return geonameId;
	}

	@Override
	public String toString() {
		return "GeoRegionData{geonameId=" + geonameId + '}';
	}
}
