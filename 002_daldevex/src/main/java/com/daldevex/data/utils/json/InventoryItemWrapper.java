/*
 * Carries one inventory item's details as a flat set of private fields. There are no getters, so
 * the values are read back only by reflective field access such as Gson's. Every field is a String
 * or a boxed type, so an unset field stays null, and Gson leaves null fields out of its output by
 * default. The setters store what they are given without any checks.
 */
package com.daldevex.data.utils.json;

import java.io.Serializable;
import java.util.Date;

/**
 * Inventory item payload, written and read with Gson.
 */
public class InventoryItemWrapper implements Serializable {

    /**
     * Gson writes the Date fields (addedDate, expireDate, lastSynced) in its configured date
     * format unless a custom adapter is registered.
     */
    private Date addedDate;
    private String additionalInfo;
    private String ageGroup;
    private String barCodeType;
    private String barcode;
    private String batchNo;
    private String categoryDetails;
    private String categoryId;
    /**
     * Prices are whole numbers in Long, so they cannot hold a fractional amount. currency and
     * exchRates sit beside them as separate fields, and no conversion is done here.
     */
    private Long costPrice;
    private Long costPriceAtForex;
    private String currency;
    /**
     * Like the other Boolean flags, this has three states: null when unset, true or false.
     */
    private Boolean discountable;
    /**
     * Float, unlike the Double dimensions, so it keeps only about seven significant decimal
     * digits.
     */
    private Float exchRates;
    private Boolean expirable;
    private Date expireDate;
    private String form;
    private String internalCode;
    private String itemDescription;
    /**
     * The three dimensions are independent Doubles; nothing here relates them or fixes a unit.
     */
    private Double itemHeight;
    private Double itemLength;
    private Double itemWidth;
    private Date lastSynced;
    private Long lowQtyCount;
    private String manufacturer;
    /**
     * The three picture addresses are plain strings, neither validated nor fetched here.
     */
    private String picture1Url;
    private String picture2Url;
    private String picture3Url;
    private String remarks;
    private Long retailPriceIfCarton;
    private String shelfLocation;
    private Long shelfPrice;
    /**
     * A bare Integer whose values are not defined in this class.
     */
    private Integer shippingMethod;
    private String staffId;
    private String subCategory;
    private String supplier;
    private Boolean taxable;
    private String topCategory;
    private String type;
    private String uniqueWebId;
    private String variant;
    private Double weightMilligram;

    /**
     * Each setter stores the reference it is given, so a Date passed in stays shared with the
     * caller and is not copied.
     */
    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setBarCodeType(String barCodeType) {
        this.barCodeType = barCodeType;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCategoryDetails(String categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCostPrice(Long costPrice) {
        this.costPrice = costPrice;
    }

    public void setCostPriceAtForex(Long costPriceAtForex) {
        this.costPriceAtForex = costPriceAtForex;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountable(Boolean discountable) {
        this.discountable = discountable;
    }

    public void setExchRates(Float exchRates) {
        this.exchRates = exchRates;
    }

    public void setExpirable(Boolean expirable) {
        this.expirable = expirable;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemHeight(Double itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemLength(Double itemLength) {
        this.itemLength = itemLength;
    }

    public void setItemWidth(Double itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public void setLowQtyCount(Long lowQtyCount) {
        this.lowQtyCount = lowQtyCount;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPicture1Url(String picture1Url) {
        this.picture1Url = picture1Url;
    }

    public void setPicture2Url(String picture2Url) {
        this.picture2Url = picture2Url;
    }

    public void setPicture3Url(String picture3Url) {
        this.picture3Url = picture3Url;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRetailPriceIfCarton(Long retailPriceIfCarton) {
        this.retailPriceIfCarton = retailPriceIfCarton;
    }

    public void setShelfLocation(String shelfLocation) {
        this.shelfLocation = shelfLocation;
    }

    public void setShelfPrice(Long shelfPrice) {
        this.shelfPrice = shelfPrice;
    }

    public void setShippingMethod(Integer shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setTaxable(Boolean taxable) {
        this.taxable = taxable;
    }

    public void setTopCategory(String topCategory) {
        this.topCategory = topCategory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueWebId(String uniqueWebId) {
        this.uniqueWebId = uniqueWebId;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setWeightMilligram(Double weightMilligram) {
        this.weightMilligram = weightMilligram;
    }
}
