/*
 * Works out yearly income tax, pension and NHF deductions and net pay from up to eight pay
 * components. A constructor stores the components and, in MONTHLY mode, multiplies each by 12 at
 * once, so every later sum works on yearly figures. compute() applies exemptions and banded rates
 * to those yearly totals, then stores results, divided by 12 again in MONTHLY mode. Result getters
 * return zero until compute() has run.
 */
package com.daldevex.data.utils.tax;

public class NigerianTaxCalculator {

    public enum IncomeMode {YEARLY, MONTHLY}

    private double totalBasicPay;
    private double totalHousingPay;
    private double totalTransportPay;
    private double totalLeavePay;
    private double totalUtilPay;

    private double totalEntertainPay;
    private double totalDressPay;
    private double totalOtherPay;

    private IncomeMode mode= IncomeMode.MONTHLY;

    private double grossPay;
    private double taxFree;
    private double totalTaxable;
    private double totalTax;
    private double nhfAmount;
    private double pensionAmount;
    private double totalDeductionAmount;
    private double netPayment;
    private float effectiveTaxRate;

    /**
     * Arguments are unboxed, so a null component throws NullPointerException. Mode is always
     * MONTHLY here, so all eight values are multiplied by 12.
     */
    public NigerianTaxCalculator(Double totalBasicPay, Double totalHousingPay, Double totalTransportPay, Double totalLeavePay, Double totalUtilPay, Double totalEntertainPay, Double totalDressPay, Double totalOtherPay){
        this.totalBasicPay=totalBasicPay;
        this.totalHousingPay=totalHousingPay;
        this.totalTransportPay=totalTransportPay;
        this.totalLeavePay=totalLeavePay;
        this.totalUtilPay=totalUtilPay;
        this.totalEntertainPay=totalEntertainPay;
        this.totalDressPay=totalDressPay;
        this.totalOtherPay=totalOtherPay;

        setIncomeMode(IncomeMode.MONTHLY);
    }

    /**
     * Only three components are set; leave, utility, entertainment, dress and other pay stay 0.0.
     */
    public NigerianTaxCalculator(Double totalBasicPay, Double totalHousingPay, Double totalTransportPay, IncomeMode mode){
        this.totalBasicPay=totalBasicPay;
        this.totalHousingPay=totalHousingPay;
        this.totalTransportPay=totalTransportPay;
        this.mode=mode;

        setIncomeMode(mode);
    }

    public IncomeMode getIncomeMode() {
        return mode;
    }

    /**
     * Multiplies in place, so it must run only once per object; a second call would scale the
     * figures by 144. Example: monthly basic 25,000 becomes 300,000.
     */
    private void setIncomeMode(IncomeMode incomeMode){
        this.mode=incomeMode;
        //convert income to yearly figures
        if(incomeMode == IncomeMode.MONTHLY){
            this.totalBasicPay*=12;
            this.totalHousingPay*=12;
            this.totalTransportPay*=12;
            this.totalLeavePay*=12;
            this.totalUtilPay*=12;
            this.totalEntertainPay*=12;
            this.totalDressPay*=12;
            this.totalOtherPay*=12;
        }
    }

    /**
     * Sums all eight stored components, which are yearly after construction in either mode.
     */
    public Double getTotalIncome(){
        return this.totalBasicPay+this.totalHousingPay+this.totalTransportPay+this.totalLeavePay
                +this.totalUtilPay+this.totalEntertainPay+this.totalDressPay+this.totalOtherPay;
    }

    /**
     * Percentages, divided by 100 where they are applied in compute().
     */
    private double exemptNhfRate=2.5;
    private double exemptPensionRate=7.5;

    /*
     * Exempts pension (7.5% of basic, housing and transport pay), NHF (2.5% of basic pay)
     * and a personal allowance of 20% of income plus N200,000, then taxes the rest by bands:
     * 7% on the first N300,000, 11% on the next N300,000, 15% on the next N500,000,
     * 19% on the next N500,000, 21% on the next N1,600,000 and 24% above N3,200,000.
     */
    public void compute(){
        double exemptedAmount=0.0;
        //01:total income
        Double totalIncome=getTotalIncome();
        // Each call prints its intermediate figures to standard output.
        System.out.println("Total Income: "+totalIncome);
        //no income
        if(totalIncome<=0.0) {
            grossPay = 0.0;
            taxFree = 0.0;
            totalTaxable = 0.0;
            totalTax = 0.0;
            nhfAmount = 0.0;
            pensionAmount = 0.0;
            totalDeductionAmount = 0.0;
            netPayment = 0.0;
            effectiveTaxRate = 0.0f;
            return;
        }
        //02:pension
        Double pensionPay=(exemptPensionRate*(totalBasicPay+totalHousingPay+totalTransportPay))/100.0;
        System.out.println("Pension: "+pensionPay);
        exemptedAmount +=pensionPay;
        //03:nhf
        Double nhfPay=(exemptNhfRate*totalBasicPay)/100.0;
        exemptedAmount +=nhfPay;
        //04:personal allowance
        exemptedAmount +=(totalIncome*0.2)+200000.0;
        // This branch applies no band.
        if (totalIncome <=exemptedAmount) {
            //04:before-tax income
            exemptedAmount =totalIncome;
            // Scale turns yearly figures back into monthly ones; YEARLY leaves them unchanged.
            double scale = (mode == IncomeMode.MONTHLY) ? 12.0 : 1.0;
            grossPay = totalIncome/scale;
            taxFree = exemptedAmount/scale;
            totalTaxable = 0.0;
            totalTax = 0.0;
            nhfAmount = nhfPay/scale;
            pensionAmount = pensionPay/scale;
            totalDeductionAmount = (pensionPay+nhfPay)/scale;
            netPayment = (totalIncome-pensionPay-nhfPay)/scale;
            effectiveTaxRate = 0f;
            return;
        }
        //05:compute taxable income and tax
        Double taxable= totalIncome -exemptedAmount;
        System.out.println("Taxable: "+taxable);

        // Each band takes the part of taxable income inside its range. Example: taxable 700,000
        // gives 300,000 × 7% = 21,000, 300,000 × 11% = 33,000 and 100,000 × 15% = 15,000, so tax
        // is 69,000; p4 to p6 stay 0.
        Double p1 =(Math.min(300000.0, taxable))* 0.07;
        Double p2 =(taxable>= 300000)?(Math.min(300000.0, taxable- 300000))* 0.11:0.0;
        Double p3 =(taxable>=600000)?(Math.min(500000.0, taxable- 600000))* 0.15:0.0;
        Double p4 =(taxable>=1100000)?(Math.min(500000.0, taxable-1100000))* 0.19:0.0;
        Double p5 =(taxable>=1600000)?(Math.min(1600000.0, taxable-1600000))* 0.21:0.0;
        Double p6 =(taxable>=3200000)?(taxable- 3200000)* 0.24:0.0;
        Double tax=p1+p2+p3+p4+p5+p6;
        //06:total deductions
        Double totalDeductions=pensionPay+nhfPay+tax;
        //07:nat payment
        Double netPay=totalIncome-totalDeductions;
        //08:etr
        Double etr=(tax/totalIncome)*100;
        //09:scale income
        if(mode == IncomeMode.MONTHLY){
            grossPay = totalIncome/12;
            taxFree = exemptedAmount/12;
            totalTaxable = taxable/12;
            totalTax = tax/12;
            nhfAmount = nhfPay/12;
            pensionAmount = pensionPay/12;
            totalDeductionAmount = totalDeductions/12;
            netPayment = netPay/12;
            effectiveTaxRate = etr.floatValue();
        }
        if(mode == IncomeMode.YEARLY){
            grossPay = totalIncome;
            taxFree = exemptedAmount;
            totalTaxable = taxable;
            totalTax = tax;
            nhfAmount = nhfPay;
            pensionAmount = pensionPay;
            totalDeductionAmount = totalDeductions;
            netPayment = netPay;
            effectiveTaxRate = etr.floatValue();
        }
    }

    /**
     * After a MONTHLY construction these component getters return the yearly values, 12 times what
     * was passed in.
     */
    public Double getTotalBasicPay() {
        return totalBasicPay;
    }

    public Double getTotalHousingPay() {
        return totalHousingPay;
    }

    public Double getTotalTransportPay() {
        return totalTransportPay;
    }

    public Double getTotalLeavePay() {
        return totalLeavePay;
    }

    public Double getTotalUtilPay() {
        return totalUtilPay;
    }

    public Double getTotalEntertainPay() {
        return totalEntertainPay;
    }

    public Double getTotalDressPay() {
        return totalDressPay;
    }

    public Double getTotalOtherPay() {
        return totalOtherPay;
    }

    public IncomeMode getMode() {
        return mode;
    }

    public Double getGrossPay() {
        return grossPay;
    }

    public Double getTaxFree() {
        return taxFree;
    }

    public Double getTotalTaxable() {
        return totalTaxable;
    }

    public Double getTotalTax() {
        return totalTax;
    }

    public Double getNhfAmount() {
        return nhfAmount;
    }

    public Double getPensionAmount() {
        return pensionAmount;
    }

    public Double getTotalDeductionAmount() {
        return totalDeductionAmount;
    }

    public Double getNetPayment() {
        return netPayment;
    }

    /**
     * Boxes the float to Float. The value is a percentage such as 2.385, not a fraction.
     */
    public Float getEffectiveTaxRate() {
        return effectiveTaxRate;
    }

    public Double getExemptNhfRate() {
        return exemptNhfRate;
    }

    public Double getExemptPensionRate() {
        return exemptPensionRate;
    }

    /**
     * Shows the components as yearly figures next to results that may be monthly.
     */
    @Override
    public String toString() {
        return "NigerianTaxCalculator{" + "\n"+
                "totalBasicPay=" + totalBasicPay + "\n"+
                "totalHousingPay=" + totalHousingPay + " \n"+
                "totalTransportPay=" + totalTransportPay + " \n"+
                "totalLeavePay=" + totalLeavePay + " \n"+
                "totalUtilPay=" + totalUtilPay + " \n"+
                "totalEntertainPay=" + totalEntertainPay + " \n"+
                "totalDressPay=" + totalDressPay + " \n"+
                "totalOtherPay=" + totalOtherPay + " \n"+
                "mode=" + mode + " \n"+
                "grossPay=" + grossPay + " \n"+
                "taxFree=" + taxFree + " \n"+
                "totalTaxable=" + totalTaxable + " \n"+
                "totalTax=" + totalTax + " \n"+
                "nhfAmount=" + nhfAmount + " \n"+
                "pensionAmount=" + pensionAmount + " \n"+
                "totalDeductionAmount=" + totalDeductionAmount + " \n"+
                "netPayment=" + netPayment + " \n"+
                "effectiveTaxRate=" + effectiveTaxRate + " \n"+
                "exemptNhfRate=" + exemptNhfRate + " \n"+
                "exemptPensionRate=" + exemptPensionRate + '}';
    }

    /**
     * Traced: yearly income 540,000; pension 40,500; NHF 7,500; allowance 308,000; taxable
     * 184,000; tax 12,880 (7% band only). Monthly results: gross 45,000, tax ≈ 1,073.33, net ≈
     * 39,926.67, rate ≈ 2.385%.
     */
    public static void main(String []args){
        NigerianTaxCalculator cal=new NigerianTaxCalculator(25000.0,10000.0,10000.0,IncomeMode.MONTHLY);
        cal.compute();
        System.out.println(cal);
    }

}
