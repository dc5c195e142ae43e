/*
 * Builds a sample invoice with one line item and prints it as JSON through Gson. PDFInvoice holds
 * header fields and a list of PDFInvoiceItems, all preset with sample values. Gson reads private
 * fields directly and uses each field name as the JSON key, so names such as unit_cost and
 * payment_terms appear as written.
 */
package com.daldevex.data.utils.pdf;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PDFJsonUtil {
    public static void main(String in[]){

        PDFInvoice pi=new PDFInvoice();
        // The enclosing class may read the nested class's private list, which starts empty, so the
        // printed JSON holds a one-element items array.
        pi.items.add(new PDFInvoiceItems());

        System.out.println(new Gson().toJson(pi));
    }

    /**
     * Every field has a starting value, so a new instance serializes as a complete item without
     * any setter being called.
     */
    public static class PDFInvoiceItems {
        private String name="Gucci Red Shoe";
        private Double quantity=1.0;
        private Double unit_cost=10000.0;
        private String description="Size 11";


        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public Double getQuantity() {
            return quantity;
        }
        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }
        public Double getUnit_cost() {
            return unit_cost;
        }
        public void setUnit_cost(Double unit_cost) {
            this.unit_cost = unit_cost;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * There are no accessors, so only code inside PDFJsonUtil or reflection such as Gson's can
     * read these fields.
     */
    public static class PDFInvoice {

        private String logo="https://shop.example/logo/logo.png";
        private String from="Sample Sender";
        private String to="Sample Recipient";
        private String number="000000001111";
        private String date="Mar 12, 2019 3:20PM";
        private String duedate="Mar 12, 2019 3:20PM";
        private String payment_terms="We offer no refunds";
        private Double discounts=0.0;
        private Double amount_paid=10000.0;
        private Double totalprice=10000.0;
        private Double nettotal=10000.0;
        private String notes="Thanks for shopping with us";
        private String terms="";
        private String currency="NGN";
        private Double tax=0.0;
        private Double shipping=0.0;
        private List<PDFInvoiceItems> items=new ArrayList<>();
        private String header="INVOICE";
    }
}
