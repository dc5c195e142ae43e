/*
 * Scratch driver methods that build sample objects or maps, turn them into JSON with Gson and
 * print the result. main round-trips a list of ItemAttribute to JSON and back using a TypeToken,
 * while mainv fetches a rate document and reads three members through JsonParser. The nested
 * classes are plain data holders that Gson serializes field by field through reflection. Only main
 * has the JVM entry signature, so the other methods run only when called explicitly.
 */
package com.daldevex.data.utils.json;

import com.daldevex.data.utils.CommonDateUtils;
import com.daldevex.data.utils.CommonFileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSONTest {
    
    /**
     * Expects the fetched text to be a JSON object with to, rate and from members. JsonObject.get
     * returns null for a missing member, so getAsString would then throw a NullPointerException.
     */
    public static void mainv(String[] args) {
        
        String datasource = CommonFileUtils.readURLPath("http://rate-exchange.appspot.com/currency?from=USD&to=NGN");
        System.out.println(datasource);
        
          JsonElement jelement = new JsonParser().parse(datasource);
          JsonObject  jo = jelement.getAsJsonObject();
          System.out.println(jo.get("to").getAsString());
          System.out.println(jo.get("rate").getAsString());
          System.out.println(jo.get("from").getAsString());
          
    }
    
    /**
     * Gson reads the private fields directly rather than through the getters, so the JSON keys are
     * the field names storeName, mobileNo, deviceId, gpsLocation and password.
     */
    public static void maindddd(String[] args) {
    
        NewStoreRegBean nn = new NewStoreRegBean();
        
        nn.setDeviceId("783dhdd9shdsssls");
        nn.setGpsLocation("lat,long");
        nn.setMobileNo("08000000000");
        nn.setPassword("test1");
        nn.setStoreName("Jobber Stores");
        
        Gson gson = new Gson();
        
        String js = gson.toJson(nn);
        
        System.out.println(js);
        
    }
    
    /**
     * Holds an index, key and value triple. value is typed Object, so Gson writes it using its
     * runtime type. When reading back, a JSON string becomes a String and a JSON number becomes a
     * Double.
     */
    public static class ItemAttribute{
        private int index;
        private String key;
        private Object value;

        public ItemAttribute(int index, String key, Object value) {
            this.index = index;
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            
             // Each call builds a new Gson and returns this object's own JSON text, which is what
             // printing a list of these shows.
             Gson gs = new Gson();
             return gs.toJson(this);
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int hashCode() {
            // Only key and value feed the hash, matching equals. With both null the result is 89 *
            // (89 * 7) = 55447.
            int hash = 7;
            hash = 89 * hash + (this.key != null ? this.key.hashCode() : 0);
            hash = 89 * hash + (this.value != null ? this.value.hashCode() : 0);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            // index takes no part in equality, so (0,"000","x") equals (5,"000","x").
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ItemAttribute other = (ItemAttribute) obj;
            if ((this.key == null) ? (other.key != null) : !this.key.equals(other.key)) {
                return false;
            }
            // The reference check comes first, so two null values match. Otherwise equals decides.
            if (this.value != other.value && (this.value == null || !this.value.equals(other.value))) {
                return false;
            }
            return true;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
        
    }
    
    /**
     * Field defaults make a new instance serialize as a fully populated sample. There are no
     * accessors, so only reflection such as Gson's reads these fields.
     */
    public static class EditItemProfile implements Serializable {
    
    private Long newQty = 0L;
    private boolean asNewBatch = false;
    private String subCategory = "BLAZER";
    private String topCategory="MEN CLOTHING";
    private String manufacturer="GUCCI";
    private String variant="BLACK";
    private String additionalInfo="23";
    private Long shelfPrice=30000L;
    private Long costPrice=12000L;
    private Long promoPrice=0L;
}

    
    public static class PromoteStockBundle implements Serializable {
        
        /**
         * items becomes a JSON array, while contacts stays one comma-separated string rather than
         * a list.
         */
        private String [] items = new String[]{"itemId1", "itemId2"};
        private String contacts="08000000001,08000000002";
    }
    
    public static void mainddd(String[] args) {
    
        PromoteStockBundle sp = new PromoteStockBundle();
        Gson gson = new Gson();
        
        String js = gson.toJson(sp);
        
        System.out.println(js);
        
    }
    
    /**
     * Has no accessors. mainf assigns the fields directly, which the enclosing class may do with a
     * nested class's private members. spikeOnly defaults to false when unset.
     */
    public static class TSPJSONStoreReg{
        
        private String adminFirstname;
        private String adminLastname;
        private String adminEmail;
        private String adminMobile;
        private String storeAddress;
        private String storeBizName;
        private String storeState;
        private String storeCountry;
        private String storeGPS;
        private String storeType;
        private boolean spikeOnly;
    }
    
    public static void main(String[] args) {
    
        // A raw ArrayList works here because Gson inspects each element's runtime class while
        // serializing.
        List<ItemAttribute> ii = new ArrayList();
        
        ii.add(new ItemAttribute(0,"000", "Bluetooth Adaptor"));
        ii.add(new ItemAttribute(1,"001", "InfraRed Adaptor"));
        ii.add(new ItemAttribute(2,"002", "GPS Adaptor"));
        
        Gson gson = new Gson();
        String js = gson.toJson(ii);
        
        System.out.println(js);

        // The literal has the same shape as the JSON printed just above, so parsing it rebuilds
        // the same three attributes.
        String data = "[{\"index\":0,\"key\":\"000\",\"value\":\"Bluetooth Adaptor\"},{\"index\":1,\"key\":\"001\",\"value\":\"InfraRed Adaptor\"},{\"index\":2,\"key\":\"002\",\"value\":\"GPS Adaptor\"}]";
        
        // The TypeToken keeps the element type that erasure removes from the generic list type.
        // Reading with a plain List class would give maps instead of ItemAttribute objects. Gson
        // can build ItemAttribute without a no-argument constructor and fills its fields by
        // reflection.
        Type listType = new TypeToken<ArrayList<ItemAttribute>>(){}.getType();
        List<ItemAttribute> unitsip = new Gson().fromJson(data, listType);
        
        System.out.println("unitsip: "+unitsip);
    }
    
    public static void mainf(String[] args) {
    
        TSPJSONStoreReg ts = new TSPJSONStoreReg();
        
        ts.adminEmail = "adminEmail";
        ts.adminFirstname = "Store Owner First Name";
        ts.adminLastname = "Store Owner Last Name";
        ts.adminMobile="Store Owner Mobile";
        ts.spikeOnly = true;
        ts.storeAddress="Store Address";
        ts.storeBizName = "Store Biz Name";
        ts.storeCountry = "Nigeria";
        ts.storeGPS = "lat,long";
        ts.storeState = "Ondo";
        ts.storeType = "Boutique";
        
        Gson gson = new Gson();
        
        String js = gson.toJson(ts);
        
        System.out.println(js);
        
    }

    /**
     * Fills an InventoryItemWrapper with sample values through its setters and prints Gson's JSON
     * for it. The Date fields go through Gson's default date handling.
     */
    public static void maindda(String[] args) {

        InventoryItemWrapper nn = new InventoryItemWrapper();
		
        nn.setAddedDate(new Date());
        nn.setAdditionalInfo("");
        nn.setAgeGroup("ALL");
        nn.setBarCodeType("INTERNAL | MANUFACTURER");
        nn.setBarcode("3283230982302");
        nn.setBatchNo("B00112");
        nn.setCategoryDetails("");
        nn.setCategoryId("");
        nn.setCostPrice(9000L);
        nn.setCostPriceAtForex(9000L);
        nn.setCurrency("NGN");
        nn.setDiscountable(Boolean.TRUE);
        nn.setExchRates(1f);
        nn.setExpirable(Boolean.TRUE);
        nn.setExpireDate(CommonDateUtils.nextNYears(4));
        nn.setForm("RETAIL");
        nn.setInternalCode("3030303030");
        nn.setItemDescription("Shoes Hangers");
        nn.setItemHeight(1.0);
        nn.setItemLength(1.0);
        nn.setItemWidth(1.0);
        nn.setLastSynced(new Date());
        nn.setLowQtyCount(1L);
        nn.setManufacturer("Manufacturer");
        nn.setPicture1Url("Base64");
        nn.setPicture2Url("");
        nn.setPicture3Url("");
        nn.setRemarks("Used for shoe hanger and fit for showrooms");
        nn.setRetailPriceIfCarton(120000L);
        nn.setShelfLocation("SHELF");
        nn.setShelfPrice(120000L);
        nn.setShippingMethod(1);
        nn.setStaffId("mobile no");
        nn.setSubCategory("Item Name");
        nn.setSupplier("");
        nn.setTaxable(Boolean.TRUE);
        nn.setTopCategory("Accessories");
        nn.setType("");
        nn.setUniqueWebId("");
        nn.setVariant("product unique info");
        nn.setWeightMilligram(1.0);            
        
          
        Gson gson = new Gson();
        
        String js = gson.toJson(nn);
        
        System.out.println(js);
        
    }
    
    public static class NewStoreRegBean implements Serializable{
        
        	private String storeName;
	        private String mobileNo;
	        private String deviceId;
	        private String gpsLocation;
                private String password;

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getGpsLocation() {
                return gpsLocation;
            }

            public void setGpsLocation(String gpsLocation) {
                this.gpsLocation = gpsLocation;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }
            
            
    }
    
    /**
     * Pairs a cart header with its item list. The constructor stores the list reference it is
     * given.
     */
    public static final class OrderSet implements Serializable{
        
        private StoreMobileCart orderDetails;
        private List<StoreMobileCartItem> orderItems;

        public OrderSet(StoreMobileCart orderDetails, List<StoreMobileCartItem> orderItems) {
            this.orderDetails = orderDetails;
            this.orderItems = orderItems;
        }
        
        public OrderSet(){}

        
        public StoreMobileCart getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(StoreMobileCart orderDetails) {
            this.orderDetails = orderDetails;
        }

        public List<StoreMobileCartItem> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<StoreMobileCartItem> orderItems) {
            this.orderItems = orderItems;
        }
        
        
    }
    
    
    /**
     * The item list holds one default-constructed item, so orderItems serializes as an array of
     * one object. Gson leaves out null fields by default.
     */
    public static void maindd(String[] args) {
        
        OrderSet os = new OrderSet();
        
        StoreMobileCart sm = new StoreMobileCart();
         
        List<StoreMobileCartItem> iim = new ArrayList<StoreMobileCartItem>();
        
        iim.add(new StoreMobileCartItem());
        
        os.setOrderDetails(sm);
        os.setOrderItems(iim);
        
        Gson gson = new Gson();
        
        String js = gson.toJson(os);
         
        System.out.println(js);
        
    }
    
    /**
     * A Map serializes as a JSON object, so the output is an object whose "data" member is an
     * array of three arrays of four strings each.
     */
    public static void mainex(String[] args) {

        Gson gson = new Gson();
        Map<String,String[][]> items = new HashMap();
        Map<String,String[]> qs = new HashMap();

        
        items.put("data", new String[][]{{"1","2","3","4"},{"ACCESSORIES, GROOMING ESSENTIALS, BABY CAR SET, BABY CARE SET,",
                         "ACCESSORIES, GROOMING ESSENTIALS, BABY CAR SET, BABY CARE SET,",
                         "ACCESSORIES, GROOMING ESSENTIALS, BABY CAR SET, BABY CARE SET,",
                         "ACCESSORIES, GROOMING ESSENTIALS, BABY CAR SET, BABY CARE SET,"},{"1b","2b","3b","4b"}});
        
        String js = gson.toJson(items);
        
        System.out.println(js);
        
    }

   
    
    
}
