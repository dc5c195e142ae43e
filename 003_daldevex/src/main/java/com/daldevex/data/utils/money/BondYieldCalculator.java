package com.daldevex.data.utils.money;

public class BondYieldCalculator {

    public static void main(String[] args) {
        // Input parameters
    	double faceValue = 1000.0; // the face value of the bond
        double couponRate = 0.05; // the annual coupon rate
        int maturityPeriod = 10; // the number of coupon periods until the bond matures
        int frequency = 2; // the number of times the coupon is paid per year
        double marketPrice = 950.0; // the current market price of the bond

        // Initial guess for the bond yield
        double ytm = 0.05;

        // Calculate the present value of the coupon payments
        double couponPayment = faceValue * couponRate / frequency;
        // Each coupon is 1000 × 0.05 / 2 = 25, paid at the end of each of the 10 periods.
        double bondPrice = 0.0;
        for (int i = 1; i <= maturityPeriod; i++) {
            bondPrice += couponPayment / Math.pow((1 + ytm / frequency), i);
            System.out.println("bondPrice: " + bondPrice);
        }

        // Add the present value of the face value
        bondPrice += faceValue / Math.pow((1 + ytm / frequency), maturityPeriod);

        // Use a Newton-Raphson style iteration to solve for the bond yield
        double tolerance = 0.00001;
        // The starting yield equals the coupon rate, so the first price is par, 1000, and diff is
        // 1000 − 950 = 50.
        double diff = bondPrice - marketPrice;
        while (Math.abs(diff) > tolerance) {
            // Approximate the derivative of the bond price with respect to the yield
            double f = bondPrice - marketPrice;
            double f_prime = 0.0;
            for (int i = 1; i <= maturityPeriod; i++) {
                f_prime -= i * couponPayment / frequency / Math.pow((1 + ytm / frequency), i + 1);
            }
            f_prime -= maturityPeriod * faceValue / frequency / Math.pow((1 + ytm / frequency), maturityPeriod + 1);
            // f_prime is always negative, so a price above market raises ytm and one below lowers
            // it.
            ytm = ytm - f / f_prime;

            // Update the bond price with the new yield estimate
            bondPrice = 0.0;
            for (int i = 1; i <= maturityPeriod; i++) {
                bondPrice += couponPayment / Math.pow((1 + ytm / frequency), i);
            }
            bondPrice += faceValue / Math.pow((1 + ytm / frequency), maturityPeriod);

            // Calculate the new difference
            diff = bondPrice - marketPrice;
            System.out.println("diff: " + diff);
        }

        // ytm is an annual rate; each period discounts at ytm / frequency.
        System.out.println("Bond yield (YTM): " + (ytm * 100) + "%");
    }
}
