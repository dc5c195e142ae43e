/*
 * Looks up a geonames ID for a country code over HTTP on a background thread. loadStates wraps the
 * stored code in a GeoNamesFetcher and submits it to a new pool. The fetcher queries the
 * countryInfoJSON endpoint, parses the body with Gson into GeoCountryInfo, and returns the first
 * entry's geonameId, or 2328926 if that cannot be obtained.
 */
package com.daldevex.data.utils.locale;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeoRegionLoader {

    private String countryInfo;

    private static final String API_URL = "http://api.geonames.org/childrenJSON?geonameId=2328926&username=YOUR_GEONAMES_USERNAME";

    public GeoRegionLoader(String countryInfo) {
        this.countryInfo = countryInfo;
    }

    public void loadStates(String[] params) {
        int numThreads = 5;
        // Only one task is submitted, so one of the five threads runs. The Future is not kept, and
        // shutdown returns without waiting while the task still runs to the end.
        ExecutorService executor = Executors.newFixedThreadPool(numThreads);

        // Submit a GeoNamesFetcher task to the executor service
        executor.submit(new GeoNamesFetcher(countryInfo));

        // Shutdown the executor service
        executor.shutdown();
    }

    public static class GeoNamesFetcher implements Callable<Integer> {
        private String countryCode;

        public GeoNamesFetcher(String countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public Integer call() throws Exception {
            String apiUrl = "http://api.geonames.org/countryInfoJSON?country=" + countryCode + "&username=YOUR_GEONAMES_USERNAME";
            // Stays the result when the status is not 200 or any later step throws, for example an
            // empty geonames list making get(0) fail.
            int geonameId = 2328926;
            try {
                URL url = new URL(apiUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) { // success
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String inputLine;
                    StringBuilder response = new StringBuilder();

                    // readLine strips line breaks, so the lines are joined without them, which
                    // JSON parsing does not need.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();

                    response.toString();

                    // Create a Gson object and deserialize the JSON string to a GeoCountryInfo object
                    Gson gson = new Gson();
                    GeoCountryInfo jsonResponse = gson.fromJson(response.toString(), GeoCountryInfo.class);

                    // Get the geonameId from the first GeoRegionData object in the list
                    geonameId = jsonResponse.getGeoNames().get(0).getGeonameId();
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, so the caller gets the fallback ID
                // instead.
                e.printStackTrace();
            }
            return geonameId;
        }
    }

}
